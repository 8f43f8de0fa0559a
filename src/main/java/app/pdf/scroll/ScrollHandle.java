package app.pdf.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Scroll indicator driven by a PDFView: setupLayout attaches it to the view, destroyLayout
 * detaches it, and each implementation sets the hideDelayed delay.
 */
public interface ScrollHandle {
    /**
     * Sets the scrollbar position.
     */
    void setScroll(float progress);

    /**
     * Attaches PDFView to handle.
     */
    void setupLayout(PDFView pdfView);

    /**
     * Removes PDFView from handle.
     */
    void destroyLayout();

    /**
     * Sets the current page number in the handle.
     */
    void setPageNum(int pageNum);

    /**
     * Returns if the handle is visible or not.
     */
    boolean shown();

    /**
     * Shows the handle.
     */
    void show();

    /**
     * Hides the handle.
     */
    void hide();

    /**
     * Hide the handle after a delay, specified in its implementation.
     */
    void hideDelayed();
}
