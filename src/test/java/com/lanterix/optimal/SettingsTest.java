/*
 * Robolectric tests for the settings popup: six on/off switches, step buttons with upper and lower
 * bounds, the app list reload, the memory information panel and the privacy link. Each test starts
 * as a first start, waits past the welcome popup and opens the settings popup with the settings
 * button. click() presses a view a given number of times and then lets background work settle.
 * Most checks are repeated after restart(), which runs Host.newProcess and then a new start, so
 * they show that the values were stored and are read back at start.
 */
package com.lanterix.optimal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawing.DrawingStore;
import app.launcher.AppItemView;
import app.launcher.AppListLoader;
import app.settings.LauncherController;
import app.settings.PreferenceKeys;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 17-19: the settings popup's toggles, steps, reload, information and privacy link. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The six switches clicked once each in the first test; two of them start checked.
     */
    private static final int[] TOGGLES = {R.id.txtSwitchFlush, R.id.txtSwitchFont, R.id.txtSwitchLoadAppsIcons,
            R.id.txtSwitchClock, R.id.txtSwitchColors, R.id.txtSwitchLoadApps};

    @Before
    public void newDevice() {
        Host.newProcess();
        Host.installApps();
    }

    /** A first start: the welcome popup comes up first. */
    private static Main firstStart() {
        Main main = Host.start().get();
        Host.waitForPopup(main, R.id.txtBtnStart);
        return main;
    }

    private static View open(Main main) {
        main.getViews().settingsButton.performClick();
        return Host.waitForPopup(main, R.id.txtSwitchFlush);
    }

    private static void click(View popup, int id, int times) {
        for (int i = 0; i < times; i++) {
            popup.findViewById(id).performClick();
        }
        Host.settle();
    }

    /** The first grid cell as the grid's adapter draws it. */
    private static AppItemView cell(Main main) {
        return (AppItemView) main.getViews().appGrid.getAdapter().getView(0, null, main.getViews().appGrid);
    }

    private static int[] iconPixels(AppItemView cell) {
        Bitmap b = ((BitmapDrawable) cell.getIconView().getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return pixels;
    }

    private static Main restart() {
        Host.newProcess();
        return Host.start().get();
    }

    @Test
    public void togglesApplyAtOnceAndAreKeptAfterARestart() {
        Main main = firstStart();
        View popup = open(main);
        AppListLoader apps = Host.controller().appList;
        String first = (String) main.getViews().appGrid.getAdapter().getItem(0);
        // The loaded icon's pixels for the first app are the baseline for the icon the cell draws.
        int[] colour = apps.icons.get(first).getPixels();
        assertArrayEquals(colour, iconPixels(cell(main)));
        assertEquals(View.GONE, main.getViews().clock.getVisibility());
        for (int id : TOGGLES) {
            click(popup, id, 1);
        }
        // The clock panel appears asynchronously, so the test waits for it before checking the
        // other effects.
        Host.waitFor("the clock panel", () -> main.getViews().clock.getVisibility() == View.VISIBLE);
        assertTrue(DrawingStore.ready);
        assertEquals(View.INVISIBLE, main.getViews().notesLayout.getVisibility());
        assertEquals(View.GONE, cell(main).getNameView().getVisibility());
        assertEquals(Color.BLACK, Host.controller().notes.textColor);
        // After the toggles the drawn icon no longer matches the loaded icon's pixels.
        assertFalse(Arrays.equals(colour, iconPixels(cell(main))));

        Main again = restart();
        assertEquals(View.VISIBLE, again.getViews().clock.getVisibility());
        assertEquals(View.INVISIBLE, again.getViews().notesLayout.getVisibility());
        assertEquals(View.GONE, cell(again).getNameView().getVisibility());
        assertEquals(Color.BLACK, Host.controller().notes.textColor);
        assertFalse(Arrays.equals(colour, iconPixels(cell(again))));
        View settings = open(again);
        for (int id : TOGGLES) {
            // These two start on, so one click left them unchecked; the other four are now
            // checked.
            boolean onByDefault = id == R.id.txtSwitchLoadAppsIcons || id == R.id.txtSwitchClock;
            assertEquals(!onByDefault, ((CompoundButton) settings.findViewById(id)).isChecked());
        }
    }

    @Test
    public void stepsStopAtTheirBoundsAndAreKeptAfterARestart() {
        Main main = firstStart();
        View popup = open(main);
        LauncherController c = Host.controller();
        click(popup, R.id.txtFlushNotes, 8);
        // Eight steps up stop at the cap of 12 columns; fourteen steps down then stop at the floor
        // of 1.
        assertEquals(12, main.getViews().appGrid.getNumColumns());
        click(popup, R.id.txtFlushApps, 14);
        assertEquals(1, main.getViews().appGrid.getNumColumns());
        // One step up from 1 leaves 2 columns, the value checked after the restart.
        click(popup, R.id.txtFlushNotes, 1);

        click(popup, R.id.txtShowIcon, 6);
        // Six steps down stop at the floor of 25.
        assertEquals(25, AppItemView.iconSizeDp);
        // the bound is checked before the step is added: 65 still grows, to 75
        click(popup, R.id.txtCacheApps, 8);
        assertEquals(75, AppItemView.iconSizeDp);
        // One step down from 75 gives 65, so an icon step is 10.
        click(popup, R.id.txtShowIcon, 1);

        click(popup, R.id.txtShowNotes, 10);
        assertEquals(100, c.notes.notesHeight);
        click(popup, R.id.txtSaveApps, 15);
        assertEquals(35, c.notes.notesHeight);
        click(popup, R.id.txtShowNotes, 1);

        LinearLayout apps = main.getViews().appsSection;
        // Each click lowers the weight by 0.04 but not below 0.04, checked with a 1e-5 tolerance
        // for float rounding. The save is awaited after every click before the next one.
        for (int i = 0; i < 27; i++) {
            float before = weight(apps);
            popup.findViewById(R.id.btnRoot).performClick();
            assertEquals(Math.max(0.04f, before - 0.04f), weight(apps), 1e-5f);
            waitForSavedWeight(main, weight(apps));
        }
        assertEquals(0.04f, weight(apps), 1e-5f);
        popup.findViewById(R.id.btnWidgets).performClick();
        // One step up from the floor gives 0.08.
        assertEquals(0.08f, weight(apps), 1e-5f);
        waitForSavedWeight(main, 0.08f);

        Main again = restart();
        assertEquals(2, again.getViews().appGrid.getNumColumns());
        assertEquals(65, AppItemView.iconSizeDp);
        assertEquals(40, Host.controller().notes.notesHeight);
        assertEquals(0.08f, weight(again.getViews().appsSection), 1e-5f);
    }

    private static float weight(View view) {
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    private static void waitForSavedWeight(Main main, float weight) {
        // The stored value is read with -1 as the default, a value the weights here never take,
        // and compared exactly, so the wait ends only once the saved float equals the layout
        // weight.
        Host.waitFor("the saved weight " + weight, () -> (Float) main.getFiles()
                .read(-1f, PreferenceKeys.lookupName("AppSectionWeight")) == weight);
    }

    @Test
    public void reloadShowsAnAppInstalledAfterStart() {
        Main main = firstStart();
        View popup = open(main);
        Host.installApp("org.example.zoo", "Zoo");
        popup.findViewById(R.id.txtNotes).performClick();
        // The reload runs in the background; the new app counts as found once the grid holds five
        // entries.
        Host.waitFor("the new app", () -> main.getViews().appGrid.getAdapter().getCount() == 5);
        // The new package takes the last position, 4, after the four apps installed at setup.
        assertEquals("org.example.zoo", main.getViews().appGrid.getAdapter().getItem(4));
        assertNull(Host.popup(main));
    }

    @Test
    public void informationShowsMemoryAndPrivacyOpensTheBrowserFromTheCachedPopup() {
        Main main = firstStart();
        View popup = open(main);
        View panel = popup.findViewById(R.id.show_notifications_holder);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4096 MiB total and 1024 MiB free give 3072 MiB in use, 75% of the total, which are the
        // figures the panel text must show.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf(main.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        popup.findViewById(R.id.imgInformation).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        String text = ((TextView) popup.findViewById(R.id.txtInvertFlush)).getText().toString();
        // (?s) lets .* cross line breaks in the version part; the system and app lines must follow
        // on lines of their own.
        assertTrue(text, text.matches("(?s).*version:2\\.39.*\nSys: 3072 Mb \\(75%\\)\nApp: \\d+ Mb\n"));
        popup.findViewById(R.id.imgInformation).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        popup.findViewById(R.id.txtInvertFlushText).performClick();
        // The link closes the popup and starts a VIEW intent for the privacy page.
        Host.settle();
        assertNull(Host.popup(main));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.launcher.example/privacy", view.getDataString());
        // Opening the settings again returns the very same popup view, so the popup is kept and
        // reused.
        assertSame(popup, open(main));
    }
}
