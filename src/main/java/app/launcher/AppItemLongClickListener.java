/*
 * On a long press, stores the pressed cell's package key in the selectedKey holder it shares with
 * AppActionClickListener. It then puts that app's label on labelButton and pops up menuView, so
 * later menu taps act on this key.
 */
package app.launcher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.lanterix.optimal.launcher.apps.AppItem;

import app.util.AppUtils;

import kotlin.jvm.internal.Ref;

public final class AppItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    public final AppListLoader loader;
    public final Ref.ObjectRef selectedKey;
    public final Button labelButton;
    public final View menuView;

    public AppItemLongClickListener(final AppListLoader loader, final Ref.ObjectRef selectedKey, final Button labelButton, final View menuView) {
        this.loader = loader;
        this.selectedKey = selectedKey;
        this.labelButton = labelButton;
        this.menuView = menuView;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final Ref.ObjectRef selectedKey = this.selectedKey;
        final View menuView = this.menuView;
        final AppGridAdapter adapter = this.loader.adapter;
        if (adapter != null) {
            final String item = adapter.getItem(position);
            // For a bad position getItem returns an empty string, so the stored key can be empty;
            // a key missing from items leaves the button text null.
            final String key = (item != null) ? item : "";
            selectedKey.element = key;
            final AppItem appItem = (AppItem)this.loader.items.get(key);
            this.labelButton.setText((appItem != null) ? appItem.getLabel() : null);
            AppUtils.showPopup(this.loader.main, menuView, 75, 10, null);
        }
        // Returns true even when there is no adapter, which marks the long press as consumed.
        return true;
    }
}
