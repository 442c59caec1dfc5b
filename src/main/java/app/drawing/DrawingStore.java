/*
 * Static state shared by the drawing code: the ready and rendering flags, the current DrawingView
 * and the drawing file path. prepareDrawing acts only when ready is true. It makes sure the file
 * exists under the app's files directory, marks it readable and writable, sets rendering, then
 * posts an ActivityRunnable built with 8 to the UI thread.
 */
package app.drawing;

import kotlin.jvm.internal.Intrinsics;

import app.text.StringUtils;

import ui.ActivityRunnable;

import com.lanterix.optimal.Main;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DrawingStore {
    public static final AtomicBoolean rendering;
    public static boolean ready;
    public static DrawingView drawingView;
    public static String drawingPath;

    public static void prepareDrawing(final Main activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        if (ready) {
            DrawingStore.drawingPath = StringUtils.join(activity.getFilesDir().getAbsolutePath(), "/drawing");
            final File file = new File(drawingPath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException ex) {
                // A failure to create the file escapes as an unchecked exception, before rendering
                // is set.
                throw rethrow(ex);
            }
            file.setReadable(true);
            file.setWritable(true);
            rendering.set(true);
            activity.runOnUiThread(new ActivityRunnable(8, activity));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Until prepareDrawing runs, the path is the relative name "drawing" rather than an
        // absolute path.
        drawingPath = "drawing";
        rendering = new AtomicBoolean(false);
    }
}
