/*
 * Opens the PDF screens from any activity. One opens the list of stored PDFs. The other opens the
 * bookmark screen, which reuses that list filtered to bookmarked items.
 */
package com.pelvivik;

import android.app.Activity;
import android.content.Intent;

import com.pelvivik.activity.PDFBookmarkActivity;
import com.pelvivik.activity.PDFListActivity;

public class PDFViewer {

    public static void openPdfDownloadedListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PDFListActivity.class));
    }

    public static void openPdfBookmarkActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PDFBookmarkActivity.class));
    }
}
