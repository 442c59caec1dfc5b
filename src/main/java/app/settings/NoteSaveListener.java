/*
 * Saves the editor text into the active notes page when the editor's send button is tapped. It
 * hides the popup, then replaces the content of the note at noteIndex or, for a negative index,
 * appends a new note. The adapter is then rebound and all pages are saved.
 */
package app.settings;

import android.view.View;
import android.widget.BaseAdapter;

import app.launcher.NotesAdapter;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.launcher.Notes;
import com.lanterix.optimal.utils.In;

import java.util.List;

/**
 * Handles saving a note from the editor dialog.
 */
public final class NoteSaveListener implements View.OnClickListener {
    public final NotesController notesController;
    public final In editor;
    /**
     * -1 from the toolbar's add button means a new note; 0 or more edits the note at that
     * position.
     */
    public final int noteIndex;

    public NoteSaveListener(NotesController notesController, In editor, int noteIndex) {
        this.notesController = notesController;
        this.editor = editor;
        this.noteIndex = noteIndex;
    }

    @Override
    public final void onClick(View view) {
        Main activity = notesController.activity;
        activity.hideLayout();
        // Empty or null text only closes the editor; nothing is changed or saved.
        if (editor.getText() != null && editor.getText().length() > 0) {
            String content = String.valueOf(editor.getText());
            List list = (List) notesController.allNotes.get(notesController.activePage);
            if (noteIndex >= 0) {
                ((Notes.Note) list.get(noteIndex)).setContent(content);
            } else {
                // New notes go to the end of the active page, with highlightColor as their
                // background.
                list.add(new Notes.Note(notesController.highlightColor, content));
            }
            NotesAdapter notesAdapter = notesController.adapter;
            if (notesAdapter != null) {
                notesAdapter.data = list;
            }
            BaseAdapter listAdapter = notesController.adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            activity.getFiles().save(notesController.allNotes, PreferenceKeys.lookupName("AllNotes"));
        }
    }
}
