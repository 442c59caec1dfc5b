/*
 * Runs one notes toolbar action chosen by a fixed code. Code 0 hides the current layout, and code
 * 1 opens the editor for a new note. Codes 2 and 3 grow or shrink the notes height by 5 through
 * NotesController.setNotesHeight. Any other code shares the text of every note on every page
 * through the system chooser. NoteActionListener also uses code 0 for the cancel button of its
 * delete prompt.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.lanterix.optimal.launcher.Notes;

import crash.CrashReporter;

import java.util.List;

/**
 * Handles toolbar button clicks for the notes panel:
 * hide, add note, grow, shrink, and share.
 */
public final class NotesToolbarListener implements View.OnClickListener {
    public final NotesController notesController;
    public final int action;

    public NotesToolbarListener(NotesController notesController, int action) {
        this.action = action;
        this.notesController = notesController;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: { // hideLayout
                notesController.activity.hideLayout();
                break;
            }
            case 1: { // add new note
                // -1 tells the editor and NoteSaveListener to append a new note.
                notesController.showNoteEditor(-1);
                break;
            }
            case 2: { // grow notes panel
                int height = notesController.notesHeight;
                // Grows only while below 100, so from the default 60 it reaches 100 after eight
                // taps and then stops.
                if (height < 100) {
                    notesController.setNotesHeight(height + 5);
                }
                break;
            }
            case 3: { // shrink notes panel
                int height = notesController.notesHeight;
                // Shrinks only while above 35; 40 becomes 35, and further taps do nothing.
                if (height > 35) {
                    notesController.setNotesHeight(height - 5);
                }
                break;
            }
            default: { // share notes as text
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Notes are joined page by page in list order, each followed by a newline.
                    for (Object notes : notesController.allNotes) {
                        for (Notes.Note note : (List<Notes.Note>) notes) {
                            stringBuilder.append(note.getContent()).append('\n');
                        }
                    }
                    String notesString = stringBuilder.toString();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.SEND");
                    sendIntent.putExtra("android.intent.extra.TEXT", notesString);
                    sendIntent.setType("text/plain");

                    notesController.activity.startActivity(Intent.createChooser(sendIntent, "Share Text"));
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
