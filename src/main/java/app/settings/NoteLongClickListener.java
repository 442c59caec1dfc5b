/*
 * Shows a popup for the long-pressed note with its text and three buttons. Each button is wired to
 * a NoteActionListener for that position: open as address (1), edit (2) and the delete prompt (3).
 * The position is fixed when the popup is built, so the buttons act on whatever note sits at that
 * index of the active page when tapped.
 */
package app.settings;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.R;
import com.lanterix.optimal.launcher.Notes;
import com.lanterix.optimal.utils.Btn;
import com.lanterix.optimal.utils.Out;

import java.util.List;

/**
 * Handles long-click on note list items and shows the note actions popup.
 */
public final class NoteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final NotesController notesController;

    public NoteLongClickListener(NotesController notesController) {
        this.notesController = notesController;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        Main activity = notesController.activity;
        View noteSelectView = AppUtils.inflate(activity, R.layout.note_selected);
        Out noteSelectedText = (Out) noteSelectView.findViewById(R.id.selectedNoteText);

        // The popup text is the content of the note at position in the active page.
        noteSelectedText.setText(((Notes.Note) ((List) notesController.allNotes.get(notesController.activePage)).get(position)).getContent());
        AppUtils.showPopup(activity, noteSelectView, 85, 15, null);

        View openBtnNote = noteSelectView.findViewById(R.id.openNoteUrlButton);

        ((Btn) openBtnNote).setOnClickListener(new NoteActionListener(notesController, position, 1));

        View editBtnNote = noteSelectView.findViewById(R.id.editNoteButton);

        ((Btn) editBtnNote).setOnClickListener(new NoteActionListener(notesController, position, 2));

        // This button leads to the delete confirmation prompt (action 3).
        View deleteBtnNote = noteSelectView.findViewById(R.id.moreNoteButton);

        ((Btn) deleteBtnNote).setOnClickListener(new NoteActionListener(notesController, position, 3));
        // Returning true marks the long press as handled.
        return true;
    }
}
