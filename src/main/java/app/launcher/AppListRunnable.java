/*
 * Work posted to the UI thread. Mode 0, which SearchTextWatcher posts after a search, calls
 * loader.updateGrid(); any other mode asks the adapter, if one exists, to redraw from its current
 * data.
 */
package app.launcher;

public final class AppListRunnable implements Runnable {
    public final int mode;
    public final AppListLoader loader;

    public AppListRunnable(final AppListLoader loader, final int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                final AppListLoader apps = this.loader;
                final AppGridAdapter adapter = apps.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 0: {
                final AppListLoader apps = this.loader;
                apps.updateGrid();
                break;
            }
        }
    }
}
