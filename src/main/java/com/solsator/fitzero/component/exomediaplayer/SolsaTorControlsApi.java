/*
 * Contract for the player's center overlays: the top, completion, retry, no-Wi-Fi and
 * related-recommendation views. It also takes the current video data and the orientation, and
 * updates the views by orientation.
 */
package com.solsator.fitzero.component.exomediaplayer;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;

import java.util.List;

/**
 * 功能 视频播放器 中间部分的提示勾画的接口
 */
public interface SolsaTorControlsApi {

    void showTopView();
    void showCompleteView();
    void showRetryView();
    void showNoWifiView();
    void showRelatedRecommendView(List<FeedTimeLineItemModelWrapper> relateds);
    void setVideoData(FeedTimeLineItemModelWrapper data);
    void updateOrientation(int orientation);

    void updateViewByOrientation();
}
