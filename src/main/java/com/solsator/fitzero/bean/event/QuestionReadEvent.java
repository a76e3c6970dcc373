package com.solsator.fitzero.bean.event;

/**
 * 剪毛页面查看问答后刷新event
 */
public class QuestionReadEvent {

}
