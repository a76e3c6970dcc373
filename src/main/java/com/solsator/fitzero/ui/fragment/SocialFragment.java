/*
 * Shows a pull-to-refresh feed of stories, fetched in pages by offset, and keeps it in step with
 * bus events for comments, likes, feed changes and network changes. A load runs from loadStories
 * through ApiManager into setStories and then onLoadFinished; each successful load also fetches
 * recommended users and account bind status and hands them to the adapter. Failed comments become
 * cards in commentContainer, tracked in pendingCommentViews, and a retry reports its progress to
 * messageHandler. Share data from ShareGuideEvent waits in pendingShares until a load ends with
 * stories, and each card it becomes gets a delayed message to shareHandler. Views, adapter and
 * messageHandler exist only after onCreateView, while the bus subscription lasts from onCreate to
 * onDestroy.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CommentAddResult;
import com.solsator.fitzero.bean.ContactModel;
import com.solsator.fitzero.bean.LoginPlateformResult;
import com.solsator.fitzero.bean.ShareStoryData;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.bean.UserBindResult;
import com.solsator.fitzero.bean.UserRecommend;
import com.solsator.fitzero.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.bean.event.CommentEvent;
import com.solsator.fitzero.bean.event.ContactsEvent;
import com.solsator.fitzero.bean.event.FeedEvent;
import com.solsator.fitzero.bean.event.LikeEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.bean.event.ShareGuideEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.AppResources;
import com.solsator.fitzero.io.net.CommentAdd;
import com.solsator.fitzero.io.net.StoryTimeLine;
import com.solsator.fitzero.io.net.UserGetBind;
import com.solsator.fitzero.io.net.UserRecommended;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.adapter.StoryAdapter2;
import com.solsator.fitzero.ui.widget.pulltorefresh.OnRefreshListener;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.RefreshMode;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.util.ShareHelper;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAccessTokenKeeper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社群
 * Package-name: com.solsator.fitzero.ui.fragment
 */
