package tasks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.core.AppContainer;
import app.settings.LauncherController;
import app.settings.PreferenceKeys;
import app.settings.WelcomeRunnable;

import com.lanterix.optimal.Main;

import crash.CrashReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 follows a configuration change: the new layout is bound again through initData, which
 * loads nothing twice. Kind 1 follows a regained focus: once the data is loaded, the welcome check
 * runs again (default home prompt, search reset, a pending reload).
 */
public final class MainTask extends Lambda implements Function0 {
    public final Main activity;
    public final int kind;

    public MainTask(Main activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            LauncherController controller = AppContainer.getController();
            if (kind == 0) {
                controller.initData();
            } else if (controller.dataLoaded) {
                activity.runOnUiThread(welcome(controller));
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * The welcome check for the current state: whether this launcher is the default home app,
     * whether the welcome popup was shown before (FirstLaunch), and the time since the last
     * default-home prompt.
     */
    public static WelcomeRunnable welcome(LauncherController controller) {
        Main main = controller.activity;
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = main.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isDefault = info != null && info.activityInfo != null
                && main.getPackageName().equals(info.activityInfo.packageName);
        boolean shown = (Boolean) main.getFiles().read(false, PreferenceKeys.lookupName("FirstLaunch"));
        long now = System.currentTimeMillis();
        return new WelcomeRunnable(isDefault, shown, controller, now - controller.lastEventTime, now);
    }
}
