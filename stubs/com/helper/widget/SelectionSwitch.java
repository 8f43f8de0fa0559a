// Stand-in for the maker's helper module: a row of options of which the tapped one is selected.
package com.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SelectionSwitch extends LinearLayout {

    public SelectionSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void horizontalToggleSelected(SelectionSwitch selectionSwitch, View view) {
        for (int i = 0; i < selectionSwitch.getChildCount(); i++) {
            View child = selectionSwitch.getChildAt(i);
            child.setSelected(child == view);
        }
    }
}
