package app.launcher

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import app.core.AppContainer
import app.drawing.DrawingStore
import com.lanterix.optimal.App
import com.lanterix.optimal.Main

object SearchBarReset {
    val pendingItems = ArrayList<App>()
    var inputActive = false
    val lock = Any()

    fun resetSearchBar(main: Main) {
        val views = main.views
        inputActive = false
        pendingItems.clear()

        // Clear and hide search input
        views.searchBox.apply {
            setText("")
            visibility = View.GONE
        }

        // Reset controller state
        AppContainer.instance().appController.reset()

        // Hide keyboard
        val inputMethodManager = views.searchBox.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        inputMethodManager.hideSoftInputFromWindow(views.searchBox.windowToken, 0)

        // Restore panel weight
        views.panel.apply {
            val params = layoutParams as LinearLayout.LayoutParams
            params.weight = 1f
            // Reassigning the params makes the panel request a new layout; changing the weight
            // alone would not.
            layoutParams = params
        }

        // Restore header
        if (DrawingStore.isReady) {
            views.header.visibility = View.VISIBLE
        }
    }
}
