package com.solsator.fitzero.component.videoplayer.timeline;

import java.util.List;
import java.util.Map;

/**
 * 标记一个定时轴的行为
 *
 * @param <M> 标记轴保留的值
 */
public interface TimeLineInterface<M> {

    /**
     * 初始化一个时间轴 ; 在初始化结束之后，不要改动数据的顺序
     * @param data 传进来已经是按照时间顺序排好序的数组
     */
    void init(List<M> data);

    /**
     * 获取时间轴保留的数据
     */
    Map<Long, M> getKeyTimePoint();

    /**
     * 开始时间轴
     */
    void start(long startAt);

    /**
     * 恢复
     */
    void resume();

    /**
     * 暂停
     */
    void pause();

    /**
     * 不在播放了，停止一切操作
     */
    void onDestroy();

    /**
     * Returns the timeline to its initial playback state. The audio timeline releases its player,
     * and the widget timeline resets every widget.
     */
    void resetData();

}
