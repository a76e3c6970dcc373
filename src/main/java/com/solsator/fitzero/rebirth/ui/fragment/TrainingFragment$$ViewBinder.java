/*
 * Connects TrainingFragment's fields and click handlers to an inflated layout, and clears them
 * again. bind looks up each required view by id through the Finder and casts it to the field's
 * type. On four of those views it installs a click listener that calls jumpToAddTraining or
 * jumpToFriendRank. It also reads two pixel sizes from the source's resources. unbind nulls the
 * eight view fields but leaves the two dimension ints, so the fragment may touch its views only
 * between bind and unbind.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

// Generated code from Butter Knife. Do not modify!
public class TrainingFragment$$ViewBinder<T extends TrainingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description names the field, and the method where there is one, in the error
    // Butter Knife raises when the id is missing from the layout.
    target.mRlTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRlTitleBar'"), R.id.rl_title_bar, "field 'mRlTitleBar'");
    View view;
    // One lookup serves both the field and the click binding, which is why the shared local view
    // is reused for each id that has a handler.
    view = (View) finder.findRequiredView(source, R.id.rl_add_training_container, "field 'mRlAddTrainingContainer' and method 'jumpToAddTraining'");
    target.mRlAddTrainingContainer = finder.castView(view, R.id.rl_add_training_container, "field 'mRlAddTrainingContainer'");
    // Butter Knife's debouncing listener drops a click that arrives too soon after one already
    // handled, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAddTraining();
      }
    });
    // Both the friend-rank container and its image button route to jumpToFriendRank, just as the
    // add-training pair both route to jumpToAddTraining.
    view = (View) finder.findRequiredView(source, R.id.rl_friend_rank_container, "field 'mRlFriendRankContainer' and method 'jumpToFriendRank'");
    target.mRlFriendRankContainer = finder.castView(view, R.id.rl_friend_rank_container, "field 'mRlFriendRankContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFriendRank();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ib_friend_rank, "field 'mIbFriendRank' and method 'jumpToFriendRank'");
    target.mIbFriendRank = finder.castView(view, R.id.ib_friend_rank, "field 'mIbFriendRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFriendRank();
      }
    });
    target.mIvRankMark = finder.castView((View) finder.findRequiredView(source, R.id.iv_rank_mark, "field 'mIvRankMark'"), R.id.iv_rank_mark, "field 'mIvRankMark'");
    view = (View) finder.findRequiredView(source, R.id.ib_add_training, "field 'mIbAddTraining' and method 'jumpToAddTraining'");
    target.mIbAddTraining = finder.castView(view, R.id.ib_add_training, "field 'mIbAddTraining'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAddTraining();
      }
    });
    target.mRvTrainingSubjectList = finder.castView((View) finder.findRequiredView(source, R.id.rv_training_subject_list, "field 'mRvTrainingSubjectList'"), R.id.rv_training_subject_list, "field 'mRvTrainingSubjectList'");
    target.mFlTrainingFragmentRootView = finder.castView((View) finder.findRequiredView(source, R.id.fl_training_fragment_root_view, "field 'mFlTrainingFragmentRootView'"), R.id.fl_training_fragment_root_view, "field 'mFlTrainingFragmentRootView'");
    // getDimensionPixelSize converts each dimen resource to a whole number of pixels for the item
    // decoration's insets.
    Resources res = finder.getContext(source).getResources();
    target.mTrainingSubjectHolderSpace = res.getDimensionPixelSize(R.dimen.training_fragment_holder_space);
    target.mTrainingPlanHeaderBottomSpace = res.getDimensionPixelSize(R.dimen.training_plan_header_bottom_space);
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared; the pixel-size ints stay as they were.
    target.mRlTitleBar = null;
    target.mRlAddTrainingContainer = null;
    target.mRlFriendRankContainer = null;
    target.mIbFriendRank = null;
    target.mIvRankMark = null;
    target.mIbAddTraining = null;
    target.mRvTrainingSubjectList = null;
    target.mFlTrainingFragmentRootView = null;
  }
}
