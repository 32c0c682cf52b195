// Stand-in for com.github.barteksc:android-pdf-viewer (not on Maven Central): the load callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
