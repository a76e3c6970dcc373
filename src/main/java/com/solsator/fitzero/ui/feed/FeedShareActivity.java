package com.solsator.fitzero.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.BlogShareEvent;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.share.ShareCallback;
import com.solsator.thirdparty.share.ShareModel;
import com.solsator.thirdparty.share.ShareType;

/**
 * The share sheet of a feed: WeChat, Moments, Weibo and QQ zone, a favourite toggle, and delete
 * (own feed) or report (any other). The sheet slides up over a dimmed background; cancel or a tap
 * on the background closes it.
 */
public class FeedShareActivity extends BaseActivity {

    private static final String EXTRA_QUERY = "feed_detail_query";
    private static final String EXTRA_EVENT = "event";

    ImageView mFavIcon;
    TextView mFavLabel;
    View mFavBtn;
    ImageView mReportOrDeleteIcon;
    TextView mReportOrDeleteLabel;
    View mReportOrDeleteBtn;
    View mContentLayout;
    View mBackgroundLayout;

    private FeedDetailQuery query;
    private String event;
    private boolean favorited;
    private boolean ownFeed;

    /**
     * event names the analytics event of a platform choice.
     */
    public static void start(Activity activity, FeedDetailQuery query, String event) {
        Intent intent = new Intent(activity, FeedShareActivity.class);
        intent.putExtra(EXTRA_QUERY, query);
        intent.putExtra(EXTRA_EVENT, event);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_share);
        ButterKnife.bind(this);
        query = (FeedDetailQuery) getIntent().getSerializableExtra(EXTRA_QUERY);
        event = getIntent().getStringExtra(EXTRA_EVENT);
        favorited = query.getFeed().getMeta().isAlreadyFav();
        ownFeed = query.getUser() != null && AccountManager.isCurrentUser(query.getUser());
        updateViews();
        mBackgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mContentLayout.post(new ContentAnimationRunnable(this,
                AnimationUtils.loadAnimation(this, R.anim.share_sheet_slide_in)));
    }

    private void updateViews() {
        mFavIcon.setImageResource(favorited ? R.drawable.ic_fav_rect_selected : R.drawable.ic_fav_rect);
        mFavLabel.setText(favorited ? "已收藏" : "收藏");
        mReportOrDeleteIcon.setImageResource(ownFeed ? R.drawable.ic_delete_rect : R.drawable.ic_report_rect);
        mReportOrDeleteLabel.setText(ownFeed ? "删除" : "举报");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                share(ShareType.WECHAT_SESSION);
                break;
            case R.id.wechat_moment:
                share(ShareType.WECHAT_TIMELINE);
                break;
            case R.id.weibo:
                share(ShareType.WEIBO);
                break;
            case R.id.qzone:
                share(ShareType.QZONE);
                break;
            case R.id.favorite_btn:
                toggleFavorite();
                break;
            case R.id.report_or_delete_btn:
                if (ownFeed) {
                    delete();
                } else {
                    report();
                }
                break;
            default:
                finish();
                break;
        }
    }

    private String feedUid() {
        return query.getFeed().getFeedUid();
    }

    private void share(ShareType shareType) {
        MetaModelWrapper meta = query.getFeed().getMeta();
        Analytics2.EventBuilder.create(event).put("平台", shareType.getDesc()).send();
        String image = TextUtils.isEmpty(meta.mShareBitmapUrl) ? meta.getImage() : meta.mShareBitmapUrl;
        // A blog's share title, text and picture are what its page reported; a feed has its text.
        String title = !TextUtils.isEmpty(meta.getTitle()) ? meta.getTitle()
                : (query.getUser() == null ? "" : query.getUser().username);
        String summary = !TextUtils.isEmpty(meta.getDescription()) ? meta.getDescription() : meta.getText();
        ShareModel model = new ShareModel.Builder(shareType)
                .title(title)
                .summary(summary)
                .imageUrl(image)
                .webUrl(meta.getBlogUrl())
                .build();
        final int type = shareEventType(shareType);
        BusUtils.mainThreadPost(new ShareEvent(type, ShareEvent.STATUS_BEGIN));
        ThirdPartyManager.share(this, model, new ShareCallback() {
            @Override
            public void onSuccess() {
                BusUtils.mainThreadPost(new ShareEvent(type, ShareEvent.STATUS_SUCCESS));
                // The blog screen that opened the sheet counts the share on the server.
                BusUtils.mainThreadPost(new BlogShareEvent(type));
            }

            @Override
            public void onFailure() {
                BusUtils.mainThreadPost(new ShareEvent(type, ShareEvent.STATUS_FAILURE));
            }
        });
        finish();
    }

    private static int shareEventType(ShareType shareType) {
        switch (shareType) {
            case WECHAT_SESSION:
                return ShareEvent.TYPE_WEICHAT;
            case WECHAT_TIMELINE:
                return ShareEvent.TYPE_WEICHAT_MOMENT;
            case WEIBO:
                return ShareEvent.TYPE_WEIBO;
            default:
                return ShareEvent.TYPE_QZONE;
        }
    }

    private void toggleFavorite() {
        final boolean fav = !favorited;
        (fav ? RepositoryFactory.getFeedRepo().addFav(feedUid()) : RepositoryFactory.getFeedRepo().delFav(feedUid()))
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        favorited = fav;
                        updateViews();
                        ToastUtils.showToast(fav ? "已收藏" : "已取消收藏");
                        finish();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        super.onFailure(e);
                        ToastUtils.showToast(fav ? "收藏失败" : "取消收藏失败");
                    }
                });
    }

    private void delete() {
        RepositoryFactory.getFeedRepo().deleteFeedDetail(feedUid()).subscribe(new ApiSubscriber<Void>() {
            @Override
            public void onSuccess(Void result) {
                ToastUtils.showToast("删除成功");
                BusUtils.mainThreadPost(FeedEvent.createDeleteEvent(feedUid()));
                BusUtils.mainThreadPost(FeedTimeLineEvent.createDeleteFeedMessage(feedUid()));
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                ToastUtils.showToast("删除失败");
            }
        });
    }

    private void report() {
        RepositoryFactory.getFeedRepo().accusationFeedDetail(feedUid()).subscribe(new ApiSubscriber<Void>() {
            @Override
            public void onSuccess(Void result) {
                ToastUtils.showToast("举报成功");
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                ToastUtils.showToast("举报失败");
            }
        });
    }
}
