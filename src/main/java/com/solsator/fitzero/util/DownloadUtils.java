/*
 * Reads download records from a local SQLite file named filedownloader.db and checks whether a
 * download is complete on disk. One helper and its readable database are opened lazily and kept in
 * static fields. find maps the first row for a url into a FileDownloadModel, and checkDownloaded
 * accepts that model only with status -3, a regular file at its path and sizes that agree.
 * isDownloaded checks the same facts through the FileDownloader library instead of the table.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.solsator.fitzero.global.ResourceUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.File;

public class DownloadUtils extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "filedownloader.db";
    private static final String TABLE_NAME = "filedownloader";

    private static SQLiteDatabase sDatabase;
    private static DownloadUtils sHelper;


    public DownloadUtils(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table is created only if absent. Its column names must match the names find reads
        // back through getColumnIndex.
        NBSSQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                    String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s INTEGER, %s TINYINT, %s INTEGER, %s INTEGER, %s VARCHAR, %s VARCHAR)",
                            "_id",
                            "url",
                            "path",
                            "callbackProgressTimes",
                            "status",
                            "sofar",
                            "total",
                            "errMsg",
                            "etag"
                )
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private static SQLiteDatabase getDatabase() {
        synchronized (DownloadUtils.class) {
            // On a failed open, sHelper is reset to null so a later call tries again. sDatabase
            // keeps whatever it held, which is null after a first failure, so find then returns
            // null.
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

    public static FileDownloadModel find(String url) {
        Cursor cursor = null;
        FileDownloadModel result = new FileDownloadModel();
        String sql = String.format("SELECT * FROM %s WHERE %s=?", TABLE_NAME, "url");

        try {
            // Returns null only when the database cannot be opened. A url with no row yields a new
            // model with its default fields, not null.
            if (getDatabase() != null) {
                cursor = NBSSQLiteInstrumentation.rawQuery(getDatabase(), sql, new String[]{url});
                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    result.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    result.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    result.setPath(cursor.getString(cursor.getColumnIndex("path")), false);
                    result.setStatus((byte) cursor.getShort(cursor.getColumnIndex("status")));
                    result.setSoFar((long) cursor.getInt(cursor.getColumnIndex("sofar")));
                    result.setTotal((long) cursor.getInt(cursor.getColumnIndex("total")));
                    result.setErrMsg(cursor.getString(cursor.getColumnIndex("errMsg")));
                    result.setETag(cursor.getString(cursor.getColumnIndex("etag")));
                }
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public static boolean checkDownloaded(String url) {
        return checkDownloaded(find(url));
    }

    /**
     * 检查是否已经下载完成了。
     */
    public static boolean checkDownloaded(FileDownloadModel downloadModel) {
        if (downloadModel != null) {
            if (downloadModel.getStatus() == -3) {
                final File file = new File(downloadModel.getPath());
                // Every condition must hold. With total 1000, soFar 1000 and a 1000-byte file the
                // check passes; a 999-byte file or a soFar of 900 fails it.
                if (file.exists() && file.isFile() && downloadModel.getSoFar() == downloadModel.getTotal()
                    && file.length() == downloadModel.getTotal()) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean checkSlomoActionIsDownloaded(String url) {
        // The local file path is derived from the url by TutorialUtils.
        String filename = TutorialUtils.getLessonActionDownloadFile(url).getAbsolutePath();

       return isDownloaded(url, filename);
    }

    private static boolean isDownloaded(String url, String path) {
        // A null or empty url gives false without querying the downloader.
        if (!TextUtils.isEmpty(url)) {
            FileDownloader fileDownloader = FileDownloader.getImpl();
            // The id is derived from url and path together, so a different path looks up a
            // different download.
            int downloadId = FileDownloadUtils.generateId(url, path);
            if (fileDownloader.getStatus(downloadId, path) == -3) {
                final File file = new File(path);
                if (file.exists() && file.isFile()) {
                    long sofar = fileDownloader.getSoFar(downloadId);
                    long total = fileDownloader.getTotal(downloadId);

                    // sofar, total and the file length on disk must all be equal.
                    if (sofar == total && file.length() == sofar) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
