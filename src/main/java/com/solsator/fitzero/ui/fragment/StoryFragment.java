/*
 * Shows one story in a pull-to-refresh ListView: its photo, author, likes and a paged comment
 * list, with the story header as the list's first row. Once the view exists, onViewCreated
 * registers with the event bus and starts a story load and the first comment page. The request
 * classes write back into the package fields story, adapter and loadingComments and call
 * showStory, showComments and stopRefresh. Follow, like and comment events from the bus patch the
 * cached story and adapter in place and redraw only the affected views. Header clicks go through
 * one onClick switch that reads the data each view carries in its tag.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.y;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CommentResult;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.bean.event.CommentEvent;
import com.solsator.fitzero.bean.event.FollowEvent;
import com.solsator.fitzero.bean.event.LikeEvent;
import com.solsator.fitzero.global.AppResources;
import com.solsator.fitzero.global.UserManager;
import com.solsator.fitzero.io.net.CommentDelete;
import com.solsator.fitzero.io.net.CommentQuery;
import com.solsator.fitzero.io.net.StoryReport;
import com.solsator.fitzero.io.net.StroyGet;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.ui.adapter.CommentAdapter;
import com.solsator.fitzero.ui.controller.ActionController;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.RefreshMode;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.util.ShareHelper;
import com.solsator.fitzero.util.TimeUtils;
import com.solsator.fitzero.util.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 详情页
 */
public class StoryFragment extends BaseFragment implements View.OnClickListener {

	private static final String KEY_STORY_ID = "stroy_id";
	private static final String KEY_STICKER_ID = "sticker_id";
	private static final String KEY_SCROLL_TO_END = "scroll_to_end";

	/**
	 * Read from the arguments in onCreate. storyId drives every story and comment request.
	 * stickerId lets a tap on the matching sticker tag close the screen. scrollToEnd turns on
	 * always-scroll transcript mode in initViews.
	 */
	private long storyId;
	private long stickerId;
	private boolean scrollToEnd;

	/**
	 * Set in onCreate and cleared in onDestroy. Requests use it as their tag, and removeComment
	 * posts through it.
	 */
	Activity activity;
	/**
	 * Stays null until StoryLoadRequest succeeds. onClick, the bus handlers and the pull-up
	 * handler skip their work while it is null.
	 */
	StoryResult story;
	CommentAdapter adapter;
	/**
	 * True while a CommentLoadRequest is in flight. Both of its callbacks clear it.
	 */
	boolean loadingComments;

	/**
	 * newInstance points both listeners at the owning StoryDetailFragment. onClick calls
	 * detailListener when the comment count is tapped, and CommentScrollListener calls
	 * scrollListener when the list comes to rest.
	 */
	public DetailListener detailListener;
	public ScrollListener scrollListener;

	/**
	 * Must be set before onCreateView, because initViews hands it to the ListView only once.
	 */
	private AdapterView.OnItemClickListener itemClickListener;

