/*
 * Shows the check-in feed for one lesson in a paged list, on its own screen. start packs the
 * lesson id, plan id and name into arguments and opens SimpleFragmentActivity with this fragment.
 * onCreate reads the arguments back into fields and logs a page view. The presenter's initial,
 * refresh and load-more requests all go through load, which asks the feed repository for a page
 * and passes on only its data list. Bus events reach the base class handlers, and unfavourite and
 * favourite events also change this list.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.punch_timeline;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PunchTimelineFragment extends FeedTimeLineBaseFragment {

    /**
     * Lesson id from the arguments; passed to the repository on every load together with mPlanId.
     */
    private long mId;
    private String mPlanId;

    public static void start(Context context, int count, long id, String lessonName, String planId) {
        // The count fills the %s placeholder, so a count of 12 gives a title beginning "12 ".
        String title = String.format("%s 人正在努力训练", count);
        // The constructor argument is only an initial capacity; the Bundle still grows to hold all
        // three keys.
        Bundle arguments = new Bundle(2);
        // These keys must match the ones read in onCreate.
        arguments.putLong("extra_category_id", id);
        arguments.putString("extra_plan_id", planId);
        arguments.putString("extra_category_name", lessonName);

        context.startActivity(SimpleFragmentActivity.newIntent(context, title, PunchTimelineFragment.class, arguments));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZhuGeIO.Event.id("课程详情页 - 打卡聚合页 - 页面展示")
                .put("课程名", getArguments().getString("extra_category_name"))
                .track();
        mId = getArguments().getLong("extra_category_id");
        mPlanId = getArguments().getString("extra_plan_id");
    }

    @Override
    protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
        return new FeedTimeLineBasePresenter<FeedTimeLineView>() {
            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
                // Initial load and refresh both start from offset 0 with no last-feed cursor.
                return load(0, null);
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
                return load(0, null);
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset, String lastFeedUid) {
                // Paging passes the current offset and the uid of the last feed shown, and uses
                // getLimitSize as the page size.
                return load(offset, lastFeedUid);
            }

            private Observable<List<FeedTimeLineItemModelWrapper>> load(int offset, String lastFeedUid) {
                return RepositoryFactory.getFeedRepo().getPunchTimeline(mId,mPlanId, offset, getLimitSize(), lastFeedUid)
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                                return listResp.getData();
                            }
                        });
            }
        };
    }

    @Subscribe
    @Override
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        super.onEvent(feedTimeLineEvent);
    }

    @Subscribe
    @Override
    public void onEvent(FeedEvent feedEvent) {
        super.onEvent(feedEvent);

        // Unfavouriting removes the matching feed in place, while favouriting reloads the whole
        // list. For example, with feeds [a, b, c] and an unfavourite event for b, index 1 is
        // removed, leaving [a, c].
        if (feedEvent.isFavouriteType()) {
            if (!feedEvent.isAddFav()) {
                // Stays -1 when no item in the list has the event's feed id.
                int removeIndex = -1;
                List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers = getAdapter().getData();
                for (int i = 0; i < feedTimeLineItemModelWrappers.size(); i++) {
                    FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper = feedTimeLineItemModelWrappers.get(i);
                    if (feedTimeLineItemModelWrapper.getFeedId().equals(feedEvent.getFeedId())) {
                        removeIndex = i;
                        break;
                    }
                }
                // Only remove when the feed is actually in this list
                if (removeIndex >= 0) {
                    getAdapter().remove(removeIndex);
                }
            } else {
                refresh();
            }
        }
    }

    @Subscribe
    @Override
    public void onEvent(NetworkStateChangeEvent networkStateChangeEvent) {
        super.onEvent(networkStateChangeEvent);
    }

    @Override
    public String getDesc() {
        // A fixed description and tag, returned for the base fragment to use.
        return "打卡Feed的聚合页";
    }

    @Override
    public String getFromWhereTag() {
        return "PunchTimelineFragment";
    }
}
