/*
 * Returns the launcher's search UI to its idle state: it clears the shared results and input flag,
 * empties and hides the search field, refreshes the app list, and dismisses the keyboard. It then
 * restores the notes panel weight and shows the center panel when drawings are ready.
 */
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
    @JvmField
    val results = ArrayList<String>()
    @JvmField
    var inputActive = false
    @JvmField
    val lock = Any()

    @JvmStatic
    fun resetSearchBar(main: Main) {
        val views = main.views
        inputActive = false
        results.clear()

        // Clear and hide search input
        views.searchInput.apply {
            setText("")
            visibility = View.GONE
        }

        // Reset controller state
        AppContainer.getController().appList.updateUi()

        // Hide keyboard
        val inputMethodManager = views.searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        // Uses the search field's window token, so this works only while the field is attached.
        inputMethodManager.hideSoftInputFromWindow(views.searchInput.windowToken, 0)

        // Restore panel weight
        views.notesLayout.apply {
            val params = layoutParams as LinearLayout.LayoutParams
            params.weight = 1f
            // Reassigning layoutParams makes the weight change take effect.
            layoutParams = params
        }

        // Restore header
        if (DrawingStore.ready) {
            // The center panel is shown only when DrawingStore is ready. Otherwise its visibility
            // is left unchanged.
            views.centerPanel.visibility = View.VISIBLE
        }
    }
}
