/*
 * Binds the add-subject fragment's views, click and touch listeners, and one dimension, then
 * releases the view references on unbind. bind looks up each view by resource id and stores it in
 * the matching fragment field. The clickable views all route to the fragment's single onClick, and
 * the pager's touches go to its touch handler. unbind clears the same twelve view fields that bind
 * filled, and the fragment's callbacks check mSrlTrainingSubject for null to tell whether its
 * views are still bound.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class AddSubjectFragment$$ViewBinder<T extends AddSubjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: ButterKnife throws if the id is missing from the source, and the
    // quoted text names the field or method in the error message.
    view = finder.findRequiredView(source, R.id.ll_view_raiders_container, "field 'mLlViewRaidersContainer'");
    target.mLlViewRaidersContainer = finder.castView(view, R.id.ll_view_raiders_container, "field 'mLlViewRaidersContainer'");
    view = finder.findRequiredView(source, R.id.tv_top_view, "field 'mTvTopView' and method 'onClick'");
    target.mTvTopView = finder.castView(view, R.id.tv_top_view, "field 'mTvTopView'");
    // The debouncing listener ignores a click that arrives before an earlier click's handling has
    // finished, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_everyone_training, "field 'mVpEveryoneTraining' and method 'vpEveryoneTrainingOnTouchListener'");
    target.mVpEveryoneTraining = finder.castView(view, R.id.vp_everyone_training, "field 'mVpEveryoneTraining'");
    // This is a plain listener, not a debounced one, and it passes back whatever the fragment's
    // handler returns for each touch event.
    view.setOnTouchListener(new android.view.View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.vpEveryoneTrainingOnTouchListener(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_category, "field 'mTvAllCategory' and method 'onClick'");
    target.mTvAllCategory = finder.castView(view, R.id.tv_all_category, "field 'mTvAllCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nsgv_subject_category, "field 'mGvSubjectCategory'");
    target.mGvSubjectCategory = finder.castView(view, R.id.nsgv_subject_category, "field 'mGvSubjectCategory'");
    view = finder.findRequiredView(source, R.id.ll_choice_container, "field 'mLlChoiceContainer'");
    target.mLlChoiceContainer = finder.castView(view, R.id.ll_choice_container, "field 'mLlChoiceContainer'");
    view = finder.findRequiredView(source, R.id.nslv_choice_list, "field 'mNslvChoiceList'");
    target.mNslvChoiceList = finder.castView(view, R.id.nslv_choice_list, "field 'mNslvChoiceList'");
    view = finder.findRequiredView(source, R.id.rl_popular_subject, "field 'mRlPopularSubject' and method 'onClick'");
    target.mRlPopularSubject = finder.castView(view, R.id.rl_popular_subject, "field 'mRlPopularSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_complete_subject, "field 'mRlCompleteSubject' and method 'onClick'");
    target.mRlCompleteSubject = finder.castView(view, R.id.rl_complete_subject, "field 'mRlCompleteSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_view_raiders, "field 'mTvViewRaiders' and method 'onClick'");
    target.mTvViewRaiders = finder.castView(view, R.id.tv_view_raiders, "field 'mTvViewRaiders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srl_training_subject, "field 'mSrlTrainingSubject'");
    target.mSrlTrainingSubject = finder.castView(view, R.id.srl_training_subject, "field 'mSrlTrainingSubject'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'mLlRootView'");
    target.mLlRootView = finder.castView(view, R.id.ll_root_view, "field 'mLlRootView'");
    // The dimension is read once from resources as a pixel size. It is not a view reference, so
    // unbind leaves it in place.
    target.mAddSubjectLoopBannerItemSpace = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.add_subject_loop_banner_item_space);
  }

  /**
   * Only the view fields are cleared here; the listeners attached during bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLlViewRaidersContainer = null;
    target.mTvTopView = null;
    target.mVpEveryoneTraining = null;
    target.mTvAllCategory = null;
    target.mGvSubjectCategory = null;
    target.mLlChoiceContainer = null;
    target.mNslvChoiceList = null;
    target.mRlPopularSubject = null;
    target.mRlCompleteSubject = null;
    target.mTvViewRaiders = null;
    target.mSrlTrainingSubject = null;
    target.mLlRootView = null;
  }
}