public class SocialFragment extends BaseFragment
        implements OnRefreshListener {

    /**
     * Placeholder shown in place of the list whenever a load ends with no stories.
     */
    private ViewGroup emptyView;
    PullToRefreshListView refreshView;
    LinearLayout commentContainer;
    LinearLayout shareContainer;
    /**
     * Receives the what codes sent by retryComment; it is created in onCreateView, so retries need
     * the view to exist.
     */
    FragmentHandler messageHandler;

    /**
     * Null until the first successful load, which adopts the returned list itself; later loads
     * clear it or append to it.
     */
    private ArrayList<StoryResult> stories;
    StoryAdapter2 adapter;

    private ShareHandler shareHandler;
    /**
     * 15000 ms, so a share card's delayed message arrives 15 seconds after the card is added.
     */
    private final int shareDelayMillis = 15000;
    /**
     * Share data waiting for a finished load; every access synchronizes on this list, both when
     * queueing and when draining.
     */
    private ArrayList<ShareStoryData> pendingShares = new ArrayList<>();
    /**
     * Keyed by the story's image, so a second card for the same image replaces the first entry in
     * the map.
     */
    private Map<String, View> shareViews = new HashMap<>();

    /**
     * Maps each failed comment event to its card in commentContainer, so the card can be found
     * again on success, retry or dismissal.
     */
    Map<CommentEvent, View> pendingCommentViews = new HashMap<>();

    /**
     * Starts at construction time, so isUpdateDue counts from fragment creation until the first
     * successful load.
     */
    long lastUpdateTime = System.currentTimeMillis();

    /**
     * Starts empty and is replaced by onContactsEvent; it is sent as the keyword of each
     * recommendation request.
     */
    String contactsKeyword = "";
    List<ContactModel> contacts;

    @Subscribe
    public void onNetworkChanged(NetworkEvent event) {
        // Reloads only once adapter exists; it is assigned in onCreateView.
        if (event.isNetworkChanged && adapter != null) {
            // Offset 0 makes setStories replace the list instead of appending to it.
            loadStories(true, 0);
        }
    }

    /**
     * Successful events adjust the matching story's count and comment list; a failed add shows a
     * failure card, while a failed delete changes nothing.
     */
    @Subscribe
    public void onCommentEvent(CommentEvent event) {
        if (event.isCommentSucc) {
            if (stories != null && stories.size() > 0) {
                int count = stories.size();
                for (int i = 0; i < count; i++) {
                    // Only the first story with this id is updated, because the loop breaks after
                    // it.
                    if (stories.get(i).id == event.userComment.story_id) {
                        if (event.isAddComment) {
                            stories.get(i).comment_count++;
                            stories.get(i).comments.add(event.userComment);
                        } else {
                            stories.get(i).comment_count--;
                            stories.get(i).comments.remove(event.userComment);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            if (event.isAddComment) {
                // iterate over a copy, removePendingComment modifies the map
                for (CommentEvent pendingEvent : new ArrayList<>(pendingCommentViews.keySet())) {
                    // Matching on tmpCommentId lets a later success clear the failure card left by
                    // an earlier attempt at the same comment.
                    if (pendingEvent.tmpCommentId == event.tmpCommentId) {
                        removePendingComment(pendingEvent);
                    }
                }
            }
        } else if (event.isAddComment) {
            showFailedComment(event);
        }
    }

    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        int count = stories == null ? 0 : stories.size();
        for (int i = 0; i < count; i++) {
            if (stories.get(i).id == event.storyId) {
                if (event.isAddLike) {
                    stories.get(i).is_liked = 1;
                    stories.get(i).like_count++;
                    // New likes go to the front of the list, while unlikes remove the matching
                    // like wherever it is.
                    stories.get(i).likes.add(0, event.userLike);
                } else {
                    stories.get(i).is_liked = 0;
                    stories.get(i).like_count--;
                    stories.get(i).likes.remove(event.userLike);
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Adding a feed calls completeRefresh; any other event removes the first story whose id
     * matches storyId.
     */
    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        if (event.isAddFeed) {
            completeRefresh();
        } else {
            int count = stories.size();
            for (int i = 0; i < count; i++) {
                if (stories.get(i).id == event.storyId) {
                    stories.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onShareGuideEvent(ShareGuideEvent event) {
        synchronized (pendingShares) {
            // Queued cards are shown only by onLoadFinished, and only once the list holds stories.
            pendingShares.add(event.shareStoryData);
        }
    }

    @Subscribe
    public void onAutoUpdateEvent(AutoUpdateEvent event) {
        // Acts only for position 0 and only when more than five minutes have passed since the last
        // successful load.
        if (event.position == 0) {
            if (isUpdateDue()) {
                refreshView.g();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing before the view exists means events can arrive while adapter is still null,
        // which onNetworkChanged checks for.
        BusProvider.register(this);
        shareHandler = new ShareHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.fragment_social, null);

        refreshView = (PullToRefreshListView) contentView.findViewById(R.id.list_view);
        // Both pull directions start enabled; setStories narrows this after each page.
        refreshView.setMode(RefreshMode.BOTH);
        refreshView.setOnRefreshListener(this);

        commentContainer = (LinearLayout) contentView.findViewById(R.id.feed_comment_send_container);
        shareContainer = (LinearLayout) contentView.findViewById(R.id.share_guide_container);

        initEmptyView(contentView);

        messageHandler = new FragmentHandler(this);
        // Starts with an empty list until setStories hands over the loaded stories.
        adapter = new StoryAdapter2(new ArrayList<>());
        refreshView.setAdapter(adapter);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first load asks for offset 0 with smoothLoad false.
        loadStories(false, 0);
    }

    /**
     * Builds a failure card for a comment that could not be added, puts it at the top of
     * commentContainer and records it in pendingCommentViews.
     */
    private void showFailedComment(final CommentEvent event) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.hb_feed_comment_item, null);
        view.setOnClickListener(null);
        TextView textView = (TextView) view.findViewById(R.id.hb_feed_comment_failed_text);
        ImageView deleteButton = (ImageView) view.findViewById(R.id.hb_feed_close_btn);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentContainer.removeView(view);
                pendingCommentViews.remove(event);
            }
        });
        final ImageView retryButton = (ImageView) view.findViewById(R.id.hb_feed_retry_btn);
        // A 400 error hides retry and reports that the comment contains disallowed words; any
        // other code offers retry.
        if (event.errorCode == 400) {
            retryButton.setVisibility(View.GONE);
            textView.setText("评论\"" + event.userComment.text + "\"存在敏感词，发送失败。");
        } else {
            retryButton.setVisibility(View.VISIBLE);
            textView.setText("评论\"" + event.userComment.text + "\"发送失败，请重试。");
        }
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button keeps a second tap from sending the same comment again
                // while the retry is pending.
                retryButton.setEnabled(false);
                retryComment(event);
            }
        });

        SquareDraweeView cover = (SquareDraweeView) view.findViewById(R.id.hb_feed_comment_item_cover);
        FrescoUtils.loadSquareImage(cover, event.storyImgUrl, AppResources.getImageSize());

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.hb_feed_comment_progressBar);

        view.setTag(event);
        commentContainer.addView(view, 0);

        pendingCommentViews.put(event, view);
    }

    /**
     * Removes both the card and its map entry, so the event is no longer tracked.
     */
    final void removePendingComment(CommentEvent event) {
        View view = pendingCommentViews.get(event);
        commentContainer.removeView(view);
        pendingCommentViews.remove(event);
    }

    /**
     * Builds a card with the shared bitmap, a close button and two share buttons, and places it at
     * the top of shareContainer.
     */
    private void addShareCard(final ShareStoryData data) {
        final View shareCard = LayoutInflater.from(getActivity()).inflate(R.layout.item_share_guide_card, null);
        ImageView previewImage = (ImageView) shareCard.findViewById(R.id.share_guide_preview_img);
        previewImage.setImageBitmap(data.sharedBitmap);
        shareCard.findViewById(R.id.share_guide_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeShareCard(data.storyResult);
            }
        });
        shareCard.findViewById(R.id.share_guide_wx_timeline_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance().shareFeedToWX(getActivity(), data.sharedBitmap, data.storyResult, 1);
            }
        });
        shareCard.findViewById(R.id.share_guide_weibo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(1, 2);
                ShareHelper.getInstance().sharePhotoToWeibo(getActivity(), data.storyResult, data.sharedBitmap);
            }
        });
        shareContainer.addView(shareCard, 0);
        shareViews.put(data.storyResult.image, shareCard);

        // the share card is dismissed by the handler after the delay
        Message msg = Message.obtain();
        // The story is attached as the message object, so the handler receives the story whose
        // card this is.
        msg.obj = data.storyResult;
        shareHandler.sendMessageDelayed(msg, shareDelayMillis);
    }

    /**
     * Fades the card from opaque to transparent over 300 ms and removes it from shareContainer
     * only when the animation ends.
     */
    private void removeShareCard(StoryResult item) {
        final View shareCard = shareViews.get(item.image);
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300l);
        // Keeping the end state leaves the card transparent until onAnimationEnd removes it.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shareContainer.removeView(shareCard);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shareCard.startAnimation(animation);
    }

    private void initEmptyView(View contentView) {
        emptyView = (ViewGroup) contentView.findViewById(R.id.hb_empty_page_container);
        // Hidden at start; only onLoadFinished shows it.
        emptyView.setVisibility(View.GONE);
        ((ImageView) contentView.findViewById(R.id.hb_empty_icon)).setImageResource(R.drawable.hb_img_empty_card);
        ((TextView) contentView.findViewById(R.id.hb_empty_text)).setText(AppResources.getString(R.string.hb_empty_state_home));
        // Tapping the placeholder hides it and calls completeRefresh.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmptyView();
                completeRefresh();
            }
        });
    }

    private void showEmptyView() {
        // INVISIBLE keeps the list's layout space, while the empty view is switched from GONE to
        // VISIBLE.
        refreshView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    final void hideEmptyView() {
        refreshView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void scrollToTop() {
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                ListView listView = refreshView.getRefreshableView();
                listView.setSelection(0);
            }
        });
    }

    private boolean isUpdateDue() {
        // 5 * 60 * 1000 = 300000 ms: 299999 ms after the last load this returns false, and 300001
        // ms after it returns true.
        return (System.currentTimeMillis() - lastUpdateTime) > (5 * 60 * 1000);
    }

    /**
     * position is the offset of the first story to request; smoothLoad is passed twice to
     * ApiManager.run as given.
     */
    private void loadStories(final boolean smoothLoad, final int position) {
        StoryTimeLine storyTimeLine = new StoryTimeLine(position);
        ApiManager.getInstance().<ArrayList<StoryResult>>run(new ApiRequest<ArrayList<StoryResult>>(this, storyTimeLine) {
            @Override
            public void onSuccess(ArrayList<StoryResult> storyResults) {
                onStoriesLoaded(storyResults);
            }

            public void onStoriesLoaded(ArrayList<StoryResult> storyResults) {
                setStories(storyResults, position);
                // The time is recorded only on success, so after failed loads isUpdateDue keeps
                // counting from the last good load.
                lastUpdateTime = System.currentTimeMillis();
                // Each successful page also refreshes the recommendations with the latest contacts
                // keyword and then the bind status.
                loadRecommended(true, contactsKeyword);
                fetchBindStatus();
            }

            @Override
            public void onFailure(VolleyError error) {
                // A failure still runs onLoadFinished, so the empty view or the list is chosen
                // from the stories already held.
                onLoadFinished();
            }
        }, smoothLoad, smoothLoad);
    }

    private void sendHandlerMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        messageHandler.sendMessage(msg);
    }

    /**
     * Removes only queued messages whose what matches and whose obj is this same event object.
     */
    final void removeHandlerMessage(int what, Object obj) {
        messageHandler.removeMessages(what, obj);
    }

    /**
     * Posts what 1 before sending; success removes the failure card, withdraws any still-queued 1
     * and posts 2, while failure withdraws the 1 and posts 3.
     */
    final void retryComment(final CommentEvent event) {
        sendHandlerMessage(1, event);
        ApiManager.getInstance().run(new ApiRequest<CommentAddResult>(getActivity(),
                new CommentAdd(event.userComment.story_id, event.userComment.text, event.replyToUserId, event.userComment.in_reply_to_username, -1l, event.storyImgUrl)) {
            @Override
            public void onSuccess(CommentAddResult commentAddResult) {
                onCommentAdded(commentAddResult);
            }

            @Override
            public void onPrepared() {
            }

            public void onCommentAdded(CommentAddResult commentAddResult) {
                removePendingComment(event);
                removeHandlerMessage(1, event);
                sendHandlerMessage(2, event);
            }

            @Override
            public void onFailure(VolleyError error) {
                removeHandlerMessage(1, event);
                sendHandlerMessage(3, event);
            }
        });
    }

    private void setStories(ArrayList<StoryResult> result, int position) {
        // A page with fewer than 20 items switches the list to pull-from-start only; a full page
        // offers pull-up paging again.
        if (result.isEmpty() || result.size() < 20) {
            refreshView.setMode(RefreshMode.PULL_FROM_START);
        } else {
            refreshView.setMode(RefreshMode.BOTH);
        }
        // Offset 0 replaces the list, and any other offset appends: with 20 stories held, a
        // pull-up loads from offset 20 and 20 more make 40.
        if (stories == null) {
            stories = result;
        } else {
            if (position == 0) {
                stories.clear();
            }
            stories.addAll(result);
        }
        // The adapter is updated before onLoadFinished decides between the list and the empty
        // view.
        refreshAdapter();
        onLoadFinished();
    }

    /**
     * Hands the current list to the adapter when one exists, then notifies it in either case.
     */
    private void refreshAdapter() {
        if (null != stories) {
            adapter.setData(stories);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only this request code, with RESULT_OK, calls completeRefresh; other codes and
                // results are ignored.
                case 123:
                    completeRefresh();
                    break;
            }
        }
    }

    public void completeRefresh() {
        refreshView.g();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down reloads from offset 0, which replaces the stories.
        loadStories(true, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pulling up asks for the page after the stories already held, for example offset 40 when
        // 40 are loaded.
        loadStories(true, stories.size());
    }

    /**
     * Calls f() on the list, then either hides the empty view and drains the share queue or shows
     * the empty view.
     */
    final void onLoadFinished() {
        refreshView.f();
        if (stories != null && stories.size() > 0) {
            hideEmptyView();
            // show the share cards that were queued while loading
            synchronized (pendingShares) {
                // Cards are added in queue order, each at index 0, so the last queued card ends up
                // on top.
                while (pendingShares.size() > 0) {
                    addShareCard(pendingShares.get(0));
                    pendingShares.remove(0);
                }
                // Returning here skips showEmptyView, which runs only when there are no stories.
                return;
            }
        }
        showEmptyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no bus events reach the fragment after
        // destruction.
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onContactsEvent(ContactsEvent event) {
        // Stored for the next loadRecommended request and for the adapter when recommendations
        // arrive.
        contactsKeyword = event.string;
        contacts = event.contactModels;
    }

    private void loadRecommended(final boolean smoothLoad, String keyword) {
        // The stored access token is read up to four times; when it is null, both token strings
        // are sent empty.
        ApiManager.getInstance().<UserRecommend>run(new ApiRequest<UserRecommend>(this,
                new UserRecommended(true, keyword,
                        WeiboAccessTokenKeeper.readAccessToken(getActivity()) == null ? "" :
                                WeiboAccessTokenKeeper.readAccessToken(getActivity()).d(),
                        WeiboAccessTokenKeeper.readAccessToken(getActivity()) == null ? "" :
                                WeiboAccessTokenKeeper.readAccessToken(getActivity()).c())) {
            @Override
            public void onSuccess(UserRecommend result) {
                onRecommendLoaded(result);
            }

            // Calls the base onSuccess first, then passes the recommendations and the stored
            // contacts to the adapter if it exists.
            public void onRecommendLoaded(UserRecommend result) {
                super.onSuccess(result);
                if (adapter != null) {
                    adapter.setUserRecommend(result, getActivity(), contacts);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
            }
        }, smoothLoad);
    }

    /**
     * Removes the main account from the returned list in place, then marks the adapter bound if
     * any other account has isbind == 1.
     */
    final void fetchBindStatus() {
        ApiManager.getInstance().<UserBindResult>run(new ApiRequest<UserBindResult>(this,
                new UserGetBind()) {
            @Override
            public void onSuccess(UserBindResult userBindResult) {
                onBindResultLoaded(userBindResult);
            }

            public void onBindResultLoaded(UserBindResult userBindResult) {
                ArrayList<LoginPlateformResult> accounts = userBindResult.accounts;
                accounts.remove(userBindResult.main_account);
                // For example, accounts main, A with isbind 0 and B with isbind 1 give: main is
                // removed, A is skipped, B sets bound to true, and the loop stops; nothing here
                // ever sets it to false.
                for (LoginPlateformResult account : accounts) {
                    if (account.isbind == 1 && adapter != null) {
                        adapter.setAccountBound(true);
                        break;
                    }
                }
            }
        });
    }
}
