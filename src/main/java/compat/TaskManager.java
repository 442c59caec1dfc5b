package compat;

import android.content.Intent;

import com.lanterix.optimal.Main;

import crash.CrashReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * A small holder with a kind. Kind 4 holds the launcher layout: first the root RelativeLayout,
 * second the popup overlay, third the LauncherViews. FILES is Main's store of Serializable values,
 * one file a key in the files dir, kept across restarts. APPS launches apps and keeps their launch
 * intents in entries.
 */
public final class TaskManager {
    public static final int FILES = 1;
    public static final int APPS = 2;

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public final Object owner;
    public final HashMap<String, Intent> entries = new HashMap<>();

    public TaskManager(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.owner = null;
    }

    public TaskManager(Main owner, int kind) {
        this.first = null;
        this.second = null;
        this.third = null;
        this.kind = kind;
        this.owner = owner;
    }

    private File file(String key) {
        return new File(((Main) owner).getFilesDir(), key);
    }

    /**
     * The value stored under key, or fallback when none is stored or it can't be read.
     */
    public final synchronized Object read(Object fallback, String key) {
        File file = file(key);
        if (!file.isFile()) {
            return fallback;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object value = in.readObject();
            return value != null ? value : fallback;
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            return fallback;
        }
    }

    public final synchronized void save(Object value, String key) {
        File file = file(key);
        File temp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject((Serializable) value);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            return;
        }
        temp.renameTo(file);
    }

    /**
     * Starts the launcher activity of packageName in a new task.
     */
    public final void launch(String packageName) {
        Main main = (Main) owner;
        Intent intent = entries.get(packageName);
        if (intent == null) {
            intent = main.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                throw new IllegalStateException("No launcher activity in " + packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            entries.put(packageName, intent);
        }
        main.startActivity(intent);
    }
}
