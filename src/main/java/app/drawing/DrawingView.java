/*
 * A GL surface that is its own renderer and touch listener, and redraws only on request. Touch
 * moves are scaled into a 360 by 225 grid and handed to Main.companion.addDot, followed by a
 * render request at most about 24 times a second. Frame drawing goes to Main.companion's r method,
 * and size changes go to its rz method.
 */
package app.drawing;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.launcher.drawingPad.GlView$Companion;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class DrawingView extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener {
    /**
     * 1000 / 24 in integer math gives 41 ms between requested renders.
     */
    public final long frameInterval;
    public long lastRenderTime;
    public int touchX;
    public int touchY;
    /**
     * Stays 0 until the first onSurfaceChanged, and touches are ignored until both sizes are set.
     */
    public int viewHeight;
    public int viewWidth;

    public DrawingView(final Context context) {
        super(context);
        this.frameInterval = 1000L / 24;
        // The EGL version and config chooser must be set before setRenderer, which makes later
        // calls to them throw IllegalStateException; setRenderMode in turn only works once the
        // renderer is set.
        setEGLContextClientVersion(1);
        setPreserveEGLContextOnPause(true);
        // Asks for a 5-6-5 RGB buffer with no alpha, depth or stencil bits.
        setEGLConfigChooser(5, 6, 5, 0, 0, 0);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        setOnTouchListener(this);
    }

    @Override // android.opengl.GLSurfaceView, android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.surfaceCreated(holder);
    }

    @Override // android.opengl.GLSurfaceView, android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.surfaceDestroyed(holder);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl10) {
        Intrinsics.checkNotNullParameter(gl10, "gl10");
        Main.companion.r();
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl10, int w, int h) {
        Intrinsics.checkNotNullParameter(gl10, "gl10");
        // Equal sizes skip the rz call, so repeated callbacks with the same size do nothing.
        if (this.viewWidth == w && this.viewHeight == h) {
            return;
        }
        this.viewWidth = w;
        this.viewHeight = h;
        Main.companion.rz(w, h, false);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        Intrinsics.checkNotNullParameter(gl10, "gl10");
        Intrinsics.checkNotNullParameter(config, "eglConfig");
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        // Besides ignoring early touches, this check keeps the scaling below from dividing by
        // zero.
        if (this.viewWidth == 0 || this.viewHeight == 0) {
            return false;
        }
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. A down resumes the GL
        // thread, and an up resets the point to 0, 0.
        if (event.getAction() == 0) {
            onResume();
        } else if (event.getAction() == 1) {
            this.touchX = 0;
            this.touchY = 0;
        } else if (event.getAction() == 2) {
            // Scale the touch point to a 360 x 225 drawing grid.
            this.touchX = ((int) event.getX()) * 360 / this.viewWidth;
            // A y outside 1 to 224 keeps the previous touchY. With viewHeight 900, a touch at 450
            // gives 112, but one at 0 leaves touchY unchanged.
            int y = (((int) event.getY()) * 225) / this.viewHeight;
            if (1 <= y && y < 225) {
                this.touchY = y;
            }
            Main.companion.addDot(this.touchX, this.touchY);
            final long currentTime = System.currentTimeMillis();
            final long delta = currentTime - this.lastRenderTime;
            // Throttles renders: with a 41 ms interval, a move 30 ms after the last render adds
            // its dot without drawing, and the first later move past 41 ms draws.
            if (delta > this.frameInterval) {
                this.lastRenderTime = currentTime;
                requestRender();
            }
        }

        // Every event after the size check is consumed, including actions other than down, up and
        // move.
        return true;
    }

    static {
        new GlView$Companion(null);
    }
}
