/*
 * Builds the launcher's list of launchable packages from PackageManager launcher activities,
 * keeping each package's label, visibility and rasterised icon in maps that survive reloads so
 * only new packages are loaded in full. loadApps returns visible and hidden package names, each
 * sorted by label, and startLoading runs that work on a background thread. The lastClockRefresh
 * and lastCalendarDay fields persist between calls and throttle redrawing of clock and calendar
 * icons. updateUi posts an adapter notification to the UI thread, while updateGrid calls the
 * adapter directly and must already be on it.
 */
package app.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.settings.PreferenceKeys;
import app.threads.BackgroundThread;
import app.util.AppUtils;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.launcher.apps.AppIcon;
import com.lanterix.optimal.launcher.apps.AppItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

/**
 * Loads the launcher's app list. Labels, visibility and rasterised icons are kept per package
 * across reloads, and appList holds the visible and hidden package names.
 */
public final class AppListLoader {
    /**
     * Stays null until assigned; updateUi and updateGrid do nothing while it is.
     */
    public AppGridAdapter adapter;
    public boolean loading;
    public boolean showHidden;
    public long lastClockRefresh;
    /**
     * Starts at 0, and day of month is 1 to 31, so the first load always counts as a new day.
     */
    public int lastCalendarDay;
    public final Main main;
    public Pair<List<String>, List<String>> appList;
    /**
     * Keyed by package name; an entry is made the first time a package is seen and then reused, so
     * its label is loaded once and visibility set elsewhere is kept.
     */
    public HashMap<String, AppItem> items;
    public HashMap<String, AppIcon> icons;
    /**
     * The entry for a package is removed whenever its icon is redrawn, so anything cached for it
     * is rebuilt from the new pixels.
     */
    public final HashMap iconCache;
    public final int minColumns;
    public int numColumns;
    public float scale;
    public boolean ready;
    public final PackageManager packageManager;

    public AppListLoader(Main main) {
        this.main = main;
        appList = new Pair(new ArrayList<>(), new ArrayList<>());
        items = new HashMap<>();
        icons = new HashMap<>();
        iconCache = new HashMap<>();
        minColumns = 3;
        numColumns = 6;
        scale = 1.0F;
        ready = true;
        packageManager = main.getPackageManager();
    }

    /**
     * Notifies the adapter on the UI thread, so callers may run on any thread. Without an adapter
     * this does nothing.
     */
    public final void updateUi() {
        if (adapter != null) {
            main.runOnUiThread(() -> adapter.notifyDataSetChanged());
        }
    }

    /**
     * Collects the launcher activities and returns the package names split into visible and hidden apps,
     * sorted by label.
     */
    public final Pair loadApps(PackageManager manager) {
        new Intent("android.intent.action.MAIN", null).addCategory("android.intent.category.LAUNCHER");
        Intent launcherIntent = new Intent("android.intent.action.MAIN", null);
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> activities = manager.queryIntentActivities(launcherIntent, 64);
        ArrayList<String> packageNames = new ArrayList<>();
        Main activity = main;
        // A sixth of the shorter screen side, e.g. 1080x2340 gives 180 px.
        float maxIconSize = Math.min(activity.getResources().getDisplayMetrics().heightPixels,
                activity.getResources().getDisplayMetrics().widthPixels) / 6.0F;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String ownPackage = activity.getPackageName();
        boolean skippedSelf = false;
        for (ResolveInfo info : activities) {
            String packageName = info.activityInfo.packageName;
            // The launcher itself is left out of the list once
            if (!skippedSelf && Objects.equals(packageName, ownPackage)) {
                skippedSelf = true;
                continue;
            }
            // New packages start visible with their label loaded now.
            AppItem item = items.get(packageName);
            if (item == null) {
                item = new AppItem();
                CharSequence label = info.loadLabel(manager);
                item.setLabel(label);
                item.setVisible(true);
                items.put(packageName, item);
            }
            AppIcon icon = icons.get(packageName);
            String name = item.getLabel().toString().toLowerCase(Locale.ROOT);
            long currentTimeMillis = System.currentTimeMillis();
            // Calendar icons are redrawn once a day, clock icons at most every five minutes
            boolean refreshCalendar = day != lastCalendarDay && name.contains("calendar");
            if (refreshCalendar) {
                lastCalendarDay = day;
            }
            boolean refreshClock = currentTimeMillis - lastClockRefresh > 300000L && name.contains("clock");
            if (refreshClock) {
                lastClockRefresh = currentTimeMillis;
            }
            // A package with no cached icon is always drawn, regardless of the time checks.
            if (icon == null || refreshCalendar || refreshClock) {
                Drawable drawable = info.loadIcon(manager);
                // Without a drawable the package is left out of this load's lists, though its
                // AppItem stays.
                if (drawable == null) {
                    continue;
                }
                // Intrinsic size is -1 for drawables without one, so both sides are clamped to at
                // least 1.
                int width = Math.max(1, drawable.getIntrinsicWidth());
                int height = Math.max(1, drawable.getIntrinsicHeight());
                int largestSide = Math.max(width, height);
                float size = largestSide;
                // Scales so the larger side equals maxIconSize, e.g. 432x432 with a 180 limit
                // gives factor 2.4 and a 180x180 icon.
                if (size > maxIconSize) {
                    AppUtils.log(name + ": Reducing " + largestSide + " to " + maxIconSize);
                    float factor = size / maxIconSize;
                    width = (int) (width / factor);
                    height = (int) (height / factor);
                }
                // Truncation can reach 0 for a thin side (width 1, factor 2.4 gives 0), hence the
                // second clamp.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                iconCache.remove(packageName);
                AppIcon newIcon = new AppIcon(bitmapWidth, bitmapHeight);
                // Copies row-major ARGB pixels with stride bitmapWidth, so the AppIcon array must
                // hold at least width times height ints.
                bitmap.getPixels(newIcon.getPixels(), 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                icons.put(packageName, newIcon);
            }
            // A package with several launcher activities yields several ResolveInfo entries but is
            // listed once.
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName);
            }
        }
        List<String> sorted = new ArrayList<>(packageNames);
        // Every name here has an AppItem from the loop above, so the lookups are non-null; order
        // ignores case.
        Collections.sort(sorted, (first, second) -> items.get(first).getLabel().toString()
                .compareToIgnoreCase(items.get(second).getLabel().toString()));
        // Filtering the sorted list keeps both result lists in label order.
        ArrayList<String> visible = new ArrayList<>();
        for (String packageName : sorted) {
            AppItem item = items.get(packageName);
            if (item != null && item.getVisible()) {
                visible.add(packageName);
            }
        }
        ArrayList<String> hidden = new ArrayList<>();
        for (String packageName : sorted) {
            AppItem item = items.get(packageName);
            if (item != null && !item.getVisible()) {
                hidden.add(packageName);
            }
        }
        return new Pair(visible, hidden);
    }

    /**
     * Loads on a new background thread on every call, then hands the result to the grid.
     */
    public final void startLoading() {
        new BackgroundThread(new AppsRefreshFunction(this, 0)).start();
    }

    /**
     * Shows the current list, the search results while searching, from the first cell.
     */
    public final void updateGrid() {
        // setSelection(0) scrolls the grid back to its first cell after the refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            main.getViews().appGrid.setSelection(0);
        }
    }

    public final void applyColumns(Main main) {
        // The count is applied and saved as is, with no check against minColumns here.
        main.getViews().appGrid.setNumColumns(numColumns);
        main.getFiles().save(numColumns, PreferenceKeys.lookupName("NumColumns"));
    }
}
