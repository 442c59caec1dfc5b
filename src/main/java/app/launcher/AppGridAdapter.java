/*
 * Feeds the launcher's app grid, where each cell shows one package key's icon and label.
 * getVisibleApps picks the list behind getCount, getItem and getView: the shared search results
 * while a search is active, otherwise the first or second list of appList, depending on the
 * controller's showHidden. getView reuses a passed-in AppItemView or builds a new one. It then
 * draws the key's AppIcon pixels into a fresh bitmap, greyed out and cached in the loader's
 * iconCache while the loader is loading, and shows the label only once the loader is ready. Icons,
 * labels and loader state come from AppContainer's controller, not from this adapter.
 */
package app.launcher;

import app.core.AppContainer;

import app.tasks.DrawableTask;

import app.threads.BackgroundThread;

import crash.CrashReporter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.R;
import com.lanterix.optimal.launcher.apps.AppIcon;
import com.lanterix.optimal.launcher.apps.AppItem;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class AppGridAdapter extends BaseAdapter {
    public final Main main;
    /**
     * Pair of key lists: the first is shown normally and the second when hidden apps are shown. It
     * starts as two empty lists, so the grid has no cells before data arrives.
     */
    public Pair appList;

    public AppGridAdapter(Main main) {
        super();
        this.main = main;
        final EmptyList emptyList = EmptyList.INSTANCE;
        this.appList = new Pair(emptyList, emptyList);
    }

    /**
     * While SearchBarReset.inputActive is set, search results take precedence over both lists.
     */
    public final List getVisibleApps() {
        List list;
        if (SearchBarReset.inputActive) {
            list = SearchBarReset.results;
        } else {
            list = (List) (!AppContainer.getController().appList.showHidden ? appList.getFirst() : appList.getSecond());
        }
        return list;
    }

    @Override
    public final String getItem(int index) {
        List<String> list = this.getVisibleApps();
        String result = "";
        // An empty list or an out-of-range index records an exception and returns an empty string
        // instead of throwing; e.g. with three apps, index 3 is past the last index 2.
        if (!list.isEmpty() && index >= 0 && index <= CollectionsKt.getLastIndex(list)) {
            result = (String) list.get(index);
        } else {
            final Exception ex = new Exception("Adapter: list is empty or out of bounds");
            CrashReporter.getInstance().recordException((Throwable) ex);
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public final int getCount() {
        return this.getVisibleApps().size();
    }

    @Override
    public final long getItemId(final int position) {
        return 0L;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        AppItemView itemView;
        if (view == null) {
            final Main context = this.main;
            (itemView = new AppItemView(context)).setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            final ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(AppItemView.iconParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.iconView = imageView;
            // The rounded label background is one static drawable, built for the first new cell
            // and shared by the labels of every cell after it.
            if (AppItemView.itemBackground == null) {
                final int color = context.getColor(R.color.label_background);
                final GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setColor(color);
                background.setCornerRadius(8.0f);
                AppItemView.itemBackground = background;
            }
            final TextView textView = new TextView(context);
            textView.setLayoutParams(AppItemView.nameParams);
            textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            textView.setBackground(AppItemView.itemBackground);
            // Setting both the minimum and the maximum to two lines gives every label the same
            // two-line height, whatever its length.
            textView.setMaxLines(2);
            textView.setMinLines(2);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            itemView.nameView = textView;
            itemView.addView(itemView.iconView);
            itemView.addView(itemView.nameView);
        }
        else {
            itemView = (AppItemView)view;
        }
        final String item = this.getItem(position);
        final AppListLoader apps = AppContainer.getController().appList;
        // A key with no icon entry gets null here and falls through to the label-only branch.
        final AppIcon appIcon = (AppIcon)apps.icons.get(item);
        // Pixels are used only when their count equals w*h, e.g. 48×48 needs 2304 entries.
        // Otherwise the cell drops its previous icon and shows only this app's label.
        if (appIcon != null && appIcon.getPixels().length == appIcon.getW() * appIcon.getH()) {
            int[] shown;
            if (apps.loading) {
                // The greyed copy is computed at most once per key while loading and is then
                // reused from iconCache on later binds; once loading ends, the original pixels are
                // drawn.
                shown = (int[]) apps.iconCache.get(item);
                if (shown == null) {
                    final int[] pixels = appIcon.getPixels();
                    // Blend each pixel 40% towards its luminance, keeping alpha
                    final float amount = 0.4f;
                    shown = new int[pixels.length];
                    for (int index = 0, length = pixels.length; index < length; ++index) {
                        final int pixel = pixels[index];
                        final int red = pixel >> 16 & 0xFF;
                        final int green = pixel >> 8 & 0xFF;
                        final int blue = pixel & 0xFF;
                        // Example: a pixel with red 200, green 100 and blue 50 has a luminance of
                        // 124 after truncation, so gray is 49.6 and the result is red 169, green
                        // 109, blue 79.
                        final float gray = (int)(red * 0.3 + green * 0.59 + blue * 0.11) * 0.4f;
                        final float keep = 1 - amount;
                        shown[index] = (int)(blue * keep + gray) & 0xFF | (pixel & 0xFF000000 | ((int)(red * keep + gray) & 0xFF) << 16 | ((int)(green * keep + gray) & 0xFF) << 8);
                    }
                    apps.iconCache.put(item, shown);
                }
            }
            else {
                shown = appIcon.getPixels();
            }
            // A new ARGB bitmap of w by h is built on every bind, with a row stride equal to w.
            final Bitmap bitmap = Bitmap.createBitmap(appIcon.getW(), appIcon.getH(), Bitmap.Config.ARGB_8888);
            bitmap.setPixels(shown, 0, appIcon.getW(), 0, 0, appIcon.getW(), appIcon.getH());
            // The cell's previous drawable is read before the new bitmap replaces it; if it was a
            // BitmapDrawable, it is handed to a DrawableTask run on a BackgroundThread.
            final Drawable drawable = itemView.getIconView().getDrawable();
            itemView.getIconView().setLayoutParams(AppItemView.iconParams);
            itemView.getIconView().setImageBitmap(bitmap);
            final TextView nameView = itemView.getNameView();
            final int visibility = nameView.getVisibility();
            // Before the loader is ready the label is GONE, so the cell shows only the icon.
            if (apps.ready) {
                final AppItem appItem = apps.items.get(item);
                nameView.setText((appItem != null) ? appItem.getLabel() : null);
                // Visibility is set only when it differs. GONE removes the label from layout.
                if (visibility != View.VISIBLE) {
                    nameView.setVisibility(View.VISIBLE);
                }
            }
            else if (visibility != View.GONE) {
                nameView.setVisibility(View.GONE);
            }
            if (drawable instanceof BitmapDrawable) {
                final DrawableTask drawableTask = new DrawableTask(5, (BitmapDrawable)drawable);
                new BackgroundThread(drawableTask).start();
            }
        }
        else {
            // This branch sets the label text regardless of ready and leaves the label's
            // visibility as it was.
            itemView.getIconView().setImageDrawable(null);
            final AppItem appItem = apps.items.get(item);
            itemView.getNameView().setText((appItem != null) ? appItem.getLabel() : null);
        }
        return itemView;
    }
}
