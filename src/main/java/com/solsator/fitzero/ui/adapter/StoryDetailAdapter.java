/*
 * Pages through stories in a pager, where each page is one pull-to-refresh list: its header shows
 * a story and its rows show that story's comments. The page count comes from the shared storyIds
 * list. Each page goes through instantiateItem, which clears the header, fetches the story by id
 * and loads the first page of comments. When the last page is shown, more ids are fetched and
 * appended. Every page reuses the same view set and the single story field, so whichever page was
 * instantiated last decides what is bound. Otto follow and comment events patch that state, and
 * one onClick method routes all header taps by view id, reading the data each view carries in its
 * tag.
 */
package com.solsator.fitzero.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CommentResult;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.bean.event.CommentEvent;
import com.solsator.fitzero.bean.event.FollowEvent;
import com.solsator.fitzero.global.AppResources;
import com.solsator.fitzero.global.UserManager;
import com.solsator.fitzero.io.net.CommentDelete;
import com.solsator.fitzero.io.net.CommentQuery;
import com.solsator.fitzero.io.net.StoryDelete;
import com.solsator.fitzero.io.net.StoryQuery;
import com.solsator.fitzero.io.net.StoryReport;
import com.solsator.fitzero.io.net.StroyGet;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.activity.BaseActivity;
import com.solsator.fitzero.ui.controller.ActionController;
import com.solsator.fitzero.ui.fragment.PlazaPopularFragment;
import com.solsator.fitzero.ui.fragment.ProfileFragment;
import com.solsator.fitzero.ui.fragment.UserListFragment;
import com.solsator.fitzero.ui.widget.pulltorefresh.OnRefreshListener;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.RefreshMode;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.DoubleClickListener;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.util.ShareHelper;
import com.solsator.fitzero.util.TimeUtils;
import com.solsator.fitzero.util.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * The pager's object for every page is the same refreshView. isViewFromObject compares identity,
 * so the pager always finds that one view.
 */
public class StoryDetailAdapter extends PagerAdapter implements View.OnClickListener {

    private AvatarView avatarView;
    private TextView nameView;
    private TextView signatureView;
    private Button followButton;
    private SquareDraweeView imageView;
    ImageView heartView;
    private TextView stickerView;
    private TextView contentView;
    private TextView commentCountView;
    TextView likeCountView;
    private ImageView shareButton;
    private TextView timeView;
    private LinearLayout likesLayout;
    private ImageView deleteButton;
    private PullToRefreshListView refreshView;
    ListView listView;
    CommentAdapter commentAdapter;

    /**
     * Set while a comment request is in flight, and cleared only by the response for
     * commentsStoryId. loadComments uses it to drop repeated pulls for the same story.
     */
    boolean loadingComments;
    long commentsStoryId;
    BaseActivity activity;

    /**
     * The story currently bound to the header, or null while it is being fetched. authorId holds
     * its author id, or -1 after loadStoryAt resets it.
     */
    StoryResult story;
    long authorId;
    /**
     * The caller's own list is stored, not a copy, so the ids that loadStories appends also show
     * up in the caller's list.
     */
    ArrayList<Long> storyIds;

    private AdapterView.OnItemClickListener itemClickListener; //点击条目监听器
    public CommentListener commentListener; //评论监听器
    private boolean userOnly;
    private long profileUserId;
    private long userId;
    private boolean transcriptMode; //转录模式
    /**
     * URL of the image last handed to Fresco. bindStory reloads the image only when the URL
     * changes, and clearViews empties it so the next bind always loads.
     */
    private String imgUrl;
    public ScrollListener scrollListener;


    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * The constructor assigns activity and itemClickListener before initViews because initViews
     * passes both on to the comment list. Assigning them after would leave the list with a null
     * listener and adapter context.
     */
    public StoryDetailAdapter(BaseActivity activity, ArrayList<Long> storyIds, long profileId, AdapterView.OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.storyIds = storyIds;
        this.profileUserId = profileId;
        this.itemClickListener = itemClickListener;
        initViews(activity);
    }

    /**
     * The activity must be a BaseActivity, or the cast in the delegated call throws
     * ClassCastException.
     */
    public StoryDetailAdapter(Activity activity, ArrayList<Long> storyIds, long profileId, AdapterView.OnItemClickListener itemClickListener,

                              boolean userOnly, boolean transcriptMode) {

        this((BaseActivity) activity, storyIds, profileId, itemClickListener);
        this.userOnly = userOnly;
        this.transcriptMode = transcriptMode;

    }

