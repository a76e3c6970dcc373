/*
 * Wires a CommentBottomView to its inflated layout. bind looks up each view by id in the source,
 * casts it into the matching package-visible field of the target, and attaches listeners that
 * forward events back to the target. Five views send their clicks to the single target.onClick.
 * The comment edit text forwards only its after-text-changed event, to onAfterTextChanged. unbind
 * later clears all thirteen view fields on the target.
 */
package com.solsator.fitzero.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

// Generated code from Butter Knife. Do not modify!
public class CommentBottomView$$ViewBinder<T extends CommentBottomView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes binding fail with the quoted description naming
   * the field and method. The casts assume that the layout's view types match the declared field
   * types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.like_icon, "field 'mLikeIcon'");
    target.mLikeIcon = finder.castView(view, R.id.like_icon, "field 'mLikeIcon'");
    view = finder.findRequiredView(source, R.id.like_count, "field 'mLikeCount'");
    target.mLikeCount = finder.castView(view, R.id.like_count, "field 'mLikeCount'");
    view = finder.findRequiredView(source, R.id.share_count, "field 'mShareCount'");
    target.mShareCount = finder.castView(view, R.id.share_count, "field 'mShareCount'");
    // From here on, the same view is both stored in a field and given a click listener. The
    // listener holds the target itself, not the field.
    view = finder.findRequiredView(source, R.id.more_icon, "field 'mMoreIcon' and method 'onClick'");
    target.mMoreIcon = finder.castView(view, R.id.more_icon, "field 'mMoreIcon'");
    // Each debouncing listener routes its click through doClick. The clicked view is passed on, so
    // onClick can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'onClick'");
    target.mCommentBtn = finder.castView(view, R.id.comment_btn, "field 'mCommentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn' and method 'onClick'");
    target.mLikeBtn = finder.castView(view, R.id.like_btn, "field 'mLikeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onClick'");
    target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.buttons_view, "field 'mButtonsView'");
    target.mButtonsView = finder.castView(view, R.id.buttons_view, "field 'mButtonsView'");
    view = finder.findRequiredView(source, R.id.userAvatarImageView, "field 'mUserAvatarImageView'");
    target.mUserAvatarImageView = finder.castView(view, R.id.userAvatarImageView, "field 'mUserAvatarImageView'");
    view = finder.findRequiredView(source, R.id.commentEditText, "field 'mCommentEditText' and method 'onAfterTextChanged'");
    target.mCommentEditText = finder.castView(view, R.id.commentEditText, "field 'mCommentEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence text,
        int start,
        int before,
        int count) {
      }
      @Override public void beforeTextChanged(
        CharSequence text,
        int start,
        int count,
        int after) {
      }
      @Override public void afterTextChanged(
        Editable editable) {
        // castParam turns the Editable into the CharSequence parameter of onAfterTextChanged. The
        // numbers give the argument positions used in the error message if the cast fails.
        target.onAfterTextChanged(finder.<CharSequence>castParam(editable, "afterTextChanged", 0, "onAfterTextChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.postCommentButton, "field 'mPostCommentButton' and method 'onClick'");
    target.mPostCommentButton = finder.castView(view, R.id.postCommentButton, "field 'mPostCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_text_view, "field 'mCommentView'");
    target.mCommentView = finder.castView(view, R.id.comment_text_view, "field 'mCommentView'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mCommentCount = null;
    target.mLikeIcon = null;
    target.mLikeCount = null;
    target.mShareCount = null;
    target.mMoreIcon = null;
    target.mCommentBtn = null;
    target.mLikeBtn = null;
    target.mShareBtn = null;
    target.mButtonsView = null;
    target.mUserAvatarImageView = null;
    target.mCommentEditText = null;
    target.mPostCommentButton = null;
    target.mCommentView = null;
  }
}
