/*
 * Shows the feeds of one topic as a single-column timeline by plugging a topic-specific data
 * source into FeedTimeLineBaseFragment. The topic id and type come from the arguments set by
 * newInstance and are read in onCreate. The anonymous presenter sends initialize, refresh and
 * load-more to a single fetch. That fetch picks the hot or newest endpoint by type and unwraps
 * each Resp into a plain list. The type also picks the fromWhere tag, and only a type 20 fragment
 * refreshes when a feed event arrives.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.single_row;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * @描述 话题详情页面 单排的 Fragment
 */
public class TopicTimelineFragment extends FeedTimeLineBaseFragment {

    private int mTopicId;
    private int mTopicType;

    /**
     * Use this factory, because onCreate reads the id and type from these arguments and a missing
     * key would read as 0.
     */
    public static TopicTimelineFragment newInstance(int topicId, int topicType) {
        Bundle args = new Bundle();
        args.putInt("topic_id", topicId);
        args.putInt("topic_type", topicType);
        TopicTimelineFragment fragment = new TopicTimelineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopicId = getArguments().getInt("topic_id");
        mTopicType = getArguments().getInt("topic_type");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Turns pull-to-refresh off. refresh() is still called from the feed event handler.
        setRefreshEnable(false);
    }

    @Override
    protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
        // The base fragment drives this presenter. Both the first load and a refresh start from
        // offset 0 with no link id, and load-more passes on whatever offset and link id the base
        // supplies.
        return new FeedTimeLineBasePresenter<FeedTimeLineView>() {
            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
                return getTopicTimelineData(0, null);
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
                return getTopicTimelineData(0, null);
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset, String linkId) {
                return getTopicTimelineData(offset, linkId);
            }

            // Uses the same endpoints as the grid fragment, but with 1 as the third argument where
            // the grid passes 0.
            private Observable<List<FeedTimeLineItemModelWrapper>> getTopicTimelineData(int page, String linkId) {
                // topic type 10: hot topic
                Observable<Resp<List<FeedTimeLineItemModelWrapper>>> observable = mTopicType == 10 ?
                        RepositoryFactory.getFeedRepo().getTopicHotFeeds(mTopicId, page, 1, linkId) :
                        RepositoryFactory.getFeedRepo().getTopicNewFeeds(mTopicId, page, 1, linkId);

                // Strips the Resp wrapper so the base presenter gets only the item list.
                return observable.map(
                        new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                                return listResp.getData();
                            }
                        });
            }
        };
    }

    @Override
    public String getDesc() {
        // A fixed label returned to the base fragment; it does not depend on the topic type.
        return "\u8bdd\u9898\u8be6\u60c5\u9875 - \u6700\u65b0\u9875\u9762";
    }

    @Override
    public String getFromWhereTag() {
        // Type 10 gets the hot tag; every other type gets the new tag.
        return mTopicType == 10 ?
                "TOPIC_TIMELINE_FRAGMENT_HOT" :
                "TOPIC_TIMELINE_FRAGMENT_NEW";
    }

    @Override
    @Subscribe
    public void onEvent(FeedEvent event) {
        // topic type 20: newest topic
        if (mTopicType == 20 && mRecyclerView != null) {
            if (event.isFeedType()) {
                refresh();
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

}
