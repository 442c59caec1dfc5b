/*
 * Moves the notes pager one page back (code 0) or forward (any other code), wrapping at both ends.
 * NotesController.showPage then displays, numbers and saves the new page. The wrap point comes
 * from ListIndexes.lastIndex of the page list given at construction.
 */
package app.settings;

import android.view.View;

import app.lists.ListIndexes;

import java.util.List;

/**
 * Handles next/previous page navigation for the notes pager.
 */
public final class PageNavigationListener implements View.OnClickListener {
    public final NotesController notesController;
    public final List notePages;
    public final int action;

    public PageNavigationListener(NotesController controller, List pages, int action) {
        this.action = action;
        this.notesController = controller;
        this.notePages = pages;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: { // previous page, wrapping to the last one
                if (notesController.activePage == 0) {
                    // From the first page, back goes to the last index of notePages.
                    notesController.activePage = ListIndexes.lastIndex(notePages);
                } else {
                    notesController.activePage--;
                }
                notesController.showPage(notesController.activePage);
                break;
            }
            default: { // next page, wrapping to the first one
                // From the last index, forward returns to 0; if lastIndex reports 4 for five
                // pages, page 4 moves to page 0 and page 2 to page 3.
                notesController.activePage = notesController.activePage == ListIndexes.lastIndex(notePages) ? 0 : notesController.activePage + 1;
                notesController.showPage(notesController.activePage);
                break;
            }
        }
    }
}
