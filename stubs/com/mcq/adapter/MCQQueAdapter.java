// Stand-in for the maker's MCQ module: the question list adapter, redrawn by refreshList.
package com.mcq.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MCQQueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static void refreshList(MCQQueAdapter adapter) {
        adapter.notifyDataSetChanged();
    }
}
