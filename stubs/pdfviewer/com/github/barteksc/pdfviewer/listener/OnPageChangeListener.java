// Stand-in for the PDF viewer library, which is not served here: only the members that WebViewFragment
// calls. It counts the pages of the document with PDFBox and keeps the current page; it draws nothing.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
