package com.solsator.fitzero.rebirth.model.event;

/**
 * Description: 绑定手机号成功 event
 */

public class BindPhoneSuccessEvent {
}
