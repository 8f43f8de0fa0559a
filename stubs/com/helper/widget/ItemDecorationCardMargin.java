// Stand-in for the maker's helper module: equal margins around each card of a list.
package com.helper.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationCardMargin extends RecyclerView.ItemDecoration {
    private final int margin;

    public ItemDecorationCardMargin(Context context) {
        margin = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
