/*
 * Orders package keys by the label of their AppItem in loader.items and is used to sort the two
 * app lists. The default branch and cases 1 and 0 run the same steps on the same data, so every
 * mode gives the same order. AppActionClickListener passes 0 when sorting the first list and 1
 * when sorting the second.
 */
package app.launcher;

import kotlin.comparisons.ComparisonsKt;

import com.lanterix.optimal.launcher.apps.AppItem;

import java.util.Comparator;

public final class AppLabelComparator implements Comparator {
    /**
     * Selects a branch in compare; because the branches are identical, it does not change the
     * ordering.
     */
    public final int mode;
    public final AppListLoader loader;

    public AppLabelComparator(final AppListLoader loader, final int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.mode) {
            default: {
                // Both arguments are cast to String, so comparing anything other than string keys
                // throws ClassCastException.
                final String key = (String)o;
                final AppListLoader loader = this.loader;
                final AppItem appItem = loader.items.get(key);
                String string = null;
                CharSequence charSequence;
                // A key missing from items and an item whose label is null both end as a null
                // label.
                if (appItem != null) {
                    charSequence = appItem.getLabel();
                }
                else {
                    charSequence = null;
                }
                String string2;
                // toString turns the CharSequence label into a String, so labels compare by
                // String.compareTo, which is case-sensitive: "Zoom" sorts before "apple" because
                // 'Z' is a lower code unit than 'a'.
                if (charSequence != null) {
                    string2 = charSequence.toString();
                }
                else {
                    string2 = null;
                }
                final String key2 = (String)o2;
                final AppItem appItem2 = loader.items.get(key2);
                CharSequence charSequence2 = null;
                if (appItem2 != null) {
                    charSequence2 = appItem2.getLabel();
                }
                if (charSequence2 != null) {
                    string = charSequence2.toString();
                }
                // How a null label ranks against real text is left entirely to
                // ComparisonsKt.compareValues.
                return ComparisonsKt.compareValues(string2, string);
            }
            // Same steps as the default branch: the first argument's label is compared against the
            // second's.
            case 1: {
                final String key3 = (String)o;
                final AppListLoader loader2 = this.loader;
                final AppItem appItem3 = loader2.items.get(key3);
                String string3 = null;
                CharSequence charSequence3;
                if (appItem3 != null) {
                    charSequence3 = appItem3.getLabel();
                }
                else {
                    charSequence3 = null;
                }
                String string4;
                if (charSequence3 != null) {
                    string4 = charSequence3.toString();
                }
                else {
                    string4 = null;
                }
                final String key4 = (String)o2;
                final AppItem appItem4 = loader2.items.get(key4);
                CharSequence charSequence4 = null;
                if (appItem4 != null) {
                    charSequence4 = appItem4.getLabel();
                }
                if (charSequence4 != null) {
                    string3 = charSequence4.toString();
                }
                // Kotlin's compareValues ranks null below any non-null value, so apps without a
                // label sort to the front.
                return ComparisonsKt.compareValues(string4, string3);
            }
            // Same steps again, so mode 0 gives the same ascending label order.
            case 0: {
                final String key5 = (String)o;
                final AppListLoader loader3 = this.loader;
                final AppItem appItem5 = loader3.items.get(key5);
                String string5 = null;
                CharSequence charSequence5;
                if (appItem5 != null) {
                    charSequence5 = appItem5.getLabel();
                }
                else {
                    charSequence5 = null;
                }
                String string6;
                if (charSequence5 != null) {
                    string6 = charSequence5.toString();
                }
                else {
                    string6 = null;
                }
                final String key6 = (String)o2;
                final AppItem appItem6 = loader3.items.get(key6);
                CharSequence charSequence6 = null;
                if (appItem6 != null) {
                    charSequence6 = appItem6.getLabel();
                }
                if (charSequence6 != null) {
                    string5 = charSequence6.toString();
                }
                return ComparisonsKt.compareValues(string6, string5);
            }
        }
    }
}
