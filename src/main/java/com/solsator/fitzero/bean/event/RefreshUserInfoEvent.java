/*
 * Marker event with no data; its arrival alone signals a refresh.
 */
package com.solsator.fitzero.bean.event;

/**
 * Description: 修改用户信息成功后刷新数据
 */
public class RefreshUserInfoEvent {
    public RefreshUserInfoEvent() {
    }

}
