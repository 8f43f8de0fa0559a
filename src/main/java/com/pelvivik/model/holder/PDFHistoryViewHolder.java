package com.pelvivik.model.holder;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the PDF history list.
 */
public class PDFHistoryViewHolder extends RecyclerView.ViewHolder {

    public PDFHistoryViewHolder(View itemView) {
        super(itemView);
    }

    /** Result of a history update run in the background. */
    public static void onTaskComplete(Boolean result) {
        Log.d("PDFHistoryViewHolder", "Task complete: " + result);
    }
}
