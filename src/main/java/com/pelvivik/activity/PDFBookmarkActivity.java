/*
 * Reuses the PDF list with its own title and keeps only rows whose item state is "bookmarked".
 */
package com.pelvivik.activity;

import android.view.View;

import com.helper.model.HistoryModelResponse;

/**
 * The PDFs the user bookmarked.
 */
public class PDFBookmarkActivity extends PDFListActivity {
    public static final String STATE_BOOKMARKED = "bookmarked";

    @Override
    public String getPageTitle() {
        return "PDF Bookmarks";
    }

    @Override
    public boolean isShown(HistoryModelResponse pdf) {
        // The constant is the receiver, so a row with a null state is left out rather than causing
        // a failure.
        return STATE_BOOKMARKED.equals(pdf.getItemState());
    }

    /** The screen's close button. */
    public static void onViewClicked(PDFBookmarkActivity activity, View view) {
        activity.finish();
    }
}
