/*
 * Wires a CommentBottomView to the views in its inflated layout. bind looks up each child by id
 * from source through the finder, casts it to the field's type and stores it on the target, then
 * attaches listeners that forward taps and text edits to the target's onClick and
 * onAfterTextChanged. The string passed with each lookup only names the field or method for the
 * finder's error message. unbind clears the same fourteen fields but leaves the listeners attached
 * to the views.
 */
package com.solsator.fitzero.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class CommentBottomView$$ViewBinder<T extends CommentBottomView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent from source, so every
   * field is non-null once bind returns, and a layout lacking one of these ids stops binding at
   * that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.like_icon, "field 'mLikeIcon'");
    target.mLikeIcon = finder.castView(view, R.id.like_icon, "field 'mLikeIcon'");
    view = finder.findRequiredView(source, R.id.like_count, "field 'mLikeCount'");
    target.mLikeCount = finder.castView(view, R.id.like_count, "field 'mLikeCount'");
    view = finder.findRequiredView(source, R.id.recom_count, "field 'mRecommCount'");
    target.mRecommCount = finder.castView(view, R.id.recom_count, "field 'mRecommCount'");
    view = finder.findRequiredView(source, R.id.recom_icon, "field 'mRecomIcon'");
    target.mRecomIcon = finder.castView(view, R.id.recom_icon, "field 'mRecomIcon'");
    view = finder.findRequiredView(source, R.id.comment_divider, "field 'mCommentDivider'");
    // The divider field is declared as a plain View, so it is stored without a cast.
    target.mCommentDivider = view;
    view = finder.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'onClick'");
    target.mCommentBtn = finder.castView(view, R.id.comment_btn, "field 'mCommentBtn'");
    // The debouncing listener drops a second click that arrives before it re-arms, so one tap runs
    // target.onClick once; the like, recommend and post buttons get the same listener, and all
    // four share one onClick that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn' and method 'onClick'");
    target.mLikeBtn = finder.castView(view, R.id.like_btn, "field 'mLikeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.recom_btn, "field 'mRecommBtn' and method 'onClick'");
    target.mRecommBtn = finder.castView(view, R.id.recom_btn, "field 'mRecommBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.buttons_view, "field 'mButtonsView'");
    target.mButtonsView = finder.castView(view, R.id.buttons_view, "field 'mButtonsView'");
    view = finder.findRequiredView(source, R.id.userAvatarImageView, "field 'mUserAvatarImageView'");
    target.mUserAvatarImageView = finder.castView(view, R.id.userAvatarImageView, "field 'mUserAvatarImageView'");
    view = finder.findRequiredView(source, R.id.commentEditText, "field 'mCommentEditText' and method 'onAfterTextChanged'");
    target.mCommentEditText = finder.castView(view, R.id.commentEditText, "field 'mCommentEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
      @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable editable) {
        target.onAfterTextChanged(
          finder.<CharSequence>castParam(editable, "afterTextChanged", 0, "onAfterTextChanged", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.postCommentButton, "field 'mPostCommentButton' and method 'onClick'");
    target.mPostCommentButton = finder.castView(view, R.id.postCommentButton, "field 'mPostCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_text_view, "field 'mCommentView'");
    target.mCommentView = finder.castView(view, R.id.comment_text_view, "field 'mCommentView'");
  }

  /**
   * Nulling the fields lets the target drop its view references; any call on these fields after
   * unbind will meet null.
   */
  @Override public void unbind(T target) {
    target.mCommentCount = null;
    target.mLikeIcon = null;
    target.mLikeCount = null;
    target.mRecommCount = null;
    target.mRecomIcon = null;
    target.mCommentDivider = null;
    target.mCommentBtn = null;
    target.mLikeBtn = null;
    target.mRecommBtn = null;
    target.mButtonsView = null;
    target.mUserAvatarImageView = null;
    target.mCommentEditText = null;
    target.mPostCommentButton = null;
    target.mCommentView = null;
  }
}
