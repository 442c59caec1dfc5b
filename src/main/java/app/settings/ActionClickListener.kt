/*
 * Handles two kinds of click, picked by t: with 0 it opens the notes-import popup, whose back and
 * forward buttons share one page counter with the import button; any other value toggles the
 * launcher's app search. Opening search shows the input and keyboard, copies both app lists into
 * SearchBarReset.results, sets the input flag and refreshes the app list. Closing clears the flag
 * and resets the bar through SearchBarReset. first and second carry different types per branch and
 * are cast on use, so the caller must pass the pair that matches t.
 */
package app.settings

import app.util.AppUtils
import app.common.Holder
import app.core.AppContainer
import app.views.LauncherViews
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import app.drawing.DrawingStore
import app.launcher.AppListLoader
import app.launcher.SearchBarReset
import app.launcher.SearchTextWatcher
import com.lanterix.optimal.Main
import com.lanterix.optimal.R
import com.lanterix.optimal.utils.Btn
import com.lanterix.optimal.utils.Out
import kotlin.jvm.internal.Ref

class ActionClickListener(
    val first: Any,
    val t: Int,
    val second: Any
): View.OnClickListener {
    override fun onClick(v: View) {
        when (t) {
            0 -> {
                val cp = first as Holder
                val notesController = second as NotesController
                val activity = cp.value
                val instance = activity as Main
                val view = AppUtils.inflate(instance, R.layout.import_notes)
                AppUtils.showPopup(instance, view, 60, 30, null)
                // The counter starts at 0 and is shared by reference with the three listeners
                // below, so paging and import all see one value; the label shows it 1-based, e.g.
                // element 0 displays "1".
                val counter = Ref.IntRef()
                val outPage = view.findViewById<Out>(R.id.importPage)
                outPage.text = (counter.element + 1).toString()
                view.findViewById<Btn>(R.id.importPageBack)
                    .setOnClickListener(PageStepClickListener(counter, outPage, 0))
                view.findViewById<Btn>(R.id.importPageForward)
                    .setOnClickListener(PageStepClickListener(counter, outPage, 1))
                view.findViewById<Btn>(R.id.importButton)
                    .setOnClickListener(NotesImportClickListener(notesController, view, counter))
            }

            else -> {
                val views = first as LauncherViews
                val listLoader = second as AppListLoader
                // The toggle is decided by the visibility of the search input in first's views,
                // while the changes below go through listLoader.main.views.
                if (views.searchInput.visibility == View.VISIBLE) {
                    SearchBarReset.inputActive = false
                    SearchBarReset.resetSearchBar(listLoader.main)
                } else {
                    val hiddenApps = SearchBarReset.results
                    val appLists = listLoader.appList
                    val main = listLoader.main
                    val mainViews = main.views
                    // The center panel is hidden only when DrawingStore.ready is set; otherwise it
                    // is left as it is.
                    if (DrawingStore.ready) {
                        mainViews.centerPanel.visibility = View.GONE
                    }
                    mainViews.searchInput.visibility = View.VISIBLE
                    mainViews.searchInput.addTextChangedListener(SearchTextWatcher(main, appLists))
                    val lc = AppContainer.getController()
                    // This t is the search input and shadows the mode property for the rest of the
                    // block.
                    val t = mainViews.searchInput
                    // Focus is requested before showSoftInput because the keyboard is requested
                    // for this view; SHOW_IMPLICIT marks the request as not made directly by the
                    // user, and the system may decline it.
                    t.requestFocus()
                    val systemService = t.context.getSystemService("input_method")
                    val inputMethodManager = systemService as InputMethodManager
                    inputMethodManager.showSoftInput(t, InputMethodManager.SHOW_IMPLICIT)
                    // results is cleared, then refilled with appLists.first followed by
                    // appLists.second, so it holds both lists in that order with any duplicates
                    // kept.
                    hiddenApps.clear()
                    hiddenApps.addAll(appLists.first)
                    hiddenApps.addAll(appLists.second)
                    // The flag is set only after results is filled, just before the app list UI is
                    // refreshed.
                    SearchBarReset.inputActive = true
                    lc.appList.updateUi()
                    val orientation = main.resources.configuration.orientation
                    // Only portrait (1) shrinks notesLayout to weight 0.2; landscape keeps the
                    // weights set at inflation.
                    if (orientation != 1) return
                    val notesLayout = mainViews.notesLayout
                    // The existing params object is edited and then assigned back, because
                    // assigning layoutParams makes the view lay out again with the new weight.
                    val l = notesLayout.layoutParams as LinearLayout.LayoutParams
                    l.weight = 0.2f
                    notesLayout.layoutParams = l
                }
            }
        }
    }
}
