package com.solsator.fitzero.bean;

/**
 * Any field may be null when the response omits it.
 */
public class VersionResult {

    /*Nullable*/ public String latest_version;        // 最新版本
    /*Nullable*/ public String min_version;           // 最低版本
    /*Nullable*/ public String changelog;             // 版本升级说明

}
