/*
 * Holds a floating action button's view with a visibility flag and an integer mode, starting
 * hidden at mode 0.
 */
package app.ui.fab;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public
final class FabState
{
    public
    final View view;
    public
    boolean visible = false;
    public
    int mode = 0;

    public
    FabState (FloatingActionButton fab)
    {
        this.view = fab;
    }
}
