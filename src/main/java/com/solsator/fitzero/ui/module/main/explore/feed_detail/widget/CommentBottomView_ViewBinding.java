/*
 * Binds a CommentBottomView to its inflated children with ButterKnife. The constructor looks up
 * each required child by id and stores it in the target's package-visible fields. It also attaches
 * listeners, so taps on the comment, like and post buttons all reach the target's single onClick,
 * and edits to the comment box reach onAfterTextChanged. The views that carry listeners are also
 * kept in private fields, which lets unbind detach exactly those listeners. unbind may run only
 * once: it clears the target's fields first, then removes the listeners.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;

public class CommentBottomView_ViewBinding implements Unbinder {
	/**
	 * The bound view; unbind sets it to null, so a non-null value means the bindings are still
	 * live.
	 */
	private CommentBottomView target;

	/**
	 * Held only so unbind can remove the click listener from this view after the target's field
	 * has been cleared.
	 */
	private View commentBtnView;
	private View likeBtnView;
	/**
	 * The same watcher instance that was added must be passed to removeTextChangedListener, so it
	 * is stored here.
	 */
	private TextWatcher commentEditTextWatcher;
	private View commentEditTextView;
	private View postCommentBtnView;

	/**
	 * Uses the target itself as the root to search, for a view whose children were inflated into
	 * itself.
	 */
	@UiThread
	public CommentBottomView_ViewBinding(CommentBottomView target) {
		this(target, target);
	}

	@UiThread
	public CommentBottomView_ViewBinding(final CommentBottomView target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
		// quoted string names the field in that error.
		target.mButtonsView = Utils.findRequiredViewAsType(source, R.id.buttons_view, "field 'mButtonsView'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'onClick'");
		target.mCommentBtn = Utils.castView(view, R.id.comment_btn, "field 'mCommentBtn'", LinearLayout.class);
		commentBtnView = view;
		// DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
		// main-thread pass, so a rapid double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All three buttons share one handler; the target tells them apart by the view
				// passed in.
				target.onClick(p0);
			}
		});
		target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn' and method 'onClick'");
		target.mLikeBtn = Utils.castView(view, R.id.like_btn, "field 'mLikeBtn'", LinearLayout.class);
		likeBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mLikeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mLikeIcon'", ImageView.class);
		target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCount'", TextView.class);
		target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
		target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", LinearLayout.class);
		target.mRecomIcon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'mRecomIcon'", ImageView.class);
		target.mShareCount = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'mShareCount'", TextView.class);
		target.mUserAvatarImageView = Utils.findRequiredViewAsType(source, R.id.userAvatarImageView, "field 'mUserAvatarImageView'", AvatarView.class);
		view = Utils.findRequiredView(source, R.id.commentEditText, "field 'mCommentEditText' and method 'onAfterTextChanged'");
		target.mCommentEditText = Utils.castView(view, R.id.commentEditText, "field 'mCommentEditText'", EditText.class);
		commentEditTextView = view;
		// Only afterTextChanged forwards anything; the other two callbacks are required by
		// TextWatcher and do nothing.
		commentEditTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
				// castParam checks the Editable against CharSequence, the parameter type
				// onAfterTextChanged declares.
				target.onAfterTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0, CharSequence.class));
			}
		};
		((TextView) view).addTextChangedListener(commentEditTextWatcher);
		view = Utils.findRequiredView(source, R.id.postCommentButton, "field 'mPostCommentButton' and method 'onClick'");
		target.mPostCommentButton = Utils.castView(view, R.id.postCommentButton, "field 'mPostCommentButton'", TextView.class);
		postCommentBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_text_view, "field 'mCommentView'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CommentBottomView target = this.target;
		// A second call to unbind fails here instead of silently running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mButtonsView = null;
		target.mCommentBtn = null;
		target.mCommentText = null;
		target.mLikeBtn = null;
		target.mLikeIcon = null;
		target.mLikeCount = null;
		target.mDivider = null;
		target.mShareBtn = null;
		target.mRecomIcon = null;
		target.mShareCount = null;
		target.mUserAvatarImageView = null;
		target.mCommentEditText = null;
		target.mPostCommentButton = null;
		target.mCommentView = null;

		// Removing listeners drops the anonymous classes that capture the target, so the views no
		// longer reach it.
		commentBtnView.setOnClickListener(null);
		commentBtnView = null;
		likeBtnView.setOnClickListener(null);
		likeBtnView = null;
		((TextView) commentEditTextView).removeTextChangedListener(commentEditTextWatcher);
		commentEditTextWatcher = null;
		commentEditTextView = null;
		postCommentBtnView.setOnClickListener(null);
		postCommentBtnView = null;
	}
}
