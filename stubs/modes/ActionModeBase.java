// Stand-in for AppCompat's ActionMode base class; compiles the library code only.
package modes;

import android.view.MenuInflater;
import android.view.View;

import menus.MenuModel;

public abstract class ActionModeBase {
    public boolean titleOptional;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuModel getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitleResource(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleResource(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleOptional(boolean optional);
}
