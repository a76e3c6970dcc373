/*
 * Lets a chrome client report progress and hand file-chooser callbacks, for a single Uri or a Uri
 * array, to its host.
 */
package com.solsator.fitzero.ui.module.web.base;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 进度及文件选择监听
 */
@SuppressWarnings("all")
public interface SupportUploadFileChromeClientListener {

    void onProgressChange(int progress);

    void openFileChooser(ValueCallback<Uri> uploadMsg);

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback);

}
