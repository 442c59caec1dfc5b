/*
 * A no-argument Kotlin function with two jobs picked by mode. Mode 0 rebuilds the app lists from
 * the loader's PackageManager and stores the pair on the loader. When an adapter exists, it also
 * posts a TaskRunnable carrying that pair to the UI thread. Any other mode saves loader.items and
 * loader.icons under the names looked up for AppList and AppIconsList. Both modes return Unit.
 */
package app.launcher;

import android.content.pm.PackageManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.launch.TaskRunnable;

import app.settings.PreferenceKeys;

import app.util.AppUtils;

public final class AppsRefreshFunction extends Lambda implements Function0 {
    public final int mode;
    public final AppListLoader loader;

    public AppsRefreshFunction(final AppListLoader loader, final int mode) {
        super(0);
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                final AppListLoader loader = this.loader;
                loader.main.getFiles().save(loader.items, PreferenceKeys.lookupName("AppList"));
                loader.main.getFiles().save(loader.icons, PreferenceKeys.lookupName("AppIconsList"));
                return Unit.INSTANCE;
            }
            case 0: {
                final AppListLoader loader2 = this.loader;
                final PackageManager packageManager = loader2.packageManager;
                // The pair is stored before it is read back, so the posted task carries the
                // freshly loaded lists.
                loader2.appList = loader2.loadApps(packageManager);
                AppUtils.log("Apps.kt updating grid UI...");
                final Pair appList = loader2.appList;
                if (loader2.adapter != null) {
                    final TaskRunnable taskRunnable = new TaskRunnable(loader2, 11, appList);
                    loader2.main.runOnUiThread(taskRunnable);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
