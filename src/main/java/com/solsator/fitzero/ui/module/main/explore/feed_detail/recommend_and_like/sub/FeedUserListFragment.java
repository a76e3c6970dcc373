/*
 * Shows a paged, refreshable list of the users who either liked or recommended one feed item,
 * chosen by a type flag. newInstance puts the type and the feed id into the arguments, and
 * onCreate reads them back. Every later step (empty text, request, description) branches on that
 * type. The presenter's initialize, refresh and load-more calls all go through createObservable,
 * which picks the endpoint and strips the response wrapper. Follow events from the event bus
 * update the follow state of loaded users in place.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.recommend_and_like.sub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowPresenter;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.main.profile.idols_fans.IdolsAndFansListAdapter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FeedUserListFragment extends LoadRefreshRecyclerViewBaseFragment<UserResult> {

    /**
     * Argument key for the list type. The feed id uses the literal key "feed_uid" in both
     * newInstance and onCreate, so those two must change together.
     */
    private static final String TYPE = "type";

    public static final int TYPE_LIKE = 0;

    public static final int TYPE_RECOMMEND = 1;

    /**
     * Only TYPE_LIKE selects the like branch; any other value, not just TYPE_RECOMMEND, is treated
     * as the recommend list.
     */
    private int mType;

    private String mFeedId;

    public static FeedUserListFragment newInstance(int type, String feedId) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString("feed_uid", feedId);
        FeedUserListFragment fragment = new FeedUserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowLoadMoreEndEnable(false);
        // A missing type argument reads as 0, which is TYPE_LIKE.
        mType = getArguments().getInt(TYPE);
        mFeedId = getArguments().getString("feed_uid");
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);
        String emptyText;
        if (mType == TYPE_LIKE) {
            emptyText = "还没有人点赞";
        } else {
            emptyText = "还没有人推荐";
        }

        emptyView.setEmptyText(emptyText);
    }

    @Override
    protected RecyclerViewBaseAdapter<UserResult, BaseViewHolder> createAdapter() {
        return new IdolsAndFansListAdapter();
    }

    @Override
    public void onItemClick(View view, int position, UserResult t) {
        ProfileActivity.start(getActivity(), t.uid);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity(), 1, R.color.line, 1);
    }

    @Override
    protected LoadRefreshPresenter<LoadRefreshView<List<UserResult>>, List<UserResult>> createPresenter() {
        return new LoadRefreshPresenter<LoadRefreshView<List<UserResult>>, List<UserResult>>() {
            @Override
            protected Observable<List<UserResult>> doInitialize() {
                return createObservable(0, getLimitSize());
            }

            @Override
            protected Observable<List<UserResult>> doRefresh() {
                return createObservable(0, getLimitSize());
            }

            @Override
            protected Observable<List<UserResult>> doLoadMore(int offset) {
                return createObservable(offset, getLimitSize());
            }
        };
    }


    private Observable<List<UserResult>> createObservable(int offset, int limit) {

        Observable<Resp<List<UserResult>>> observable;

        // Both endpoints get the same feed id, offset and limit; only the type decides which list
        // comes back.
        if (mType == TYPE_LIKE) {
            observable = RepositoryFactory.getFeedRepo().getFeedLikers(mFeedId, offset, limit);
        } else {
            observable = RepositoryFactory.getFeedRepo().getFeedRecommendUserList(mFeedId, offset, limit);
        }

        // Unwraps the response so the presenter receives just the user list.
        return observable.map(new Func1<Resp<List<UserResult>>, List<UserResult>>() {
            @Override
            public List<UserResult> call(Resp<List<UserResult>> listResp) {
                return listResp.getData();
            }
        });
    }


    @Subscribe
    public void onEvent(FollowEvent followEvent) {
        // Events can arrive before the adapter or its data exists, and in that case nothing is
        // updated.
        if (getAdapter() == null || getAdapter().getData() == null) {
            return;
        }

        // Follow state is changed in the adapter's own list, and the whole list is redrawn for
        // each user the returned stream emits.
        FollowPresenter.updateFollowState(followEvent.uid, followEvent.isFollowing, getAdapter().getData())
                .subscribe(new ActionOnSubscriber<UserResult>() {
                    @Override
                    protected void success(UserResult result) {
                        getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String getDesc() {
        // The description follows the same like-versus-other branch as the empty text and the
        // request.
        String desc;
        if (mType == TYPE_LIKE) {
            desc = "点赞的人页面";
        } else {
            desc = "推荐的人页面";
        }
        return desc;
    }
}