	public void setDetailListener(DetailListener detailListener) {
		this.detailListener = detailListener;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * The ids and the scroll flag go into the arguments Bundle and are read back in onCreate. The
	 * given StoryDetailFragment is wired in as the detail, scroll and item-click listener.
	 */
	public static StoryFragment newInstance(StoryDetailFragment fragment, long storyId, long stickerId,
	                                        boolean scrollToEnd) {
		StoryFragment sf = new StoryFragment();

		Bundle args = new Bundle();
		args.putLong(KEY_STORY_ID, storyId);
		args.putLong(KEY_STICKER_ID, stickerId);
		args.putBoolean(KEY_SCROLL_TO_END, scrollToEnd);
		sf.setArguments(args);

		sf.setDetailListener(fragment);
		sf.setScrollListener(fragment);
		sf.setItemClickListener(fragment);
		return sf;
	}

	@Subscribe
	public void onFollowEvent(FollowEvent event) {
		// Only follow changes on this story's author matter here.
		if (story != null && story.author_id == event.userId) {
			story.is_following = (event.isAddFollow ? 1 : 0);
			//set the level of the background to refresh the button
			followButton.getBackground().setLevel(story.is_following);
			// Rebinds the whole header from the updated story, which re-applies the follow button
			// level as well.
			showStory(story);
		}
	}

	@Subscribe
	public void onCommentEvent(CommentEvent event) {
		if (story != null && story.id == event.userComment.story_id) {
			if (event.isCommentSucc) {
				// A confirmed add swaps the temporary id of the row added earlier for the server
				// id. For example, the row holding tmpCommentId gets userComment.id, and only the
				// first match is changed.
				if (event.isAddComment) {  //comment success
					for (int i = 0; i < adapter.getCount(); i++) {
						if (adapter.getComment(i).id == event.tmpCommentId) {
							adapter.getComment(i).id = event.userComment.id;
							break;
						}
					}
				} else {  //delete comment
					// A confirmed delete lowers the count and removes the row by object.
					story.comment_count--;
					adapter.removeComment(event.userComment);
				}
			} else {  //comment failure
				if (event.isAddComment) {
					// A failed add undoes the increment that addComment made and drops the
					// temporary row.
					story.comment_count--;
					removeComment(event.tmpCommentId);
				}
			}
			// Runs for every event on this story, including a failed delete that changed nothing,
			// so the count text and the list are always redrawn together.
			refreshCommentCount();
		}
	}

	@Subscribe
	public void onLikeEvent(LikeEvent event) {
		if (story != null && story.id == event.storyId) {
			if (event.isAddLike) {   //like success
				// The new like goes to the front of the list, so it fills the first avatar slot. A
				// cancel removes the like by equality.
				story.is_liked = 1;
				story.like_count++;
				story.likes.add(0, event.userLike);
			} else {   //cancel like
				story.is_liked = 0;
				story.like_count--;
				story.likes.remove(event.userLike);
			}
			refreshLikes();
		}
	}

	public void refreshLikes() {
		showLikes(likesLayout, story);
	}

	/**
	 * Needs story and the header views to exist.
	 */
	public void refreshCommentCount() {
		commentCountView.setText(String.valueOf(story.comment_count));
		adapter.notifyDataSetChanged();
	}

	private void removeComment(final long commentId) {
		// Runs at once when called on the UI thread; otherwise the removal is posted and happens
		// after the caller returns. Only the first row with a matching id is removed.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < adapter.getCount(); i++) {
					if (adapter.getComment(i).id == commentId) {
						adapter.removeComment(adapter.getComment(i));
						break;
					}
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, storyId stays 0 and scrollToEnd stays false.
		if (getArguments() != null) {
			storyId = getArguments().getLong(KEY_STORY_ID);
			stickerId = getArguments().getLong(KEY_STICKER_ID);
			scrollToEnd = getArguments().getBoolean(KEY_SCROLL_TO_END);
		}
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_story, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registering after the views exist lets bus handlers touch header views. onDestroy
		// unregisters.
		BusProvider.register(this);
		// false means this first load is called quietly, while a pull-down passes true. The flag
		// fills both of ApiManager.run's extra arguments.
		loadStory(false);
		loadComments(0);
	}

	private void initViews(View view) {
		// The header is a list row, so every list position is offset by getHeaderViewsCount before
		// it is used as an adapter index.
		View headerView = View.inflate(getActivity(), R.layout.header_story_detail, null);
		avatarView = (AvatarView) headerView.findViewById(R.id.avatar_view);
		usernameView = (TextView) headerView.findViewById(R.id.tv_username);
		signatureView = (TextView) headerView.findViewById(R.id.tv_signature);
		followButton = (Button) headerView.findViewById(R.id.btn_follow);
		photoView = (SquareDraweeView) headerView.findViewById(R.id.sdv_photo);
		likeAnimView = (ImageView) headerView.findViewById(R.id.v_like_anim);
		stickerNameView = (TextView) headerView.findViewById(R.id.tv_sticker_name);
		textView = (TextView) headerView.findViewById(R.id.tv_text);
		commentCountView = (TextView) headerView.findViewById(R.id.tv_comment);
		likeButton = (TextView) headerView.findViewById(R.id.btn_like);
		shareView = (TextView) headerView.findViewById(R.id.tv_share);
		timeView = (TextView) headerView.findViewById(R.id.tv_time);
		likesLayout = (LinearLayout) headerView.findViewById(R.id.ll_likes);
		deleteView = (ImageView) headerView.findViewById(R.id.tv_delete);

		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// BOTH enables the pull-down and pull-up gestures that CommentRefreshListener handles.
		refreshListView.setMode(RefreshMode.BOTH);
		listView = refreshListView.getRefreshableView();

		listView.addHeaderView(headerView);
		adapter = new CommentAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		refreshListView.setOnRefreshListener(new CommentRefreshListener(this));
		listView.setOnCreateContextMenuListener(new CommentContextMenuListener(this));
		listView.setOnScrollListener(new CommentScrollListener(this));
		if (scrollToEnd) {
			// The list jumps to its last row whenever the data changes, until a pull-down switches
			// it to normal mode.
			listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
	}

	void loadStory(boolean failWithToast) {
		ApiManager.getInstance().run(new StoryLoadRequest(this, activity, new StroyGet(storyId)), failWithToast, failWithToast);
	}

	void loadComments(int offset) {
		// A call made while a page is loading starts nothing and only ends the pull indicator; the
		// pending response still fills the list.
		if (loadingComments) {
			stopRefresh();
		} else {
			loadingComments = true;
			// The offset doubles as the page marker handed back to showComments.
			ApiManager.getInstance().run(new CommentLoadRequest(this, activity, new CommentQuery(storyId, offset), offset));
		}
	}

	void showComments(ArrayList<CommentResult> comments, int offset) {
		// An empty page past the start means the end was reached. For example, with 20 rows
		// loaded, a pull-up that returns nothing shows the no-more toast.
		if (comments.size() <= 0 && offset > 0) {
			ToastUtils.showToast("没有更多了");
		}
		if (offset == 0) {   //refresh
			adapter.setComments(comments);
		} else {   //load more
			adapter.addComments(comments);
		}
		// With no comments at all, a blank CommentResult is appended so the list shows one
		// placeholder row. That row counts in getCount, which CommentRefreshListener uses as the
		// next offset.
		if (adapter.getCount() <= 0) {
			addPlaceholderComment();
		}
		stopRefresh();
	}

	private void addPlaceholderComment() {
		adapter.addComment(new CommentResult());
	}

	final void stopRefresh() {
		// refreshListView is null until initViews runs, and request callbacks may call this at any
		// time.
		if (refreshListView != null) {
			refreshListView.onRefreshComplete();
		}
	}

	// ============================================================================================ ui controls
	ListView listView;
	private PullToRefreshListView refreshListView;

	private AvatarView avatarView;
	private TextView usernameView;
	private TextView signatureView;
	private Button followButton;
	private SquareDraweeView photoView;
	//animated when the photo is double-tapped to like it
	ImageView likeAnimView;
	private TextView stickerNameView;
	private TextView textView;
	private TextView commentCountView;
	TextView likeButton;
	private TextView shareView;
	private TextView timeView;
	private LinearLayout likesLayout;
	private ImageView deleteView;

	/**
	 * Returns at once on null. Otherwise it rebinds every header view, and each clickable view
	 * stores what onClick reads back: the avatar holds the author id, the follow and like buttons
	 * hold the story, the sticker holds the sticker id, the comment count holds the story id, and
	 * share holds the photo view.
	 */
	public void showStory(StoryResult story) {
		if (story == null) {
			return;
		}

		avatarView.setTag(story.author_id);
		avatarView.setOnClickListener(this);
		avatarView.setAvatar(story.avatar, story.getMedalType());

		usernameView.setVisibility(View.VISIBLE);
		usernameView.setText(story.username);
		signatureView.setVisibility(View.VISIBLE);
		signatureView.setText(story.signature);

		if (UserManager.isCurrentUser(story.author_id)) {
			followButton.setVisibility(View.GONE);
		} else {
			followButton.setTag(story);
			followButton.setOnClickListener(this);
			followButton.setVisibility(View.VISIBLE);
			// The drawable level mirrors is_following, 0 or 1. The like icon level a few lines
			// below mirrors is_liked the same way.
			followButton.getBackground().setLevel(story.is_following);
		}

		photoView.setTag(story);
		FrescoUtils.loadSquareImage(photoView, story.image, AppResources.getScreenWidth());
		// Each call sets a new listener bound to the story passed in.
		photoView.setOnDoubleClickListener(new PhotoDoubleClickListener(this, story));

		if (TextUtils.isEmpty(story.sticker_name)) {
			stickerNameView.setVisibility(View.GONE);
		} else {
			stickerNameView.setVisibility(View.VISIBLE);
			stickerNameView.setTag(story.sticker_id);
			stickerNameView.setOnClickListener(this);
			stickerNameView.setText("#" + story.sticker_name);
		}

		if (TextUtils.isEmpty(story.text)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(story.text);
		}

		commentCountView.setTag(story.id);
		commentCountView.setOnClickListener(this);
		likeButton.setTag(story);
		likeButton.setOnClickListener(this);
		likeButton.getCompoundDrawables()[0].setLevel(story.is_liked);
		// The photo view's own tag is the story, so the share branch reaches both the image and
		// the story through this one tag.
		shareView.setTag(photoView);
		shareView.setOnClickListener(this);
		timeView.setText(TimeUtils.getFormattedTime(story.created_at));

		showLikes(likesLayout, story);

		deleteView.setOnClickListener(this);
		// Only the author sees this view. Its click goes to reportStory.
		if (UserManager.isCurrentUser(story.author_id)) {
			deleteView.setVisibility(View.VISIBLE);
		} else {
			deleteView.setVisibility(View.GONE);
		}
	}

	/**
	 * Lays out up to 9 like avatars in one row with equal gaps. Usable width is the screen width
	 * minus the padding on both sides, and the gap is (width − 9 × avatarSize) / 8. For example, a
	 * 1080 screen with 32 padding and 100 avatars gives width 1016 and gap (1016 − 900) / 8 = 14
	 * after integer division.
	 */
	public void showLikes(LinearLayout likesLayout, StoryResult story) {
		//现在 有 更多 的入口, 所以只需要显示8个头像.
		int likeCount = Math.min(story.likes.size(), 9);
		if (likeCount > 0) {
			likesLayout.removeAllViews();
			likesLayout.setVisibility(View.VISIBLE);
			int width = AppResources.getScreenWidth() - AppResources.getDimensionPixelSize(R.dimen.default_padding_size) * 2;
			int avatarSize = AppResources.getDimensionPixelSize(R.dimen.like_avatar_size);
			int space = (width - avatarSize * 9) / 8;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
			lp.rightMargin = space;
			for (int i = 0; i < likeCount; i++) {
				AvatarView avatar = new AvatarView(likesLayout.getContext(), 0);
				// Every avatar takes the layout's id, so onClick handles them all in the ll_likes
				// case and tells them apart by tag type.
				avatar.setId(likesLayout.getId());
				avatar.setOnClickListener(this);
				//设置最后一个入口为 更多
				if (i == likeCount - 1 && likeCount < story.like_count) {
					avatar.setTag(String.valueOf(story.id));
					avatar.setAvatarResource(R.drawable.bg_ic_more, 0);
				} else {
					avatar.setTag(story.likes.get(i).author_id);
					avatar.setAvatar(story.likes.get(i).avatar, story.likes.get(i).getMedalType());
				}
				likesLayout.addView(avatar, lp);
			}
		} else {
			// When there are no loaded likes, the row is hidden but its old avatar views are not
			// removed.
			likesLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// No header click is handled until the story has loaded.
		if (story == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.avatar_view:
				long authorId = (Long) v.getTag();
				ProfileFragment.start(activity, authorId);
				break;
			case R.id.ll_likes:
				if (v.getTag() instanceof String) {
					long storyId = Long.parseLong((String) v.getTag());
					UserListFragment.start(activity, storyId);
				} else {
					long userID = (Long) v.getTag();
					ProfileFragment.start(activity, userID);
				}
				break;
			case R.id.btn_follow:
				StoryResult story = (StoryResult) v.getTag();
				ActionController.toggleFollow(activity, (Button) v, story.author_id, story.is_following, "follow_picdetail");
				break;
			case R.id.tv_sticker_name:
				long tid = (Long) v.getTag();
				// Tapping the sticker this screen was opened from finishes the activity instead of
				// opening another page for it. A stickerId of 0 never matches.
				if (stickerId > 0 && stickerId == tid) {
					activity.finish();
				} else {
					TextView textView = (TextView) v;
					// The name comes from the shown text, so it keeps the leading # that showStory
					// adds.
					String name = textView.getText().toString().trim();
					PlazaPopularFragment.startForSticker(activity, tid, name);
				}
				break;
			case R.id.tv_comment:
				if (detailListener != null) {
					detailListener.onCloseClick();
				}
				break;
			case R.id.btn_like:
				StoryResult storyResult = (StoryResult) v.getTag();
				ActionController.toggleLike(activity, (TextView) v, storyResult.id, storyResult.is_liked, "thumbup_picdetail");
				break;
			case R.id.tv_share:
				SimpleDraweeView draweeView = (SimpleDraweeView) v.getTag();
				ShareHelper.getInstance().showShareFeedPopwindow(activity, draweeView, (StoryResult) draweeView.getTag());
				break;
			case R.id.tv_delete:
				reportStory();
				break;
		}
	}

	private void reportStory() {
		// Other users send a report, and the author gets a delete confirmation instead.
		if (!UserManager.isCurrentUser(story.author_id)) {
			ApiManager.getInstance().run(new StoryReportRequest(this, activity, new StoryReport(story.id)));
		} else {
			confirmDelete();
		}
	}

	private void confirmDelete() {
		// The DeleteConfirmListener passed in here is what sends the delete request when it is
		// clicked.
		y builder = new y(activity);
		builder.b("确定要删除照片吗?")
				.a("确定", new DeleteConfirmListener(this))
				.b("取消", null);
		builder.c();
	}

	/**
	 * Timeline: fade in over 0–30 ms, then grow to 1.5× around the view's centre over 30–330 ms,
	 * and shrink back over 330–630 ms through the reversed repeat. Fade out also runs 330–630 ms,
	 * so the heart vanishes as it shrinks.
	 */
	public static void playLikeAnimation(View animView) {
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
		fadeIn.setDuration(30L);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F, 1, 0.5F, 1, 0.5F);
		scaleAnimation.setDuration(300L);
		scaleAnimation.setRepeatCount(1);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setStartOffset(30L);
		AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
		fadeOut.setDuration(300L);
		fadeOut.setStartOffset(330L);
		set.addAnimation(fadeIn);
		set.addAnimation(scaleAnimation);
		set.addAnimation(fadeOut);
		animView.startAnimation(set);
	}

	public void addComment(CommentResult result) {
		// The count goes up before the server answers, and onCommentEvent lowers it again if the
		// add fails. A story_id of 0 is filled with this story's id. Needs story to be loaded.
		story.comment_count++;
		if (result.story_id == 0) {
			result.story_id = story.id;
		}
		adapter.addComment(result);
		refreshCommentCount();
	}

	public StoryResult getStory() {
		return story;
	}

	public void deleteComment(int position) {
		showLoading();
		// position is a list position that includes header rows, so the header count is subtracted
		// to get the adapter index. CommentDeleteRequest closes the loading shown just above.
		CommentResult comment = adapter.getComment(position - listView.getHeaderViewsCount());
		ApiManager.getInstance().run(new CommentDeleteRequest(this, activity,
				new CommentDelete(comment.story_id, comment.id)));
	}

	// ============================================================================================ finalization

	@Override
	public void onDestroy() {
		// Unregistering before clearing activity keeps bus events from reaching removeComment
		// after activity is null.
		BusProvider.unregister(this);
		activity = null;
		super.onDestroy();
	}
}
