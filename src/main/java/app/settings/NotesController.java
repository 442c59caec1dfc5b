/*
 * Owns the notes state shared by the note listeners: the list of pages, the active page index, the
 * adapter that shows it, and display settings. Listeners change allNotes or these settings, then
 * rebind or refresh the adapter and save through the activity's file store under keys from
 * PreferenceKeys. showNoteEditor builds the add/edit popup, whose send button is a
 * NoteSaveListener; IME Done presses that same button.
 */
package app.settings;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;

import app.launcher.NotesAdapter;
import app.popup.PopupCallback;
import app.util.AppUtils;
import app.views.LauncherViews;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.R;
import com.lanterix.optimal.launcher.Notes;
import com.lanterix.optimal.utils.Btn;
import com.lanterix.optimal.utils.In;

import java.util.ArrayList;
import java.util.List;

public final class NotesController {
    public final Main activity;
    public NotesAdapter adapter;
    public boolean heightChanged;
    public boolean fontIsBlack;
    /**
     * List of pages, each a List of Notes.Note; five empty pages until stored notes are read in.
     */
    public List allNotes;
    /**
     * Index into allNotes of the page that is shown and edited.
     */
    public int activePage;
    /**
     * Translucent black (alpha 45), used as the background of new notes and as the third step of
     * the color cycle.
     */
    public final int highlightColor = Color.argb(45, 0x0, 0x0, 0x0);
    public boolean notesVisible = true;
    /**
     * -1 is opaque white as an ARGB int, matching the white font choice.
     */
    public int textColor = -1;
    /**
     * The toolbar changes this in steps of 5, keeping it between 35 and 100 when starting from
     * this value.
     */
    public int notesHeight = 60;

    public NotesController(Main a) {
        this.activity = a;
        // five empty note pages
        ArrayList list = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            list.add(new ArrayList());
        }
        allNotes = list;
    }

    /**
     * note is a position in the active page, or a negative value to add a new note.
     */
    public final void showNoteEditor(int note) {
        Main activity = this.activity;
        View editor = AppUtils.inflate(activity, R.layout.add_note);
        In inputField = (In) editor.findViewById(R.id.noteInput);
        Btn sendButton = (Btn) editor.findViewById(R.id.addNoteButton);
        inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputField.setOnEditorActionListener(new EditorActionListener(sendButton));
        AppUtils.showPopup(activity, editor, 85, 15, new PopupCallback(4, inputField));
        sendButton.setOnClickListener(new NoteSaveListener(this, inputField, note));
        // editing an existing note: prefill its content
        if (note >= 0) {
            inputField.setText(((Notes.Note) ((List) allNotes.get(activePage)).get(note)).getContent());
            CharSequence text = inputField.getText();
            if (text != null) {
                // Puts the cursor after the prefilled text.
                inputField.setSelection(text.length());
            }
            sendButton.setText(R.string.update);
        }
    }

    public final void showPage(int page) {
        Main activity = this.activity;
        LauncherViews views = activity.getViews();
        this.activePage = page;
        // Pages are shown counting from 1, so page 0 displays 1.
        views.pageNumber.setText(String.valueOf(page + 1));
        NotesAdapter notesAdapter = this.adapter;
        if (notesAdapter != null) {
            notesAdapter.data = (List) allNotes.get(this.activePage);
        }
        BaseAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // Only the page index is saved; note contents are untouched.
        activity.getFiles().save(this.activePage, PreferenceKeys.lookupName("ActiveNotesPageId"));
    }

    public final void setNotesVisible(boolean isVisible) {
        notesVisible = isVisible;
        Main activity = this.activity;
        // INVISIBLE hides the panel but keeps its space in the layout.
        activity.getViews().notesLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        activity.getFiles().save(isVisible, PreferenceKeys.lookupName("NotesVisibility"));
    }

    public final void setNotesHeight(int height) {
        this.notesHeight = height;
        heightChanged = true;
        BaseAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        activity.getFiles().save(this.notesHeight, PreferenceKeys.lookupName("NotesHeight"));
    }
}
