/*
 * Feeds a list of Notes.Note to a list view, building each row as an Out text view styled from the
 * NotesController reached through AppContainer (text color, row height in dp). A row view is
 * reused only while its color and height still match and no height change is pending; binding the
 * last row clears that pending flag. The first and last rows get rounded shapes filled with the
 * note's background color, middle rows a plain color.
 */
package app.launcher;

import app.core.AppContainer;
import app.settings.NotesController;
import app.util.AppUtils;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.R;
import com.lanterix.optimal.launcher.Notes;
import com.lanterix.optimal.utils.Out;

import java.util.List;

public final class NotesAdapter extends BaseAdapter {
    /**
     * Must be set before the list asks for getCount.
     */
    public List<Notes.Note> data;
    public final Main main;
    /**
     * One drawable each for the first and last row, recoloured through its paint each time that
     * row is bound.
     */
    public final ShapeDrawable topShape;
    public final ShapeDrawable bottomShape;

    public NotesAdapter(Main main) {
        super();
        this.main = main;
        topShape = new ShapeDrawable();
        bottomShape = new ShapeDrawable();
        // The first row has rounded top corners, the last one rounded bottom corners
        topShape.setShape(new RoundRectShape(new float[]{12.0F, 12.0F, 12.0F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F}, null, null));
        // Radii are x,y pairs in pixels, in order top-left, top-right, bottom-right, bottom-left.
        bottomShape.setShape(new RoundRectShape(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 12.0F, 12.0F, 12.0F, 12.0F}, null, null));
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows are identified by position only; no item object or stable id is given.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Out out = (Out) convertView;
        NotesController notes = AppContainer.getController().notes;
        // A recycled row is rebuilt if its color differs, a height change is pending or its height
        // differs, e.g. notesHeight 48 at density 2 needs exactly 96 px.
        if (out == null || out.getCurrentTextColor() != notes.textColor || notes.heightChanged
                || out.getHeight() != AppUtils.dpToPx(notes.notesHeight)) {
            // Rebuilding the last row ends the pass, so later binds can reuse views again.
            if (position == getCount() - 1) {
                notes.heightChanged = false;
            }
            out = new Out(main, null, 0);
            NotesController style = AppContainer.getController().notes;
            int height = AppUtils.dpToPx(style.notesHeight);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
            out.setTextAppearance(R.style.NoteText);
            out.setTextColor(style.textColor);
            out.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            out.setTextScaleX(1.0F);
            out.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            int padding = AppUtils.dpToPx(10);
            out.setPaddingRelative(padding, 0, padding, 0);
            out.setLayoutParams(params);
        }
        out.setText(data.get(position).getContent());
        // A single-note list takes only the top shape, because position 0 is checked first.
        if (position == 0) {
            ShapeDrawable shape = topShape;
            Paint paint = shape.getPaint();
            paint.setColor(data.get(position).getBg());
            out.setBackground(shape);
        } else if (position == data.size() - 1) {
            ShapeDrawable shape = bottomShape;
            Paint paint = shape.getPaint();
            paint.setColor(data.get(position).getBg());
            out.setBackground(shape);
        } else {
            out.setBackgroundColor(data.get(position).getBg());
        }
        // Applied again so reused rows get the same gravity as new ones.
        out.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return out;
    }
}
