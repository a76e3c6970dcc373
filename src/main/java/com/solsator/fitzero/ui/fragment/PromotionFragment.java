/*
 * Shows one promotion, fetched by the id passed through open, with a header of cover, title,
 * dates, participant count and a collapsible description above a paged list. loadPromotion fills
 * the header and then, by the promotion's type, fetches two lists from either the sticker or the
 * theme endpoints: one into stickerAdapter and one into themeAdapter. The header tab chooses which
 * adapter the list shows. Pulling up at the end requests the next page for the visible tab, using
 * stickerPage or themePage as the last offset. The activity's share icon opens a dialog whose
 * buttons come back to onClick, and share results arriving on the event bus are logged to
 * EventTracker.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.PromotionResult;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.bean.event.SwitchToSocialEvent;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.Promotion;
import com.solsator.fitzero.io.net.StoryStickerStory;
import com.solsator.fitzero.io.net.StoryThemeStory;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.activity.CustomGalleryActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.StoryAdapter;
import com.solsator.fitzero.ui.widget.dialog.ShareDialog;
import com.solsator.fitzero.ui.widget.profile.ProfileTab;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.util.ShareHelper;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 活动界面
 */
public class PromotionFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    private TextView titleView, timeView, descView, moreView, numberView;
    private SimpleDraweeView coverImage;
    private PullToRefreshListView listView;
    private StoryAdapter themeAdapter, stickerAdapter;
    /**
     * Whether the description currently shows all its lines; the more button in onClick toggles
     * it.
     */
    private boolean expanded = false;

    private  ProfileTab tab;
    /**
     * Offset of the most recently loaded page of each list: stickerPage for the list in
     * stickerAdapter and themePage for the one in themeAdapter. Each next-page request adds
     * pageSize to it.
     */
    private int stickerPage, themePage;
    private View headerView;
    /**
     * Sent as the page length with every list request and also used as the step between offsets,
     * so pages start at 0, 18, 36 and so on.
     */
    private final int pageSize = 18;
    /**
     * Parsed from the promotion result and compared with typeOne and typeTwo to pick the sticker
     * or theme endpoints, both on the first load and on pull up.
     */
    private int type;
    private final int typeOne = 1, typeTwo = 2;
    /**
     * Taken from the promotion result and used as the module id of every list request; it is
     * parsed as a long each time a request is built.
     */
    private String targetId;
    private String promotionId;
    private ImageView takePicView;
    /**
     * Prefix of the shared web page; each share method appends promotionId to it.
     */
    private String baseUrl;
    /**
     * Null until the promotion request succeeds; each share method does nothing while it is null.
     */
    private PromotionResult promotion;
    /**
     * Event names that onShareEvent logs to EventTracker for each share target.
     */
    private final String momentsStyle = "stickerstyle_moments";
    private final String wxFriendsStyle = "stickerstyle_wxfriends";
    private final String weiboStyle = "stickerstyle_wb";
    private final String qzoneStyle = "stickerstyle_qzone";

    /**
     * Set to 1 by the moment button and 2 by the session button in onClick; onShareEvent reads it
     * under event type 1 to choose between the two event names.
     */
    private int shareScene;
    /**
     * A new dialog is created by each showShareDialog call. onClick dismisses it after any share
     * button, and those buttons exist only inside it.
     */
    private ShareDialog shareDialog;
    private final int kindFirst = 0, kindSecond = 1;

    /**
     * Starts the hosting SimpleFragmentActivity with this fragment and the promotion id, under the
     * key that onCreate reads back.
     */
    public static void open(Context context, String promotionId) {
        Bundle args = new Bundle();
        args.putString("promotion_id", promotionId);

        context.startActivity(SimpleFragmentActivity.createIntent(context, "活动详情", PromotionFragment.class.getName(), args));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive bus
        // events for the whole life of the fragment.
        BusUtils.register(this);
        // The arguments must carry promotion_id, as open supplies; a fragment created without an
        // arguments bundle fails here.
        promotionId = getArguments().getString("promotion_id");
        // The request starts before any view exists. Its success handler writes to header views
        // assigned in onViewCreated, so it relies on the response arriving after that.
        loadPromotion();
        if ("yingyongbao_market".equals("debug")) {
            baseUrl = "http://admin.promo-site.example/web/activity/web_show/id/";
        } else {
            baseUrl = "http://www.promo-site.example/web/activity/web_show/id/";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated here without a parent, so that onViewCreated can find its
        // children and add it to the list.
        headerView = inflater.inflate(R.layout.promotion_head, null);

        return inflater.inflate(R.layout.promotion_root, null);
    }

    /**
     * Converts a Unix timestamp in seconds to milliseconds. It then formats it as the month
     * without a leading zero, a dot and the two-digit day, in the default locale and time zone.
     */
    private String formatDate(long timeStamp) {
        Date date = new Date(timeStamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat("M.dd");

        return format.format(date);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        takePicView = (ImageView) view.findViewById(R.id.take_pic);
        coverImage = (SimpleDraweeView) headerView.findViewById(R.id.pic);
        titleView = (TextView) headerView.findViewById(R.id.title);
        timeView = (TextView) headerView.findViewById(R.id.time);
        descView = (TextView) headerView.findViewById(R.id.desc);
        moreView = (TextView) headerView.findViewById(R.id.more);
        numberView = (TextView) headerView.findViewById(R.id.number);
        // The header's more button and the take_pic button share the fragment's onClick.
        moreView.setOnClickListener(this);

        listView = (PullToRefreshListView) view.findViewById(R.id.list);
        // Paging stays off until a list load finds that its adapter has more data.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(this);

        ListView refreshableView = listView.getRefreshableView();
        // The header is added before any adapter is set, because older ListView versions reject
        // addHeaderView after setAdapter.
        refreshableView.addHeaderView(headerView);

        themeAdapter = new StoryAdapter();
        stickerAdapter = new StoryAdapter();
        // The list starts on stickerAdapter, which the stories loads fill.
        listView.setAdapter(stickerAdapter);

        takePicView.setOnClickListener(this);

        tab = (ProfileTab) headerView.findViewById(R.id.tab);
        tab.setLayout(R.layout.promotion_tab);
        tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Swaps the list to the checked tab's adapter and sets pull-up paging from that
                // adapter's own hasMore, since the two lists page independently.
                tab.invalidate();

                if (id == R.id.lesson) {
                    listView.setAdapter(themeAdapter);
                    if (themeAdapter.hasMore()) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                } else {
                    listView.setAdapter(stickerAdapter);
                    if (stickerAdapter.hasMore()) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
            }
        });

        // The share icon belongs to the hosting activity's layout, not to this fragment's, so this
        // lookup needs an activity that contains right_action_image.
        ImageView shareImage = (ImageView) getActivity().findViewById(R.id.right_action_image);
        shareImage.setImageResource(R.drawable.icon_share);
        shareImage.setVisibility(View.VISIBLE);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(getActivity());
            }
        });
    }

    /**
     * On success, fills the header and starts both list loads; onFailure only passes the error to
     * the base class.
     */
    private void loadPromotion() {
        ApiManager.getInstance().run(new ApiRequest<PromotionResult>(this, new Promotion(promotionId)) {
            @Override
            public boolean onSuccess(PromotionResult basis, boolean background) {
                // Delegates to handleResult, which returns the background flag it received
                // unchanged.
                return handleResult(basis, background);
            }

            boolean handleResult(PromotionResult result, boolean background) {
                // The base one-argument onSuccess runs before the null check, so it runs for null
                // results too. A null result leaves the header empty and loads no list.
                super.onSuccess(result);
                if (result == null) {
                    return background;
                }

                // Requests the cover at the screen width and at the view's current measured
                // height.
                FrescoUtils.loadResizedImage(coverImage, result.getImage(), AppConfig.getScreenWidth(), coverImage.getMeasuredHeight());
                // Stored here so that the share methods, which check it for null, can use it.
                promotion = result;
                titleView.setText(result.getTitle());
                descView.setText(result.getDescription());
                numberView.setText(String.format(getString(R.string.number_of_people), result.getCount()));

                WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                // Raw display width in pixels. For example, with 1080 px and a 30 px left padding
                // the threshold is 2160 - 120 = 2040 px, two lines each narrowed by padding on
                // both sides if the right padding equals the left. Wider text shows more;
                // otherwise it is made INVISIBLE, so it still holds its space.
                @SuppressWarnings("deprecation")
                int screenWidth = display.getWidth();

                // show "more" when the description needs more than two lines
                if (descView.getPaint().measureText(result.getDescription()) > screenWidth * 2 - descView.getPaddingLeft() * 4) {
                    moreView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.INVISIBLE);
                }

                // start_at and end_at arrive as numeric strings of seconds; a non-numeric value
                // throws NumberFormatException here.
                String startAt = formatDate(Long.parseLong(result.getStart_at()));
                String endAt = formatDate(Long.parseLong(result.getEnd_at()));

                timeView.setText(String.format(getString(R.string.start_to_end_time),
                        startAt, endAt));
                targetId = result.getTarget_id();
                // Types other than 1 and 2 load no list, which leaves both adapters empty.
                type = Integer.parseInt(result.getType());

                // Type 1 reads from the sticker endpoints and type 2 from the theme endpoints. In
                // both cases the stories call fills stickerAdapter and the lessons call fills
                // themeAdapter, starting at offset 0.
                if (type == typeOne) {
                    loadStickerStories(targetId, 0);
                    loadStickerLessons(targetId, 0);
                } else if (type == typeTwo) {
                    loadThemeStories(targetId, 0);
                    loadThemeLessons(targetId, 0);
                }

                return background;
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Loads one page at the given offset into stickerAdapter; offset 0 replaces the list and any
     * other offset appends to it.
     */
    private void loadThemeStories(String moduleId, final int offset) {
        // Passes 0 as the third argument, where loadThemeLessons passes 1, and pageSize as the
        // page length.
        ApiManager.getInstance().run(new ApiRequest<ArrayList<StoryResult>>(this, new StoryThemeStory(Long.parseLong(moduleId), offset, 0, pageSize)) {
            @Override
            public void onSuccess(ArrayList<StoryResult> basis) {
                handleStories(basis);
            }

            void handleStories(ArrayList<StoryResult> items) {
                super.onSuccess(items);

                // Records this offset so the next pull up asks for offset + pageSize.
                stickerPage = offset;
                listView.onRefreshComplete();  // 正在刷新完成
                if (offset == 0) {
                    stickerAdapter.setData(items);
                } else {
                    stickerAdapter.addData(items);
                }
                // The paging mode is recomputed after every page, so pull up turns off once the
                // adapter reports no more data.
                if (stickerAdapter.hasMore()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                // Offsets stay unchanged on failure, so pulling again requests the same page.
                listView.onRefreshComplete();   // 正在刷新完成
            }
        });
    }

    /**
     * Same as loadThemeStories but passes 1 as the third request argument and writes themePage and
     * themeAdapter.
     */
    private void loadThemeLessons(String moduleId, final int offset) {
        ApiManager.getInstance().run(new ApiRequest<ArrayList<StoryResult>>(this, new StoryThemeStory(Long.parseLong(moduleId), offset, 1, pageSize)) {
            @Override
            public void onSuccess(ArrayList<StoryResult> basis) {
                handleStories(basis);
            }

            void handleStories(ArrayList<StoryResult> items) {
                super.onSuccess(items);

                themePage = offset;
                listView.onRefreshComplete();  // 正在刷新完成
                if (offset == 0) {
                    themeAdapter.setData(items);
                } else {
                    themeAdapter.addData(items);
                }

                if (themeAdapter.hasMore()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                listView.onRefreshComplete();   // 正在刷新完成
            }
        });
    }

    /**
     * The sticker-endpoint counterpart of loadThemeStories, with the same offset handling, writing
     * stickerPage and stickerAdapter.
     */
    private void loadStickerStories(String moduleId, final int offset) {
        ApiManager.getInstance().run(new ApiRequest<ArrayList<StoryResult>>(this, new StoryStickerStory(Long.parseLong(moduleId), offset, 0, pageSize)) {
            @Override
            public void onSuccess(ArrayList<StoryResult> basis) {
                handleStories(basis);
            }

            void handleStories(ArrayList<StoryResult> items) {
                super.onSuccess(items);

                stickerPage = offset;
                listView.onRefreshComplete();  // 正在刷新完成
                if (offset == 0) {
                    stickerAdapter.setData(items);
                } else {
                    stickerAdapter.addData(items);
                }

                if (stickerAdapter.hasMore()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                listView.onRefreshComplete();   // 正在刷新完成
            }
        });
    }

    /**
     * The sticker-endpoint counterpart of loadThemeLessons, writing themePage and themeAdapter.
     */
    private void loadStickerLessons(String moduleId, final int offset) {
        ApiManager.getInstance().run(new ApiRequest<ArrayList<StoryResult>>(this, new StoryStickerStory(Long.parseLong(moduleId), offset, 1, pageSize)) {
            @Override
            public void onSuccess(ArrayList<StoryResult> basis) {
                handleStories(basis);
            }

            void handleStories(ArrayList<StoryResult> items) {
                super.onSuccess(items);

                themePage = offset;
                listView.onRefreshComplete();  // 正在刷新完成
                if (offset == 0) {
                    themeAdapter.setData(items);
                } else {
                    themeAdapter.addData(items);
                }

                if (themeAdapter.hasMore()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                listView.onRefreshComplete();   // 正在刷新完成
            }
        });
    }

    /**
     * Left empty because the list mode is only ever set to PULL_FROM_END or DISABLED, so pull-down
     * is never enabled.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {}

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The story tab pages the stickerAdapter list and any other tab pages the themeAdapter
        // list; type then picks the endpoint, and every type other than 1 uses the theme one. For
        // example, after the first page stickerPage is 0, so a pull asks for 18, and once that
        // page loads the next pull asks for 36.
        if (tab.getCheckedRadioButtonId() == R.id.story) {
            if (type == typeOne) {
                loadStickerStories(targetId, stickerPage + pageSize);
            } else {
                loadThemeStories(targetId, stickerPage + pageSize);
            }
        } else {
            if (type == typeOne) {
                loadStickerLessons(targetId, themePage + pageSize);
            } else {
                loadThemeLessons(targetId, themePage + pageSize);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the four share buttons from the dialog as well as the header's more button and
        // the take_pic button.
        switch (view.getId()) {
            case R.id.share_feed_to_moment:
                // shareScene is recorded for onShareEvent. The value passed to shareToWeChat is a
                // separate code: 1 for the moment button and 0 for the session button.
                shareScene = 1;
                shareToWeChat(1);
                shareDialog.dismissDialog();
                break;
            case R.id.share_feed_to_session:
                shareScene = 2;
                shareToWeChat(0);
                shareDialog.dismissDialog();
                break;
            case R.id.share_feed_to_weibo:
                shareToWeibo2();
                shareDialog.dismissDialog();
                break;
            case R.id.share_feed_to_qzone:
                shareToQZone();
                shareDialog.dismissDialog();
                break;
            case R.id.more:
                // Collapses the description to two lines or expands it to up to 100 lines, and
                // swaps the button label to match.
                if (expanded) {
                    descView.setMaxLines(2);
                    moreView.setText(R.string.open_all);
                    expanded = false;
                } else {
                    descView.setMaxLines(100);
                    moreView.setText(R.string.close_all);
                    expanded = true;
                }
                break;
            case R.id.take_pic:
                // Opens the gallery with this fragment and a value of 1, then logs the photo
                // event.
                CustomGalleryActivity.start(this, 1);
                EventTracker.getInstance().onEvent(getContext(), "polypage_activity_photo");
                break;
        }
    }

    /**
     * Routes the four share targets to onClick, hides share_button_operate and sets the tip text
     * before wrapping the layout in the dialog.
     */
    private void showShareDialog(Context context) {
        View contentView = View.inflate(context, R.layout.layout_share_feed, null);
        contentView.findViewById(R.id.share_feed_to_moment).setOnClickListener(this);
        contentView.findViewById(R.id.share_feed_to_session).setOnClickListener(this);
        contentView.findViewById(R.id.share_feed_to_weibo).setOnClickListener(this);
        contentView.findViewById(R.id.share_feed_to_qzone).setOnClickListener(this);

        contentView.findViewById(R.id.share_button_operate).setVisibility(View.GONE);
        TextView shareTipTextView = (TextView) contentView.findViewById(R.id.tv_share_tip);
        shareTipTextView.setText(R.string.share);

        shareDialog = new ShareDialog(context, contentView);
    }

    /**
     * Uses the drawable of stickerAdapter's cover image view, converted by BitmapUtils at 100 by
     * 100, as the thumbnail, and the description text currently shown as the message.
     */
    private void shareToWeChat(int type) {
        if (promotion != null) {
            Drawable shareCover = stickerAdapter.getCoverImageView().getDrawable();
            Bitmap coverBitmap = BitmapUtils.getBitmapFromDrawable(shareCover, 100, 100);
            stickerAdapter.notifyDataSetChanged();
            ShareHelper shareHelper = ShareHelper.getInstance();
            shareHelper.shareWebToWX(baseUrl + promotionId, promotion.getShare_title(),
                    descView.getText().toString(), coverBitmap, type);
        }
    }

    /**
     * Captures the header cover through captureDrawable, which falls back to the app logo. The
     * share text is formatted from the share title, topic and at fields.
     */
    private void shareToWeibo2() {
        if (promotion != null) {
            Drawable shareCover = coverImage.getDrawable();
            Bitmap coverBitmap = captureDrawable(shareCover);
            ShareHelper.getInstance().shareToWeibo(getActivity(),
                    String.format(getString(R.string.share_weixin_text), promotion.getShare_title(),
                    promotion.getTopic(), promotion.getAt()), baseUrl + promotionId,
                    coverBitmap);
        }
    }


    /**
     * Sends the image of the first item in stickerAdapter along with the share title, link and
     * description text.
     */
    private void shareToQZone() {
        if (promotion != null) {
            ShareHelper shareHelper = ShareHelper.getInstance();
            shareHelper.shareFeedToQZone(getActivity(), promotion.getShare_title(),
                    baseUrl + promotionId, descView.getText().toString(), stickerAdapter.getStory(0).image);
        }
    }

    @Subscribe
    public void onSwitchToSocial(SwitchToSocialEvent event) {
        // Closes the hosting activity when a SwitchToSocialEvent is posted on the bus.
        getActivity().finish();
    }

    /**
     * Draws the drawable into an RGB_565 bitmap sized by the right and bottom edges of its bounds,
     * which drops transparency. Anything that is not a FadeDrawable, null included, yields the app
     * share logo instead.
     */
    private Bitmap captureDrawable(Drawable drawable) {
        Bitmap bitmap = null;
        if ((drawable != null) && (drawable instanceof FadeDrawable)) {
            Rect bounds = drawable.getBounds();
            bitmap = Bitmap.createBitmap(bounds.right, bounds.bottom, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.draw(canvas);
        }

        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_solsator_share_logo);
        }
        return bitmap;
    }

    @Subscribe
    public void onShareEvent(ShareEvent event) {
        // Only status 1 is counted: it logs the generic share event, then the style name and
        // target event for the event type. Unknown types log nothing more.
        if (event.status == 1) {
            EventTracker.getInstance().onEvent(getActivity(), "polypage_activity_share");
            switch (event.type) {
                case 1:
                    // If shareScene is still 0, no moment or session button was pressed in this
                    // fragment, so only the generic event is logged.
                    if (shareScene == 1) {
                        EventTracker.getInstance().onEvent(getActivity(), momentsStyle);
                        EventTracker.getInstance().onEvent(getActivity(), "polypage_activity_share_moments");
                    } else if (shareScene == 2) {
                        EventTracker.getInstance().onEvent(getActivity(), wxFriendsStyle);
                        EventTracker.getInstance().onEvent(getActivity(), "polypage_activity_share_wx");
                    }
                    break;
                case 2:
                    EventTracker.getInstance().onEvent(getActivity(), weiboStyle);
                    EventTracker.getInstance().onEvent(getActivity(), "polypage_activity_share_wb");
                    break;
                case 3:
                    EventTracker.getInstance().onEvent(getActivity(), qzoneStyle);
                    EventTracker.getInstance().onEvent(getActivity(), "polypage_activity_share_qzone");
                    break;
                default:
                    break;
            }
        }
    }
}
