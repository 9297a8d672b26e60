package com.cyvirix.android.quiz.Utils.listeners;

public interface OnLoadListener {
    /**
     * The meaning and range of progress are up to the caller.
     */
    void onLoadStarted();

    void onProgress(int progress);

    void onLoadFinished();
}
