package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.popup.PopupCallback;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.launcher.FH;

import java.util.Locale;

/**
 * Small helpers shared by the launcher: logging, inflating, popups, sizes and the default home
 * prompt.
 */
public final class AppUtils {
    public static final String TAG = "Optimal";
    /**
     * The smaller screen side in dp; 0 until first computed.
     */
    public static int smallestWidthDp;

    private AppUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static View inflate(Activity activity, int layoutId) {
        return activity.getLayoutInflater().inflate(layoutId, null, false);
    }

    public static View findChildViewById(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Shows view in Main's popup overlay, widthPercent of the screen wide and at least
     * heightPercent of it high; callback runs once the popup is laid out. The overlay is hidden
     * again by Main.hideLayout.
     */
    public static void showPopup(Main main, View view, int widthPercent, int heightPercent, PopupCallback callback) {
        LinearLayout overlay = (LinearLayout) main.getLayout().second;
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        overlay.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                metrics.widthPixels * widthPercent / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setMinimumHeight(metrics.heightPixels * heightPercent / 100);
        // Taps inside the popup stay there; a tap on the overlay around it closes the popup.
        view.setClickable(true);
        overlay.addView(view, params);
        overlay.setVisibility(View.VISIBLE);
        if (callback != null) {
            view.post(callback);
        }
    }

    /**
     * Sets the layout weight of a view in a LinearLayout, e.g. the apps section's share of the
     * screen height.
     */
    public static void setHeight(View view, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = 0;
        params.weight = weight;
        view.setLayoutParams(params);
    }

    /**
     * Adds step to the view's layout weight, never below step's size, and returns the new weight.
     */
    public static float scaleBy(View view, float step) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        float weight = Math.max(Math.abs(step), params.weight + step);
        setHeight(view, weight);
        return weight;
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    /**
     * Asks the user to pick the default home app: a second home activity, FH, is enabled for a
     * moment so that the HOME intent brings up the system's chooser.
     */
    public static void promptDefault(Main main) {
        PackageManager pm = main.getPackageManager();
        ComponentName fakeHome = new ComponentName(main, FH.class);
        pm.setComponentEnabledSetting(fakeHome, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        main.startActivity(home);
        pm.setComponentEnabledSetting(fakeHome, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
