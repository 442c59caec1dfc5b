/*
 * Robolectric tests of the app grid: they start Main through Host and drive the grid adapter and
 * its listeners directly instead of simulating touches. Before each test, Host.newProcess and
 * Host.installApps run. The initial grid order is clock, browser, camera, mail at positions 0 to
 * 3, and several tests pick apps by these positions.
 */
package com.lanterix.optimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import app.launcher.AppItemView;
import app.launcher.AppListLoader;
import com.lanterix.optimal.launcher.apps.AppIcon;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 6-10: the app grid, launching, the app options, search and package changes. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    @Before
    public void newDevice() {
        Host.newProcess();
        Host.installApps();
    }

    /**
     * Walks the adapter rather than the child views, so it also counts items that are not laid
     * out; the items are package names.
     */
    private static List<String> grid(Main main) {
        GridView grid = main.getViews().appGrid;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add((String) grid.getAdapter().getItem(i));
        }
        return shown;
    }

    /**
     * Passes a null convertView, so each call builds a new cell instead of reusing one.
     */
    private static View cell(Main main, int position) {
        GridView grid = main.getViews().appGrid;
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Calls the long-click listener itself with a new cell and id 0, then waits for the options
     * popup, found by its R.id.btnCB button, and returns that popup.
     */
    private static View longPress(Main main, int position) {
        GridView grid = main.getViews().appGrid;
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell(main, position), position, 0);
        return Host.waitForPopup(main, R.id.btnCB);
    }

    @Test
    public void gridShowsRasterisedIconsAndLabelsAndKeepsTheAppListForTheNextStart() {
        Main main = Host.start().get();
        AppListLoader apps = Host.controller().appList;
        AppIcon icon = apps.icons.get("org.example.mail");
        // The icon keeps one int per pixel, so the array length equals width times height.
        assertEquals(icon.getW() * icon.getH(), icon.getPixels().length);
        AppItemView cell = (AppItemView) cell(main, 3);
        assertEquals("Mail", cell.getNameView().getText().toString());
        assertEquals(View.VISIBLE, cell.getNameView().getVisibility());
        assertNotNull(((BitmapDrawable) cell.getIconView().getDrawable()).getBitmap());

        // Position 0 is the clock app; optRemove hides it and the hidden state is saved.
        longPress(main, 0).findViewById(R.id.optRemove).performClick();
        Host.waitFor("the hidden app saved", () -> !Host.controller().appList.items.get("org.example.clock").getVisible());
        Host.settle();

        Main restarted = Host.start().get();
        // The restarted launcher leaves out the clock app, and getSecond lists it as hidden, so
        // the hidden list outlived the restart.
        assertEquals(List.of("org.example.browser", "org.example.camera", "org.example.mail"), grid(restarted));
        assertEquals(List.of("org.example.clock"), Host.controller().appList.appList.getSecond());
    }

    @Test
    public void tappingAnAppLaunchesIt() {
        Main main = Host.start().get();
        GridView grid = main.getViews().appGrid;
        // Position 1 is the browser; the click starts its launch intent.
        grid.performItemClick(cell(main, 1), 1, 0);
        Intent launched = shadowOf(main).getNextStartedActivity();
        assertEquals("org.example.browser", launched.getComponent().getPackageName());
    }

    @Test
    public void longPressOffersUninstallAndHideThenShowFromTheHiddenList() {
        Main main = Host.start().get();
        View options = longPress(main, 2);
        assertEquals("Camera", ((Button) options.findViewById(R.id.btnCB)).getText().toString());
        // optApply asks the system to uninstall the app through ACTION_DELETE with a package: URI.
        options.findViewById(R.id.optApply).performClick();
        Intent uninstall = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:org.example.camera"), uninstall.getData());

        longPress(main, 2).findViewById(R.id.optRemove).performClick();
        Host.waitFor("camera hidden", () -> !grid(main).contains("org.example.camera"));
        assertEquals(List.of("org.example.clock", "org.example.browser", "org.example.mail"), grid(main));

        // Back switches the grid to the hidden apps, where camera is position 0; hiding it again
        // there shows it, which empties the hidden grid.
        main.onBackPressed();
        Host.waitFor("the hidden list", () -> grid(main).equals(List.of("org.example.camera")));
        longPress(main, 0).findViewById(R.id.optRemove).performClick();
        Host.waitFor("camera shown again", () -> grid(main).isEmpty());
        assertEquals(List.of("org.example.clock", "org.example.browser", "org.example.camera", "org.example.mail"),
                Host.controller().appList.appList.getFirst());
    }

    @Test
    public void searchRanksLabelPrefixThenLabelThenPackageAndIncludesHiddenApps() {
        Main main = Host.start().get();
        // Closes any open popup before the search, so the long press below opens a new one.
        main.hideLayout();
        longPress(main, 1).findViewById(R.id.optRemove).performClick();
        Host.waitFor("browser hidden", () -> !grid(main).contains("org.example.browser"));

        main.getViews().searchButton.performClick();
        assertEquals(View.VISIBLE, main.getViews().searchInput.getVisibility());
        main.getViews().searchInput.setText("c");
        Host.settle();
        // "c" matches the Camera and Clock labels. Mail and the hidden browser have no c in their
        // label or package name.
        assertEquals(List.of("org.example.camera", "org.example.clock"), grid(main));
        main.getViews().searchInput.setText("B");
        Host.settle();
        // Uppercase "B" still finds the browser although it is hidden, so matching ignores case
        // and includes hidden apps.
        assertEquals(List.of("org.example.browser"), grid(main));
        main.getViews().searchInput.setText("example.ma");
        Host.settle();
        // "example.ma" appears in no label and only in the package org.example.mail, so package
        // names are searched too.
        assertEquals(List.of("org.example.mail"), grid(main));

        main.getViews().searchButton.performClick();
        Host.settle();
        assertEquals(View.GONE, main.getViews().searchInput.getVisibility());
        // Closing the search restores the visible apps, still without the hidden browser.
        assertEquals(List.of("org.example.clock", "org.example.camera", "org.example.mail"), grid(main));
    }

    @Test
    public void packageBroadcastReloadsNowWhenActiveElseOnReturn() {
        ActivityController<Main> controller = Host.start();
        Main main = controller.get();
        Host.installApp("org.example.notes", "Notes");
        // The package: data URI lets the intent match the package filter that AppContainer
        // registers.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.notes")));
        Host.waitFor("the new app", () -> grid(main).contains("org.example.notes"));

        controller.pause().stop();
        Host.installApp("org.example.maps", "Maps");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.maps")));
        Host.settle();
        // While Main is stopped, the broadcast does not change the grid. The new app shows up only
        // after resume and a regained window focus.
        assertFalse(grid(main).contains("org.example.maps"));
        controller.start().resume();
        main.onWindowFocusChanged(true);
        Host.waitFor("the app added while away", () -> grid(main).contains("org.example.maps"));
    }

    @Test
    public void reducedSaturationBlendsIconsFortyPercentTowardsGray() {
        Main main = Host.start().get();
        AppListLoader apps = Host.controller().appList;
        AppIcon red = new AppIcon(2, 1);
        red.getPixels()[0] = 0xFFFF0000;
        red.getPixels()[1] = 0x80FFFFFF;
        apps.icons.put("org.example.mail", red);
        apps.loading = true;
        ImageView icon = ((AppItemView) cell(main, 3)).getIconView();
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Pixel 0 is opaque red. 0xB7 is 183, which is 0.6 of 255 plus 0.4 of a gray near 75, and
        // 0x1E is 30, which is 0.4 of that gray, so each channel moves 40% toward gray.
        assertEquals(0xFFB71E1E, shown.getPixel(0, 0));
        // Pixel 1, half-transparent white, keeps its alpha of 0x80.
        assertEquals(0x80, shown.getPixel(1, 0) >>> 24);
    }

    @Test
    public void recycledCellForAnAppWithoutIconDropsThePreviousAppsIconAndLabel() {
        Main main = Host.start().get();
        GridView grid = main.getViews().appGrid;
        View recycled = cell(main, 3);
        Host.controller().appList.icons.remove("org.example.camera");
        // Reuses the mail cell for camera, whose icon was removed; the label changes and the old
        // mail icon must not stay.
        AppItemView cell = (AppItemView) grid.getAdapter().getView(2, recycled, grid);
        assertEquals("Camera", cell.getNameView().getText().toString());
        assertNull(cell.getIconView().getDrawable());
    }

    @Test
    @Config(qualifiers = "w120dp-h200dp-mdpi")
    public void iconsLargerThanASixthOfTheShorterSideShrinkKeepingTheirShape() {
        Host.start();
        for (AppIcon icon : Host.controller().appList.icons.values()) {
            // At mdpi, 120dp is 120 px, and a sixth of that shorter side is 20, so each icon's
            // larger side becomes exactly 20.
            assertEquals(20, Math.max(icon.getW(), icon.getH()));
        }
    }
}
