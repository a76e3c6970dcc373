/*
 * Uploads local images and JSON files to Qiniu storage and builds Qiniu image-processing URLs for
 * display. Each upload first requests an upload token from the repository. Image uploads zip that
 * request with compressFile, which rewrites the file in place, so the upload starts only after
 * both have finished. uploadFile then puts the file through one lazily built UploadManager, makes
 * up to three attempts, and reports the public URL for a random key through a SimpleCallback or an
 * Observable. The download helpers fetch a Bitmap on the io scheduler, and downloadAndUploadImage
 * writes that Bitmap to a temporary file before uploading it.
 */
package com.solsator.fitzero.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.QiniuToken;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.util.UUID;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 七牛图片处理相关的工具
 */
public class QiniuUtils {

    //上传图片尺寸限制
    private final static int IMAGE_SIZE = 1024;

    /**
     * Byte limit applied after resizing: 5 * 1024 * 1024 = 5,242,880 bytes. compressFile
     * re-encodes any larger file at falling JPEG quality.
     */
    private final static long FILE_SIZE = 5 * 1024 * 1024;

    //七牛 URL 地址
    public final static String QINIU_URL_HEAD_STRING = "source.fitapp.example";

    public static final String QINIU_URL_HEAD_STRING_DEBUG = "debug.fitapp.example";

    private static final String IMAGE_URL_FORMATTER = "http://" + QINIU_URL_HEAD_STRING + "/%s";

    private static final String URL_FORMATTER = "%s?imageView2/1/w/%d/h/%d/format/%s";

    private static final String URL_FORMATTER_QUALITY = "%s?imageView2/1/w/%d/h/%d/q/%d/format/%s";

    /**
     * Quality is fixed at 90 with JPEG output, so getJpgUrl("u", 200, 100) gives
     * u?imageView2/1/w/200/h/100/q/90/format/jpg.
     */
    private static final String JPG_URL_FORMATTER = "%s?imageView2/1/w/%d/h/%d/q/90/format/jpg";

    /**
     * Uses imageView2 mode 2 instead of the mode 1 used by the other patterns, and has no quality
     * field.
     */
    private static final String PNG_URL_FORMATTER = "%s?imageView2/2/w/%d/h/%d/format/png";

    /**
     * Built once by getUploadManager. Its zone is read from ApiServer.getServer() at that moment,
     * so uploads do not see a later change of server.
     */
    private static UploadManager sUploadManager;

    /**
     * onSuccess receives the object URL after an upload and the local file path after
     * defaultDownloadImage.
     */
    public interface SimpleCallback {

        void onSuccess(String fileUrl);

        void onFailure(Exception exception);

    }

    public static void onCallbackSuccess(SimpleCallback callback, String fileUrl){
        if (callback != null){
            callback.onSuccess(fileUrl);
        }
    }

    public static void onCallbackFailure(SimpleCallback callback, Exception exception){
        if (callback != null){
            callback.onFailure(exception);
        }
    }

    /**
     * Builds the shared manager on the first call and returns the same one afterwards. A
     * FileRecorder under the upload recorder directory lets chunked uploads keep their progress.
     * If creating the recorder throws IOException, the manager is built without one.
     */
    private static UploadManager getUploadManager(){
        if (sUploadManager == null){
            FileRecorder recorder = null;
            try {
                recorder = new FileRecorder(ResourceUtils.getUploadRecorderDir().getAbsolutePath());
            } catch (IOException e) {
            }
            // The record key is the upload key, the literal _._ and the reversed absolute path.
            // Key a.jpg with path /s/b.jpg gives a.jpg_._gpj.b/s/, so the same file under the same
            // key maps to the same record.
            KeyGenerator keyGen = new KeyGenerator(){
                @Override
                public String gen(String key, File file){
                    String path = file.getAbsolutePath();
                    StringBuilder builder = new StringBuilder(path).reverse();
                    return String.format("%s_._%s", key, builder);
                }
            };
            Configuration.Builder configurationBuilder =
                    new Configuration.Builder().chunkSize(256 * 1024).
                            putThreshhold(512 * 1024).
                            connectTimeout(20).
                            responseTimeout(60).
                            // Uploads go to the fitzero.server setting's host and port.
                            zone(new FixedZone(new String[]{ApiServer.getServer().replaceFirst("^\\w+://", "")}));
            if (recorder != null){
                configurationBuilder.recorder(recorder, keyGen);
            }
            sUploadManager = new UploadManager(configurationBuilder.build());
        }
        return sUploadManager;
    }

