/*
 * Holds the views of the inflated launcher layout so that other code can reach them by field
 * instead of repeated lookups. Each field is final and set once by the constructor. All fields but
 * padFrame come in as arguments. padFrame is found from the root of contentLayout's view tree, so
 * the instance is only complete once contentLayout sits in the same tree as the pad frame.
 */
package app.views;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanterix.optimal.R;
import com.lanterix.optimal.utils.ImgBtn;
import com.lanterix.optimal.utils.In;
import com.lanterix.optimal.utils.Out;

/**
 * The views of the launcher layout (R.layout.launcher) that the launcher binds, in the order
 * LauncherLayoutTask looks them up.
 */
public final class LauncherViews {
    public final LinearLayout contentLayout;
    /**
     * Shown and hidden by searchButton; while it is shown, its text filters the grid.
     */
    public final In searchInput;
    public final LinearLayout appsSection;
    /**
     * ActivityRunnable binds a StartButtonListener(0) to it each time it puts a new drawing pad in
     * place.
     */
    public final ImgBtn padClearButton;
    public final ImgBtn settingsButton;
    public final LinearLayout clock;
    public final LinearLayout centerPanel;
    public final FrameLayout appGridFrame;
    /**
     * Its adapter's items are package names in display order; the tests read them back and drive
     * its item click and long-click listeners.
     */
    public final GridView appGrid;
    public final AppCompatEditText minutesInput;
    public final ImgBtn pageBack;
    public final ImgBtn pageForward;
    public final ListView notesList;
    public final LinearLayout notesLayout;
    public final Out pageNumber;
    public final ImgBtn notesToolButton;
    public final ImgBtn reloadButton;
    public final AppCompatEditText secondsInput;
    public final ImgBtn searchButton;
    public final Button timerStart;
    /**
     * StopTimerRunnable sets it to "00:00" once the countdown is cancelled.
     */
    public final AppCompatTextView timerText;
    /**
     * The drawing pad frame (R.id.padFrame), a sibling of contentLayout under the layout's root.
     */
    public final FrameLayout padFrame;

    public LauncherViews(LinearLayout contentLayout, In searchInput, LinearLayout appsSection, ImgBtn padClearButton,
            ImgBtn settingsButton, LinearLayout clock, LinearLayout centerPanel, FrameLayout appGridFrame,
            GridView appGrid, AppCompatEditText minutesInput, ImgBtn pageBack, ImgBtn pageForward,
            ListView notesList, LinearLayout notesLayout, Out pageNumber, ImgBtn notesToolButton,
            ImgBtn reloadButton, AppCompatEditText secondsInput, ImgBtn searchButton, Button timerStart,
            AppCompatTextView timerText) {
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.appsSection = appsSection;
        this.padClearButton = padClearButton;
        this.settingsButton = settingsButton;
        this.clock = clock;
        this.centerPanel = centerPanel;
        this.appGridFrame = appGridFrame;
        this.appGrid = appGrid;
        this.minutesInput = minutesInput;
        this.pageBack = pageBack;
        this.pageForward = pageForward;
        this.notesList = notesList;
        this.notesLayout = notesLayout;
        this.pageNumber = pageNumber;
        this.notesToolButton = notesToolButton;
        this.reloadButton = reloadButton;
        this.secondsInput = secondsInput;
        this.searchButton = searchButton;
        this.timerStart = timerStart;
        this.timerText = timerText;
        // getRootView returns the top of the tree contentLayout is attached to; if contentLayout
        // is still detached, that is contentLayout itself, and the lookup yields null unless
        // padFrame lies inside it. ActivityRunnable dereferences this field without a check.
        this.padFrame = contentLayout.getRootView().findViewById(R.id.padFrame);
    }
}
