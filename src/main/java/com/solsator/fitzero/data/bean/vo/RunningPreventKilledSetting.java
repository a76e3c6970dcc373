/*
 * Public fields that pair a package name and activity class name with display text, for keep-alive
 * and power-saving settings.
 */
package com.solsator.fitzero.data.bean.vo;

public class RunningPreventKilledSetting {

    /**
     * 保活设置的软件包名
     */
    public String keepAliveSettingPackage;

    /**
     * 保活设置的 activity 页面
     */
    public String keepAliveSettingActivityClassName;

    /**
     * 省电设置的软件包名
     */
    public String sleepSettingPackage;

    /**
     * 省电设置的 activity 页面
     */
    public String sleepSettingActivityClassName;

    /**
     * 保活设置的文案
     */
    public String keepAliveSetting;

    /**
     * 省电设置的文案
     */
    public String sleepSetting;
}
