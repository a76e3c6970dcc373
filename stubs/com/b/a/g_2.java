// Stand-in for xUtils 2's HttpUtils under its obfuscated name com.b.a.g_2 (the name that
// CategoryDownloadService uses; xUtils 2 is not served): starts file downloads.
package com.b.a;

import com.b.a.e.a.d;
import com.b.a.e.b_2;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g_2 {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * download(url, target, autoResume, autoRename, callBack): fetches url into the file target on
     * a background thread, reporting progress, success and failure to callBack on the main
     * thread. autoResume continues a partly downloaded target; autoRename then names the file
     * after the url's last path segment, in target's folder.
     */
    public b_2 a(String url, String target, boolean autoResume, boolean autoRename, d<File> callBack) {
        b_2 handler = new b_2(url, new File(target), autoResume, autoRename, callBack);
        EXECUTOR.execute(handler);
        return handler;
    }
}
