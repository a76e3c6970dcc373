/*
 * Lists either the users someone follows (tab id 0) or that user's fans, with paging and refresh
 * supplied by the base recycler fragment. onCreate reads the user id and tab id from the
 * arguments, and isIdols then picks the repository call, the empty-state texts and the page
 * description. All three presenter hooks go through createApiObservable, and initialize and
 * refresh start at offset 0. Follow events from the bus either reload an empty list or update
 * follow state in place. Tapping a row opens that user's profile.
 */
package com.solsator.fitzero.ui.module.main.profile.idols_fans;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.event.LinkInApplicationEvent;
import com.solsator.fitzero.data.bean.event.SwitchExploreTabEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.profile.add_friend.SearchFriendsActivity;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowPresenter;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 关注与粉丝页面
 */
public class IdolsAndFansFragment extends LoadRefreshRecyclerViewBaseFragment<UserResult> {

    private int mTabId;
    private String mUserId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getString("extra_userinfo_id");
        // Bundle.getInt returns 0 when the key is missing, so arguments without a tab id show the
        // followed-users list.
        mTabId = getArguments().getInt("extra_tab_id");
    }

    private boolean isIdols() {
        // Any tab id other than 0 is treated as the fans list.
        return mTabId == 0;
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);

        emptyView.setEmptyImage(R.drawable.ic_empty_contacts_list);
        // Only the logged-in user's own lists get an action button; other profiles show a plain
        // message.
        if (LoggedInUser.isLoggedInUser(mUserId)) {
            emptyView.setEmptyText(isIdols() ? "现在就去关注更多人，一起监督加油吧" : "想涨粉？常逛社区，点赞发帖多互动");
            emptyView.setEmptyButtonText(isIdols() ? "添加好友" : "查看精选");
            emptyView.setEmptyButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (isIdols()) {
                        eventLog("关注页面 - 添加好友 - 点击");
                        SearchFriendsActivity.start(getActivity());
                    } else {
                        eventLog("粉丝页面 - 查看精选 - 点击");
                        // The activity is finished first, then two main-thread events ask the app
                        // to jump to discovery and switch the explore tab to the plaza.
                        getActivity().finish();
                        BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToDiscovery());
                        BusUtils.mainThreadPost(SwitchExploreTabEvent.plaza());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            emptyView.setEmptyText(isIdols() ? "还没有关注任何人" : "还没有粉丝");
        }
    }

    @Override
    protected RecyclerViewBaseAdapter<UserResult, BaseViewHolder> createAdapter() {
        return new IdolsAndFansListAdapter();
    }

    @Override
    public void onItemClick(View view, int position, UserResult data) {
        // Opens the profile of the tapped row's user by its uid.
        ProfileActivity.start(getActivity(), data.uid);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity()
                , 1
                , R.color.line
                , 1
        );
    }

    @Override
    protected LoadRefreshPresenter<LoadRefreshView<List<UserResult>>, List<UserResult>> createPresenter() {
        return new LoadRefreshPresenter<LoadRefreshView<List<UserResult>>, List<UserResult>>() {
            @Override
            protected Observable<List<UserResult>> doInitialize() {
                return createApiObservable(0);
            }

            @Override
            protected Observable<List<UserResult>> doRefresh() {
                return createApiObservable(0);
            }

            @Override
            protected Observable<List<UserResult>> doLoadMore(int offset) {
                return createApiObservable(offset);
            }
        };
    }

    /**
     * The repository takes offset first and the user id second. Unlike the timeline, errors are
     * passed on without a retry, and map returns only the Resp payload.
     */
    private Observable<List<UserResult>> createApiObservable(final int offset) {
        Observable<Resp<List<UserResult>>> observable;
        if (isIdols()) {
            observable = RepositoryFactory.getUserRepo().getUserIdols(offset, mUserId);
        } else {
            observable = RepositoryFactory.getUserRepo().getUserFans(offset, mUserId);
        }

        return observable.map(new Func1<Resp<List<UserResult>>, List<UserResult>>() {
            @Override
            public List<UserResult> call(Resp<List<UserResult>> listResp) {
                return listResp.getData();
            }
        });
    }

    @Subscribe
    public void onEvent(FollowEvent event) {
        // A follow event can arrive before the adapter exists, and such events are ignored.
        if (getAdapter() == null) {
            return;
        }

        // 没有数据时整体刷新，否则只更新列表中的关注状态
        if (getAdapter().getData() == null || getAdapter().getData().isEmpty()) {
            // With no rows there is nothing to patch, so the list is reloaded from offset 0
            // instead.
            onRefresh();
            return;
        }

        // updateFollowState works on the adapter's own data list, and each UserResult it emits
        // redraws the whole list.
        FollowPresenter.updateFollowState(event.uid, event.isFollowing, getAdapter().getData()).subscribe(new ActionOnSubscriber<UserResult>() {
            @Override
            protected void success(UserResult userResult) {
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getDesc() {
        String userType;
        // The owner or guest label is chosen per call, so it follows whoever is logged in at that
        // moment.
        if (LoggedInUser.isLoggedInUser(mUserId)) {
            userType = "主人态";
        } else {
            userType = "客人态";
        }
        return isIdols() ? "个人主页 - "+userType+" - 关注页面" : "个人主页 - "+userType+" - 粉丝页面";
    }
}
