package app.drawing;

import core.UnitValue;

import runtime.FunctionBase;

import callbacks.Thunk;

import com.lanterix.optimal.Main;

public final class SurfaceRefresher extends FunctionBase implements Thunk {
    public final DrawingView view;

    public SurfaceRefresher(final DrawingView view) {
        super(0);
        this.view = view;
    }

    /**
     * Pausing the GL thread around the clear means nothing renders mid-clear. The view renders
     * only when dirty, so one frame is requested afterwards.
     */
    @Override
    public final Object invoke() {
        this.view.onPause();
        Main.instance.clear();
        this.view.onResume();
        this.view.requestRender();
        return UnitValue.INSTANCE;
    }
}
