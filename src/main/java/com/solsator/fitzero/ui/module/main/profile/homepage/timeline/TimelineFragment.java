/*
 * Shows one user's posted feed inside their profile page, built on the shared feed timeline
 * fragment. The user id is read from the arguments in onCreate and used by the presenter's load,
 * which fetches one page of that user's profile feed, retries through RetryFunc and unwraps the
 * list. The initial load and refresh both request offset 0, and load-more passes the adapter's
 * offset. Pull-to-refresh is switched off, but a feed event reloads the list when the profile
 * belongs to the logged-in user.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage.timeline;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.utils.RetryFunc;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TimelineFragment extends FeedTimeLineBaseFragment {

    private String mUserId;

    /**
     * This factory is the expected way to create the fragment, because onCreate reads the id from
     * getArguments(), which is null when no arguments were set.
     */
    public static TimelineFragment newInstance(String user_id) {
        Bundle args = new Bundle(1);
        args.putString("extra_userinfo_id", user_id);

        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getString("extra_userinfo_id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refresh is disabled through the base class; reloads still happen through onRefresh in
        // onEvent.
        setRefreshEnable(false);
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setEmptyImage(R.drawable.ic_empty_profile_list);
        // Converts 90 dp to pixels for the current screen density before setting the margin.
        emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(getContext(), 90));
        emptyView.setEmptyText("还没有发布健身动态");
    }

    @Override
    protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
        return new FeedTimeLineBasePresenter<FeedTimeLineView>() {
            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
                return load(0);
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
                return load(0);
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset,
                    String lastFeedUid) {
                // Paging here goes by offset alone; lastFeedUid is not passed to the repository.
                return load(offset);
            }

            private Observable<List<FeedTimeLineItemModelWrapper>> load(final int offset) {
                Observable<Resp<List<FeedTimeLineItemModelWrapper>>> observable =
                        RepositoryFactory.getFeedRepo().getUserProfileFeedTimeLine(mUserId, offset);
                // retryWhen resubscribes according to RetryFunc before any error reaches the view,
                // and map keeps only the Resp payload.
                return observable.retryWhen(new RetryFunc())
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(
                                    Resp<List<FeedTimeLineItemModelWrapper>> resp) {
                                return resp.getData();
                            }
                        });
            }
        };
    }


    @Override
    public FeedTimeLineBaseAdapter createAdapter() {
        return new FeedTimeLineBaseAdapter("ProfileFragment");
    }

    @Override
    @Subscribe
    public void onEvent(FeedEvent event) {
        // Other users' profiles are not reloaded on feed events. Only the logged-in user's own
        // timeline refreshes, and only for feed-type events.
        if (event.isFeedType() && LoggedInUser.isLoggedInUser(mUserId)) {
            onRefresh();
        }
    }

    @Override
    @Subscribe
    public void onEvent(NetworkStateChangeEvent networkStateChangeEvent) {
        // Re-declared only to carry @Subscribe on this class so the bus registers it, and the
        // handling itself stays in the base class.
        super.onEvent(networkStateChangeEvent);
    }

    @Override
    public String getDesc() {
        // The analytics description differs for owner ("主人态") and guest ("客人态") views of the same
        // page.
        if (LoggedInUser.isLoggedInUser(mUserId)) {
            return "个人主页 - 主人态 - " + "动态页面";
        } else {
            return "个人主页 - 客人态 - " + "动态页面";
        }
    }
}
