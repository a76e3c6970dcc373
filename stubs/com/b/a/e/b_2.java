// Stand-in for xUtils 2's HttpHandler under its obfuscated name com.b.a.e.b_2: one download,
// run on a background thread with HttpURLConnection; a() gives its state, k() cancels it.
package com.b.a.e;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.b.a.d.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class b_2 implements Runnable {

    private static final long PROGRESS_INTERVAL_MS = 300;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mUrl;
    private final File mTarget;
    private final boolean mAutoResume;
    private final boolean mAutoRename;
    private final com.b.a.e.a.d<File> mCallBack;
    private volatile d mState = d.LOADING;

    public b_2(String url, File target, boolean autoResume, boolean autoRename, com.b.a.e.a.d<File> callBack) {
        mUrl = url;
        mTarget = target;
        mAutoResume = autoResume;
        mAutoRename = autoRename;
        mCallBack = callBack;
    }

    /** getState */
    public d a() {
        return mState;
    }

    /** cancel: stops the download; the callback hears nothing more. */
    public void k() {
        if (mState == d.LOADING) {
            mState = d.CANCELLED;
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
                fail(new c(code, connection.getResponseMessage()));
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
                    if (mState != d.LOADING) {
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
            fail(new c(e));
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
                if (mState == d.LOADING) {
                    mCallBack.a(total, current, false);
                }
            }
        });
    }

    private void succeed(final File result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == d.LOADING) {
                    mState = d.SUCCESS;
                    mCallBack.a(new g<>(result));
                }
            }
        });
    }

    private void fail(final c error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == d.LOADING) {
                    mState = d.FAILURE;
                    mCallBack.a(error, error.getMessage());
                }
            }
        });
    }
}
