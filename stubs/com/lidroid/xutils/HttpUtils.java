// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils.HttpUtils; xUtils 2 is not served):
// starts file downloads.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Fetches url into the file target on
     * a background thread, reporting progress, success and failure to callBack on the main
     * thread. autoResume continues a partly downloaded target; autoRename then names the file
     * after the url's last path segment, in target's folder.
     */
    public HttpHandler download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        HttpHandler handler = new HttpHandler(url, new File(target), autoResume, autoRename, callBack);
        EXECUTOR.execute(handler);
        return handler;
    }
}
