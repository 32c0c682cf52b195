// Stand-in for com.github.barteksc:android-pdf-viewer (not on Maven Central): the error callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
