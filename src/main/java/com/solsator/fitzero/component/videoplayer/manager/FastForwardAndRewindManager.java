/*
 * Tracks which timeline node the player is on so that fast forward and rewind can step between
 * nodes. The constructor converts the node map's keys with TimeUtils.getTime and sorts them, so
 * index order is time order, and mCurrentActionIndex points into that list. updateState and
 * updateStateWhenResumeTrainingLongVideo resync the index from a play position. fastForward and
 * rewind move the index by one and report the new node time through ProgressCallBack. Fast forward
 * stops at the second-to-last node, which mIsLastAction records.
 */
package com.solsator.fitzero.component.videoplayer.manager;

import com.solsator.fitzero.component.videoplayer.model.CalorieAndDueModel;
import com.solsator.fitzero.component.videoplayer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 快进快退行为控制管理类。
 */
class FastForwardAndRewindManager {

    private List<Long> mKeys = new ArrayList<>();
    private boolean mIsLastAction = false;
    private int mCurrentActionIndex = 0;
    /**
     * Index of the second-to-last node, the furthest that fast forward may reach; with four nodes
     * it is 2.
     */
    private int mLastCanFastForwardKye;
    private int mKeysSize;
    private ProgressCallBack mProgressCallBack;

    FastForwardAndRewindManager(Map<Long, CalorieAndDueModel> widget, ProgressCallBack progressCallBack){
        mProgressCallBack = progressCallBack;
        Set<Map.Entry<Long, CalorieAndDueModel>> entries = widget.entrySet();
        for(Map.Entry<Long, CalorieAndDueModel> entry : entries){
            Long key = entry.getKey();
            mKeys.add(TimeUtils.getTime(key));
        }
        Collections.sort(mKeys);
        mKeysSize = mKeys.size();
        mLastCanFastForwardKye = mKeysSize - 2;
    }

    /**
     * 同步事件分发机制中的时间节点基准。
     */
    void updateState(long progress){
        // Expects progress to equal a node time exactly, because indexOf matches only equal
        // values.
        setIsLastAction(mKeys.indexOf(progress) == mLastCanFastForwardKye);
        setCurrentActionIndex(mKeys.indexOf(progress));
    }

    /**
     * 恢复中断的长视频训练时，更新快进和快退管理类的状态。
     * @param progress 恢复训练时的播放进度。
     */
    void updateStateWhenResumeTrainingLongVideo(long progress) {
        // Starts at the last index so that a progress at or past the final node lands there; with
        // no nodes, Math.max keeps it at 0.
        int startIndex = Math.max(mKeys.size() - 1, 0);
        for (int i = 0; i < mKeys.size(); i++) {
            long nodeTime = mKeys.get(i);
            if (nodeTime > progress) {
                // Picks the node just before the first node that is later than progress. For
                // example, nodes 0, 10000 and 20000 with progress 15000 give index 1, and a
                // progress before the first node gives -1, which is clamped to 0.
                startIndex = i - 1;
                if (startIndex < 0) {
                    startIndex = 0;
                }
                break;
            }
        }
        setIsLastAction(startIndex == mLastCanFastForwardKye);
        mCurrentActionIndex = startIndex;
    }

    void fastForward(){
        // Once the index is on the furthest allowed node, nothing moves and no callback fires.
        if(!isLastAction()) {
            actionIndexIncrease();
            setIsLastAction(getCurrentActionIndex() == mLastCanFastForwardKye);
            if(mProgressCallBack != null){
                mProgressCallBack.currentProgress(getProgress());
            }
        }
    }

    void rewind(){
        // There is no guard as in fastForward: at index 0 the decrease clamps to 0 and the
        // callback still reports the first node time.
        actionIndexDecrease();
        setIsLastAction(getCurrentActionIndex() == mLastCanFastForwardKye);
        if(mProgressCallBack != null){
            mProgressCallBack.currentProgress(getProgress());
        }
    }

    public long getProgress(){
        return mKeys.get(getCurrentActionIndex());
    }

    boolean isLastAction(){
        return mIsLastAction;
    }

    boolean isFirstNode() {
        return mCurrentActionIndex == 0;
    }

    boolean isLastNode() {
        // Same test as the one stored in mIsLastAction, but computed from the current index.
        return mCurrentActionIndex == mLastCanFastForwardKye;
    }

    private void setIsLastAction(boolean isLastAction){
        mIsLastAction = isLastAction;
    }

    private int getCurrentActionIndex(){
        return mCurrentActionIndex;
    }

    private void setCurrentActionIndex(int currentActionIndex){
        mCurrentActionIndex = currentActionIndex;
    }

    private void actionIndexIncrease(){
        actionIndexIncrease(1);
    }

    private void actionIndexIncrease(int increaseNumber){
        if(mCurrentActionIndex + increaseNumber <= mKeysSize - 1) {
            mCurrentActionIndex = mCurrentActionIndex + increaseNumber;
        } else {
            //保护操作
            mCurrentActionIndex = mKeysSize - 1;
        }
    }

    private void actionIndexDecrease(){
        actionIndexDecrease(1);
    }

    private void actionIndexDecrease(int decreaseNumber){
        if(mCurrentActionIndex - decreaseNumber >= 0) {
            mCurrentActionIndex = mCurrentActionIndex - decreaseNumber;
        } else {
            //保护操作。
            mCurrentActionIndex = 0;
        }
    }

    interface ProgressCallBack{
        void currentProgress(long progress);
    }
}
