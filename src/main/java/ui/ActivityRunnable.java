package ui;

import android.view.View;
import android.view.ViewGroup;

import app.drawing.DrawingStore;
import app.drawing.DrawingView;
import app.drawing.RenderRequest;
import app.drawing.StartButtonListener;
import app.threads.BackgroundThread;
import app.views.LauncherViews;

import com.lanterix.optimal.Main;

/**
 * Kind 8 puts a new drawing pad into its frame and shows it; the pad's clear button is bound to
 * it, and the stored drawing is rendered once the pad is up.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Main activity;

    public ActivityRunnable(int kind, Main activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LauncherViews views = activity.getViews();
        DrawingView view = new DrawingView(activity);
        DrawingStore.drawingView = view;
        views.padFrame.removeAllViews();
        views.padFrame.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.padFrame.setVisibility(View.VISIBLE);
        views.padClearButton.setOnClickListener(new StartButtonListener(0));
        new BackgroundThread(RenderRequest.INSTANCE).start();
    }
}
