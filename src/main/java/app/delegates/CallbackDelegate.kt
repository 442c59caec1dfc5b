/*
 * Routes several unrelated callback roles to the object held in target, with each method casting
 * target to the type its role expects. A target of the wrong type makes that cast throw
 * ClassCastException. Presenter callbacks forward to the presenter's own callback. Hover events
 * schedule or cancel delayed submenu opening on the popup's handler. Menu callbacks read
 * ActionMenuView's private fields by reflection. The remaining members collect a SessionFlow, read
 * a bundle flag, or send a session event.
 */
package app.delegates

import android.os.BaseBundle
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.w_2
import app.collect.ScopedCollector
import app.dispatch.EventSender
import app.errors.ErrorHandler
import app.inject.TransportProvider
import app.mapping.SessionMapper
import app.sessions.SessionEvent
import app.source.SessionFlow
import app.transport.Encoding
import app.transport.EventPayload
import app.transport.Priority
import app.transport.TransportFactory
import app.widget.MenuItemListener
import app.widget.MenuPresenter
import app.widget.ScrollListener
import app.widget.ToolbarCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// One class serving several callback roles; what target holds depends on the role in use.
class CallbackDelegate : MenuItemListener, PresenterCallback, MenuCallback, ScrollListener, Flow<Any?> {
    /**
     * Set by the one-argument constructor or assigned after the no-argument one, and it must hold
     * the role's type before any role method runs.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    // --- PresenterCallback ---
    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
        // A nested menu first closes its whole chain from the root, passing false, before the
        // presenter's callback is told.
        if (menu is NestedMenu) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as MenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onOpenSubMenu(menu: MenuModel?): Boolean {
        val presenter = target as MenuPresenter
        // Opening the presenter's own menu is not reported as a submenu, and the method returns
        // false.
        if (menu === presenter.menu) {
            return false
        }
        val callback = presenter.callback
        return callback?.onOpenSubMenu(menu) ?: false
    }

    // --- MenuItemListener ---
    override fun onItemHoverEnter(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as CascadingPopup
        // Clearing every pending post first means only the latest hover can schedule an opening.
        popup.handler.removeCallbacksAndMessages(null)
        val entries = popup.menuInfos
        var index = -1
        // Finds the hovered menu's entry by identity. If none matches, it returns with the handler
        // already cleared.
        for (i in 0 until entries.size) {
            if (menu === (entries[i] as PopupEntry).menu) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        // With three entries, hovering index 1 passes entry 2, and hovering the last entry passes
        // null.
        val next = if (nextIndex < entries.size) entries[nextIndex] as PopupEntry else null
        val task = OpenSubmenuTask(this, next, item, menu)
        // Posted with the menu as token so that a hover exit can cancel it
        popup.handler.postAtTime(task, menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Removes only posts tokened with this menu, which cancels that menu's pending open task.
     */
    override fun onItemHoverExit(menu: MenuModel?, item: MenuEntry?) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    // --- MenuCallback ---
    override fun onMenuModeChanged(menu: MenuModel?) {
        // The field is read on each call. A missing or non-MenuCallback value becomes null, so
        // nothing is forwarded.
        val callback = ActionMenuView::class.java.getDeclaredField("mMenuBuilderCallback").apply { isAccessible = true }.get(target as ActionMenuView) as? MenuCallback
        callback?.onMenuModeChanged(menu)
    }

    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        val listener = ActionMenuView::class.java.getDeclaredField("mOnMenuItemClickListener").apply { isAccessible = true }.get(target as ActionMenuView) ?: return false
        val providers = (listener as ToolbarCallback).owner.menuHost.providers as CopyOnWriteArrayList<*>
        // Returns true at the first provider whose check passes, and an empty list yields false.
        for (provider in providers) {
            if ((provider as w_2).a.o()) {
                return true
            }
        }
        return false
    }

    // --- ScrollListener ---
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, offset: Float) {}

    override fun onPageSelected(position: Int) {}

    // --- Flow ---
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The finally block releases the wrapper even when collection throws or is cancelled.
        val scoped = ScopedCollector(collector, coroutineContext)
        try {
            (target as SessionFlow).collectInto(scoped)
        } finally {
            scoped.release()
        }
    }

    fun isSessionsEnabled(): Boolean? {
        val bundle: BaseBundle = target as Bundle
        // Returns null when the key is absent, because getBoolean alone would return false and
        // hide that the flag was unset.
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    fun sendEvent(event: SessionEvent?) {
        val factory = (target as TransportProvider).get() as TransportFactory
        val encoding = Encoding("json")
        // The event is sent as JSON through the provided factory and enqueued at default priority
        // with an error handler.
        val mapper = SessionMapper(14, this)
        (factory as EventSender).send("FIREBASE_APPQUALITY_SESSION", encoding, mapper)
            .enqueue(EventPayload(event, Priority.DEFAULT), ErrorHandler(24))
    }
}
