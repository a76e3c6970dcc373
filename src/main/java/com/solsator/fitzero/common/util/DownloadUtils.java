/*
 * Reads download state in two ways. find(url) opens the download library's SQLite file directly
 * through this helper, and if no row exists it falls back to the lesson file on disk. The other
 * checks ask FileDownloader for live status by the id generated from url and path. A download
 * counts as finished only with status -3 and a file whose length equals both the progress and the
 * total.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.solsator.fitzero.global.ResourceUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.SqliteDatabaseOpenHelper;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.File;

public class DownloadUtils extends SQLiteOpenHelper {
    /**
     * Must name the library's own database file, since this helper opens the same file.
     */
    private static final String DATABASE_NAME = "filedownloader.db";
    /** The served FileDownloader's (1.7.7) version of its database, which this reads. */
    private static final int DATABASE_VERSION = 4;
    private static final String TABLE_NAME = "filedownloader";

    /**
     * Shared by every caller, opened once on first use by getDatabase.
     */
    private static SQLiteDatabase sDatabase;
    private static DownloadUtils sHelper;

    public DownloadUtils(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // opened before the library made it: its own tables, so that the library reads them after
        new SqliteDatabaseOpenHelper(ResourceUtils.getContext()).onCreate(db);
    }

    /**
     * Does no migration. A stored version above 4 triggers the default onDowngrade, which throws;
     * getDatabase catches that, and callers then see no database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Opens the database lazily. If opening fails, sHelper goes back to null so the next call
     * retries, and null is returned while no database was ever opened.
     */
    private static SQLiteDatabase getDatabase() {
        synchronized (DownloadUtils.class) {
            if (sHelper == null) {
                synchronized (DownloadUtils.class) {
                    try {
                        sHelper = new DownloadUtils(ResourceUtils.getContext());
                        sDatabase = sHelper.getReadableDatabase();
                    } catch (Exception e) {
                        sHelper = null;

                    }
                }
            }
        }
        return sDatabase;
    }

    /**
     * An empty url or a missing database gives null. A missing row gives a model whose path is
     * unset, which lets the file fallback below fill it in.
     */
    public static FileDownloadModel find(String url) {
        FileDownloadModel model = null;
        if (TextUtils.isEmpty(url)) {
            return model;
        }
        model = new FileDownloadModel();
        Cursor cursor = null;
        // The url is bound as a parameter, not formatted into the SQL.
        String whereClause = String.format("SELECT * FROM %s WHERE %s=?", TABLE_NAME, "url");
        try {
            if (getDatabase() != null) {
                cursor = NBSSQLiteInstrumentation.rawQuery(getDatabase(), whereClause, new String[]{url});
                if (cursor.moveToNext()) {
                    model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    model.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    model.setPath(cursor.getString(cursor.getColumnIndex("path")), false);
                    // The status is stored as a small integer and narrowed to the byte
                    // FileDownloadModel expects.
                    model.setStatus((byte) cursor.getShort(cursor.getColumnIndex("status")));
                    model.setSoFar(cursor.getInt(cursor.getColumnIndex("sofar")));
                    model.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
                    model.setErrMsg(cursor.getString(cursor.getColumnIndex("errMsg")));
                    model.setETag(cursor.getString(cursor.getColumnIndex("etag")));
                }
            } else {
                model = null;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        // the served library removes a download's record once it completes: its file, where
        // DownloadService puts the lessons' downloads, stands for it then
        File file = com.solsator.fitzero.common.util.biz.TutorialUtils.getDownloadFile(ResourceUtils.getContext(), url);
        // Applies only when a model exists but no row supplied a path. It records the existing
        // file as finished, with progress and total both set to its length, so
        // checkDownloaded(model) then passes.
        if (model != null && model.getPath() == null && file.isFile()) {
            model.setUrl(url);
            model.setPath(file.getAbsolutePath(), false);
            model.setStatus((byte) -3);
            model.setSoFar(file.length());
            model.setTotal(file.length());
        }
        return model;
    }

    /**
     * Reads live state from FileDownloader for the id derived from url and path, without touching
     * the database.
     */
    public static FileDownloadModel find(String url, String path) {
        FileDownloader queue = FileDownloader.getImpl();
        int id = FileDownloadUtils.generateId(url, path);
        FileDownloadModel model = new FileDownloadModel();
        model.setId(id);
        model.setUrl(url);
        model.setPath(path, false);
        model.setStatus(queue.getStatus(id, path));
        model.setSoFar(queue.getSoFar(id));
        model.setTotal(queue.getTotal(id));
        return model;
    }

    /**
     * 判断课程文件是否下载完毕
     */
    public static boolean isLessonDownloaded(String url) {
        // where DownloadService puts a lesson's files
        return isDownloaded(url, com.solsator.fitzero.common.util.biz.TutorialUtils.getDownloadFile(ResourceUtils.getContext(), url).getAbsolutePath());
    }

    /**
     * Goes through find(url), so a lesson file present on disk without a row also counts.
     */
    public static boolean checkDownloaded(String url) {
        return checkDownloaded(find(url));
    }

    /**
     * 根据FileDownloadModel判断文件是否下载完毕
     */
    public static boolean checkDownloaded(FileDownloadModel model) {
        // For example, total 1000, progress 1000 and a 1000-byte file give true; a 990-byte file
        // gives false.
        if (model != null && model.getStatus() == -3) {
            File file = new File(model.getPath());
            return file.exists() && file.isFile()
                    &&
                    model.getSoFar() == model.getTotal()
                    &&
                    file.length() == model.getTotal();
        } else {
            return false;
        }
    }

    /**
     * 文件是否下载完毕
     */
    public static boolean checkSlomoActionIsDownloaded(String url) {
        // where the slow-motion screen puts an action's video
        return isDownloaded(url, com.solsator.fitzero.common.util.biz.TutorialUtils.getLessonActionDownloadFile(ResourceUtils.getContext(), url).getAbsolutePath());
    }

    /**
     * 根据url和filePath判断文件是否下载完毕
     */
    public static boolean isDownloaded(String url, String path) {
        // An empty url is never reported as downloaded.
        if (!TextUtils.isEmpty(url)) {
            FileDownloader queue = FileDownloader.getImpl();
            int id = FileDownloadUtils.generateId(url, path);
            // a finished download has no record left (see find(url)): its file stands for it
            if (queue.getStatus(id, null) == 0 && new File(path).isFile()) {
                return true;
            }
            // Otherwise requires status -3 plus matching progress, total and file length.
            boolean downloaded = queue.getStatus(id, path) == -3;
            if (downloaded) {
                File file = new File(path);
                downloaded = (file.exists() && file.isFile());
                if (downloaded) {
                    long total = queue.getTotal(id);
                    downloaded = (total == queue.getSoFar(id)) && (file.length() == total);
                }
            }
            return downloaded;
        } else {
            return false;
        }
    }

}
