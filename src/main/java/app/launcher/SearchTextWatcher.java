/*
 * Rebuilds the shared search results on every text change, then asks the UI thread to refresh the
 * grid through AppListRunnable mode 0. Matching runs under SearchBarReset.lock and covers both
 * lists of the appList pair given at construction, so hidden apps are searched too. Results are
 * ranked in three passes: label prefix, then label substring, then package key substring. Keys
 * already matched are removed before each later pass, so no key appears twice.
 */
package app.launcher;

import app.core.AppContainer;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.launcher.apps.AppItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final Main main;
    public final Pair appList;

    public SearchTextWatcher(final Main main, final Pair appList) {
        this.main = main;
        this.appList = appList;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        final String query = String.valueOf(editable);
        final Main main = this.main;
        final Pair appList = this.appList;
        synchronized (SearchBarReset.lock) {
            final AppListLoader apps = AppContainer.getController().appList;
            // Results are cleared first. With an empty query, every label starts with the query,
            // so the first pass adds every key in list order.
            SearchBarReset.results.clear();
            final ArrayList list = new ArrayList<>();
            list.addAll((Collection) appList.getFirst());
            list.addAll((Collection) appList.getSecond());
            final String lowerQuery = query.toLowerCase(Locale.ROOT);
            // Labels starting with the query come first
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final String key = (String) iterator.next();
                final AppItem item = (AppItem) apps.items.get(key);
                CharSequence label = null;
                if (item != null) {
                    label = item.getLabel();
                }
                // A key with no item yields the text "null" here, so a query such as "nu" matches
                // it.
                final String lowerLabel = String.valueOf(label).toLowerCase(Locale.ROOT);
                if (lowerLabel.startsWith(lowerQuery)) {
                    SearchBarReset.results.add(key);
                }
            }
            // Then labels containing the query
            list.removeAll(SearchBarReset.results);
            for (final String key : (ArrayList<String>) list) {
                final AppItem item = (AppItem) apps.items.get(key);
                final String lowerLabel = String.valueOf(item != null ? item.getLabel() : null).toLowerCase(Locale.ROOT);
                if (StringsKt.contains(lowerLabel, lowerQuery, false)) {
                    SearchBarReset.results.add(key);
                }
            }
            // Then package names containing the query
            list.removeAll(SearchBarReset.results);
            for (final String key : (ArrayList<String>) list) {
                // The key is matched as stored and case-sensitively against the lowercased query,
                // so a query can match only lowercase parts of a key.
                if (StringsKt.contains(key, lowerQuery, false)) {
                    SearchBarReset.results.add(key);
                }
            }
            // Posted while the lock is still held; the runnable itself runs later on the UI
            // thread.
            main.runOnUiThread(new AppListRunnable(apps, 0));
            return;
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
