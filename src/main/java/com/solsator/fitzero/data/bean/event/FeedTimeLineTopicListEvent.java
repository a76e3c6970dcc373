/*
 * Event carrying a list of Topic objects, readable through the public field or the accessors.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.Topic;

import java.util.List;

public class FeedTimeLineTopicListEvent {

    public List<Topic> mTopicList;

    /**
     * Returns null until setTopicList is called, because there is no constructor that sets it.
     */
    public List<Topic> getTopicList() {
        return mTopicList;
    }

    public void setTopicList(List<Topic> topicList) {
        mTopicList = topicList;
    }
}
