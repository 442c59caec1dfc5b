/*
 * Builds the launcher screen when run: inflates R.layout.launcher, looks up every required child,
 * and throws NullPointerException naming the resource of the first one missing. The found views
 * are packed into LauncherViews and, with the root and overlay, into a TaskManager stored on the
 * controller's activity, whose views field is then set from it. In landscape the content panel is
 * turned horizontal and its sections get weighted widths, all before the root becomes the content
 * view. Milliseconds since the activity's lastConfigChange are logged after inflation and after
 * setContentView.
 */
package app.settings

import compat.TaskManager
import app.util.AppUtils
import app.views.LauncherViews
import android.content.res.Configuration
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lanterix.optimal.R
import com.lanterix.optimal.utils.ImgBtn
import com.lanterix.optimal.utils.In
import com.lanterix.optimal.utils.Out

/**
 * orientation is compared with Configuration.ORIENTATION_LANDSCAPE; owner supplies the activity
 * that receives the layout.
 */
class LauncherLayoutTask(val orientation: Int, val owner: LauncherController): Runnable {
    override fun run() {
        val controller = owner
        val instance = controller.activity
        // Inflated with no parent and not attached, so the root's own XML layout attributes are
        // not turned into params; the root joins the window only at setContentView below.
        val container = instance.layoutInflater.inflate(R.layout.launcher, null, false)
        // overlay, padFrame and contentLayout are searched from the root; every later lookup
        // searches under contentLayout, so a view placed outside it fails the check even if it
        // exists elsewhere in the layout.
        val overlay = AppUtils.findChildViewById(container, R.id.overlay) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(R.id.overlay))
        // The result is discarded: this lookup only asserts that padFrame exists.
        AppUtils.findChildViewById(container, R.id.padFrame) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(R.id.padFrame))
        val panelView = AppUtils.findChildViewById(container, R.id.contentLayout)
            ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(R.id.contentLayout))

        // Each lookup casts to the expected widget type before the null check, so a view of
        // another type throws ClassCastException rather than the NullPointerException.
        val searchInput = AppUtils.findChildViewById(panelView, R.id.searchInput) as In?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.searchInput))
        val appsSection = AppUtils.findChildViewById(panelView, R.id.appsSection) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.appsSection))
        val padClearButton = AppUtils.findChildViewById(panelView, R.id.padClearButton) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.padClearButton))
        // The contentLayout view itself must be a LinearLayout, since the landscape block changes
        // its orientation.
        val contentLayout = panelView as LinearLayout
        val toolbar = AppUtils.findChildViewById(panelView, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.toolbar))
        // Only checks that toolbarTitle exists inside the toolbar; the value is not kept.
        AppUtils.findChildViewById(toolbar, R.id.toolbarTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(R.id.toolbarTitle))
        val headerLayout = toolbar as LinearLayout

        val settingsButton = AppUtils.findChildViewById(panelView, R.id.settingsButton) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.settingsButton))
        val clock = AppUtils.findChildViewById(panelView, R.id.clockPanel) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.clockPanel))
        val centerPanel = AppUtils.findChildViewById(panelView, R.id.centerPanel) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.centerPanel))
        val appGridFrame = AppUtils.findChildViewById(panelView, R.id.appGridFrame) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.appGridFrame))
        val appGrid = AppUtils.findChildViewById(panelView, R.id.appGrid) as GridView?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.appGrid))
        val minutesInput = AppUtils.findChildViewById(panelView, R.id.timerMinutes) as AppCompatEditText?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.timerMinutes))
        val pageBack = AppUtils.findChildViewById(panelView, R.id.pageBack) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.pageBack))
        val pageForward = AppUtils.findChildViewById(panelView, R.id.pageForward) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.pageForward))
        val notesList = AppUtils.findChildViewById(panelView, R.id.notesList) as ListView?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.notesList))
        val notesLayout = AppUtils.findChildViewById(panelView, R.id.notesLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.notesLayout))
        val pageNumber = AppUtils.findChildViewById(panelView, R.id.pageNumber) as Out?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.pageNumber))
        val notesToolButton = AppUtils.findChildViewById(panelView, R.id.notesToolButton) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.notesToolButton))
        val reloadButton = AppUtils.findChildViewById(panelView, R.id.reloadButton) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.reloadButton))
        val secondsInput = AppUtils.findChildViewById(panelView, R.id.timerSeconds) as AppCompatEditText?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.timerSeconds))
        val searchButton = AppUtils.findChildViewById(panelView, R.id.searchButton) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.searchButton))
        val timerStart = AppUtils.findChildViewById(panelView, R.id.timerStart) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.timerStart))
        val timerText = AppUtils.findChildViewById(panelView, R.id.timerText) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(R.id.timerText))

        // layout is assigned before views because views is read back from it next. The 21 views go
        // to LauncherViews by position, so their order must match its constructor; several share a
        // type (the ImgBtn views, minutesInput and secondsInput), so a swap among them still
        // compiles.
        instance.layout = TaskManager(
            container as RelativeLayout,
            overlay,
            LauncherViews(
                contentLayout, searchInput, appsSection, padClearButton, settingsButton,
                clock, centerPanel, appGridFrame, appGrid, minutesInput, pageBack, pageForward,
                notesList, notesLayout, pageNumber, notesToolButton,
                reloadButton, secondsInput, searchButton, timerStart, timerText
            ),
            4
        )
        // Read back through layout.third with a cast, which throws if that value is not a
        // LauncherViews.
        instance.views = instance.layout.third as LauncherViews

        // The logged value covers inflation and all the lookups above, in milliseconds.
        AppUtils.log("Launcher.kt inflated " + (System.currentTimeMillis() - instance.lastConfigChange))

        // Other orientations keep the inflated layout unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppUtils.log("changing to horizontal")
            val views = instance.views
            // The panels sit side by side.
            views.contentLayout.orientation = LinearLayout.HORIZONTAL
            // appsSection's params are edited in place and assigned back so the view lays out
            // again.
            val lp = views.appsSection.layoutParams as LinearLayout.LayoutParams
            lp.weight = 1.3f
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT
            // Width 0 with weight 1.3 lets the weight alone set the width.
            lp.width = 0
            // setMarginStart takes pixels, so this 20 is not scaled by screen density.
            lp.setMarginStart(20)
            views.appsSection.layoutParams = lp
            // The copy keeps width 0, MATCH_PARENT height and the 20 px start margin from lp; only
            // its weight is then changed to 1.
            val weightedParams = LinearLayout.LayoutParams(lp)
            // If the three sections sit directly in contentLayout, the width splits 1.3:1:1, i.e.
            // about 39%, 30% and 30%.
            weightedParams.weight = 1f
            // notesLayout and centerPanel get the same params object, so editing one view's params
            // in place also changes the other's.
            views.notesLayout.layoutParams = weightedParams
            views.centerPanel.layoutParams = weightedParams
        }

        // Runs last so the landscape params are already set when the root is first laid out.
        instance.setContentView(instance.layout.first as RelativeLayout)
        AppUtils.log("Launcher.kt setContentView " + (System.currentTimeMillis() - instance.lastConfigChange))
    }
}
