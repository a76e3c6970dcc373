/*
 * Adds file picking to the web base. The chrome client it creates sends page progress to
 * updateProgressBar. It also routes both file-chooser callbacks, the older single-Uri one and the
 * Uri[] one, to methods that store the page's callback and start the system chooser.
 * onActivityResult later answers the stored callback for the matching request code and clears it.
 */
package com.solsator.fitzero.ui.module.web.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * An H5 screen whose pages may ask for files (a file input): it opens the system picker, titled
 * with mFileChooserStr, and hands the picked file back to the page. Progress goes to
 * updateProgressBar.
 */
public abstract class SupportUploadFileWebViewActivity extends AbstractBaseWebViewActivity
        implements SupportUploadFileChromeClientListener {

    /**
     * Separate request codes tell onActivityResult which of the two stored callbacks a result
     * belongs to.
     */
    private static final int REQUEST_CODE_FILE = 1;
    private static final int REQUEST_CODE_FILES = 2;

    String mFileChooserStr;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;

    protected abstract void updateProgressBar(int progress);

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                onProgressChange(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            // Called by WebViews before Android 5.0, which have no onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                SupportUploadFileWebViewActivity.this.openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return SupportUploadFileWebViewActivity.this.onShowFileChooser(filePathCallback);
            }
        };
    }

    @Override
    public void onProgressChange(int progress) {
        updateProgressBar(progress);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // A callback from an earlier, unanswered pick is answered with null before it is replaced,
        // so that page is not left waiting.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = uploadMsg;
        startActivityForResult(Intent.createChooser(createPickIntent(), mFileChooserStr), REQUEST_CODE_FILE);
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        startActivityForResult(Intent.createChooser(createPickIntent(), mFileChooserStr), REQUEST_CODE_FILES);
        // Returning true tells the WebView that this activity handles the chooser and will answer
        // filePathCallback itself.
        return true;
    }

    private Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever the page's input accepts; CATEGORY_OPENABLE limits the
        // choice to content that can be opened as a stream.
        intent.setType("image/*");
        return intent;
    }

    /**
     * A cancelled pick answers the page with null, so that it waits no longer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or a missing intent, becomes null.
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (requestCode == REQUEST_CODE_FILE && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_CODE_FILES && mFilePathCallback != null) {
            // A single picked file is wrapped in a one-element array; null stays null.
            mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            mFilePathCallback = null;
        }
    }
}
