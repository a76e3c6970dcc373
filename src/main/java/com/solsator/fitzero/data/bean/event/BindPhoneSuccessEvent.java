package com.solsator.fitzero.data.bean.event;

/**
 * 绑定手机成功后发送该事件通知其它页面刷新
 */
public class BindPhoneSuccessEvent {
}
