/*
 * Gives out one WilddogSync per WilddogApp name, cached in a static map, and builds SyncReference
 * objects whose URLs sit under an https base URL made from the app id in that app's sync URL. Both
 * getInstance variants hand the app's Android context to SyncReference before the lookup. Every
 * lookup also overwrites the shared currentAppId, even when a cached instance is returned. The
 * static goOnline, goOffline and the config setters forward to SyncReference and do not depend on
 * which instance is used.
 */
package com.wilddog.client;

import android.text.TextUtils;

import com.wilddog.client.utilities.Checks;
import com.wilddog.wilddogcore.WilddogApp;
import com.wilddog.wilddogcore.utils.WilddogAppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *<p>
 *入口类,使用{@link #getReference()},{@link #getReference(String)}等方法访问数据.
 *</p>
 */

public class WilddogSync {
    /**
     * An in-memory cached copy of all the instances of {@link WilddogSync}
     */
    private final static Map<String, WilddogSync> instances = new HashMap<>();
    /**
     * Rewritten by every getOrCreateInstance call, so it holds the app id of the most recent
     * lookup, not necessarily the id behind any given instance.
     */
    private static String currentAppId;
    /**
     * Set once in the constructor and never changed; it always ends in "/", which
     * getReference(String) relies on when it appends a child path.
     */
    private String baseUrl;

    /**
     * <p>
     * 获得一个{@link WilddogSync}实例.
     * </p>
     *
     * <p>
     * 注意:重复调用当前方法将获得同一个实例.
     * </p>
     *
     * <p>
     * 继续调用{@link WilddogSync#getReference()},{@link WilddogSync#getReference(String)}等方法获得一个{@link SyncReference}实例.
     * </p>
     */
    public static WilddogSync getInstance() {
        // Unlike the overload below, this method is not synchronized and does not check the name
        // or context; it works on the default app.
        SyncReference.setAndroidContext(WilddogApp.getInstance().getApplicationContext());
        return getOrCreateInstance(WilddogApp.getInstance().getName());
    }

    /**
     * <p>
     * 开发者可以创建多个{@link WilddogApp},参数{@link WilddogApp}标识自定义的{@link WilddogApp}.
     * </p>
     *
     * <p>
     * 重复调用当前方法获得同一个{@link WilddogSync}实例.
     * </p>
     *
     * <p>
     *  继续调用{@link WilddogSync#getReference()},{@link WilddogSync#getReference(String)}等方法获得一个{@link SyncReference}实例.
     * </p>
     */
    public static synchronized WilddogSync getInstance(WilddogApp app){
        String name = app.getName();
        Checks.check(name, "appId can't be empty !");
        Checks.check(app.getApplicationContext(), "The Context can't be null !");
        SyncReference.setAndroidContext(app.getApplicationContext());
        return getOrCreateInstance(name);
    }


    /**
     * The cache is keyed by app name, but the app id is recomputed from the named app's options on
     * every call. A cached instance keeps the base URL it was built with, even if currentAppId now
     * differs.
     */
    private static synchronized WilddogSync getOrCreateInstance(String name) {
        currentAppId = WilddogAppUtil.getAppId(WilddogApp.getInstance(name).getWilddogOptions().getSyncUrl());
        if (!instances.containsKey(name)) {
            WilddogSync instance = new WilddogSync(currentAppId);
                instances.put(name, instance);
            return instance;
        } else {
            return instances.get(name);
        }
    }

    public static String getAppId() {
        return currentAppId;
    }


    private WilddogSync(String appId) {
        baseUrl = String.format("https://%s.wilddogio.com/", appId);
    }

    /**
     *获得一个指向云数据根节点的{@link SyncReference}
     *@return 一个指向根节点的{@link SyncReference}
     */
    public SyncReference getReference() {
        if(TextUtils.isEmpty(baseUrl)){
            throw new RuntimeException("Your WilddogSync hasn't getInstance,please init it !");
        }
        return new SyncReference(baseUrl);
    }

    /**
     *获得一个指向指向云数据节点的{@link SyncReference}
     *@param child 当前{@link SyncReference}的子路径,如:"/a/b"
     *@return 一个指向指定节点的{@link SyncReference}
     */
    public SyncReference getReference(String child) {
        if(TextUtils.isEmpty(baseUrl)){
            throw new RuntimeException("Your WilddogSync hasn't getInstance,please init it !");
        }
        if (TextUtils.isEmpty(child)) {
            throw new RuntimeException("Your path can't be empty !");
        }
        if (child.startsWith("/")) {
            return new SyncReference(baseUrl + child.substring(1));

        } else {
            return new SyncReference(baseUrl + child);
        }
    }
    /**
     * <p>
     * 获得一个指向指定路径的{@link SyncReference}
     * </p>
     *
     * @param url
     *            指向的路径
     * @return 一个指向指定的路径{@link SyncReference}
     */
    public SyncReference getReferenceFromUrl(String url)  {
        if(TextUtils.isEmpty(baseUrl)){
            throw new RuntimeException("Your WilddogSync hasn't getInstance,please init it !");
        }
        // The url is used exactly as given and is not matched against this instance's base URL;
        // the only check is that baseUrl is set.
        return new SyncReference(url);
    }

    /**
     * 获得当前sdk版本号
     * @return sdk版本号
     */
    public static String getSdkVersion() {
        return "2.3.7";
    }

    /**
     * Both methods are static and act on SyncReference as a whole, not on one app's instance.
     */
    public static void goOnline() { SyncReference.goOnline();}

    public static void goOffline() { SyncReference.goOffline(); }

    /**
     * 设置日志等级
     * @param level 日志等级
     */
    public synchronized void  setLogLevel(Logger.Level level) {
        // This writes the config returned by the static SyncReference.getDefaultConfig() and uses
        // no field of this instance.
        SyncReference.getDefaultConfig().setLogLevel(level);
    }
    public synchronized void setPersistenceEnabled(boolean enabled) {
        SyncReference.getDefaultConfig().enablePersistence(enabled);
    }

    /**
     * This returns the default app, not necessarily the app this instance was created for; the
     * overload looks an app up by name.
     */
    public WilddogApp getApp(){
        return WilddogApp.getInstance();
    }
    public WilddogApp getApp(String appName){
        return WilddogApp.getInstance(appName);
    }
}
