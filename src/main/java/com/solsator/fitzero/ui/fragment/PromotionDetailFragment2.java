/*
 * Shows a promotion detail screen: a RecyclerView on a two-column grid that holds one full-width
 * header row once the promotion model arrives, with either a feed adapter or a user adapter behind
 * it. Data reaches the fragment as Otto bus events. onCreate registers it on the bus and onDestroy
 * unregisters it. Between those calls, events deliver the promotion model, a share bitmap, share
 * results for analytics, tab switches, and a request to close the host activity. A share button in
 * the host activity's title bar opens a ShareDialog with the promotion and a bitmap. The span
 * lookup, the item decoration and the header-provider methods all read promotion and
 * currentTabType, so a change to either shows on the next layout pass.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.ease.adapter.FeedRecyclerAdapter;
import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.DataLoadCallback;
import com.solsator.fitzero.R;
import com.solsator.fitzero.adapter.FeedAdapter2;
import com.solsator.fitzero.adapter.PromotionUserAdapter;
import com.solsator.fitzero.bean.event.PromotionDetailFragmentBitmapEvent;
import com.solsator.fitzero.bean.event.PromotionListTabTypeEvent;
import com.solsator.fitzero.bean.event.PromotionShareEvent;
import com.solsator.fitzero.bean.event.SwitchToSocialEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.holders.PromotionDetailHeaderHolder;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.PromotionDetailModel;
import com.solsator.fitzero.models.SmallImageFeed;
import com.solsator.fitzero.rebirth.share.ShareDialog;
import com.solsator.fitzero.ui.activity.PostFeedActivity;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.RecyclerViewItemDecorationUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PromotionDetailFragment2 extends BaseFragment implements View.OnClickListener,FeedRecyclerAdapter.OnFeedLoadListener,BaseFeedAdapter.HeaderProvider{
    // 当前话题数据
    private PromotionDetailModel promotion;
    /**
     * Built in setupAdapters together with userAdapter, so a tab switch only swaps which one the
     * RecyclerView shows.
     */
    private FeedAdapter2 feedAdapter;
    private PromotionUserAdapter userAdapter;
    /**
     * userCallback is attached to the feed adapter's data source and feedCallback to the user
     * adapter's data source, in bindCallbacks and onTabTypeEvent.
     */
    private PromotionLoadCallback userCallback;
    private FeedLoadCallback feedCallback;
    /**
     * Holds -1 when the argument bundle has no id.
     */
    private int promotionId;
    public static final int TAB_FEEDS = 0;
    public static final int TAB_USERS = 1;
    /**
     * Static, so every instance shares it and it outlives this fragment. startPromotionDetail
     * resets it to TAB_FEEDS; newInstance does not. The span lookup and the item decoration read
     * the per-instance currentTabType on every layout pass.
     */
    public static int tabType = 0;
    /**
     * Set only by onTabTypeEvent; both adapters and the layout helpers compare it against
     * TAB_FEEDS.
     */
    private int currentTabType = TAB_FEEDS;
    @Bind(R.id.promotionRecyclerView)
    RecyclerView mPromotionRecyclerView;
    @Bind(R.id.issueFeed)
    ImageView mIssueFeed;

    /**
     * Filled by onBitmapEvent, or lazily with the bundled logo by getShareBitmap.
     */
    private Bitmap shareBitmap;
    /**
     * Created once and then returned for every onCreateHeaderHolder call.
     */
    private PromotionDetailHeaderHolder headerHolder;
    /**
     * Captured in onCreate and used later by setupShareButton and the adapter constructors.
     */
    private Activity activity;
    private Context context;
    private static final int MODE_TOP = 0;
    private static final int MODE_MIDDLE = 1;
    private static final int MODE_BOTTOM = 2;
    private static final String ARG_PROMOTION_ID = "PROMOTION_ID";


    /**
     * The host activity gets this class's name and the bundle, so the fragment reads the same
     * ARG_PROMOTION_ID key. The empty title is replaced when onPromotionDetail sets the title
     * text.
     */
    public static void startPromotionDetail(Context context, int promotionId){
        tabType = TAB_FEEDS;
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PROMOTION_ID, promotionId);
        context.startActivity(SimpleFragmentActivity.createIntent(context,"",PromotionDetailFragment2.class.getName(),bundle));
    }

    public static PromotionDetailFragment2 newInstance(int promotionId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PROMOTION_ID, promotionId);
        PromotionDetailFragment2 fragment = new PromotionDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because the adapters built there need context and
        // promotionId.
        initFromActivity();
        readArguments();
    }

    private void initFromActivity() {
        this.activity = getActivity();
        this.context = getContext();
        BusUtils.register(this);
    }

    private void readArguments() {
        promotionId = getArguments().getInt(ARG_PROMOTION_ID, -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion2, container, false);
        ButterKnife.bind(this, rootView);
        setupShareButton();
        // setupAdapters must precede bindCallbacks, which reaches into feedAdapter's data source.
        setupRecyclerView();
        setupAdapters();
        bindCallbacks();
        return rootView;
    }

    private void setupShareButton() {
        // The button lives in the host activity's layout, not in this fragment's view, so the
        // activity must contain action_image_1.
        ImageView rightBtnImage = (ImageView) activity.findViewById(R.id.action_image_1);
        rightBtnImage.setImageResource(R.drawable.selector_ic_title_bar_share);
        rightBtnImage.setVisibility(View.VISIBLE);
        rightBtnImage.setOnClickListener(this);
    }

    protected void setupRecyclerView() {
        // Two spans, so feed items sit in two columns and a span of 2 fills a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // 头部占满整行，动态列表为两列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows span both columns. In the users tab every row
                // spans both, which gives a single-column list.
                if (currentTabType == TAB_FEEDS && position >= getHeaderCount()) {
                    return 1;
                }
                return 2;
            }
        });
        final int itemMargin = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
        mPromotionRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                // Header rows get no offsets. The other rows are indexed past the header, so with
                // one header, position 3 in the feeds tab is item 2 in a 2-column grid for the
                // utility.
                if (position < getHeaderCount()) {
                    outRect.top = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                } else {
                    // Matches the span lookup: two columns for feeds, one for users.
                    int column = currentTabType == TAB_FEEDS ? 2 : 1;
                    RecyclerViewItemDecorationUtils.calculateItemDecoration(outRect, position - getHeaderCount(), column, true, itemMargin);
                }
            }
        });
        mPromotionRecyclerView.setLayoutManager(layoutManager);
    }

    protected void setupAdapters() {
        feedAdapter = new FeedAdapter2(context, promotionId, TAB_FEEDS);
        userAdapter = new PromotionUserAdapter(context, promotionId, TAB_USERS);
        mPromotionRecyclerView.setAdapter(feedAdapter);
    }

    private void bindCallbacks() {
        userCallback = new PromotionLoadCallback();
        feedCallback = new FeedLoadCallback();
        // Only the feed data source gets a listener here, because the feed adapter is the one
        // shown first.
        feedAdapter.getAdapter().getDataSource().addListener(userCallback);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole handler; a break inside the switch
        // still reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.action_image_1:
                // promotion is set by onPromotionDetail; a press before it arrives is ignored,
                // because it is dereferenced here.
                if (promotion == null) {
                    break;
                }
                Analytics2.EventBuilder.newEvent("分享话题 - 按钮点击 ")
                        .put("话题名称", promotion.getTitle())
                        .put("话题参与人数", promotion.getCount())
                        .send();
                ShareDialog shareDialog = new ShareDialog(context);
                // getShareBitmap falls back to the bundled logo when no bitmap event has arrived
                // yet.
                shareDialog.sharePromotion(promotion, promotionId, promotion.getImage(), getShareBitmap(), getShareBitmap(), 208);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private String getFirstImageUrl() {
        // Returns null for an empty list; otherwise the first item is cast to SmallImageFeed.
        return feedAdapter.getAdapter().getItems().size() > 0
                ? ((SmallImageFeed) feedAdapter.getAdapter().getItems().get(0)).getImageUrl() : null;
    }

    @Subscribe
    public void onPromotionDetail(PromotionDetailModel promotion) {
        // True only for the first model, so the display event is sent once while later models
        // still update the title and header.
        boolean loadFirstTime = this.promotion == null;
        this.promotion = promotion;

        // The title is set only when the host is a SimpleFragmentActivity.
        if (activity instanceof SimpleFragmentActivity) {
            ((SimpleFragmentActivity) activity).setTitleText(this.promotion.getTitle());
        }

        if (loadFirstTime) {
            Analytics2.EventBuilder.newEvent("话题详情页 - 展示")
                    .put("话题名称", this.promotion.getTitle())
                    .send();
        }
    }

    @Subscribe
    public void onSwitchToSocial(SwitchToSocialEvent event) {
        getActivity().finish();
    }

    @Subscribe
    public void onBitmapEvent(PromotionDetailFragmentBitmapEvent event) {
        Bitmap bitmap = event.getPromotionImageBitmap();
        if (bitmap != null) {
            // Draws the event bitmap at the origin onto a new ARGB_8888 bitmap of the same size,
            // so the fragment keeps its own copy. A null bitmap leaves any earlier shareBitmap in
            // place.
            this.shareBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.shareBitmap.setHasAlpha(true);
            Canvas canvas = new Canvas(this.shareBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }

    }

    protected Bitmap getShareBitmap() {
        // Once built, the default is cached, so later calls and the second sharePromotion argument
        // return the same bitmap.
        if (shareBitmap == null) {
            shareBitmap = createDefaultShareBitmap();
        }
        return shareBitmap;
    }

    protected Bitmap createDefaultShareBitmap() {
        return NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_solsator_share_logo);
    }

    @Subscribe
    public void onShareEvent(PromotionShareEvent shareEvent) {
        // Only status 1 is counted. Each such event logs the generic share, then platform events
        // by shareType. For WeChat, scene 1 logs the moments events, scene 2 the friends events,
        // and any other scene logs none.
        if (shareEvent.status == 1) {
            int shareWXScene = shareEvent.shareWXScene;
            Analytics.getInstance().onEvent(getActivity(), "polypage_activity_share");
            switch (shareEvent.shareType) {
                // 微信：朋友圈或好友
                case 1:
                    if (shareWXScene == 1) {
                        Analytics.getInstance().onEvent(getActivity(), "stickerstyle_moments");
                        Analytics.getInstance().onEvent(getActivity(), "polypage_activity_share_moments");
                    } else if (shareWXScene == 2) {
                        Analytics.getInstance().onEvent(getActivity(), "stickerstyle_wxfriends");
                        Analytics.getInstance().onEvent(getActivity(), "polypage_activity_share_wx");
                    }
                    break;
                // QQ 空间
                case 2:
                    Analytics.getInstance().onEvent(getActivity(), "stickerstyle_qzone");
                    Analytics.getInstance().onEvent(getActivity(), "polypage_activity_share_qzone");
                    break;
                // 微博
                case 3:
                    Analytics.getInstance().onEvent(getActivity(), "stickerstyle_wb");
                    Analytics.getInstance().onEvent(getActivity(), "polypage_activity_share_wb");
                    break;
            }
        }
    }

    @Subscribe
    public void onTabTypeEvent(PromotionListTabTypeEvent event) {
        // Updates both the static and the per-instance tab type. Then it swaps the adapter and
        // adds that tab's callback to the new adapter's data source.
        tabType = event.getPromotionListTabType();
        currentTabType = tabType;
        if (currentTabType == PromotionDetailFragment2.TAB_FEEDS) {
            mPromotionRecyclerView.setAdapter(feedAdapter);
            feedAdapter.getAdapter().getDataSource().addListener(userCallback);
        } else {
            mPromotionRecyclerView.setAdapter(userAdapter);
            userAdapter.getAdapter().getDataSource().addListener(feedCallback);
        }
    }

    @OnClick(R.id.issueFeed)
    public void jumpToIssueFeed() {
        // The post screen needs the promotion title, so a click before the model arrives does
        // nothing.
        if (promotion == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("extra_camera_from_where", 5);
        bundle.putString("topic_name", promotion.getTitle());
        PostFeedActivity.start(getActivity(), bundle);
        Analytics2.EventBuilder.newEvent("话题详情页 - 参与话题 - 点击")
                .put("话题名称", promotion.getTitle())
                .send();
        Analytics.getInstance().onEvent(getContext(), "polypage_activity_photo");
    }

    /**
     * After a first page loads without error, the fragment is set as the load listener on both
     * adapters. An error leaves the listeners unchanged.
     */
    private class PromotionLoadCallback extends DataLoadCallback<SmallImageFeed> {
        @Override
        public void onFirstPageLoaded(Throwable error, List<SmallImageFeed> list) {
            if (error == null) {
                feedAdapter.setOnFeedLoadListener(PromotionDetailFragment2.this);
                userAdapter.setOnFeedLoadListener(PromotionDetailFragment2.this);
            }
        }
    }

    /**
     * Same effect as PromotionLoadCallback, for the user adapter's FeedTimeLineItemModel data
     * source.
     */
    private class FeedLoadCallback extends DataLoadCallback<FeedTimeLineItemModel> {
        @Override
        public void onFirstPageLoaded(Throwable error, List<FeedTimeLineItemModel> list) {
            if (error == null) {
                feedAdapter.setOnFeedLoadListener(PromotionDetailFragment2.this);
                userAdapter.setOnFeedLoadListener(PromotionDetailFragment2.this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public int getHeaderCount() {
        // Moves from 0 to 1 when the promotion arrives, which shifts every list item down one
        // position in the span and offset calculations.
        return promotion == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int headerType) {
        if (headerHolder == null) {
            headerHolder = PromotionDetailHeaderHolder.create(context, parent);
        }
        return headerHolder;
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        // Leaves the holder unbound until the promotion exists.
        if (promotion != null) {
            ((PromotionDetailHeaderHolder)holder).bindModel(promotion);
        }
    }

    @Override
    public boolean isFullSpan(int position) {
        // Only the header rows are full span, matching getSpanSize's header case.
        return position < getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A single header view type, so onCreateHeaderHolder ignores headerType.
        return 0;
    }
}
