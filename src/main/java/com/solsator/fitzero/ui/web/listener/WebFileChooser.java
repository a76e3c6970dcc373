package com.solsator.fitzero.ui.web.listener;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Answers a page's file input: a single file (older WebViews) or a list of files.
 */
public interface WebFileChooser {

    void openFileChooser(ValueCallback<Uri> uploadCallback);

    /**
     * @return true when the chooser was opened and filePathCallback will be answered
     */
    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
}
