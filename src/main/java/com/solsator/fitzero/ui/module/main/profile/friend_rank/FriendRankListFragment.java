/*
 * Shows the signed-in user's friend ranking for the month in a refreshable list, under a header
 * with the user's own rank, monthly duration, avatar and trend arrow. Each presenter initialize or
 * refresh starts two requests. One fetches the user detail, which updates the cached logged-in
 * user and the header. The other fetches the friend rank list, whose mapping step posts a
 * UserRankInfoEvent built from the cached user so that onEvent repaints the header on the main
 * thread. After init or refresh, the row count decides whether an add-friends footer is attached,
 * and every onResume triggers a refresh.
 */
package com.solsator.fitzero.ui.module.main.profile.friend_rank;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.event.UserRankInfoEvent;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.api.ErrorAction;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.rank.TotalRankListFragment;
import com.solsator.fitzero.ui.module.main.profile.add_friend.SearchFriendsActivity;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FriendRankListFragment extends LoadRefreshRecyclerViewBaseFragment<RankList>
        implements View.OnClickListener {

    /**
     * Bundle key under which start stores the entry source; initData reads it back for the
     * page-view analytics event.
     */
    private static final String FROM_WHERE = "from_where";

    @BindView(R.id.ranking_trend)
    ImageView mRankingTrend;
    @BindView(R.id.rank_list_rank_self)
    TextView mRankListRankSelf;
    @BindView(R.id.rank_list_avatar_self)
    AvatarView mRankListAvatarSelf;
    @BindView(R.id.rank_list_training_minute_self)
    TextView mRankListTrainingMinuteSelf;

    /**
     * Same adapter instance returned from createAdapter, kept so addFooterIfNecessary can count
     * rows and attach or detach the footer.
     */
    private FriendRankListAdapter mRankListAdapter;
    /**
     * Non-null exactly while the footer is attached to the adapter, which is how
     * addFooterIfNecessary avoids adding it twice.
     */
    private View mFooterView;


    /**
     * Hosts this fragment in SimpleFragmentActivity with a fixed title; an empty or null formWhere
     * makes initData skip the page-view event.
     */
    public static void start(Context context, String formWhere) {
        Bundle bundle = new Bundle(1);
        bundle.putString(FROM_WHERE, formWhere);
        Intent intent = SimpleFragmentActivity.newIntent(context, "本月好友排行", FriendRankListFragment.class, bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is off because getNewData ignores the page index and always returns the full
        // list.
        setLoadMoreEnable(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rank_list_frind;
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);
        emptyView.setEmptyImage(R.drawable.ic_empty_rank);
        emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(getContext(), 118f));
        // Character.toChars turns the code point into a two-char surrogate pair, so new String
        // yields the whole character as the format argument.
        emptyView.setEmptyText(getString(R.string.empty_rank_list, new String(Character.toChars(0x1F4AA))));
        emptyView.setEmptyTextTopMargin(0);
        emptyView.setEmptyButtonVisible(true);
        emptyView.setEmptyButtonText("添加好友");
        emptyView.setEmptyButtonTopMargin(DisplayUtils.dp2px(getContext(), 60f));
        // Logs an analytics click, then opens friend search, the same target as the footer.
        emptyView.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuGeIO.Event.id("好友排行榜 - 空状态 - 添加好友 - 点击")
                        .track();

                jumpToSearchFriendActivity();
            }
        });
    }

    @Override
    protected RecyclerViewBaseAdapter<RankList, BaseViewHolder> createAdapter() {
        // Kept in a field as well as returned because the footer logic needs the concrete adapter
        // type.
        mRankListAdapter = new FriendRankListAdapter();
        return mRankListAdapter;
    }

    @Override
    protected LoadRefreshPresenter<LoadRefreshView<List<RankList>>, List<RankList>> createPresenter() {
        // doInitialize and doRefresh each start the header request on their own and hand the list
        // observable to the base presenter to subscribe to.
        return new LoadRefreshPresenter<LoadRefreshView<List<RankList>>, List<RankList>>() {
            @Override
            protected Observable<List<RankList>> doInitialize() {
                refreshHeader();
                return getNewData();
            }

            @Override
            protected Observable<List<RankList>> doRefresh() {
                refreshHeader();
                return getNewData();
            }

            private void refreshHeader() {
                // Runs on IO and delivers on the main thread; registered through addSubscription
                // so it is tracked with the fragment's other subscriptions. A null response or
                // null data leaves both the cached user and the header unchanged.
                FriendRankListFragment.this.addSubscription(RepositoryFactory.getUserRepo()
                        .getUserDetail(LoggedInUser.getUserId())
                        .compose(RxSchedulers.<Resp<UserResult>>applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<Resp<UserResult>>() {
                            @Override
                            public void onSuccess(Resp<UserResult> userResultResp) {
                                if (userResultResp != null && userResultResp.getData() != null) {
                                    // 刷新更新个人信息
                                    LoggedInUser.setUserInfo(userResultResp.getData());
                                    setHeader(userResultResp.getData());
                                }
                            }

                            @Override
                            public void onFailure(RequestException e) {
                                super.onFailure(e);
                            }
                        }));
            }

            @Override
            protected Observable<List<RankList>> doLoadMore(int pageIndex) {
                // pageIndex is unused; the whole list is fetched again.
                return getNewData();
            }

            private Observable<List<RankList>> getNewData() {
                // doOnError only hands the error to ErrorAction, and the error still reaches the
                // presenter; on success the response is unwrapped to its data list.
                return RepositoryFactory.getTrainingRepo()
                        .getFriendsRankList()
                        .doOnError(new ErrorAction())
                        .map(new Func1<Resp<List<RankList>>, List<RankList>>() {
                            @Override
                            public List<RankList> call(Resp<List<RankList>> listResp) {
                                // 获取个人排名信息
                                final UserResult userResult = LoggedInUser.getUserInfo();
                                // 发送个人排名信息event，用于刷新头部
                                BusUtils.mainThreadPost(new UserRankInfoEvent(userResult.avatar, userResult.like_count,
                                        userResult.month_duration, userResult.ranking,
                                        userResult.ranking_trend, userResult.verify, listResp.getData().size() > 0));
                                return listResp.getData();
                            }
                        });
            }
        };
    }

    @Override
    protected void initData() {
        // Paints the header from the cached user straight away so values show before the network
        // refresh; setHeader accepts null.
        final UserResult userResult = LoggedInUser.getUserInfo();
        setHeader(userResult);
        showTotalFragmentIcon();

        // 埋点
        String fromWhere = getArguments().getString(FROM_WHERE);
        // The page-view event is sent only when start was given a non-empty source.
        if(!TextUtils.isEmpty(fromWhere)){
            ZhuGeIO.Event.id("本月好友排行 - 页面展示")
                    .put("来源", fromWhere)
                    .track();
        }
    }

    public void setSimpleFragmentRightAction(String text, View.OnClickListener listener) {
        // No-op when the fragment is not hosted by SimpleFragmentActivity.
        SimpleFragmentActivity simpleFragmentActivity = getSimpleFragmentActivity();
        if (simpleFragmentActivity != null) {
            simpleFragmentActivity.setRightAction(text, listener);
        }
    }

    public SimpleFragmentActivity getSimpleFragmentActivity() {
        // Returns null while detached or when the host is another activity type.
        if (getActivity() != null && getActivity() instanceof SimpleFragmentActivity) {
            return (SimpleFragmentActivity) getActivity();
        } else {
            return null;
        }
    }

    public void showTotalFragmentIcon() {
        // Registers this fragment as the click listener; onClick opens the overall ranking for a
        // view whose id is R.id.action_text_1.
        setSimpleFragmentRightAction("查看总榜", this);
    }

    public void setHeader(UserResult userResult) {
        // Silently does nothing when the data is null or the header views are not bound.
        if (userResult != null) {
            if (mRankListRankSelf != null && mRankListTrainingMinuteSelf != null && mRankListAvatarSelf != null) {
                mRankListRankSelf.setText(userResult.getRank());
                mRankListTrainingMinuteSelf.setText(userResult.getMonthDuration());
                mRankListAvatarSelf.setUser(null, userResult.avatar, userResult.getVerify());
                // Equals is called on the enum value, so a null trend is safe. UP shows the up
                // icon with the rise animation, DOWN shows the down icon with the drop animation,
                // and any other value hides the arrow.
                if (UserResult.RANK_TREND.UP.getValue().equals(userResult.ranking_trend)) {
                    mRankingTrend.setImageResource(R.drawable.icon_friend_rank_up);
                    rankTrendUpAnimation(mRankingTrend);
                } else if (UserResult.RANK_TREND.DOWN.getValue().equals(userResult.ranking_trend)) {
                    mRankingTrend.setImageResource(R.drawable.icon_friend_rank_down);
                    rankTrendDownAnimation(mRankingTrend);
                } else {
                    mRankingTrend.setVisibility(View.GONE);
                }
            }
        }
    }

    private void rankTrendDownAnimation(View target) {
        // translationY keyframes in pixels: the arrow starts 30 above its rest spot, passes 10
        // below, then settles at 0, bouncing over 2000 ms.
        ValueAnimator rankDownAnimator = ObjectAnimator.ofFloat(target, "translationY", -30, 10, 0);
        rankDownAnimator.setInterpolator(new BounceInterpolator());
        rankDownAnimator.setDuration(2000);

        // Made visible first, because an earlier header paint with no trend may have set the arrow
        // GONE.
        target.setVisibility(View.VISIBLE);
        rankDownAnimator.start();
    }

    private void rankTrendUpAnimation(View target) {
        // Mirror of the down motion: it starts 40 px below rest, passes 10 above, then settles at
        // 0.
        ValueAnimator rankUpAnimator = ObjectAnimator.ofFloat(target, "translationY", 40, -10, 0);
        rankUpAnimator.setInterpolator(new BounceInterpolator());
        rankUpAnimator.setDuration(2000);

        target.setVisibility(View.VISIBLE);
        rankUpAnimator.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.action_text_1:
                ZhuGeIO.Event.id("本月好友排行 - 查看总榜 - 点击")
                        .track();
                TotalRankListFragment.start(getActivity(), 0);
                break;
        }
    }

    private void jumpToSearchFriendActivity() {
        SearchFriendsActivity.start(getActivity());
    }

    @Override
    public void onInitDone(Throwable e, List<RankList> rankLists) {
        // Runs after the base class has applied the result, so the row count reflects the new
        // data.
        super.onInitDone(e, rankLists);
        addFooterIfNecessary();
    }

    @Override
    public void onRefreshDone(Throwable e, List<RankList> data) {
        super.onRefreshDone(e, data);
        addFooterIfNecessary();
    }

    private void addFooterIfNecessary() {
        // Example: 3 rows gives a count of 3, so the footer is inflated and added once. If a
        // refresh then gives 5 rows, the footer is removed and the field cleared, so a later drop
        // to 2 to 4 rows inflates a fresh footer. Counts of 0, 1 or 5 and above get no footer.
        final int count = mRankListAdapter.getData().size();
        // 好友数在 2~4 之间时显示添加好友的 footer
        boolean addWithSpan = count > 1 && count < 5;
        if (addWithSpan) {
            if (mFooterView == null) {
                initFooterView();
                mRankListAdapter.addFooterView(mFooterView);
            }
        } else {
            if (mFooterView != null) {
                mRankListAdapter.removeFooterView(mFooterView);
                mFooterView = null;
            }
        }
    }

    private void initFooterView() {
        // Inflated against the RecyclerView so it gets layout params, but not attached, since the
        // adapter places it itself.
        mFooterView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_friend_rank_list_footer, getRecyclerView(), false);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhuGeIO.Event.id("好友排行榜 - 添加好友 - 点击").track();
                jumpToSearchFriendActivity();
            }
        });

        TextView mFooterTextView = (TextView) mFooterView.findViewById(R.id.tv_rank_list_footer_tv);
        // Same character construction as the empty-state text.
        mFooterTextView.setText(getString(R.string.add_more_friends, new String(Character.toChars(0x1F4AA))));
    }

    @Subscribe
    public void onEvent(UserRankInfoEvent userRankInfoEvent) {
        if (userRankInfoEvent != null) {
            // These event values are used only when there is no cached user to paint.
            final UserResult userResult = new UserResult();
            userResult.avatar = userRankInfoEvent.avatar;
            userResult.month_duration = userRankInfoEvent.month_duration;
            userResult.ranking = userRankInfoEvent.rank;
            userResult.like_count = userRankInfoEvent.like_count;
            userResult.ranking_trend = userRankInfoEvent.rank_trend;
            userResult.verify = userRankInfoEvent.verify;
            // The cached user is read at delivery time, so a newer user detail stored after the
            // event was built takes precedence over the event's values.
            final UserResult cachedUser = LoggedInUser.getUserInfo();
            setHeader(cachedUser != null ? cachedUser : userResult);
        }
    }

    @Override
    protected void onItemClick(View view, int position, RankList item) {
        // Opens the profile of the tapped friend by uid.
        ProfileActivity.start(getActivity(), item.getUid());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新数据
        if(getPresenter() != null){
            // Refreshes on every resume, re-fetching both the header and the list; skipped while
            // no presenter exists.
            getPresenter().refresh();
        }
    }

    @Override
    public String getDesc() {
        return "本月好友排行页面";
    }
}
