/*
 * Steps the background of a tapped note through three colors and saves the result. A note whose
 * background equals firstColor becomes secondColor, and secondColor becomes the controller's
 * highlightColor. Any other value, highlightColor included, becomes firstColor, so repeated taps
 * cycle first, second, highlight, first. After the change the adapter is rebound to the active
 * page and all pages are written under AllNotes.
 */
package app.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanterix.optimal.launcher.Notes;

import java.util.List;

/**
 * Cycles the background color of a tapped note.
 */
public final class NoteColorListener implements AdapterView.OnItemClickListener {
    public final NotesController notesController;
    public final int firstColor;
    public final int secondColor;

    public NoteColorListener(NotesController notesController, int firstColor, int secondColor) {
        this.notesController = notesController;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // A tap with no item view is ignored.
        if (view == null) {
            return;
        }

        int i;
        // position indexes the active page's list, and the same note is looked up again for each
        // comparison and for the update.
        if (((Notes.Note) ((List) notesController.allNotes.get(notesController.activePage)).get(position)).getBg() == firstColor) {
            i = secondColor;
        } else if (((Notes.Note) ((List) notesController.allNotes.get(notesController.activePage)).get(position)).getBg() == secondColor) {
            i = notesController.highlightColor;
        } else {
            i = firstColor;
        }

        // get the item tapped and toggle it to next fg/bg
        ((Notes.Note) ((List) notesController.allNotes.get(notesController.activePage)).get(position)).setBg(i);

        if (notesController.adapter != null) {
            List notes = (List) notesController.allNotes.get(notesController.activePage);
            notesController.adapter.data = notes;
        }
        BaseAdapter notesAdapter = notesController.adapter;
        if (notesAdapter != null) {
            notesAdapter.notifyDataSetChanged();
        }
        // Every tap writes all pages to storage.
        notesController.activity.getFiles().save(notesController.allNotes, PreferenceKeys.lookupName("AllNotes"));
    }
}
