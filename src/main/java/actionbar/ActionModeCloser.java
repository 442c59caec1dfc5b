package actionbar;

import callbacks.ModeCallback;

import compat.InsetsSupport;
import compat.ViewSupport;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

import util.AppUtils;

/**
 * Runs when an action bar show or hide animation ends. mode selects which cleanup is applied.
 */
public final class ActionModeCloser extends AppUtils {

    public final int mode;

    public final WindowActionBar owner;

    public ActionModeCloser(WindowActionBar owner, int mode) {
        super();

        this.mode = mode;

        this.owner = owner;
    }

    @Override
    public final void onFinished() {

        WindowActionBar bar;

        int mode = this.mode;

        WindowActionBar owner = this.owner;

        // 0: the container was hidden; otherwise it was shown
        switch (mode) {

            case 0:

                bar = owner;

                // Translations are reset only when content animations were enabled and a content
                // view exists.
                if (bar.contentAnimations) {
                    View view = bar.contentView;

                    if (view != null) {

                        view.setTranslationY(0.0f);

                        bar.containerView.setTranslationY(0.0f);
                    }
                }

                bar.containerView.setVisibility(View.GONE);

                bar.containerView.setTransitioning(false);

                bar.currentAnimation = null;

                ModeCallback callback = bar.deferredCallback;
                // The deferred destroy fires once and is then cleared, so a later end callback
                // cannot repeat it.
                if (callback != null) {

                    callback.onDestroyMode(bar.deferredMode);

                    bar.deferredMode = null;

                    bar.deferredCallback = null;
                }

                ActionBarOverlayLayout actionBarOverlayLayout = bar.overlayLayout;
                if (actionBarOverlayLayout != null) {

                    // reading the field makes sure ViewSupport is initialized
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    // Insets are requested again now that the container is gone.
                    InsetsSupport.requestApplyInsets(actionBarOverlayLayout);
                }

                return;

            default:

                // Any mode other than 0 only clears the animation and relayouts the container.
                bar = owner;
                bar.currentAnimation = null;

                bar.containerView.requestLayout();

                return;
        }
    }
}
