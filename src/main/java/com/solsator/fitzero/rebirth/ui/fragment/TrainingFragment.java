/*
 * Runs the training screen: a title bar with add-training and friend-rank entries, a RecyclerView
 * of training subjects framed by header and footer items, and a dismissible new-category hint. The
 * list can only be built once the DownloadService binding connects, because onServiceConnected
 * creates the adapter from that service. Until then adapter is null, and the bus handlers check
 * for this. TrainingHolderFactory supplies the header and footer holders and receives both the
 * adapter and the latest TrainingPlan. The @Subscribe methods, registered in onCreate and
 * unregistered in onDestroy, drive reloads, redraws, the rank-trend mark and hint dismissal.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.widget.adapter.BaseFeedAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.AddTrainPlanEvent;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.CloseTrainPlanEvent;
import com.solsator.fitzero.bean.DeleteTrainPlanEvent;
import com.solsator.fitzero.bean.TrainingResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.bean.event.UserRankInfoEvent;
import com.solsator.fitzero.bean.event.VideoEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.TrainingPlan;
import com.solsator.fitzero.rebirth.adapter.TrainingAdapter;
import com.solsator.fitzero.rebirth.animator.TrainingItemAnimator;
import com.solsator.fitzero.rebirth.model.event.EnrolledTutorialSuccessEvent;
import com.solsator.fitzero.rebirth.model.event.NewCategoryHintDismissEvent;
import com.solsator.fitzero.rebirth.model.event.RecommendCloseEvent;
import com.solsator.fitzero.rebirth.model.response.NewCategoryMsg;
import com.solsator.fitzero.rebirth.model.response.Resp;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.holder.RecommendHolder;
import com.solsator.fitzero.rebirth.ui.holder.TrainingDataHolder;
import com.solsator.fitzero.rebirth.ui.holder.TrainingHolderFactory;
import com.solsator.fitzero.rebirth.ui.holder.TrainingPlanHolder;
import com.solsator.fitzero.rebirth.ui.view.NewCategoryHintView;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.JumpUtils;
import com.solsator.fitzero.util.LinkInAppUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Acts as the download service's connection, as the adapter's header/footer provider and as the
 * listener for refresh and cache results.
 */
