/*
 * Keeps a per-app host list and a uuid in a SQLite key/value table, and fetches fresh hosts in the
 * background when needed. loadHosts reads an app id's row and hands the cached hosts to the
 * listener. If the row is missing, older than the limit, or there are failed hosts, it starts
 * scheduleFetch instead. The fetch loop runs on a single-thread executor and waits each time for a
 * delayed request on a single-thread scheduler. It retries with random, growing waits until it
 * gets a JSON array, then stores it and calls the listener. init must supply the Context before
 * getInstance first builds the singleton.
 */
package com.wilddog.client.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.wilddog.client.SyncError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class HostCache {
    private static HostCache instance;
    private static Context appContext;
    /**
     * onHosts gets the list either on the loadHosts caller's thread (cache hit) or on the fetch
     * thread. onError can fire once per failed attempt, since the fetch loop keeps retrying.
     */
    public interface CacheListener{
        public void onHosts(List<String> hosts);
        public void onError(SyncError error);
    }
    private Cursor cursor;
    private final SQLiteDatabase database;
    private final String tag = "CommonCache";
    /**
     * Upper bound in ms for the next random wait. It grows by 1.3 per attempt, is capped at 30000,
     * and goes back to 1000 once it reaches 30000.
     */
    private Long retryDelay = 1000L;
    /**
     * Set by requestHost when a request is scheduled; the next loop pass reads it, subtracts the
     * elapsed time from the next wait, then zeroes it.
     */
    private volatile Long requestStartTime = 0L;
    private Long hostCount =0L;
    private Random random;
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    /**
     * loadHosts sets this to true. setEnabled(false) stops scheduleFetch from starting a fetch and
     * makes a running loop return before its next attempt, without calling the listener.
     */
    static volatile boolean cacheEnabled = true;
    /**
     * Static and set by loadHosts; scheduleFetch copies it to choose between updateHost and
     * saveHost.
     */
    private static volatile boolean hasCachedHosts = false;
    private long lastSaveTime = 0;

    public long getLastSaveTime() {
        return lastSaveTime;
    }

    /**
     * The key column is the primary key, so there is at most one row per app id and one for
     * "uuid". onUpgrade drops the table, losing both.
     */
    private static class CacheDbHelper extends SQLiteOpenHelper {
        private static final int DB_VERSION = 1;

        public CacheDbHelper(Context context) {
            super(context, "wilddogCaches", null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String dbCreate = "CREATE TABLE common" + "(" + "key TEXT PRIMARY KEY, value TEXT" +");";
            // db is typed SQLiteDatabase, so for any non-null db the else branch runs. The same
            // pattern repeats at every query below.
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(dbCreate);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, dbCreate);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("DROP TABLE IF EXISTS common");
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, "DROP TABLE IF EXISTS common");
            }
            onCreate(db);
        }
    }

    private HostCache(Context context){
        CacheDbHelper dbHelper = new CacheDbHelper(context);
        database = dbHelper.getWritableDatabase();
        random = new Random();
    }

    /**
     * The instance is created only once; a later call replaces appContext but keeps the existing
     * database.
     */
    public static synchronized void init(Context context){
        appContext = context;
        if(instance == null){
            instance = new HostCache(appContext);
        }
    }

    public static synchronized HostCache getInstance(){
        if(instance == null){
            instance = new HostCache(appContext);
        }
        return instance;
    }

    /**
     * Returns the first non-empty value stored under key "uuid", or null if there is none.
     */
    public synchronized String getUuid(){
        String uuid = null;
        String sql = "SELECT value FROM common WHERE key = ? ";
        Cursor cursor = null;
        if (!(database instanceof SQLiteDatabase)) {
            cursor = database.rawQuery(sql, new String[]{"uuid"});
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql, new String[]{"uuid"});
        }
        while(cursor.moveToNext()){
            uuid = cursor.getString(cursor.getColumnIndex("value"));
            if(!TextUtils.isEmpty(uuid)){
                cursor.close();
                return uuid;
            }
        }
        cursor.close();
        return null;
    }

    /**
     * This is a plain insert on a primary-key column, so an existing uuid row is not replaced. The
     * method returns true only for a positive row id.
     */
    public synchronized boolean saveUuid(String uuid){
        String key = "uuid";
        String value = uuid;
        long rowId = -1;
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);
        if (!(database instanceof SQLiteDatabase)) {
           rowId = database.insert("common", null, cv);
        } else {
            rowId = NBSSQLiteInstrumentation.insert((SQLiteDatabase) database, "common", null, cv);
        }
        return rowId > 0?true:false;
    }

    public synchronized void loadHosts(final String appid, final List<String> faildList,final CacheListener listener){
        // Re-enables fetching, so a previous setEnabled(false) is undone by the next load.
        hasCachedHosts = false;
        HostCache.setEnabled(true);
        String sql = "SELECT value FROM common WHERE key = ? ";
        if (!(database instanceof SQLiteDatabase)) {
             cursor = database.rawQuery(sql, new String[]{appid});
        } else {
             cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql, new String[]{appid});
        }
        // Any existing row counts as cached, whatever its value.
        if(cursor.getCount()>0){
            hasCachedHosts = true;
        }
        // A non-empty failed-host list forces a fresh fetch even when a fresh cache exists. The
        // fetch runs asynchronously and this method returns at once.
        if(!hasCachedHosts || faildList.size() != 0){
            scheduleFetch(appid,faildList,listener);
            cursor.close();
        }else{
            while(cursor.moveToNext()) {
                String value = cursor.getString(cursor.getColumnIndex("value"));
                cursor.close();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // cached value is "<hosts json array>:<save time>"; older than ten minutes is refetched
                int sep = value.lastIndexOf(':');
                // The split is at the last colon because host entries may contain colons. For
                // example, '["a.x:80"]:5000' gives hosts '["a.x:80"]' and save time "5000".
                String[] param = {value.substring(0, sep), value.substring(sep + 1)};
                List<String> hostTtl = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(param[0]);
                    for (int i = 0; i < array.length(); i++) {
                        hostTtl.add((String) array.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A stale row is not delivered. The listener hears only from the fetch, which
                // updates this row because hasCachedHosts is true.
                if (System.currentTimeMillis() - Long.valueOf(param[1]) > 600000) {
                    scheduleFetch(appid, faildList,listener);
                } else {
                    listener.onHosts(hostTtl);
                }
                break;
            }
        }
        if(cursor != null && !cursor.isClosed()) {
            cursor.close();
            cursor = null;
        }
    }

    public static void setEnabled(boolean enabled){
        cacheEnabled = enabled;
    }

    private void scheduleFetch(final String appid, final List<String> faildList,final CacheListener listener){
        // Captured now because loadHosts can reset the static flag before this fetch finishes.
        final boolean cached = hasCachedHosts;
        if(cacheEnabled) {
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    String hostJsonStr = null;
                    List<String> hostTtl = new ArrayList<>();
                    // Retries until a non-empty reply parses as a JSON array; there is no attempt
                    // limit apart from cacheEnabled.
                    while (TextUtils.isEmpty(hostJsonStr)) {
                        if(!cacheEnabled){
                            return;
                        }
                        if (retryDelay >= 30000) {
                            retryDelay = 1000L;
                        }
                        long delta = 0;
                        if (requestStartTime > 0) {
                            delta = System.currentTimeMillis() - requestStartTime;
                            requestStartTime = 0L;
                        }
                        // Worked example: with retryDelay 1300 and a previous request that took
                        // 500 ms, the bound is 800 and the wait is random in [0, 800). If the
                        // request took longer than retryDelay, the bound is 1 and nextInt(1) gives
                        // 0.
                        long recDelay = Math.max(1, retryDelay - delta);
                        recDelay = random.nextInt((int) recDelay);
                        Log.d(tag, "recDelay:" + recDelay);
                        hostJsonStr = requestHost(appid, faildList, recDelay,listener);
                        try {
                            if (!TextUtils.isEmpty(hostJsonStr)) {
                                JSONArray array = new JSONArray(hostJsonStr);
                                for (int i = 0; i < array.length(); i++) {
                                    hostTtl.add(array.get(i).toString());
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Clearing both values discards a partly parsed list and makes the
                            // loop try again.
                            hostJsonStr = null;
                            hostTtl.clear();
                        }
                        // The bound grows 1000, 1300, 1690, 2197 and so on, until the 30000 cap
                        // triggers the reset above.
                        retryDelay = Math.min(30000, (long) (retryDelay * 1.3));
                    }
                    if (cached) {
                        updateHost(appid, hostJsonStr);
                    } else {
                        saveHost(appid, hostJsonStr);
                    }

                    listener.onHosts(hostTtl);
                }
            });
        }
    }

    /**
     * Blocks the fetch thread until the delayed request runs. It returns null when the first
     * choice fails (after reporting onError), on interruption, or on execution failure, which
     * makes the caller loop again.
     */
    private String requestHost(final String appid, final List<String> faildList,final Long delay,final CacheListener listener){
        requestStartTime = System.currentTimeMillis();
        FutureTask<String> futureTtl = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String hosts = null;
                DefaultHttp http = new DefaultHttp();
                try {
                    hosts = http.getHost(appid, faildList);
                } catch (FirstChoiceFailedException e) {
                    listener.onError(SyncError.fromException(e));
               }
                return hosts;
            }
        }
        );
        scheduler.schedule(futureTtl,delay,TimeUnit.MILLISECONDS);
        String hosts = null;
        try {
            hosts = futureTtl.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return hosts;
    }

    /**
     * Stores "<hosts>:<save time>", the format loadHosts parses. Being an insert on the primary
     * key, it does not overwrite an existing row for appid.
     */
    public synchronized boolean saveHost(final String appid,final String hosts){
        lastSaveTime = System.currentTimeMillis();
        String key = appid;
        String value = hosts+":"+lastSaveTime;
        long rowId = -1;
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);
        if (!(database instanceof SQLiteDatabase)) {
            rowId = database.insert("common", null, cv);
        } else {
            rowId = NBSSQLiteInstrumentation.insert((SQLiteDatabase) database, "common", null, cv);
        }
        return rowId > 0?true:false;
    }

    /**
     * The update's result is the count of changed rows, so this returns false when no row exists
     * for appid.
     */
    public synchronized boolean updateHost(final String appid,final String hosts){
        lastSaveTime = System.currentTimeMillis();
        long rowId = -1;
        String value = hosts+":"+lastSaveTime;
        ContentValues cv = new ContentValues();
        cv.put("value", value);
        String[] args = {appid};
        if (!(database instanceof SQLiteDatabase)) {
            rowId = database.update("common", cv, "key= ?", args);
        } else {
            rowId = NBSSQLiteInstrumentation.update((SQLiteDatabase) database, "common", cv, "key= ?", args);
        }
        return rowId > 0?true:false;
    }


}
