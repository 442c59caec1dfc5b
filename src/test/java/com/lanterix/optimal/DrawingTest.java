/*
 * Robolectric tests for the drawing pad, which the settings switch txtSwitchFont puts into Main's
 * padFrame as DrawingStore.drawingView. Touches are dispatched after onSurfaceChanged sets a
 * surface size. Their effect is read back through marked() from the file at
 * DrawingStore.drawingPath, which holds one byte per point of a 360 × 225 grid. The tests cover
 * drawing, clearing, switching off, keeping the choice and the dots across Host.newProcess
 * restarts, and touches made before a size is set or off the grid.
 */
package com.lanterix.optimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import app.drawing.DrawingStore;
import app.drawing.DrawingView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the drawing pad and its native library "optimal" (the drawing is kept in its file). */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    /** A GL10 without a GL context: the native rz and r draw nothing then. */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

    @Before
    public void newDevice() {
        Host.newProcess();
        Host.installApps();
    }

    @Test
    public void padOnDrawsDotsClearErasesAndOffRemovesThePad() {
        Main main = Host.start().get();
        Host.waitForPopup(main, R.id.txtBtnStart);
        CompoundButton padSwitch = padSwitch(main);
        DrawingView pad = switchOn(main, padSwitch);
        // A 720 × 450 surface maps onto the 360 × 225 grid at half scale, so the touch at (20, 30)
        // marks point (10, 15), index 15 * 360 + 10.
        pad.onSurfaceChanged(GL, 720, 450);
        assertTrue(touch(pad, MotionEvent.ACTION_DOWN, 20, 30));
        assertTrue(touch(pad, MotionEvent.ACTION_MOVE, 20, 30));
        // DOWN and MOVE at the same point mark the same byte, so marked() holds a single index.
        assertEquals(List.of(15 * 360 + 10), marked());
        pad.onDrawFrame(GL); // a frame through the native r: nothing to draw on without a GL context

        main.getViews().padClearButton.performClick();
        // the library rewrites the whole file, as zeros, on a background thread
        Host.waitFor("the cleared drawing", () -> new File(DrawingStore.drawingPath).length() == 360 * 225
                && marked().isEmpty());

        // A second click turns the pad off: the frame is hidden and emptied and the store drops
        // its view.
        padSwitch.performClick();
        FrameLayout frame = main.getViews().padFrame;
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, frame.getChildCount());
        assertNull(DrawingStore.drawingView);
    }

    @Test
    public void padChoiceAndDrawingAreKeptAcrossRestarts() {
        Main main = Host.start().get();
        Host.waitForPopup(main, R.id.txtBtnStart);
        DrawingView pad = switchOn(main, padSwitch(main));
        // With a surface the same size as the grid the scale is 1, so (100, 50) becomes index 50 *
        // 360 + 100.
        pad.onSurfaceChanged(GL, 360, 225);
        touch(pad, MotionEvent.ACTION_MOVE, 100, 50);

        // a new process: only the files are kept
        Host.newProcess();
        Main second = Host.start().get();
        // The saved choice brings the pad back on start without a click, so the test waits for it
        // to be attached.
        Host.waitFor("the pad back", () -> DrawingStore.drawingView != null
                && second.getViews().padFrame.getChildAt(0) == DrawingStore.drawingView);
        assertEquals(View.VISIBLE, second.getViews().padFrame.getVisibility());
        assertEquals(List.of(50 * 360 + 100), marked());
        CompoundButton padSwitch = padSwitch(second);
        assertTrue(padSwitch.isChecked());
        // Switching off in the second process is kept as well: the third start shows no pad and an
        // unchecked switch.
        padSwitch.performClick();

        Host.newProcess();
        Main third = Host.start().get();
        assertNull(DrawingStore.drawingView);
        assertEquals(View.GONE, third.getViews().padFrame.getVisibility());
        assertFalse(padSwitch(third).isChecked());
    }

    @Test
    public void touchesBeforeASizeAndOffGridPointsDrawNothing() {
        Main main = Host.start().get();
        Host.waitForPopup(main, R.id.txtBtnStart);
        DrawingView pad = switchOn(main, padSwitch(main));
        // With no surface size yet, the pad does not consume the touch and writes no point.
        assertFalse(touch(pad, MotionEvent.ACTION_MOVE, 20, 30));
        assertEquals(List.of(), marked());

        pad.onSurfaceChanged(GL, 720, 450);
        touch(pad, MotionEvent.ACTION_MOVE, 20, 30);  // (10, 15)
        touch(pad, MotionEvent.ACTION_MOVE, 40, 460); // y 230 is below the grid: the row stays 15
        touch(pad, MotionEvent.ACTION_MOVE, 60, 449); // the last row, 224
        touch(pad, MotionEvent.ACTION_MOVE, 800, 100); // x 400 is right of the grid: no dot
        // marked() walks the file by index, so the expected dots are listed in ascending index
        // order.
        assertEquals(List.of(15 * 360 + 10, 15 * 360 + 20, 224 * 360 + 30), marked());
    }

    /** Opens the settings popup with the settings button and returns its drawing pad switch. */
    private static CompoundButton padSwitch(Main main) {
        main.getViews().settingsButton.performClick();
        return Host.waitForPopup(main, R.id.txtSwitchFont).findViewById(R.id.txtSwitchFont);
    }

    private static DrawingView switchOn(Main main, CompoundButton padSwitch) {
        padSwitch.performClick();
        FrameLayout frame = main.getViews().padFrame;
        // The view is attached through the main looper, so the wait checks the store, the frame's
        // first child and its visibility together.
        Host.waitFor("the drawing pad", () -> DrawingStore.drawingView != null
                && frame.getChildAt(0) == DrawingStore.drawingView && frame.getVisibility() == View.VISIBLE);
        assertSame(frame, DrawingStore.drawingView.getParent());
        return DrawingStore.drawingView;
    }

    private static boolean touch(DrawingView pad, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the meta state is 0; the return value
        // tells whether the pad consumed the event.
        return pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The marked points of the kept drawing, as y * 360 + x. */
    private static List<Integer> marked() {
        try {
            // Any non-zero byte counts as marked; a cleared file holds zeros throughout and so
            // yields an empty list.
            byte[] points = Files.readAllBytes(Paths.get(DrawingStore.drawingPath));
            List<Integer> marked = new ArrayList<>();
            for (int i = 0; i < points.length; i++) {
                if (points[i] != 0) {
                    marked.add(i);
                }
            }
            return marked;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
