/*
 * Carries out one action on one note of the active notes page, selected by the action code and
 * note index fixed at construction. Code 1 opens the note text as a web address, and code 2 opens
 * the note editor for that note. Any other code except 0 shows a delete prompt whose confirm
 * button gets a new listener with code 0 for the same index. Code 0 removes the note, rebinds the
 * notes adapter and saves all pages. NoteLongClickListener creates the instances with codes 1, 2
 * and 3.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.launcher.NotesAdapter;
import app.util.AppUtils;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.R;
import com.lanterix.optimal.launcher.Notes;
import com.lanterix.optimal.utils.Btn;

import java.util.List;

/**
 * Handles note actions triggered from item long-press popups.
 */
public final class NoteActionListener implements View.OnClickListener {
    public final NotesController notesController;
    /**
     * Position of the note in the active page's list; it must be a valid index there when the
     * click arrives.
     */
    public final int noteIndex;
    public final int action;

    public NoteActionListener(NotesController notesController, int noteIndex, int action) {
        this.action = action;
        this.notesController = notesController;
        this.noteIndex = noteIndex;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: { // delete note
                List list = (List) notesController.allNotes.get(notesController.activePage);
                // The page list is changed in place, then handed to the adapter again before it
                // redraws.
                list.remove(noteIndex);
                NotesAdapter notesAdapter = notesController.adapter;
                if (notesAdapter != null) {
                    notesAdapter.data = list;
                }
                if (notesAdapter != null) {
                    notesAdapter.notifyDataSetChanged();
                }
                // All pages are saved together under the AllNotes key, not only the active page.
                notesController.activity.getFiles().save(notesController.allNotes, PreferenceKeys.lookupName("AllNotes"));
                notesController.activity.hideLayout();
                break;
            }
            case 1: { // open note as url
                notesController.activity.hideLayout();
                String notesString = ((Notes.Note) ((List) notesController.allNotes.get(notesController.activePage)).get(noteIndex)).getContent();
                String url = notesString;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                Intent browserIntent = new Intent("android.intent.action.VIEW");
                browserIntent.setData(Uri.parse(url));

                // With no app able to handle the VIEW intent nothing opens, instead of
                // startActivity throwing.
                if (browserIntent.resolveActivity(notesController.activity.getPackageManager()) != null) {
                    notesController.activity.startActivity(browserIntent);
                }
                break;
            }
            case 2: { // show editor dialog
                notesController.activity.hideLayout();
                notesController.showNoteEditor(noteIndex);
                break;
            }
            default: { // confirm delete
                Main activity = notesController.activity;
                // The actions popup is hidden first, then the confirmation prompt is shown.
                activity.hideLayout();

                View inflated = AppUtils.inflate(activity, R.layout.delete_note_prompt);
                AppUtils.showPopup(activity, inflated, 50, 15, null);

                View deleteBtn = (Btn) inflated.findViewById(R.id.deleteNoteButton);
                View cancelBtn = (Btn) inflated.findViewById(R.id.cancelDeleteButton);

                deleteBtn.setOnClickListener(new NoteActionListener(notesController, noteIndex, 0));
                // Cancel only hides the prompt, using the toolbar listener's action 0.
                cancelBtn.setOnClickListener(new NotesToolbarListener(notesController, 0));
                break;
            }
        }
    }
}
