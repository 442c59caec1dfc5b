/*
 * Drives the launcher's main activity through its first start, the welcome popup, back presses,
 * focus and orientation changes and a swipe, checking views and controller state after each step.
 * Each test gets a new process and installed apps before Host.start creates the activity. Posted
 * work is flushed with Host.settle or polled with Host.waitFor, and Host.controller gives the
 * controller that holds the current Main.
 */
package com.lanterix.optimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.launcher.AppGridAdapter;
import app.settings.LauncherController;
import com.lanterix.optimal.launcher.FH;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1-5: the start, the first launch, back, configuration and focus, the swipe. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void newDevice() {
        Host.newProcess();
        Host.installApps();
    }

    @Test
    public void startsToTheGridOfInstalledAppsSortedByLabel() {
        Main main = Host.start().get();
        AppGridAdapter adapter = (AppGridAdapter) main.getViews().appGrid.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        // This is not package-name order, so it follows the labels of the installed apps.
        assertEquals(List.of("org.example.clock", "org.example.browser", "org.example.camera", "org.example.mail"), shown);
        assertNotNull(main.getViews().notesList.getAdapter());
        assertEquals("1", main.getViews().pageNumber.getText().toString());
        assertTrue(main.getViews().searchButton.hasOnClickListeners());
    }

    @Test
    public void firstLaunchShowsTheWelcomeOnceAndItsStartOpensSettings() {
        Main main = Host.start().get();
        // Clicking Start on the welcome popup must open the popup holding txtSwitchClock, which
        // the next line waits for.
        Host.waitForPopup(main, R.id.txtBtnStart).findViewById(R.id.txtBtnStart).performClick();
        Host.waitForPopup(main, R.id.txtSwitchClock);

        // A second start in this process must not bring the welcome back; the check reads the
        // activity the controller now holds, not the first Main.
        Host.start();
        Host.settle();
        assertNull(Host.popup(Host.controller().activity));
    }

    @Test
    public void promptsToBecomeTheDefaultHomeWhenAnotherHomeIsDefault() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ComponentName other = new ComponentName("org.example.home", "org.example.home.Home");
        ResolveInfo otherHome = new ResolveInfo();
        otherHome.activityInfo = new ActivityInfo();
        otherHome.activityInfo.packageName = other.getPackageName();
        otherHome.activityInfo.name = other.getClassName();
        // Registering another app for the HOME intent means this launcher is not the default,
        // which is the case under test.
        shadowOf(Host.packageManager()).addResolveInfoForIntent(home, otherHome);
        Main main = Host.start().get();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        Host.waitFor("the default home prompt", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertTrue(prompt.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                Host.packageManager().getComponentEnabledSetting(new ComponentName(main, FH.class)));
        assertNull(Host.popup(main));
    }

    @Test
    public void backClosesThePopupThenTogglesHiddenAppsAndADoublePressRecreates() throws Exception {
        ActivityController<Main> controller = Host.start();
        Main main = controller.get();
        Host.waitForPopup(main, R.id.txtBtnStart);
        // The first back press only closes the popup; showHidden stays false until the second
        // press.
        main.onBackPressed();
        Host.settle();
        assertNull(Host.popup(main));
        assertFalse(Host.controller().appList.showHidden);
        main.onBackPressed();
        Host.settle();
        assertTrue(Host.controller().appList.showHidden);
        // None of the installed apps is hidden, so showing hidden apps leaves the grid empty.
        assertEquals(0, main.getViews().appGrid.getAdapter().getCount());

        LauncherController before = Host.controller();
        // Two presses in a row recreate the activity; that finishes later, so the test polls until
        // Host.controller returns a different controller.
        main.onBackPressed();
        main.onBackPressed();
        Host.waitFor("a new controller", () -> Host.controller() != before);
        assertNotSame(before.activity, Host.controller().activity);
    }

    @Test
    public void losingFocusClosesThePopupAndLandscapeRelayoutsSideBySide() {
        ActivityController<Main> controller = Host.start();
        Main main = controller.get();
        Host.waitForPopup(main, R.id.txtBtnStart);
        main.onWindowFocusChanged(false);
        Host.settle();
        assertNull(Host.popup(main));

        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The wait holds until the content row is horizontal and the grid has an adapter, so the
        // weight below is read after the relayout.
        Host.waitFor("the relayout", () -> main.getViews().contentLayout.getOrientation() == LinearLayout.HORIZONTAL
                && main.getViews().appGrid.getAdapter() != null);
        // In landscape the apps section must carry a layout weight of exactly 1.3, since the delta
        // of 0 allows no difference.
        assertEquals(1.3f, ((LinearLayout.LayoutParams) main.getViews().appsSection.getLayoutParams()).weight, 0f);
    }

    @Test
    public void swipingDownOpensTheNotificationPanel() {
        Main main = Host.start().get();
        // Earlier logs are cleared so that only this gesture can produce the matching message.
        ShadowLog.clear();
        long t = SystemClock.uptimeMillis();
        // A drag straight down at x 300, from y 100 through 900 to 1700, covers 1600 pixels in 40
        // milliseconds, all under one down time.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 900, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 1700, 0));
        assertTrue(ShadowLog.getLogsForTag("Optimal").stream()
                .anyMatch(log -> log.msg.startsWith("swipe down detected")));
    }
}