    /**
     * A userId greater than zero makes loadStories query that user's stories instead of
     * profileUserId's.
     */
    public StoryDetailAdapter(Activity activity, ArrayList<Long> storyIds, long profileId, AdapterView.OnItemClickListener itemClickListener,
                              long userId, boolean transcriptMode) {
        this((BaseActivity) activity, storyIds, profileId, itemClickListener);
        this.userOnly = false;
        this.userId = userId;
        this.transcriptMode = transcriptMode;
    }

    /**
     * Builds the single view set that every page shares. The header is inflated without a parent
     * and added as a list header, and the pull-to-refresh list is created in code with both pull
     * directions enabled.
     */
    private void initViews(Activity activity) {
        //avatarView
        View headerView = View.inflate(activity, R.layout.list_item_comment_header, null);
        this.avatarView = (AvatarView) headerView.findViewById(R.id.img_avatar);

        nameView = (TextView) headerView.findViewById(R.id.tv_user_name);

        signatureView = (TextView) headerView.findViewById(R.id.tv_user_signature);

        followButton = (Button) headerView.findViewById(R.id.btn_follow);

        imageView = (SquareDraweeView) headerView.findViewById(R.id.img_story);

        heartView = (ImageView) headerView.findViewById(R.id.white_heart);

        stickerView = (TextView) headerView.findViewById(R.id.tv_story_sticker_name);

        contentView = (TextView) headerView.findViewById(R.id.tv_story_content);

        commentCountView = (TextView) headerView.findViewById(R.id.tv_comment_count);

        likeCountView = (TextView) headerView.findViewById(R.id.tv_like_count);

        shareButton = (ImageView) headerView.findViewById(R.id.img_share);

        timeView = (TextView) headerView.findViewById(R.id.tv_story_time);

        likesLayout = (LinearLayout) headerView.findViewById(R.id.layout_likes);

        deleteButton = (ImageView) headerView.findViewById(R.id.img_close);

        refreshView = (PullToRefreshListView) new PullToRefreshListView(activity);

        refreshView.setMode(RefreshMode.BOTH);

        listView = (ListView) refreshView.getRefreshableView();

        // The header is added before setAdapter because older Android versions reject
        // addHeaderView after an adapter is set.
        listView.addHeaderView(headerView);

        commentAdapter = new CommentAdapter(this.activity);

        listView.setAdapter(commentAdapter);

        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Returns the header and the comment list to a blank state, so a reused page doesn't show the
     * previous story while the next one loads.
     */
    private void clearViews() {
        avatarView.setAvatar(null, 0);
        nameView.setVisibility(View.INVISIBLE);
        nameView.setText("");
        signatureView.setVisibility(View.INVISIBLE);
        signatureView.setText("");
        FrescoUtils.setImageResource(imageView, R.drawable.ic_transparent);
        imgUrl = "";
        stickerView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        commentCountView.setText("0");
        // Index 0 of the compound drawables is the left drawable. Its level encodes the liked
        // state, the same way bindStory sets it from is_liked.
        likeCountView.getCompoundDrawables()[0].setLevel(0);
        likeCountView.setText(String.valueOf(0));
        timeView.setText("");
        likesLayout.removeAllViews();
        deleteButton.setVisibility(View.GONE);
        commentAdapter.setComments(new ArrayList<CommentResult>());
    }


    /**
     * Handles only follows of the shown story's author. It stores 1 or 0 in is_following, sets the
     * follow button's background level to match, and rebinds through notifyDataSetChanged.
     */
    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        if (authorId == event.userId) {
            if (event.isAddFollow) {
                story.is_following = 1;
            } else {
                story.is_following = 0;
            }

            followButton.getBackground().setLevel(story.is_following);
            notifyDataSetChanged();
        }
    }

