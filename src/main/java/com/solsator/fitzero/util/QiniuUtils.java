/*
 * Uploads images to Qiniu storage and builds URLs for them. resumableUploadImage checks its inputs
 * and fetches an upload token from AccountApi, then uploadImage puts the file under a random key
 * through one shared UploadManager. uploadImage retries up to three attempts in total and reports
 * the public URL through SimpleCallback. downloadAndUploadImage first runs defaultDownloadImage,
 * which fetches a bitmap through BitmapUtils and saves it as a JPEG temp file on the io scheduler,
 * and then uploads that file. The remaining helpers append imageView2 resize parameters to a URL
 * or test a URL's prefix.
 */
package com.solsator.fitzero.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Configuration;
import com.d.a.d.l;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.model.response.QiniuToken;
import com.solsator.fitzero.util.clazz.Callback;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.util.UUID;

import org.json.JSONObject;

public class QiniuUtils {

    /**
     * Width and height fill the w and h slots, with quality 80; the JPG formatter differs only in
     * the output format.
     */
    private static final String PNG_URL_FORMATTER = "%s?imageView2/2/w/%d/h/%d/q/80/format/png";

    private static final String JPG_URL_FORMATTER = "%s?imageView2/2/w/%d/h/%d/q/80/format/jpg";

    private static final String IMAGE_URL_FORMATTER = "http://source.cdn.example/%s";

    public static final String QINIU_URL_HEAD_STRING = "http://source.cdn.example/";

    public static final String QINIU_URL_HEAD_STRING_DEBUG = "http://bucket.cdn.example/";

    public interface SimpleCallback {
        void onSuccess(String imageUrl);

        void onFailure(Exception e);
    }

    /**
     * Both callback helpers accept a null callback and then do nothing.
     */
    public static void onCallbackSuccess(SimpleCallback callback, String imageUrl) {
        if (callback != null) {
            callback.onSuccess(imageUrl);
        }
    }

    public static void onCallbackFailure(SimpleCallback callback, Exception error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    /**
     * Created on the first upload and reused for every later one.
     */
    private static UploadManager sUploadManager;

    private static UploadManager getUploadManager() {
        if (null == sUploadManager) {
            FileRecorder recorder = null;

            try {
                // If the recorder can't be created it stays null, the builder skips recorder(),
                // and uploads run without saving resume records.
                recorder = new FileRecorder(ResourceUtils.getCacheDir().getAbsolutePath());
            } catch (IOException ignore) {
            }

            KeyGenerator keyGen = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {
                    // The record name joins the upload key with the reversed absolute path. For
                    // example, key "a.jpg" and path "/x/y" give "a.jpg_._y/x/".
                    return String.format("%s_._%s", key, new StringBuilder(file.getAbsolutePath()).reverse());
                }
            };

            Configuration.Builder builder = new Configuration.Builder();
            // Sets 256 KiB chunks and a 512 KiB put threshold, with connect and response timeouts
            // of 20 and 60.
            builder.chunkSize(256 * 1024).putThreshhold(512 * 1024).connectTimeout(20).responseTimeout(60)
                    .zone(l.a);
            if (null != recorder) {
                builder.recorder(recorder, keyGen);
            }

            sUploadManager = new UploadManager(builder.build());
        }
        return sUploadManager;
    }

    public static String getKey() {
        // A fresh UUID each time keeps separate uploads from overwriting each other. The name
        // always ends in .jpg, whatever the file's content.
        return String.format("%s.jpg", UUID.randomUUID().toString());
    }

    public static String getImageUrl(String key) {
        return String.format(IMAGE_URL_FORMATTER, key);
    }

    public static void resumableUploadImage(final Activity activity, String filePath, final SimpleCallback callback) {
        File file = new File(filePath);
        resumableUploadImage(activity, file, callback);
    }

