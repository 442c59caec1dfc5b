/*
 * Robolectric tests for the notes panel: adding, colouring, opening, editing and deleting notes,
 * paging, sharing, importing and the notes settings. Each test starts Main, waits for the welcome
 * popup and closes it, then drives the notes tool, the page buttons and the settings popup through
 * their view ids. Results are read back from the list adapter's rows or from
 * Host.controller().notes. A later Host.start without Host.newProcess binds a new Main in the same
 * process, which checks that notes, colours, the active page and the settings survive a fresh
 * start of Main.
 */
package com.lanterix.optimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import app.views.LauncherViews;
import com.lanterix.optimal.launcher.Notes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11-16 and the notes settings: pages of coloured notes kept under AllNotes / ActiveNotesPageId. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Note backgrounds of the tap cycle: translucent red, translucent green, then a faint
     * translucent black highlight.
     */
    private static final int RED = Color.argb(115, 195, 28, 28);
    private static final int GREEN = Color.argb(115, 28, 195, 28);
    private static final int HIGHLIGHT = Color.argb(45, 0, 0, 0);

    @Before
    public void newDevice() {
        Host.newProcess();
        Host.installApps();
    }

    private static Main startClosed() {
        Main main = Host.start().get();
        Host.waitForPopup(main, R.id.txtBtnStart);
        // Closing the overlay leaves no popup, so each helper's waitForPopup finds only the popup
        // it opened.
        main.hideLayout();
        return main;
    }

    /** The texts the notes list shows now. */
    private static List<String> shown(Main main) {
        ListView list = main.getViews().notesList;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row with no view to reuse and reads its text, so the result follows the
            // adapter's current data.
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    private static View addNote(Main main, String text) {
        // The text is only typed; the caller submits it with the Done action or the add button.
        main.getViews().notesToolButton.performClick();
        View popup = Host.waitForPopup(main, R.id.noteInput);
        ((TextView) popup.findViewById(R.id.noteInput)).setText(text);
        return popup;
    }

    private static View settings(Main main) {
        main.getViews().settingsButton.performClick();
        return Host.waitForPopup(main, R.id.btnTune);
    }

    private static void tap(Main main, int position) {
        ListView list = main.getViews().notesList;
        // The row passed in is freshly built by the adapter and the click goes through the
        // ListView's item-click path.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    private static void longPress(Main main, int position) {
        ListView list = main.getViews().notesList;
        // The long-click listener is called directly with a freshly built row, as the ListView
        // would on a long press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, 0);
    }

    @Test
    public void addsNotesByDoneOrButtonAndEmptyTextSavesNothing() {
        Main main = startClosed();
        ((TextView) addNote(main, "milk").findViewById(R.id.noteInput)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(Host.popup(main));
        // Empty text closes the popup too, but the list below shows nothing was saved.
        addNote(main, "").findViewById(R.id.addNoteButton).performClick();
        assertNull(Host.popup(main));
        addNote(main, "bread").findViewById(R.id.addNoteButton).performClick();
        assertEquals(List.of("milk", "bread"), shown(main));

        // A second Main started in the same process must show the same two notes in the same
        // order.
        main = Host.start().get();
        assertEquals(List.of("milk", "bread"), shown(main));
    }

    @Test
    public void tappingANoteCyclesRedGreenHighlightAndKeepsTheColour() {
        Main main = startClosed();
        addNote(main, "a").findViewById(R.id.addNoteButton).performClick();
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tap(main, 0);
            // allNotes holds one list per page; the first note of page 0 is read after every tap.
            colours.add(((Notes.Note) ((List) Host.controller().notes.allNotes.get(0)).get(0)).getBg());
        }
        // Four taps go once round the three-colour cycle and back to red.
        assertEquals(List.of(RED, GREEN, HIGHLIGHT, RED), colours);
        // After a new start the last colour set, red, is still on the note.
        Host.start();
        assertEquals(RED, ((Notes.Note) ((List) Host.controller().notes.allNotes.get(0)).get(0)).getBg());
    }

    @Test
    public void longPressOpensAsUrlEditsAndDeletesAfterConfirming() {
        // Registers the browser for http VIEW intents so that the note's view intent resolves to
        // an activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Start");
        shadowOf(Host.packageManager()).addIntentFilterForActivity(browser, filter);
        Main main = startClosed();
        addNote(main, "example.org").findViewById(R.id.addNoteButton).performClick();
        addNote(main, "keep").findViewById(R.id.addNoteButton).performClick();

        longPress(main, 0);
        View popup = Host.waitForPopup(main, R.id.openNoteUrlButton);
        assertEquals("example.org", ((TextView) popup.findViewById(R.id.selectedNoteText)).getText().toString());
        popup.findViewById(R.id.openNoteUrlButton).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.org", opened.getDataString());

        longPress(main, 0);
        Host.waitForPopup(main, R.id.editNoteButton).findViewById(R.id.editNoteButton).performClick();
        View editor = Host.waitForPopup(main, R.id.noteInput);
        TextView input = editor.findViewById(R.id.noteInput);
        assertEquals("example.org", input.getText().toString());
        // The note editor is reused for editing, with the add button relabelled Update.
        assertEquals("Update", ((TextView) editor.findViewById(R.id.addNoteButton)).getText().toString());
        input.setText("https://example.com");
        editor.findViewById(R.id.addNoteButton).performClick();
        // The edited note keeps its position, ahead of keep.
        assertEquals(List.of("https://example.com", "keep"), shown(main));

        longPress(main, 0);
        Host.waitForPopup(main, R.id.moreNoteButton).findViewById(R.id.moreNoteButton).performClick();
        // Cancelling the delete confirmation closes the popup and keeps both notes.
        Host.waitForPopup(main, R.id.cancelDeleteButton).findViewById(R.id.cancelDeleteButton).performClick();
        assertNull(Host.popup(main));
        assertEquals(2, shown(main).size());
        longPress(main, 0);
        Host.waitForPopup(main, R.id.moreNoteButton).findViewById(R.id.moreNoteButton).performClick();
        Host.waitForPopup(main, R.id.deleteNoteButton).findViewById(R.id.deleteNoteButton).performClick();
        assertEquals(List.of("keep"), shown(main));
        main = Host.start().get();
        assertEquals(List.of("keep"), shown(main));
    }

    @Test
    public void pagesWrapBothWaysShowOneBasedAndTheActivePageIsRestored() {
        Main main = startClosed();
        LauncherViews views = main.getViews();
        // Paging back from page 1 wraps to the last page, 5, and page numbers are shown one-based.
        views.pageBack.performClick();
        assertEquals("5", views.pageNumber.getText().toString());
        views.pageForward.performClick();
        assertEquals("1", views.pageNumber.getText().toString());
        views.pageForward.performClick();
        assertEquals("2", views.pageNumber.getText().toString());
        addNote(main, "on two").findViewById(R.id.addNoteButton).performClick();
        views.pageBack.performClick();
        // The note added on page 2 is not shown on page 1.
        assertEquals(List.of(), shown(main));

        // Page 2 is made active again before the new start, so the restored page is 2 and shows
        // its note.
        views.pageForward.performClick();
        main = Host.start().get();
        assertEquals("2", main.getViews().pageNumber.getText().toString());
        assertEquals(List.of("on two"), shown(main));
    }

    @Test
    public void sharesAllPagesAsTextOneNoteALine() {
        Main main = startClosed();
        addNote(main, "first").findViewById(R.id.addNoteButton).performClick();
        main.getViews().pageForward.performClick();
        addNote(main, "second").findViewById(R.id.addNoteButton).performClick();
        // btnTune starts a chooser that wraps a plain-text SEND intent.
        settings(main).findViewById(R.id.btnTune).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Notes of all pages in page order, each followed by a newline, the last one included.
        assertEquals("first\nsecond\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void importSplitsTrimmedTextOntoTheChosenPageAndEmptyTextOnlyToasts() {
        Main main = startClosed();
        settings(main).findViewById(R.id.btnWakeUp).performClick();
        View popup = Host.waitForPopup(main, R.id.importButton);
        TextView page = popup.findViewById(R.id.importPage);
        View back = popup.findViewById(R.id.importPageBack);
        View forward = popup.findViewById(R.id.importPageForward);
        // Unlike the main pager, the import pager does not wrap: back from 1 stays at 1 and six
        // steps forward stop at 5.
        back.performClick();
        assertEquals("1", page.getText().toString());
        for (int i = 0; i < 6; i++) {
            forward.performClick();
        }
        assertEquals("5", page.getText().toString());
        // One step back from 5 picks page 4 for the import.
        back.performClick();
        ((TextView) popup.findViewById(R.id.importText)).setText("  \n ");
        popup.findViewById(R.id.importButton).performClick();
        assertEquals("Notes to import is empty", ShadowToast.getTextOfLatestToast());
        // Whitespace-only text only shows the toast; the popup stays open and no note is added.
        assertTrue(Host.popup(main) != null);
        assertEquals(List.of(), shown(main));

        ((TextView) popup.findViewById(R.id.importText)).setText("\n  one\ntwo  \n");
        popup.findViewById(R.id.importButton).performClick();
        assertNull(Host.popup(main));
        // After a successful import the popup closes and the main list switches to the chosen page
        // 4.
        assertEquals("4", main.getViews().pageNumber.getText().toString());
        // The blank line and spaces around the text are dropped, leaving one and two as separate
        // notes.
        assertEquals(List.of("one", "two"), shown(main));
        main = Host.start().get();
        assertEquals(List.of("one", "two"), shown(main));
    }

    @Test
    public void notesSettingsApplyAtOnceStayInBoundsAndAreKept() {
        Main main = startClosed();
        addNote(main, "a").findViewById(R.id.addNoteButton).performClick();
        View settings = settings(main);
        ((CompoundButton) settings.findViewById(R.id.txtSwitchLoadAppsIcons)).setChecked(false);
        // Unchecking this switch hides the notes panel at once while keeping its space (INVISIBLE,
        // not GONE).
        assertEquals(View.INVISIBLE, main.getViews().notesLayout.getVisibility());
        ((CompoundButton) settings.findViewById(R.id.txtSwitchColors)).setChecked(true);
        // Checking this switch makes note text black on rows built from now on.
        assertEquals(Color.BLACK, ((TextView) main.getViews().notesList.getAdapter().getView(0, null, main.getViews().notesList)).getCurrentTextColor());
        for (int i = 0; i < 10; i++) {
            settings.findViewById(R.id.txtShowNotes).performClick();
        }
        // Ten steps up stop at the cap of 100.
        assertEquals(100, Host.controller().notes.notesHeight);
        for (int i = 0; i < 15; i++) {
            settings.findViewById(R.id.txtSaveApps).performClick();
        }
        // Fifteen steps down stop at the floor of 35; one more step up then gives 40, so a step is
        // 5.
        assertEquals(35, Host.controller().notes.notesHeight);
        settings.findViewById(R.id.txtShowNotes).performClick();

        main = Host.start().get();
        assertEquals(View.INVISIBLE, main.getViews().notesLayout.getVisibility());
        assertEquals(40, Host.controller().notes.notesHeight);
        TextView row = (TextView) main.getViews().notesList.getAdapter().getView(0, null, main.getViews().notesList);
        assertEquals(Color.BLACK, row.getCurrentTextColor());
        // The row height is the saved 40 dp converted to pixels.
        assertEquals(app.util.AppUtils.dpToPx(40), row.getLayoutParams().height);
        // The reopened settings popup shows this switch unchecked, as it was left.
        assertFalse(((CompoundButton) settings(main).findViewById(R.id.txtSwitchLoadAppsIcons)).isChecked());
    }
}
