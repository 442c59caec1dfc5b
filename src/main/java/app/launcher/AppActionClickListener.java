/*
 * Handles a tap on one of two popup menu actions for the app whose package key is held in the
 * shared selectedKey holder. AppItemLongClickListener fills that holder on a long press, so the
 * long press must happen first. The constructor's argument order picks the action. (loader,
 * selectedKey) sets mode 0, which reaches the default branch and opens the system uninstall
 * screen. (selectedKey, loader) sets mode 1, which flips the app's visible flag, moves its key
 * between the two lists of loader.appList, re-sorts the receiving list by label, pushes the new
 * pair to the grid and saves loader.items.
 */
package app.launcher;

import app.launch.TaskRunnable;

import app.util.AppUtils;

import app.settings.PreferenceKeys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.launcher.apps.AppItem;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class AppActionClickListener implements View.OnClickListener
{
    /**
     * Either 0 or 1, fixed by the constructor; only 1 has its own case, so mode 0 runs the default
     * branch.
     */
    public final int mode;
    public final AppListLoader loader;
    public final Ref.ObjectRef selectedKey;

    public AppActionClickListener(final AppListLoader loader, final Ref.ObjectRef selectedKey) {
        super();
        this.mode = 0;
        this.loader = loader;
        this.selectedKey = selectedKey;
    }

    public AppActionClickListener(final Ref.ObjectRef selectedKey, final AppListLoader loader) {
        super();
        this.mode = 1;
        this.selectedKey = selectedKey;
        this.loader = loader;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                final AppListLoader loader = this.loader;
                final Ref.ObjectRef selectedKey = this.selectedKey;
                final Main main = loader.main;
                main.hideLayout();
                // Builds a DELETE intent whose data is a package URI, e.g. package:x.y for the key
                // x.y, and starts it from main once main's layout is hidden.
                final Intent intent = new Intent("android.intent.action.DELETE");
                final String packageName = (String)selectedKey.element;
                intent.setData(Uri.parse("package:" + packageName));
                AppUtils.log("package to uninstall " + packageName);
                main.startActivity(intent);
                break;
            }
            case 1: {
                final Ref.ObjectRef selectedKey = this.selectedKey;
                final AppListLoader loader = this.loader;
                AppUtils.log("hideShow clicked");
                final String key = (String)selectedKey.element;
                final AppItem appItem = (AppItem)loader.items.get(key);
                if (appItem != null) {
                    appItem.setVisible(!appItem.getVisible());
                    loader.items.put(key, appItem);
                }
                final Main main = loader.main;
                main.hideLayout();
                final Pair appList = loader.appList;
                List list = (List)appList.getFirst();
                List list2 = (List)appList.getSecond();
                // When showHidden is set, the grid shows the second list, so the key moves from
                // the second list to the first; otherwise it moves from the first to the second.
                // Only the receiving list is re-sorted, into a new mutable copy.
                if (loader.showHidden) {
                    list2.remove(key);
                    list.add(key);
                    list = CollectionsKt.toMutableList(CollectionsKt.sortedWith(list, new AppLabelComparator(loader, 0)));
                }
                else {
                    list.remove(key);
                    list2.add(key);
                    list2 = CollectionsKt.toMutableList(CollectionsKt.sortedWith(list2, new AppLabelComparator(loader, 1)));
                }
                final Pair newList = new Pair(list, list2);
                loader.appList = newList;
                // The UI update is posted only when an adapter exists, but the new pair is stored
                // on loader and the items are saved either way.
                if (loader.adapter != null) {
                    main.runOnUiThread((Runnable)new TaskRunnable(loader, 11, newList));
                }
                main.getFiles().save(loader.items, PreferenceKeys.lookupName("AppList"));
                break;
            }
        }
    }
}
