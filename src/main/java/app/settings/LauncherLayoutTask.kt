package app.settings

import compat.TaskManager
import app.util.AppUtils
import app.views.LauncherViews
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lanterix.optimal.utils.ImgBtn
import com.lanterix.optimal.utils.In
import com.lanterix.optimal.utils.Out

/**
 * Inflates the launcher layout, binds every required view, applies landscape weights when asked,
 * then installs the layout as the content view.
 */
class LauncherLayoutTask(val orientation: Int, val owner: LauncherController): Runnable {
    override fun run() {
        val controller = owner
        val instance = controller.activity
        // Inflated with no parent, so the returned root is the layout's own root view, later cast
        // to RelativeLayout.
        val container = instance.layoutInflater.inflate(2131492892, null, false)
        // Each lookup throws NullPointerException naming the resource, so a layout that lacks a
        // view fails here rather than at first use.
        val loadingProgress = AppUtils.findChildViewById(container, 2131296362) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131296362))
        // Only its presence is required; the view itself is not kept.
        AppUtils.findChildViewById(container, 2131296363) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131296363))
        // Later lookups search inside this panel, not the whole container.
        val panelView = AppUtils.findChildViewById(container, 2131296413)
            ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(2131296413))

        val searchInput = AppUtils.findChildViewById(panelView, 2131296319) as In?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296319))
        val leftPanel = AppUtils.findChildViewById(panelView, 2131296321) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296321))
        val runeBookButton = AppUtils.findChildViewById(panelView, 2131296326) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296326))
        // Unchecked cast: a different root type for the panel throws ClassCastException.
        val contentLayout = panelView as LinearLayout
        val layoutToolbar = AppUtils.findChildViewById(panelView, 2131296331)
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296331))
        // Checked for presence inside the toolbar only, then dropped.
        AppUtils.findChildViewById(layoutToolbar, 2131296434) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + layoutToolbar.resources.getResourceName(2131296434))
        val headerLayout = layoutToolbar as LinearLayout

        val settingsButton = AppUtils.findChildViewById(panelView, 2131296347) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296347))
        val topPanel = AppUtils.findChildViewById(panelView, 2131296348) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296348))
        val centerPanel = AppUtils.findChildViewById(panelView, 2131296369) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296369))
        val appListContainer = AppUtils.findChildViewById(panelView, 2131296381) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296381))
        val appGrid = AppUtils.findChildViewById(panelView, 2131296382) as GridView?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296382))
        val engramInput = AppUtils.findChildViewById(panelView, 2131296418) as AppCompatEditText?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296418))
        val wizardButton = AppUtils.findChildViewById(panelView, 2131296422) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296422))
        val monolithicAiButton = AppUtils.findChildViewById(panelView, 2131296423) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296423))
        val chatList = AppUtils.findChildViewById(panelView, 2131296426) as ListView?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296426))
        val templateList = AppUtils.findChildViewById(panelView, 2131296427) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296427))
        val templatesPanel = AppUtils.findChildViewById(panelView, 2131296438) as Out?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296438))
        val docToggleButton = AppUtils.findChildViewById(panelView, 2131296442) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296442))
        val chatCard = AppUtils.findChildViewById(panelView, 2131296460) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296460))
        val resumeCard = AppUtils.findChildViewById(panelView, 2131296471) as AppCompatEditText?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296471))
        val searchCard = AppUtils.findChildViewById(panelView, 2131296478) as ImgBtn?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296478))
        val createCard = AppUtils.findChildViewById(panelView, 2131296494) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296494))
        val titleText = AppUtils.findChildViewById(panelView, 2131296519) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + panelView.resources.getResourceName(2131296519))

        // The third element is read back as LauncherViews, so it must stay in that position.
        instance.layout = TaskManager(
            container as RelativeLayout,
            loadingProgress,
            LauncherViews(
                contentLayout, searchInput, leftPanel, runeBookButton, settingsButton,
                topPanel, centerPanel, appListContainer, appGrid, engramInput, wizardButton, monolithicAiButton,
                chatList, templateList, templatesPanel, docToggleButton,
                chatCard, resumeCard, searchCard, createCard, titleText
            ),
            4
        )
        // Must be assigned before the orientation branch, which reads instance.views.
        instance.views = instance.layout.third as LauncherViews

        // Milliseconds elapsed since lastConfigChange.
        AppUtils.log("Launcher.kt inflated " + (System.currentTimeMillis() - instance.lastConfigChange))

        // 2 is Configuration.ORIENTATION_LANDSCAPE; other orientations keep the inflated layout
        // unchanged.
        if (orientation == 2) {
            AppUtils.log("changing to horizontal")
            val views = instance.views
            // 0 is LinearLayout.HORIZONTAL, so the panels sit side by side.
            views.contentLayout.orientation = 0
            val lp = views.appsSection.layoutParams as LinearLayout.LayoutParams
            lp.weight = 1.3f
            lp.height = -1
            // Width 0 with weight 1.3 lets the weight alone set the width; height -1 is
            // MATCH_PARENT.
            lp.width = 0
            // setMarginStart takes pixels, not dp.
            lp.setMarginStart(20)
            views.appsSection.layoutParams = lp
            // The LinearLayout copy constructor also copies margins, weight and gravity, so these
            // start at width 0, height MATCH_PARENT and margin start 20.
            val weightedParams = LinearLayout.LayoutParams(lp)
            weightedParams.weight = 1f
            // One params object is shared by both views; changing it later changes both.
            views.notesLayout.layoutParams = weightedParams
            views.centerPanel.layoutParams = weightedParams
        }

        // Set last so the landscape changes take effect before the first layout pass.
        instance.setContentView(instance.layout.first as RelativeLayout)
        AppUtils.log("Launcher.kt setContentView " + (System.currentTimeMillis() - instance.lastConfigChange))
    }
}
