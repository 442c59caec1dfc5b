/*
 * Launches the app in the tapped grid cell: the key comes from the loader's adapter and goes to
 * the TaskManager held as main.backLayout. Taps before the adapter exists do nothing.
 */
package app.launcher;

import compat.TaskManager;

import crash.CrashReporter;

import android.view.View;
import android.widget.AdapterView;

public final class AppItemClickListener implements AdapterView.OnItemClickListener
{
    public final AppListLoader loader;

    public AppItemClickListener(final AppListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final AppGridAdapter adapter = this.loader.adapter;
        if (adapter != null) {
            try {
                final String item = adapter.getItem(position);
                final TaskManager taskManager = this.loader.main.backLayout;
                taskManager.launch(item);
            }
            catch (Exception ex) {
                CrashReporter.getInstance().recordException((Throwable)ex);
                ex.printStackTrace();
                this.loader.startLoading();
            }
        }
    }
}