    /**
     * A random UUID keeps repeated uploads from sharing a key. The .jpg suffix is added whatever
     * the file holds; getkeyOfJsonFile uses .json the same way.
     */
    public static String getKey(){
        return String.format("%s.jpg", UUID.randomUUID().toString());
    }

    public static String getkeyOfJsonFile(){
        return String.format("%s.json", UUID.randomUUID().toString());
    }

    public static String getImageUrl(String key){
        return ApiServer.redirect(String.format(IMAGE_URL_FORMATTER, key));
    }

    /**
     * @param path 文件路径
     */
    public static void resumableUploadImage(Activity activity, String path, SimpleCallback callback){
        resumableUploadImage(activity, new File(path), callback);
    }

    /**
     * 文件上传到七牛 图片 - 断点续传简单实现
     * @param file 待上传的文件
     */
    public static void resumableUploadImage(Activity activity, final File file, final SimpleCallback callback){
        // A null activity, or a file that FileUtils.isNotEmpty rejects, fails at once through
        // callback without any token request.
        if (activity == null || !FileUtils.isNotEmpty(file)){
            QiniuUtils.onCallbackFailure(callback, new ConnectException("Qiniu token if error."));
            return;
        }

        // The token request and the in-place compression both run when the zipped stream is
        // subscribed on the io scheduler, and zip waits for both to finish.
        final Observable<QiniuToken> tokenObservable = RepositoryFactory.getOtherRepo().getQiniuToken().getObservable();
        final Observable<File> compressImageFileObservable = compressImageFile(file);
        // Keeping only the token is enough: compressFile returns the same File it rewrote, so the
        // upload reads the compressed bytes.
        tokenObservable.zipWith(compressImageFileObservable, new Func2<QiniuToken, File, QiniuToken>() {
            @Override
            public QiniuToken call(QiniuToken qiniuToken, File file) {
                return qiniuToken;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<QiniuToken>() {
                    @Override
                    protected boolean isShowNetErrorToast() {
                        return false;
                    }

                    @Override
                    public void onSuccess(QiniuToken qInfo) {
                        uploadFile(file, getKey(), qInfo.getToken(), callback, 0);
                    }

                    @Override
                    public void onFailure(OkHttpException exception) {
                        super.onFailure(exception);
                        // Whatever failed, callback receives a new ConnectException, and the
                        // original exception is not passed on.
                        QiniuUtils.onCallbackFailure(callback, new ConnectException("Qiniu token if error."));
                    }
                });
    }

    /**
     * Emits the uploaded image URL once and completes. It errors with IllegalArgumentException for
     * bad arguments, or with the token, compression or upload failure. No scheduler is set here,
     * so the subscriber's threads apply.
     */
    public static Observable<String> resumableUploadImage(Activity activity, final File file){
        if (activity == null || !FileUtils.isNotEmpty(file)){
            return Observable.error(new IllegalArgumentException("Upload args is wrong."));
        }

        final Observable<QiniuToken> tokenObservable = RepositoryFactory.getOtherRepo().getQiniuToken().getObservable();
        final Observable<File> compressImageFileObservable = compressImageFile(file);
        return tokenObservable.zipWith(compressImageFileObservable, new Func2<QiniuToken, File, QiniuToken>() {
            @Override
            public QiniuToken call(QiniuToken qiniuToken, File file) {
                return qiniuToken;
            }
        }).flatMap(new Func1<QiniuToken, Observable<String>>() {
            @Override
            public Observable<String> call(final QiniuToken qiniuToken) {
                // Bridges uploadFile's callback to the subscriber. An empty URL becomes an error,
                // so onNext only ever receives a non-empty URL.
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        uploadFile(file, getKey(), qiniuToken.getToken(), new SimpleCallback() {
                            @Override
                            public void onSuccess(String fileUrl) {
                                if (TextUtils.isEmpty(fileUrl)){
                                    subscriber.onError(new RuntimeException("Qiniu upload failure."));
                                } else {
                                    subscriber.onNext(fileUrl);
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                subscriber.onError(exception);
                            }
                        }, 0);
                    }
                });
            }
        });
    }

