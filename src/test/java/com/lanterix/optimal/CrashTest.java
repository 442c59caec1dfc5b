/*
 * Robolectric tests that a failing app tap or an out-of-range grid tap is recorded in the
 * CrashReporter singleton while the launcher keeps running. Each test starts from Host.newProcess
 * and the four apps of Host.installApps, starts Main and taps the app grid by position. It
 * compares the reporter's record count before and after the tap, then proves through
 * assertLaunches that the grid still starts an app. The shown helper reads the package names the
 * grid adapter currently holds, in order.
 */
package com.lanterix.optimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.GridView;

import app.launcher.AppGridAdapter;
import crash.CrashReporter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22: caught exceptions are recorded and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Before
    public void newDevice() {
        Host.newProcess();
        Host.installApps();
    }

    @Test
    public void tappingARemovedAppRecordsTheFailureAndReloadsTheGrid() {
        Main main = Host.start().get();
        GridView grid = main.getViews().appGrid;
        // uninstalled after the grid was shown (its activity first: the shadow keeps them apart)
        shadowOf(Host.packageManager()).removeActivity(
                new ComponentName("org.example.camera", "org.example.camera.Start"));
        shadowOf(Host.packageManager()).removePackage("org.example.camera");
        // Host.newProcess does not reset the reporter, so only records added after this count
        // belong to the tap.
        int before = CrashReporter.getInstance().getRecorded().size();
        // The adapter still lists the camera here, so its position is found before the grid
        // reloads.
        grid.performItemClick(null, shown(grid).indexOf("org.example.camera"), 0);

        List<Throwable> recorded = CrashReporter.getInstance().getRecorded();
        assertEquals(before + 1, recorded.size());
        assertTrue(recorded.get(before).getMessage().contains("org.example.camera"));
        assertNull(shadowOf(main).peekNextStartedActivity());
        // The reload is asynchronous; waitFor idles the main looper until the camera is gone and
        // the other three remain.
        Host.waitFor("the reloaded grid", () -> shown(grid).equals(
                List.of("org.example.clock", "org.example.browser", "org.example.mail")));
        assertLaunches(main, grid, "org.example.mail");
    }

    @Test
    public void tapsOutsideTheGridAreRecordedAndTheAppGoesOn() {
        Main main = Host.start().get();
        GridView grid = main.getViews().appGrid;
        int before = CrashReporter.getInstance().getRecorded().size();
        // getCount() is one past the last position and -1 is before the first, so both taps fall
        // outside the adapter.
        grid.performItemClick(null, grid.getAdapter().getCount(), 0);
        grid.performItemClick(null, -1, 0);

        // each tap: the adapter's bounds, then the failed launch of the "" it returns; nothing starts
        List<Throwable> recorded = CrashReporter.getInstance().getRecorded();
        assertEquals(before + 4, recorded.size());
        assertEquals(2, recorded.subList(before, recorded.size()).stream()
                .filter(e -> "Adapter: list is empty or out of bounds".equals(e.getMessage())).count());
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertLaunches(main, grid, "org.example.browser");
    }

    private static void assertLaunches(Main main, GridView grid, String packageName) {
        grid.performItemClick(null, shown(grid).indexOf(packageName), 0);
        Intent launched = shadowOf(main).getNextStartedActivity();
        assertEquals(packageName, launched.getComponent().getPackageName());
    }

    /**
     * Collects adapter.getItem for each position, which yields the package name that cell
     * launches.
     */
    private static List<String> shown(GridView grid) {
        AppGridAdapter adapter = (AppGridAdapter) grid.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        return shown;
    }
}