    /**
     * Ignores events for other stories and events that arrive before a story is bound. Whatever
     * the branch, the count label is refreshed at the end.
     */
    @Subscribe
    public void onCommentEvent(CommentEvent event) {
        if (story == null || story.id != event.userComment.story_id) {
            return;
        }

        if (event.isCommentSucc) {
            // 评论上传成功（评论、回复）
            if (event.isAddComment) {
                // 添加评论
                for (int i = 0; i < commentAdapter.getCount(); i++) {
                    // On a successful add, the first comment still holding the temporary client id
                    // takes the server id, so later deletes refer to the real comment.
                    if (commentAdapter.getComment(i).id == event.tmpCommentId) {
                        // 替换评论
                        commentAdapter.getComment(i).id = event.userComment.id;
                        break;
                    }
                }
            } else {
                // 删除评论
                story.comment_count--;
                commentAdapter.removeComment(event.userComment);
            }
        } else {
            // 评论上传失败
            if (event.isAddComment) {
                // A failed add removes the optimistic comment. A failed delete changes nothing
                // except refreshing the count.
                removeComment(event.tmpCommentId);
            }
        }

        updateCommentCount();
    }

    /**
     * Removes only the first comment with this id. The work runs on the UI thread because it
     * changes the list adapter.
     */
    private void removeComment(final long commentId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < commentAdapter.getCount(); i++) {
                    if (commentAdapter.getComment(i).id == commentId) {
                        commentAdapter.removeComment(commentAdapter.getComment(i));
                        break;
                    }
                }
            }
        });
    }

    public StoryResult getStory() {
        return story;
    }

    @Override
    public int getCount() {
        return storyIds.size();
    }

    /**
     * Because every page shares one view set, each call rewires that set for its position: it
     * clears the views, installs listeners that capture the position, and starts loading the story
     * and comments.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        clearViews();

        refreshView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down turns off always-scroll, so refreshed comments don't jump the list
                // to the bottom.
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                fetchStory(position);  //取照片
                loadComments(0, storyIds.get(position));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loading more uses the current row count as the server offset. With no story
                // bound yet, the refresh indicator is simply stopped.
                if (story != null) {
                    loadComments(commentAdapter.getCount(), story.id);
                } else {
                    finishRefresh();
                }
            }
        });
        // Shows one blank comment row until real comments arrive. With offset 0, applyComments
        // replaces it.
        showEmptyPlaceholder();




        listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The menu position counts the header rows, so subtracting them gives the comment
                // index. A negative index means the long press was on the header.
                int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - listView.getHeaderViewsCount();
                if (index >= 0) {
                    // The single menu item, with id 0, appears only when the current user wrote
                    // the comment or the story.
                    if (UserManager.isCurrentUser(commentAdapter.getComment(index).author_id)
                            || UserManager.isCurrentUser(story == null ? 0 : story.author_id)) {
                        // 代码改变布局
                        View view = View.inflate(activity, R.layout.dialog_comment_delete, null);
                        menu.setHeaderView(view);
                        menu.add(0, 0, 0, "删除");
                    }
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll start is reported. Flings and idle states are
                // ignored.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStart();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });



        // The shared view may already sit in the container from an earlier page, and adding a view
        // that has a parent would throw.
        if (refreshView.getParent() == null) {
            container.addView(refreshView);
        }
        if (transcriptMode) {
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }
        loadStoryAt(position);
        loadComments(0, storyIds.get(position));
        // On the last page, provided more than one id exists, more ids are fetched with the
        // current size as offset. For example, with 10 ids, reaching position 9 asks for stories
        // starting at 10.
        if (position == storyIds.size() - 1 && storyIds.size() > 1) {
             loadStories(false, storyIds.size(), userOnly);

        }
        return refreshView;
    }

    private void showEmptyPlaceholder() {
        commentAdapter.addComment(new CommentResult());
    }

    /**
     * Picks the query from the adapter's mode: userOnly uses only the count, a positive userId
     * uses that user, and anything else uses profileUserId. Failures are ignored.
     */
    private void loadStories(final boolean isContinue, final int count, final boolean userOnly) {

        StoryQuery stroyQuery;

        if (userOnly) {
            stroyQuery = new StoryQuery(count);
        } else {
            if (userId > 0) {
                stroyQuery = new StoryQuery(userId, count, 21);
            } else {
                stroyQuery = new StoryQuery(profileUserId, count);
            }
        }

        ApiManager.getInstance().run(new ApiRequest(activity,stroyQuery) {
            @Override
            public void onSuccess(Object response) {

                onStoriesLoaded((ArrayList<StoryResult>) response);

            }

            @Override
            public void onPrepared() {

            }

            // Appends the ids in server order without checking for duplicates, then
            // notifyDataSetChanged updates the page count and rebinds the story.
            public void onStoriesLoaded(ArrayList<StoryResult> storyResults) {

                int size = storyResults.size();
                ArrayList<Long> ids = new ArrayList<Long>();
                for (int i = 0; i < size; i++) {
                    StoryResult storyResult = storyResults.get(i);
                    long storyId = storyResult.id;
                    ids.add(storyId);
                }
                storyIds.addAll(ids);
                notifyDataSetChanged();
            }


            @Override
            public void onFailure(VolleyError error) {

            }
        });
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Rebinding here lets follow and like changes reach the header. bindStory ignores a null
     * story.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        bindStory(story);
    }

    /**
     * Binds from memory when the bound story already has this position's id. Otherwise it clears
     * the story and authorId and fetches the story.
     */
    public void loadStoryAt(int position) {
        if (story != null && story.id == storyIds.get(position)) {
            bindStory(story);
        } else {
            authorId = -1;
            story = null;
            fetchStory(position);
        }
    }

    final void finishRefresh() {
        if (refreshView != null) {
            refreshView.f();
        }
    }

    /**
     * 请求网络获取Story
     *
     * @param position
     */
    final void fetchStory(final int position) {
        ApiManager.getInstance().run(new ApiRequest(activity, new StroyGet(storyIds.get(position))) {
            @Override
            public void onSuccess(Object response) {
                onStoryLoaded((StoryResult) response);
            }

            public void onStoryLoaded(StoryResult result) {
                authorId = result.author_id;
                story = result;
                loadStoryAt(position);
                finishRefresh();
            }

            @Override
            public void onFailure(VolleyError error) {
                finishRefresh();
            }
        });
    }

    /**
     * 拉取评论
     *
     * @param position
     * @param storyId
     */
    private void loadComments(final int position, final long storyId) {

        // Only one comment request per story runs at a time. A pull during a request for the same
        // story just stops the refresh indicator; a request for another story replaces the older
        // one, whose late response is ignored. The flag is cleared on both success and failure.
        if (loadingComments && storyId == commentsStoryId) {
            finishRefresh();
            return;
        }

        loadingComments = true;
        commentsStoryId = storyId;

        ApiManager.getInstance().run(new ApiRequest(activity, new CommentQuery(storyId, position)) {
            @Override
            public void onSuccess(Object response) {
                onCommentsLoaded((ArrayList<CommentResult>) response);
            }

            public void onCommentsLoaded(ArrayList<CommentResult> result) {
                if (storyId != commentsStoryId) {
                    return;
                }

                loadingComments = false;

                applyComments(result, position);
            }

            @Override
            public void onFailure(VolleyError error) {
                if (storyId != commentsStoryId) {
                    return;
                }

                loadingComments = false;

                finishRefresh();
            }
        });


    }

    /**
     * An offset of 0 replaces the rows and a larger offset appends them. An empty page at a
     * nonzero offset shows the "no more" toast. If the list ends up empty, the placeholder row is
     * added back.
     */
    private void applyComments(ArrayList<CommentResult> comments, int offset) {
        if (comments.size() <= 0 && offset > 0) {

            ToastUtils.showToast("没有更多了");
        }

        if (offset == 0) {
            commentAdapter.setComments(comments);
        } else {
            commentAdapter.addComments(comments);
        }

        if (commentAdapter.getCount() <= 0) {

            showEmptyPlaceholder();
        }


        finishRefresh();
    }


    /**
     * Fills the header from result and stores in each clickable view's tag the data that onClick
     * reads back: the author id, the story, the sticker id, the story id, or the image view.
     */
    public void bindStory(final StoryResult result) {
        if (result == null) {
            return;
        }
        avatarView.setTag(result.author_id);
        avatarView.setOnClickListener(this);
        avatarView.setAvatar(result.avatar, result.getMedalType());

        nameView.setVisibility(View.VISIBLE);
        nameView.setText(result.username);

        signatureView.setVisibility(View.VISIBLE);
        signatureView.setText(result.signature);

        // Users can't follow themselves, so the follow button is hidden on the current user's own
        // stories. Otherwise its background level mirrors is_following.
        if (UserManager.isCurrentUser(result.author_id)) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setTag(result);
            followButton.setOnClickListener(this);
            followButton.setVisibility(View.VISIBLE);
            followButton.getBackground().setLevel(result.is_following);
        }


        imageView.setTag(result);
        if (!imgUrl.equals(result.image)) {
            imgUrl = result.image;
            FrescoUtils.loadSquareImage(imageView, result.image, AppResources.getScreenWidth());
        }
        imageView.setOnDoubleClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // A double tap only ever likes the story, never unlikes it. It does nothing once
                // the story is liked or while the like view is disabled.
                if (likeCountView.isEnabled() && result.is_liked == 0) {
                    playLikeAnimation(heartView);
                    ActionController.toggleLike((Activity) activity, likeCountView, result.id, result.is_liked, "thumbup_picdetail");
                }
            }
        });

        if (TextUtils.isEmpty(result.sticker_name)) {
            stickerView.setVisibility(View.GONE);
        } else {
            stickerView.setVisibility(View.VISIBLE);
            stickerView.setTag(result.sticker_id);
            stickerView.setOnClickListener(this);
            stickerView.setText("#" + result.sticker_name);
        }

        if (TextUtils.isEmpty(result.text)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(result.text);
        }

        commentCountView.setTag(result.id);
        commentCountView.setOnClickListener(this);
        commentCountView.setText(String.valueOf(result.comment_count));

        likeCountView.setTag(result);
        likeCountView.setOnClickListener(this);
        likeCountView.getCompoundDrawables()[0].setLevel(result.is_liked);
        likeCountView.setText(String.valueOf(result.like_count));

        // The share tag is the image view itself, whose own tag is the story, so the share popup
        // gets both the image and its data.
        shareButton.setTag(imageView);
        shareButton.setOnClickListener(this);

        timeView.setText(TimeUtils.getFormattedTime(result.created_at));

        bindLikes(likesLayout, result);

        deleteButton.setOnClickListener(this);

        // The close button is shown only on the current user's own stories. reportStory then
        // branches on the same authorship check.
        if (UserManager.isCurrentUser(result.author_id)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Timeline: fade in over 0–30 ms; from 30 ms, scale to 1.5x over 300 ms and back over 300 ms,
     * ending at 630 ms; from 330 ms, fade out until 630 ms. Scaling is around the view's centre.
     */
    public static void playLikeAnimation(View heartView) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0, 1);
        alphaAnimationIn.setDuration(30);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        scaleAnimation.setStartOffset(30);
        AlphaAnimation alphaAnimationOut = new AlphaAnimation(1, 0);
        alphaAnimationOut.setDuration(300);
        alphaAnimationOut.setStartOffset(330);
        animationSet.addAnimation(alphaAnimationIn);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimationOut);

        heartView.startAnimation(animationSet);
    }

    public void refreshLikes() {
        bindLikes(likesLayout, story);
    }

    /**
     * Shows at most 9 liker avatars, spaced as if all 9 slots were filled. The layout is hidden
     * when there are no likes.
     */
    public void bindLikes(LinearLayout likesLayout, StoryResult result) {
        // likes

        final int COUNT = 9;
        int likeCount = Math.min(result.likes.size(), COUNT);
        if (likeCount > 0) {
            likesLayout.removeAllViews();
            likesLayout.setVisibility(View.VISIBLE);

            int totalWidth = AppResources.getScreenWidth() - AppResources.getDimensionPixelSize(R.dimen.story_margin) * 2 - AppResources.getDimensionPixelSize(R.dimen.list_margin) * 2 - 2;
            int itemWidth = AppResources.getDimensionPixelSize(R.dimen.story_likes_size);

            // The gap splits the width that 9 avatars leave over across 8 gaps, with integer
            // division. For example, a total width of 1000 and an item width of 100 give (1000 -
            // 900) / 8 = 12.
            int leftMargin = (totalWidth - COUNT * itemWidth) / (COUNT - 1);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            params.rightMargin = leftMargin;

            for (int i = 0; i < likeCount; i++) {
                AvatarView imageView = new AvatarView(likesLayout.getContext(), 0);
                // Each avatar takes the layout's id so that onClick routes its tap to the
                // layout_likes case.
                imageView.setId(likesLayout.getId());
                imageView.setOnClickListener(this);

                // 点赞人数超出显示数量时，最后一个头像作为查看全部点赞用户的入口
                if ((i == likeCount - 1) && likeCount < result.like_count) {
                    imageView.setTag(String.valueOf(result.id));
                    imageView.setAvatarResource(R.drawable.ic_user_list, 0);
                } else {
                    imageView.setTag(result.likes.get(i).author_id);
                    imageView.setAvatar(result.likes.get(i).avatar, result.likes.get(i).getMedalType());
                }

                likesLayout.addView(imageView, params);
            }

        } else {
            likesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always-scroll keeps the list pinned to the bottom, so the newly added comment comes into
     * view.
     */
    public void addComment(CommentResult commentResult) {
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        commentAdapter.addComment(commentResult);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the count from story, so it expects a bound story.
     */
    public void updateCommentCount() {
        commentCountView.setText(String.valueOf(story.comment_count));
        commentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // All routes depend on a bound story, so clicks made while one loads are dropped.
        if (story == null) return;

        switch (v.getId()) {
            case R.id.img_avatar:
                ProfileFragment.start(activity, (long) v.getTag());
                break;
            case R.id.btn_follow:
                StoryResult storyResult = (StoryResult) v.getTag();
                ActionController.toggleFollow((Context) activity, (Button) v, storyResult.author_id, storyResult.is_following, "follow_picdetail");
                break;
            case R.id.tv_story_sticker_name:
                long sticker_id = (long) v.getTag();

                if (profileUserId > 0 && profileUserId == sticker_id) {  // 如果当前页面是该话题的热门列表，点击则退出当前页面
                    activity.finish();
                } else {  // 跳转到该话题的热门列表
                    String stickerName = ((TextView) v).getText().toString().trim();
                    PlazaPopularFragment.start(activity, sticker_id, stickerName);
                }
                break;
            case R.id.tv_comment_count:
                if (commentListener != null) {
                    commentListener.onCommentClick();
                }
                break;
            case R.id.tv_like_count:
                storyResult = (StoryResult) v.getTag();

                ActionController.toggleLike(activity, (TextView) v, storyResult.id, storyResult.is_liked, "thumbup_picdetail");

                break;
            case R.id.img_share:
                SimpleDraweeView image = (SimpleDraweeView) v.getTag();
                ShareHelper.getInstance().showShareFeedPopwindow(activity, image, (StoryResult) image.getTag());
                break;
            case R.id.layout_likes:
                // A String tag marks the "see all likers" avatar and holds the story id. Any other
                // tag is a liker's author id.
                if (v.getTag() instanceof String) {
                    long story_id = Long.parseLong((String) v.getTag());
                    UserListFragment.start(activity, story_id);
                } else {
                    long author_id = (Long) v.getTag();
                    ProfileFragment.start(activity, author_id);
                }
                break;
            case R.id.img_close:
                reportStory();
                break;
        }
    }

    /**
     * Another user's story is reported to the server. The author's own story gets the delete
     * dialog instead.
     */
    private void reportStory() {
        if (!UserManager.isCurrentUser(story.author_id)) {
            ApiManager.getInstance().run(new ApiRequest(activity,new StoryReport(story.id)) {
                @Override
                public void onSuccess(Object response) {
                    onReportSuccess((Void) response);
                }

                public void onReportSuccess(Void v) {
                    ToastUtils.showToast("举报成功");
                }


            });
        } else {
            showDeleteDialog();
        }

    }

    /**
     * The index is the raw list position including headers, as from the context menu, so the
     * header count is subtracted here. The adapter rows are not changed; this method only updates
     * the loading indicator.
     */
    public void deleteComment(int index) {
        activity.showLoading();

        final CommentResult comment = commentAdapter.getComment(index - listView.getHeaderViewsCount());

        ApiManager.getInstance().run(new ApiRequest(activity,new CommentDelete(comment.story_id, comment.id)) {
            @Override
            public void onSuccess(Object response) {
                onCommentDeleted((ArrayList<CommentResult>) response);
            }

            public void onCommentDeleted(ArrayList<CommentResult> result) {

                activity.showLoadingSuccess();

            }

            @Override
            public void onFailure(VolleyError error) {
                activity.showLoadingFailure();
            }

        });

    }

    /**
     * The listener passed with the "确定" label deletes the current story and toasts the result. The
     * "取消" label gets no listener.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.b("确定要删除照片吗?").a("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiManager.getInstance().run(new ApiRequest(activity,new StoryDelete(story.id)) {
                    @Override
                    public void onSuccess(Object response) {
                        onDeleteSuccess((Void) response);
                    }

                    public void onDeleteSuccess(Void v) {
                        ToastUtils.showToast("删除成功");
                    }


                    @Override
                    public void onFailure(VolleyError error) {
                        ToastUtils.showToast("删除失败");
                    }
                });
            }
        }).b("取消", null);
        builder.c();
    }



}