public class TrainingFragment extends BaseFragment
        implements ServiceConnection, BaseFeedAdapter.PagedListCallbacks, BaseFeedAdapter.PagedListCallbacksExt,
        ListDataSource.ListDataListener<CategoryResult> {

    @Bind(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;

    @Bind(R.id.rl_add_training_container)
    RelativeLayout mRlAddTrainingContainer;

    @Bind(R.id.rl_friend_rank_container)
    RelativeLayout mRlFriendRankContainer;

    @Bind(R.id.ib_friend_rank)
    ImageButton mIbFriendRank;

    @Bind(R.id.iv_rank_mark)
    ImageView mIvRankMark;

    @Bind(R.id.ib_add_training)
    ImageButton mIbAddTraining;

    @Bind(R.id.rv_training_subject_list)
    RecyclerView mRvTrainingSubjectList;

    @Bind(R.id.fl_training_fragment_root_view)
    FrameLayout mFlTrainingFragmentRootView;

    /**
     * Left and right inset for every list item.
     */
    @BindDimen(R.dimen.training_fragment_holder_space)
    int mTrainingSubjectHolderSpace;

    /**
     * Bottom gap below a type-2 header and below the last data item when footer items follow it.
     */
    @BindDimen(R.dimen.training_plan_header_bottom_space)
    int mTrainingPlanHeaderBottomSpace;

    private TrainingHolderFactory holderFactory;
    private DownloadService downloadService;
    private Context context;
    private TrainingAdapter adapter;
    private TrainingPlan trainingPlan;
    /**
     * The most recently created RecommendHolder footer, which the recommend-close and
     * enrolled-tutorial handlers use.
     */
    private RecommendHolder planHolder;

    private NewCategoryMsg newCategoryMsg;
    /**
     * Static, so it outlives a single view: it is set when the hint is shown and cleared on hide
     * or in onDestroyView, and jumpToAddTraining uses it to choose its path.
     */
    public static NewCategoryHintView newCategoryHintView;

    /**
     * The inset rules depend on position. Example: with 2 headers, 5 data items and 1 footer there
     * are 8 items. Position 7 is last and maps to footer index 7-2-5=0, position 6 is the last
     * data item, and the rest get no bottom gap. The type-2 header check comes first, so it wins
     * over the later cases.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = 0;
            outRect.left = mTrainingSubjectHolderSpace;
            outRect.right = mTrainingSubjectHolderSpace;

            int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).i();
            if (getHeaderItemViewType(adapterPosition) == 2) {
                outRect.bottom = mTrainingPlanHeaderBottomSpace;
            } else if (isLastPosition(adapterPosition)) {
                // Position among the footer items, which follow the header and data items
                int position = adapterPosition - adapter.getHeaderCount() - adapter.getDataCount();
                // A trailing footer of type 2 or 6 gets a fixed 15 dp bottom margin.
                if (getFooterItemViewType(position) == 2
                        || getFooterItemViewType(position) == 6) {
                    outRect.bottom = DisplayUtils.dp2px(15.0F);
                }
            } else if (isPlanFooterPosition(adapterPosition)) {
                // The gap after the last data item is added only when footer items follow it.
                if (holderFactory.hasFooterItems()) {
                    outRect.bottom = mTrainingPlanHeaderBottomSpace;
                } else {
                    outRect.bottom = 0;
                }
            } else {
                outRect.bottom = 0;
            }
        }
    };

    public static TrainingFragment newInstance() {
        return new TrainingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before any view exists, lets onTrainingPlanUpdated store a plan early;
        // the view-touching handlers guard against null.
        holderFactory = new TrainingHolderFactory();
        context = getContext();
        BusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_2, container, false);
        // Binding must come before setupRecyclerView, which dereferences mRvTrainingSubjectList.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        mRvTrainingSubjectList.setItemAnimator(new TrainingItemAnimator());
        mRvTrainingSubjectList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTrainingSubjectList.a(itemDecoration);
    }

    private boolean isPlanFooterPosition(int adapterPosition) {
        // The index of the last data item, header count plus data count minus 1 (6 for 2 headers
        // and 5 data items). With no data items it falls on the last header.
        return adapter.getHeaderCount() + adapter.getDataCount() - 1 == adapterPosition;
    }

    private boolean isLastPosition(int adapterPosition) {
        return adapterPosition == adapter.getItemCount() - 1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BIND_AUTO_CREATE creates the service if needed. The adapter appears only in
        // onServiceConnected, and the binding is released in onDestroy, not in onDestroyView.
        getActivity().bindService(new Intent(getActivity(), DownloadService.class), this, Context.BIND_AUTO_CREATE);
        loadNewCategoryHint();
    }

    private void loadNewCategoryHint() {
        // The time of the last dismissal, written by hideNewCategoryHint under the same key; an
        // empty string is sent when the hint was never dismissed.
        String timestamp = PreferencesUtils.getString("new_category_hint_timestamp", "");
        AccountApi.ApiClient.getNewCategoryMsg(timestamp)
                .subscribe(new ApiCallback<Resp<NewCategoryMsg>>() {
                    @Override
                    public void onSuccess(Resp<NewCategoryMsg> response) {
                        // The root-view check skips the hint if the views were unbound before the
                        // response arrived.
                        if (response.getData() != null && mFlTrainingFragmentRootView != null) {
                            newCategoryMsg = response.getData();
                            showNewCategoryHint();
                        }
                    }
                });
    }

    private void showNewCategoryHint() {
        // The hint is added in code to the root FrameLayout, wrap-content sized and aligned right.
        newCategoryHintView = new NewCategoryHintView(getContext());
        newCategoryHintView.setHintContent(LinkInAppUtils.getContentFromATag(newCategoryMsg.getContent()));
        newCategoryHintView.setNewCategoryNum(newCategoryMsg.getCount());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        mFlTrainingFragmentRootView.addView(newCategoryHintView, params);
        newCategoryHintView.showHintAfterBadge();
        newCategoryHintView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // A click follows the link taken from the message's HTML, hides the hint
                        // and logs a click event carrying the anchor text; the show event is sent
                        // once per hint shown.
                        JumpUtils.jump(v.getContext(), LinkInAppUtils.getUrlFromHtml(newCategoryMsg.getContent()));
                        hideNewCategoryHint();
                        sendAnalyticsEvent("新课程提醒 - 点击", LinkInAppUtils.getContentFromATag(newCategoryMsg.getContent()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }
        );
        sendAnalyticsEvent("新课程提醒 - 展示", LinkInAppUtils.getContentFromATag(newCategoryMsg.getContent()));
    }

    private void sendAnalyticsEvent(String event, String content) {
        // Every analytics event here carries the content under a single property key.
        Analytics2.EventBuilder.create(event)
                .put("内容", content)
                .send();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page-shown event is sent only when the fragment becomes visible, not when it is
        // hidden.
        if (isVisibleToUser){
            Analytics2.EventBuilder.create("训练 - 页面展示").send();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.getHeaderProvider().createViewHolder(parent, viewType);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrainingDataHolder) {
            // The data holder animates to the user's training duration count, or to 0 when the
            // user has no training result. The plan holder may get a null plan before
            // onTrainingPlanUpdated has run.
            TrainingResult training = AccountManager.getUser().training;
            ((TrainingDataHolder) holder).animateTo(Integer.valueOf(training != null ? training.duration_count : 0));
        } else if (holder instanceof TrainingPlanHolder) {
            ((TrainingPlanHolder) holder).bindTrainingPlan(trainingPlan);
        }
    }

    @Override
    public int getHeaderItemCount() {
        return getAdapterItemCount();
    }

    private int getAdapterItemCount() {
        return holderFactory.getHeaderProvider().getCount();
    }

    @TrainingAdapter.ViewType
    @Override
    public int getHeaderItemViewType(int position) {
        return holderFactory.getHeaderProvider().getViewType(position);
    }

    @Override
    public boolean isHeaderViewType(@TrainingAdapter.ViewType int viewType) {
        // Header types are 1, 2 and 3. Type 2 is also a footer type, so the same view type can
        // appear at either end of the list.
        return viewType == 1
                || viewType == 2
                || viewType == 3;
    }

    @Override
    public int getFooterItemCount() {
        return holderFactory.getFooterProvider().getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = holderFactory.getFooterProvider().createViewHolder(parent, viewType);

        // The recommend holder is remembered for later events and also posted on the main-thread
        // bus.
        if (holder instanceof RecommendHolder) {
            planHolder = (RecommendHolder) holder;
            BusUtils.mainThreadPost((RecommendHolder) holder);
        }

        return holder;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        //do nothing
    }

    @TrainingAdapter.ViewType
    @Override
    public int getFooterItemViewType(int position) {
        return holderFactory.getFooterProvider().getViewType(position);
    }

    @Override
    public boolean isFooterViewType(@TrainingAdapter.ViewType int viewType) {
        return viewType == 4
                || viewType == 5
                || viewType == 2
                || viewType == 6;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the binder to be DownloadService's own DownloadBinder, which holds
        // only for a local service.
        downloadService = ((DownloadService.DownloadBinder) service).getService();
        initAdapter();
    }

    private void initAdapter() {
        // A fresh adapter is built on every connection. Only the Ext callbacks are set here; the
        // plain PagedListCallbacks are installed after a successful refresh in onRefreshComplete.
        adapter = new TrainingAdapter(downloadService, context);
        adapter.setPagedListCallbacksExt((BaseFeedAdapter.PagedListCallbacksExt) this);
        mRvTrainingSubjectList.setAdapter(adapter);
        holderFactory.setAdapter(adapter);
        adapter.setListDataListener((ListDataSource.ListDataListener) this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the field is cleared; the adapter keeps the service instance it was built with.
        downloadService = null;
    }

    @OnClick({R.id.ib_friend_rank, R.id.rl_friend_rank_container})
    public void jumpToFriendRank() {
        // Both rank entry points send two analytics events before opening the friend-rank list.
        Analytics2.EventBuilder.create("训练首页 - 排行榜 - 点击").send();
        Analytics.getInstance().onEvent(getActivity(), "leaderboard_friends_show");
        FriendRankListFragment.launch(getContext());
    }

    @OnClick({R.id.ib_add_training, R.id.rl_add_training_container})
    public void jumpToAddTraining() {
        // While the hint is showing, the add button acts as the hint's link: it hides the hint and
        // follows the message URL. Otherwise it opens AddSubjectFragment with a source label.
        if (newCategoryHintView != null) {
            hideNewCategoryHint();
            JumpUtils.jump(getContext(), LinkInAppUtils.getUrlFromHtml(newCategoryMsg.getContent()));
        } else {
            AddSubjectFragment.start(getActivity(), "训练首页 - 加号");
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached and the static hint reference cleared before the views are
        // unbound.
        if (mRvTrainingSubjectList != null) {
            mRvTrainingSubjectList.setAdapter(null);
        }
        newCategoryHintView = null;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the service binding made in onViewCreated and the bus registration made in
        // onCreate.
        getActivity().unbindService(this);
        BusUtils.unregister(this);
    }

    private boolean isTrainPlanClosed() {
        // Reads the flag that onAddTrainPlan sets to false and onCloseTrainPlan sets to true.
        return PreferencesUtils.getBoolean("is_close_train_plan", false);
    }


    @Subscribe
    public void onTrainingPlanUpdated(TrainingPlan trainingPlan) {
        // Stores the plan for header binding and hands it to the factory; no redraw is triggered
        // here.
        this.trainingPlan = trainingPlan;
        holderFactory.setTrainingPlan(this.trainingPlan);
    }

    @Subscribe
    public void onAddTrainPlan(AddTrainPlanEvent event) {
        // Re-adding a plan clears the closed flag first. The list work runs only when both the
        // view and the adapter exist.
        PreferencesUtils.putBoolean("is_close_train_plan", false);
        if (mRvTrainingSubjectList != null && adapter != null) {
            mRvTrainingSubjectList.a(0);
            adapter.reload();
        }
    }

    @Subscribe
    public void onCloseTrainPlan(CloseTrainPlanEvent event) {
        PreferencesUtils.putBoolean("is_close_train_plan", true);
    }

    @Subscribe
    public void onDeleteTrainPlan(DeleteTrainPlanEvent event) {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Subscribe
    public void onUserResult(UserResult userResult) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent networkEvent) {
        if (networkEvent.isNetworkChanged && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent categoryEvent) {
        if (adapter != null) {
            // Types 1, 2, 3 and 5 refetch the list, type 4 only redraws it, and any other type is
            // ignored.
            switch (categoryEvent.type) {
                case 1:
                case 2:
                case 3:
                case 5:
                    adapter.reload();
                    break;
                case 4:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Subscribe
    public void onVideoEvent(VideoEvent videoEvent) {
        if (videoEvent.isClearAllVideos && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onUserRankInfoEvent(UserRankInfoEvent userRankInfoEvent) {
        // Builds a partial UserResult from the event; updateRankMark reads only ranking_trend from
        // it.
        UserResult userResult = new UserResult();
        userResult.avatar = userRankInfoEvent.avatar;
        userResult.month_duration = userRankInfoEvent.month_duration;
        userResult.ranking = userRankInfoEvent.rank;
        userResult.like_count = userRankInfoEvent.like_count;
        userResult.ranking_trend = userRankInfoEvent.rank_trend;
        updateRankMark(userResult);
    }

    @Subscribe
    public void onNewCategoryHintDismiss(NewCategoryHintDismissEvent event) {
        hideNewCategoryHint();
    }

    @Subscribe
    public void onRecommendClose(RecommendCloseEvent event) {

        // A getAdapterPosition of -1 means the holder is not placed in the list. In that case the
        // whole list is reloaded instead of just removing that one item.
        if (planHolder != null && planHolder.getAdapterPosition() >= 0) {
            adapter.notifyItemRemoved(planHolder.getAdapterPosition());
        } else {
            adapter.reload();
        }
    }
    
    @Subscribe
    public void onEnrolledTutorialSuccess(EnrolledTutorialSuccessEvent event) {
        // Marks the remembered recommend holder as enrolled with the tutorial id from the event.
        if(planHolder != null) {
            planHolder.setEnrolled(true);
            planHolder.setTutorialId(event.getId());
        }
    }

    private void hideNewCategoryHint() {
        if (newCategoryHintView != null) {
            // The dismissal time is stored at once, so the next loadNewCategoryHint sends it. The
            // view itself is removed 300 ms after resetHints.
            PreferencesUtils.putString("new_category_hint_timestamp", System.currentTimeMillis() + "");
            newCategoryHintView.resetHints();
            mFlTrainingFragmentRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed removal checks both the root view and the hint's presence,
                    // because onDestroyView may have unbound views or cleared the hint in the
                    // meantime.
                    if (mFlTrainingFragmentRootView != null
                            && mFlTrainingFragmentRootView.indexOfChild(newCategoryHintView) != -1) {
                        mFlTrainingFragmentRootView.removeView(newCategoryHintView);
                        newCategoryHintView = null;
                    }
                }
            }, 300);
        }
    }

    private void updateRankMark(UserResult userResult) {
        // The mark shows an up or down drawable for those trends and is hidden for any other
        // value.
        if (mIvRankMark != null && userResult != null) {
            mIvRankMark.setVisibility(View.VISIBLE);
            if (UserResult.RANK_TREND.UP.getValue().equals(userResult.ranking_trend)) {
                mIvRankMark.setBackgroundResource(R.drawable.icon_friend_rank_up);
            } else if (UserResult.RANK_TREND.DOWN.getValue().equals(userResult.ranking_trend)) {
                mIvRankMark.setBackgroundResource(R.drawable.icon_friend_rank_down);
            } else {
                mIvRankMark.setVisibility(View.GONE);
            }

            // The fade from alpha 0 to 1 lasts 1500 ms and repeats once, so it plays twice; it
            // starts even when the mark was just set to GONE.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setRepeatCount(1);
            alphaAnimation.setDuration(1500L);
            mIvRankMark.clearAnimation();
            mIvRankMark.startAnimation(alphaAnimation);
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshComplete(Throwable e, List<CategoryResult> list) {
        // On failure a toast is shown and the fragment is removed as PagedListCallbacks. On
        // success it is installed. Either way the rank mark is refreshed from the current user.
        if (e != null) {
            ToastUtils.show("网络不太给力，请稍后再试");
            adapter.setPagedListCallbacks((BaseFeedAdapter.PagedListCallbacks) null);
        } else {
            adapter.setPagedListCallbacks((BaseFeedAdapter.PagedListCallbacks) this);
        }
        updateRankMark(AccountManager.getUser());
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreComplete(Throwable e, List<CategoryResult> list) {

    }

    @Override
    public void onCacheLoadStart() {

    }

    @Override
    public void onCacheLoadComplete(Throwable e, List<CategoryResult> list) {
        // Cached results refresh the rank mark whether or not the cache load failed.
        updateRankMark(AccountManager.getUser());
    }

    @Override
    public void onListEnd() {

    }
}
