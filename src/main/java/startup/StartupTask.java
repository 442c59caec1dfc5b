package startup;

import app.core.AppContainer;

import com.lanterix.optimal.Main;

import compat.TaskManager;

import crash.CrashReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs off the UI thread once the launcher layout is set: opens Main's file store and app
 * launcher, then loads the stored data and binds the screen through LauncherController.initData.
 */
public final class StartupTask extends Lambda implements Function0 {
    public final Main activity;
    public final Main owner;
    public final int kind;

    public StartupTask(Main activity, Main owner, int kind) {
        super(0);
        this.activity = activity;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            activity.files = new TaskManager(owner, TaskManager.FILES);
            activity.backLayout = new TaskManager(owner, TaskManager.APPS);
            AppContainer.getController().initData();
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
