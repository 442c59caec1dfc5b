/*
 * Implements an appcompat ActionMode on top of a WindowActionBar. Title, subtitle, custom view and
 * the optional-title flag are all read from and written to the bar's contextView. A MenuBuilder
 * created in the constructor reports item selections and mode changes back here, and these are
 * passed on to the ModeCallback. finish hands the mode's destroy to the callback, either at once
 * or deferred until ActionModeCloser runs. It then nulls the callback, so the menu hooks do
 * nothing after finish.
 */
package actionbar;

import callbacks.ModeCallback;

import handlers.MenuItemHandler;

import widgets.OverflowPresenter;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {

    /**
     * Holds the custom view weakly, so getCustomView returns null once that view has been
     * collected or when none was ever set.
     */
    public WeakReference customViewRef;

    public final WindowActionBar actionBar;

    public final Context context;

    public ModeCallback callback;
    public final MenuBuilder menu;

    public ActionModeImpl(WindowActionBar actionBar, Context context, ModeCallback callback) {
        this.actionBar = actionBar;

        this.context = context;

        this.callback = callback;

        MenuBuilder menuModel = new MenuBuilder(context);

        // Items added without an explicit flag are shown as actions if there is room.
        menuModel.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        this.menu = menuModel;

        // Registering this object as the menu callback routes onMenuItemSelected and
        // onMenuModeChange here.
        menuModel.setCallback(this);
    }

    @Override
    public final void finish() {

        ActionModeImpl mode;
        WindowActionBar actionBar = this.actionBar;
        // Only the bar's current mode may finish, so a second call or a stale mode returns without
        // touching the bar.
        if (actionBar.actionMode != this) {
            return;
        }

        mode = this;

        // While the bar defers destruction, the mode and callback are parked on the bar for
        // ActionModeCloser to deliver after the hide animation.
        if (actionBar.deferModeDestroy) {

            actionBar.deferredMode = mode;

            actionBar.deferredCallback = callback;
        } else {

            callback.onDestroyMode(mode);
        }

        callback = null;

        actionBar.animateToMode(false);

        ActionBarContextView actionBarContextView = actionBar.contextView;

        if (actionBarContextView != null) {

            actionBarContextView.closeMode();
        }

        // Restores the bar's own hide-on-content-scroll setting.
        actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);

        actionBar.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        Reference reference = customViewRef;

        if (reference != null) {
            return (View) reference.get();
        }

        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new SupportMenuInflater(context);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuModel) {

        ActionModeImpl mode;

        if (callback != null) {

            mode = this;

            // invalidate reruns onPrepareMode so the menu matches its new mode.
            mode.invalidate();

            OverflowPresenter presenter = mode.actionBar.contextView::showOverflowMenu;

            if (presenter != null) {

                presenter.refreshMenu();
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem menuItem) {
        ModeCallback modeCallback = callback;
        if (modeCallback != null) {
            // Clicks go to the callback's handler, which must be a MenuItemHandler. The method
            // returns false once the mode has finished.
            return ((MenuItemHandler) modeCallback.handler).onMenuItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final CharSequence getSubtitle() {
        return actionBar.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return actionBar.contextView.getTitle();
    }

    @Override
    public final void invalidate() {

        ActionModeImpl actionModeImpl;

        WindowActionBar bar = this.actionBar;

        if (bar.actionMode != this) {
            return;
        }

        actionModeImpl = this;

        MenuBuilder menuModel = actionModeImpl.menu;

        // Item-change dispatch is paused while onPrepareMode edits the menu, so its changes are
        // reported together afterwards. The finally resumes dispatch even if prepare throws.
        menuModel.stopDispatchingItemsChanged();

        try {

            actionModeImpl.callback.onPrepareMode(actionModeImpl, menuModel);
        } finally {

            menuModel.startDispatchingItemsChanged();

        }
    }

    @Override
    public final boolean isTitleOptional() {
        return actionBar.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {

        actionBar.contextView.setCustomView(view);

        customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int resId) {

        // The resource id is resolved through the bar's context and handed to the CharSequence
        // overload.
        setSubtitle(actionBar.context.getResources().getString(resId));

    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {

        actionBar.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int resId) {

        setTitle(actionBar.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {

        actionBar.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean optional) {

        // The hint is recorded in the base class before being applied to the context view.
        super.setTitleOptionalHint(optional);

        actionBar.contextView.setTitleOptional(optional);
    }
}
