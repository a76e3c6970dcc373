/*
 * Carries which share channel (TYPE_*) an event concerns and its status (STATUS_*). The
 * constructor leaves receiveClassName null until setReceiveClassName is called.
 */
package com.solsator.fitzero.data.bean.event;

/**
 * 请注意，receiveClassName 使用完全类名。发送事件和使用事件的时候都要注意。
 */
public class ShareEvent {

    public static final int TYPE_WEICHAT = 1;//微信
    public static final int TYPE_WEICHAT_MOMENT = 2;//朋友圈
    public static final int TYPE_WEIBO = 3;//微博
    public static final int TYPE_QZONE = 4;//QQ空间

    /**
     * BEGIN uses 100 so it stays apart from the result codes 1, -1 and 0.
     */
    public static final int STATUS_BEGIN = 100;//分享开始
    public static final int STATUS_SUCCESS = 1;//成功
    public static final int STATUS_FAILURE = -1;//失败
    public static final int STATUS_CANCEL = 0;//取消

    public String receiveClassName;
    //TYPE_*
    public int type;
    //STATUS_*
    public int status;

    public ShareEvent(int type, int status){
        this.type = type;
        this.status = status;
    }

    public void setReceiveClassName(String name){
        this.receiveClassName = name;
    }
}
