/*
 * Cache lifetimes in milliseconds, added to an entry's write time in ApiManager; the -1 sentinel
 * turns off cache reads and writes.
 */
package com.solsator.fitzero.io.net.base;

public class RequestExpireTime {

    public static final long FORCED_TO_REFRESH = -1;//失效时间-1 强制刷新

    /**
     * 60 * 60 * 1000 = 3600000 ms.
     */
    public static final long CATEGORY_TRAINEES = 60 * 60 * 1000;//1h

    public static final long USER_GET = 5 * 60 * 1000;//5min

    public static final long STICKER_QUERY = 5 * 60 * 1000;//5min

    public static final long STORY_TIME_LINE = 5 * 60 * 1000;//5min

    public static final long PLAZA_QUERY = 5 * 60 * 1000;

    public static final long PLAZA_GET_COVERS = 5 * 60 * 1000;
}
