// Stand-in for xUtils 2's HttpHandler (com.lidroid.xutils.http.HttpHandler): one download,
// run on a background thread with HttpURLConnection; getState() gives its state, cancel() cancels it.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler implements Runnable {

    /** Where a download is. */
    public enum State {
        /**
         * A download here is LOADING from the moment it is made, and there are only these four
         * states; xUtils' State also has WAITING and STARTED, which come before LOADING.
         */
        LOADING, SUCCESS, FAILURE, CANCELLED
    }

    /**
     * Progress is posted at most once per this interval, which is fixed here; xUtils takes the
     * interval from the callback's rate, which is 1000 ms unless set.
     */
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mUrl;
    private final File mTarget;
    private final boolean mAutoResume;
    private final boolean mAutoRename;
    private final RequestCallBack<File> mCallBack;
    private volatile State mState = State.LOADING;

    public HttpHandler(String url, File target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        mUrl = url;
        mTarget = target;
        mAutoResume = autoResume;
        mAutoRename = autoRename;
        mCallBack = callBack;
    }

    public State getState() {
        return mState;
    }

    /** Stops the download; the callback hears nothing more. */
    public void cancel() {
        if (mState == State.LOADING) {
            mState = State.CANCELLED;
        }
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            File parent = mTarget.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long existing = mAutoResume && mTarget.isFile() ? mTarget.length() : 0;
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                fail(new HttpException(code, connection.getResponseMessage()));
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? existing : 0;
            long length = connection.getContentLength();
            long total = length < 0 ? -1 : current + length;
            long lastReport = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(mTarget, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (mState != State.LOADING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        progress(total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            progress(total, current);
            File result = mTarget;
            if (mAutoRename) {
                String name = new URL(mUrl).getPath();
                name = name.substring(name.lastIndexOf('/') + 1);
                File renamed = new File(mTarget.getParentFile(), name);
                if (name.length() > 0 && mTarget.renameTo(renamed)) {
                    result = renamed;
                }
            }
            succeed(result);
        } catch (IOException | RuntimeException e) {
            fail(new HttpException(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(final long total, final long current) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == State.LOADING) {
                    mCallBack.onLoading(total, current, false);
                }
            }
        });
    }

    private void succeed(final File result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == State.LOADING) {
                    mState = State.SUCCESS;
                    mCallBack.onSuccess(new ResponseInfo<>(result));
                }
            }
        });
    }

    private void fail(final HttpException error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == State.LOADING) {
                    mState = State.FAILURE;
                    mCallBack.onFailure(error, error.getMessage());
                }
            }
        });
    }
}
