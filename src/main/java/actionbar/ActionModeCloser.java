/*
 * Finishes an action-bar container animation that a WindowActionBar started. The mode given at
 * construction picks the branch. Mode 0 resets translations, hides the container, clears the
 * running animation, delivers any deferred destroy callback and reapplies insets. Any other mode
 * only clears the animation and requests a relayout. The bar's fields are read and written
 * directly, and containerView is dereferenced unconditionally, so it must be non-null when the
 * animation ends.
 */
package actionbar;

import callbacks.ModeCallback;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class ActionModeCloser extends ViewPropertyAnimatorListenerAdapter {

    public final int mode;

    public final WindowActionBar owner;

    public ActionModeCloser(WindowActionBar owner, int mode) {
        super();

        this.mode = mode;

        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(View target) {

        WindowActionBar bar;

        int mode = this.mode;

        WindowActionBar owner = this.owner;

        // 0: the container was hidden; otherwise it was shown
        switch (mode) {

            case 0:

                bar = owner;

                if (bar.contentAnimations) {
                    View view = bar.contentView;

                    if (view != null) {

                        // Both views are put back at zero translation only when content animations
                        // are on and a content view exists, so the next show starts from the
                        // untranslated position.
                        view.setTranslationY(0.0f);

                        bar.containerView.setTranslationY(0.0f);
                    }
                }

                bar.containerView.setVisibility(View.GONE);

                bar.containerView.setTransitioning(false);

                // A null currentAnimation tells the bar that no container animation is running any
                // more.
                bar.currentAnimation = null;

                ModeCallback callback = bar.deferredCallback;
                if (callback != null) {

                    // A destroy that ActionModeImpl.finish deferred is delivered only now, after
                    // the hide has ended. Both deferred fields are then cleared so it fires once.
                    callback.onDestroyMode(bar.deferredMode);

                    bar.deferredMode = null;

                    bar.deferredCallback = null;
                }

                ActionBarOverlayLayout actionBarOverlayLayout = bar.overlayLayout;
                if (actionBarOverlayLayout != null) {

                    ViewCompat.requestApplyInsets(actionBarOverlayLayout);
                }

                return;

            default:

                bar = owner;
                // A show has ended, so only the animation reference is dropped and the container
                // is measured again.
                bar.currentAnimation = null;

                bar.containerView.requestLayout();

                return;
        }
    }
}
