/*
 * Imports pasted text as notes on a chosen page. It trims the text, turns each line into a note
 * with the current highlight color and appends the notes to that page's list. It then shows the
 * page, refreshes the adapter if one is attached, and saves every page's notes.
 */
package app.settings;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.lanterix.optimal.R;
import com.lanterix.optimal.launcher.Notes;
import com.lanterix.optimal.utils.In;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class NotesImportClickListener implements View.OnClickListener {

    public final NotesController notes;

    public final View root;

    public final Ref.IntRef destinationNotesPage;

    public NotesImportClickListener(NotesController _notesController, View _dialogView, Ref.IntRef _destinationNotesPage) {
        this.notes = _notesController;
        this.root = _dialogView;
        this.destinationNotesPage = _destinationNotesPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The page is read when the click happens, so later writes to the shared ref count.
        int pageNumber = this.destinationNotesPage.element;
        final String pasted = String.valueOf(((In) this.root.findViewById(R.id.importText)).getText());
        final String notesText = pasted.trim();
        // The check runs on the trimmed text. Input that comes out empty there only shows a
        // short toast and changes nothing.
        if (notesText.length() == 0) {
            Toast.makeText(this.notes.activity, "Notes to import is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // The layout is hidden only once there is text to import.
        this.notes.activity.hideLayout();
        // Lines are split on any line break. Trimming drops outer blank lines, but inner ones
        // stay, so "a\n\nb" gives three notes with an empty middle one.
        List<String> split_vals = StringsKt.lines(notesText);
        List<Notes.Note> notes = new ArrayList<>();
        Iterator notesIterator = split_vals.iterator();
        while (notesIterator.hasNext()) {
            String text = (String) notesIterator.next();
            notes.add(new Notes.Note(this.notes.highlightColor, text));
        }
        ((List) this.notes.allNotes.get(pageNumber)).addAll(notes);
        this.notes.showPage(pageNumber);
        BaseAdapter baseAdapter = this.notes.adapter;
        // The adapter may not exist yet. Without it, showPage alone updates the display.
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        // The whole allNotes structure is saved, not just the changed page.
        this.notes.activity.getFiles().save(this.notes.allNotes, PreferenceKeys.lookupName("AllNotes"));
    }
}
