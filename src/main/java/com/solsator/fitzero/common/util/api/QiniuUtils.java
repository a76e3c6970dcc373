/*
 * Uploads files to Qiniu storage and builds Qiniu image-processing links. An upload first fetches
 * an encrypted token from the server and decrypts it. On an IO thread it then re-encodes a JPG
 * through BitmapUtils, names the file with a random UUID plus suffix, and puts it through a shared
 * UploadManager, retrying when a put fails. Success emits the public link for the stored key. The
 * UploadManager is built once, with a progress recorder in the app files directory and a fixed
 * zone taken from the API server address.
 */
package com.solsator.fitzero.common.util.api;

import android.content.Context;
import android.text.TextUtils;

import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.CryptoUtils;
import com.solsator.fitzero.data.bean.model.QiniuToken;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.data.bean.model.Resp;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 七牛工具类
 */
public class QiniuUtils {

    /**
     * volatile lets the double-checked lock publish a fully built manager to other threads.
     */
    private static volatile UploadManager sUploadManager;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building a manager.
     */
    private static UploadManager getUploadManagerInstance(Context context) {
        if (sUploadManager == null) {
            synchronized (UploadManager.class) {
                if (sUploadManager == null) {
                    Configuration configuration = new Configuration.Builder()
                            .recorder(getFileRecorder(context))                     // 保存上传进度的记录.
                            .zone(new FixedZone(new String[]{ApiServer.getServer().replaceFirst("^\\w+://", "")})) // the fitzero.server setting's host and port.
                            .build();
                    sUploadManager = new UploadManager(configuration);
                }
            }
        }
        return sUploadManager;
    }

    /**
     * If FileRecorder throws IOException, the exception is discarded and null is returned, so the
     * configuration receives a null recorder.
     */
    private static FileRecorder getFileRecorder(Context context) {
        FileRecorder fileRecorder = null;
        try {
            fileRecorder = new FileRecorder(GlobalConfig.getFilesDir(context).getAbsolutePath());
        } catch (IOException e) {
        }
        return fileRecorder;
    }

    /**
     * True for any non-empty URL that contains either of the two domains anywhere.
     */
    public static boolean isQiniuUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.contains("bucket.qiniu-cdn.example") || url.contains("source.fitness-media.example"));
    }

    /**
     * Argument order differs from template order. For example, (url, 300, 200, 80, "webp") gives
     * url?imageMogr2/thumbnail/300x200/format/webp/quality/80.
     */
    public static String getUrl(String url, int width, int height, int quality, String format) {
        return String.format(Locale.getDefault(), "%s?imageMogr2/thumbnail/%dx%d/format/%s/quality/%d", url, width, height, format, quality);
    }

    /**
     * 将文件上传至七牛
     */
    public static Observable<String> uploadFileToQiniu(final Context context, final File file, final FileType fileType) {
        // The report does not stop the method; the upload chain is still built and returned.
        if (file == null) {
            CrashPlatform.postCatchedException("qiniu upload file is null.");
        }
        // Nothing runs until subscription. The token is fetched first, then the file is prepared
        // and uploaded with that token.
        return getQiniuToken()
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(final String qiniuToken) {
                        return Observable.create(new ClassicOnSubscribe<File>() {
                            @Override
                            protected File onAction() throws Throwable {
                                // JPG 文件先经 BitmapUtils 处理，处理失败时使用原文件
                                File tmpFile =  (FileType.JPG.equals(fileType) ? BitmapUtils.decodeFile(file) : file);
                                // If the JPG processing returns null, the original file is
                                // uploaded. JSON files always pass through unchanged.
                                return tmpFile == null ? file : tmpFile;
                            }
                        }).flatMap(new Func1<File, Observable<String>>() {
                            @Override
                            public Observable<String> call(File uploadFile) {
                                // A new random name is made for each upload, so uploading the same
                                // file twice yields two different keys.
                                return createUploadFileObservable(context, uploadFile, getRandomFileName(fileType), qiniuToken);
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                });
    }

    /**
     * 获取七牛的 token.
     */
    private static Observable<String> getQiniuToken() {
        // Any failure while decrypting, including null response data, is reported. An empty token
        // is then emitted instead of an error, so the upload still proceeds.
        return RepositoryFactory.getOtherRepo().getQiniuToken()
                .map(new Func1<Resp<QiniuToken>, String>() {
                    @Override
                    public String call(Resp<QiniuToken> qiniuTokenResp) {
                        String qiniuToken = "";
                        try {
                            qiniuToken = CryptoUtils.decrypt(qiniuTokenResp.getData().getToken());
                        } catch (Exception e) {
                            CrashPlatform.postCatchedException(e);
                        }
                        return qiniuToken;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 生成带文件类型后缀的随机文件名.
     */
    private static String getRandomFileName(FileType fileType) {
        // Produces the UUID text, a dot and the suffix, for example <uuid>.jpg.
        return String.format(Locale.getDefault(), "%s.%s", UUID.randomUUID(), fileType.getFileSuffix());
    }

    private static Observable<String> createUploadFileObservable(final Context context,
                                                                 final File file,
                                                                 final String fileName,
                                                                 final String qiniuToken) {
        // The upload starts only when subscribed. The retry count starts at 0 and there is no
        // previous response.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                exUploadFileAction(context, file, fileName, qiniuToken, subscriber, 0, null);
            }
        }).compose(RxSchedulers.<String>applyIOToIOSchedulers());
    }

    /**
     * 上传失败时重新上传，第三次失败后回调错误.
     */
    private static void exUploadFileAction(final Context context,
                                           final File file,
                                           final String fileName,
                                           final String qiniuToken,
                                           final Subscriber<? super String> subscriber,
                                           final int retryCount, final ResponseInfo info) {
        // The first attempt runs with count 0. Each failure calls back with count + 1 and that
        // failure's info. A third failure arrives with count 3, which passes 3 > 2 and emits the
        // last error. So a file gets at most three attempts.
        if (retryCount > 2 && info != null) {
            subscriber.onError(new Throwable(info.error));
        } else {
            getUploadManagerInstance(context).put(file, fileName, qiniuToken,
                    new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // On success the link for the stored key is emitted and the stream completes.
                    if (info.isOK()) {
                        subscriber.onNext(getCompleteImageUrl(key));
                        subscriber.onCompleted();
                    } else {
                        // Retries reuse the same token, file name and subscriber, and are started
                        // from inside the completion callback.
                        exUploadFileAction(context, file, fileName, qiniuToken, subscriber, retryCount + 1, info);
                    }
                }
            }, null);
        }
    }

    /**
     * 拼接上传后文件的完整链接.
     */
    private static String getCompleteImageUrl(String imageFileNameInQiniu) {
        // The https link is built from the fixed media host and the key, then passed through
        // ApiServer.redirect before it is returned.
        return ApiServer.redirect(String.format(Locale.getDefault(), "https://%s/%s", "source.fitness-media.example",
                imageFileNameInQiniu));
    }

    /**
     * 能上传到七牛上面的文件类型。
     */
    public enum FileType {
        JSON("json"),

        JPG("jpg");

        /**
         * The suffix goes into the random file name, and JPG also selects the BitmapUtils step
         * before upload.
         */
        private String mFileSuffix;

        FileType(String fileSuffix) {
            mFileSuffix = fileSuffix;
        }

        public String getFileSuffix() {
            return mFileSuffix;
        }
    }

}
