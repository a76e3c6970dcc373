package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's (com.tencent.mm.sdk, not served here) web page content of a message.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