    public static void resumableUploadImage(final Activity activity, final File file, final SimpleCallback callback) {
        // A null activity, or a file that FileUtils.isNotEmpty rejects, fails at once without any
        // network call. It reports the same ConnectException as a token failure.
        if (null == activity || !FileUtils.isNotEmpty(file)) {
            onCallbackFailure(callback, new ConnectException("Qiniu token if error."));
            return;
        }

        AccountApi.ApiClient.getInstance().getQiniuToken(new ApiCallback<QiniuToken>() {
            @Override
            public void onSuccess(QiniuToken token) {
                // The key is chosen once here and passed through every retry, so each attempt
                // targets the same key and the same resume record.
                uploadImage(file, getKey(), token.getToken(), callback, 0);
            }

            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
                onCallbackFailure(callback, new ConnectException("Qiniu token if error."));
            }
        });

    }

    private static void uploadImage(final File file, final String key, final String token, final SimpleCallback callback, final int count) {
        // count starts at 0, so at most three put attempts run (0, 1, 2). The third failure
        // reports a RuntimeException.
        if (count < 3) {
            getUploadManager().put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo e, JSONObject jsonObject) {
                    // On failure the next attempt starts immediately from inside the completion
                    // handler, with no delay. On success the URL is built from the key, not from
                    // the response.
                    if (e.isOK()) {
                        onCallbackSuccess(callback, getImageUrl(key));
                    } else {
                        uploadImage(file, key, token, callback, count + 1);
                    }
                }
            }, null);
        } else {
            onCallbackFailure(callback, new RuntimeException("BitmapUtils"));
        }
    }

    public static void defaultDownloadImage(String imageUrl, final String filePath, final SimpleCallback callback) {
        // Both subscribeOn and observeOn use the io scheduler, so the compress step, the file
        // write and both callbacks run on an io thread. UI work in a callback must switch threads.
        BitmapUtils.getUrlBitmap(imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        try {
                            File file = new File(filePath);
                            FileOutputStream outputStream = new FileOutputStream(file);
                            boolean isSuccess;
                            try {
                                // The stream is closed in finally even if compress throws. A false
                                // result becomes a RuntimeException, which the catch below logs
                                // and reports.
                                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            } finally {
                                outputStream.close();
                            }
                            if (!isSuccess) {
                                throw new RuntimeException("Bitmap compress failed.");
                            }
                            onCallbackSuccess(callback, file.getAbsolutePath());
                        } catch (Exception e) {
                            ExceptionUtils.handleException(e);
                            onCallbackFailure(callback, e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Fetch errors reach the callback wrapped in a RuntimeException.
                        onCallbackFailure(callback, new RuntimeException(throwable));
                    }
                });
    }

    public static void downloadAndUploadImage(final Activity activity, String imageUrl, final SimpleCallback callback) {
        // The temp path comes from FileUtils. onSuccess receives the absolute path of the written
        // file, and that parameter hides the outer filePath.
        String filePath = FileUtils.getTempImageFilePath();
        defaultDownloadImage(imageUrl, filePath, new SimpleCallback() {
            @Override
            public void onSuccess(final String filePath) {
                resumableUploadImage(activity, new File(filePath), callback);
            }

            @Override
            public void onFailure(Exception e) {
                onCallbackFailure(callback, e);
            }
        });
    }

    /**
     * Every failure is reported as callback.call(null), so the callback must check for null. It
     * runs on an io thread, and the callback itself must not be null.
     */
    public static void getImageBitmap(String imageUrl, final Callback<Bitmap> callback) {
        BitmapUtils.getUrlBitmap(imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        callback.call(bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.call(null);
                    }
                });
    }

    public static boolean isQiniuUrl(String imageUrl) {
        // Only URLs starting with the release host QINIU_URL_HEAD_STRING match; null or empty
        // input gives false.
        return !TextUtils.isEmpty(imageUrl) && imageUrl.startsWith(QINIU_URL_HEAD_STRING);
    }

    public static String getCdnUrl(String url) {
        // Qiniu URLs are already served from the CDN host, so the input is returned unchanged.
        return url;
    }

    public static String getJpgUrl(String url, int width, int height) {
        // The resize query is appended to the full URL, not just the file name.
        return String.format(JPG_URL_FORMATTER, url, width, height);
    }

    public static String getPngUrl(String url, int width, int height) {
        return String.format(PNG_URL_FORMATTER, url, width, height);
    }
}