    /**
     * Defers compressFile until subscription and emits the same File once.
     */
    private static Observable<File> compressImageFile(final File file){
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                subscriber.onNext(compressFile(file));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Shrinks the image in two passes and returns the same File. The first pass downsamples when
     * the shorter side exceeds IMAGE_SIZE. The second re-encodes at lower quality when the file,
     * as measured after the first pass, exceeds FILE_SIZE. IOExceptions while writing are
     * swallowed.
     */
    private static File compressFile(File file) {
        //只获取图片的像素
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and allocates
        // no pixels.
        NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
        // max holds the shorter side. For a 3000 x 4000 photo it is 3000, which exceeds 1024, so
        // inSampleSize becomes ceil(3000 / 1024) = 3.
        int max = Math.min(options.outHeight, options.outWidth);
        if (max > IMAGE_SIZE) {
            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) Math.ceil((float)max / (float)IMAGE_SIZE);
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
            try {
                // Overwrites the caller's file with the downsampled JPEG at quality 100.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } finally {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
        if (file.length() > FILE_SIZE) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
            // Each loop pass resets the buffer and encodes at the current quality, then lowers it
            // by 10. Encodes therefore run at 90, 90, 80, 70 and 60 at most, and the lowest
            // quality written is 60.
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            while (outputStream.size() > FILE_SIZE && quality > 50) {
                outputStream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                quality -= 10;
            }
            // The buffer replaces the file even if it is still above FILE_SIZE.
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    outputStream.writeTo(fos);
                } finally {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
        return file;
    }

    /**
     * Puts the file under key with token. On any non-OK response it retries with the same key and
     * token, for three attempts in all (count 0, 1 and 2); at count 3 it reports failure. Each
     * retry starts from the previous attempt's completion handler, so attempts never overlap.
     */
    private static void uploadFile(final File file, final String key, final String token, final SimpleCallback callback, final int count) {
        if (count < 3){
            getUploadManager().put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String k, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        // The reported URL is built from the key alone, on the fitzero.server
                        // setting's host.
                        QiniuUtils.onCallbackSuccess(callback, getImageUrl(key));
                    } else {
                        uploadFile(file, key, token, callback, count + 1);
                    }
                }
            }, null);
        } else {
            QiniuUtils.onCallbackFailure(callback, new RuntimeException("BitmapUtils"));
        }
    }

    /**
     * Downloads url as a Bitmap, writes it as JPEG at quality 100 to filePath, and reports the
     * file's absolute path. Both the work and callback run on an io-scheduler thread.
     */
    public static void defaultDownloadImage(String url, final String filePath, final SimpleCallback callback){
        BitmapUtils.getUrlBitmap(url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        try {
                            File tempWriteFile = new File(filePath);
                            FileOutputStream fos = new FileOutputStream(tempWriteFile);
                            boolean isSuccess;
                            try {
                                // A false result from compress is turned into an exception once
                                // the stream is closed, so it takes the same failure path as a
                                // write error.
                                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            } finally {
                                fos.close();
                            }
                            if (isSuccess){
                                QiniuUtils.onCallbackSuccess(callback, tempWriteFile.getAbsolutePath());
                            } else {
                                throw new RuntimeException("Bitmap compress failed.");
                            }
                        } catch (Exception e) {
                            // Catches write errors, and any exception thrown by
                            // callback.onSuccess, logs them through ExceptionUtils and passes them
                            // to onFailure.
                            ExceptionUtils.handleException(e);
                            QiniuUtils.onCallbackFailure(callback, e);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        QiniuUtils.onCallbackFailure(callback, new RuntimeException(throwable));
                    }
                });
    }

    /**
     * The upload starts on the io thread that finished the download. Failures from either step
     * reach the same callback.
     */
    public static void downloadAndUploadImage(final Activity activity, String url, final SimpleCallback callback){
        defaultDownloadImage(url, FileUtils.getTempImageFilePath(), new SimpleCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                resumableUploadImage(activity, new File(fileUrl), callback);
            }

            @Override
            public void onFailure(Exception exception) {
                QiniuUtils.onCallbackFailure(callback, exception);
            }
        });
    }

    /**
     * 从给定的 url 获取图片的 Bitmap 对象
     * @param url url
     */
    public static void getImageBitmap(String url, final Callback<Bitmap> callback){
        // callback runs on an io thread with the Bitmap, or with null when the download errors. It
        // is called without a null check.
        BitmapUtils.getUrlBitmap(url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        callback.call(bitmap);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.call(null);
                    }
                });
    }

    /**
     * 直接返回原地址
     * @param url 地址
     */
    public static String getCdnUrl(String url){
        return url;
    }

    public static boolean isQiniuUrl(String url){
        // Null or empty URLs give false; otherwise the URL matches if it contains the release host
        // anywhere.
        return TextUtils.isEmpty(url) ? false : url.contains(QiniuUtils.QINIU_URL_HEAD_STRING);
    }

    /**
     * 获取 jpg 压缩图
     * @param url 地址
     * @param maxWidth 最大宽
     * @param maxHeight 最大高
     */
    public static String getJpgUrl(String url, int maxWidth, int maxHeight){
        return String.format(JPG_URL_FORMATTER, url, maxWidth, maxHeight);
    }

    /**
     * 获取 png 压缩图
     * @param url 地址
     * @param maxWidth 最大宽
     * @param maxHeight 最大高
     */
    public static String getPngUrl(String url, int maxWidth, int maxHeight){
        return String.format(PNG_URL_FORMATTER, url, maxWidth, maxHeight);
    }

    /**
     * 获取指定格式的图片压缩图
     */
    public static String getUrl(String url, int maxWidth, int maxHeight, int quality, String imageFormat){
        // Only the exact string jpg gets the quality field. For example, ("u", 200, 100, 80,
        // "png") ignores the 80 and gives u?imageView2/1/w/200/h/100/format/png.
        if (TextUtils.equals(imageFormat, "jpg")) {
            return String.format(URL_FORMATTER_QUALITY, url, maxWidth, maxHeight, quality, imageFormat);
        } else {
            return String.format(URL_FORMATTER, url, maxWidth, maxHeight, imageFormat);
        }
    }

    /**
     * 返回原图
     */
    public static String getOriginalUrl(String url){
        // u?imageView2/1/w/200/h/100/q/90/format/jpg becomes u. A suffix ending in another format
        // is left in place.
        return TextUtils.isEmpty(url) ? "" : url.replaceAll("\\?imageView2/[\\s\\S]*/format/(jpg|png|webp)", "");
    }

    /**
     * Same flow as the Observable image upload, but with a .json key and no compression, so only
     * the token request comes before the upload.
     */
    public static Observable<String> uploadJsonFile(Activity activity, final File file){
        if (activity == null || !FileUtils.isNotEmpty(file)){
            return Observable.error(new IllegalArgumentException("Upload args is wrong."));
        }

        final Observable<QiniuToken> tokenObservable = RepositoryFactory.getOtherRepo().getQiniuToken().getObservable();
        return tokenObservable.flatMap(new Func1<QiniuToken, Observable<String>>() {
            @Override
            public Observable<String> call(final QiniuToken qiniuToken) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        uploadFile(file, getkeyOfJsonFile(), qiniuToken.getToken(), new SimpleCallback() {
                            @Override
                            public void onSuccess(String fileUrl) {
                                if (TextUtils.isEmpty(fileUrl)){
                                    subscriber.onError(new RuntimeException("Qiniu upload failure."));
                                } else {
                                    subscriber.onNext(fileUrl);
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                subscriber.onError(exception);
                            }
                        }, 0);
                    }
                });
            }
        });
    }
}
