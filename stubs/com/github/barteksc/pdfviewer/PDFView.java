// Stand-in for the PDF viewer library (not served): the view that shows a PDF's pages.
package com.github.barteksc.pdfviewer;

public class PDFView {
}
