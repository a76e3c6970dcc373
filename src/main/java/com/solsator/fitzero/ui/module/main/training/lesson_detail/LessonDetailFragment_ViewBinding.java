/*
 * Connects LessonDetailFragment's view fields to views found by id in the given root, and wires
 * click handlers for the second action image and the title back button. Each lookup fails at
 * construction if its view is missing or has the wrong type. The two clickable views are kept in
 * fields so that unbind can detach their listeners after clearing every target field. unbind works
 * only once.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.solsator.fitzero.ui.widget.AlphaChangeTitleView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.StateImageView;

public class LessonDetailFragment_ViewBinding implements Unbinder {
    private LessonDetailFragment target;

    /**
     * Held only so that unbind can remove the listener installed on this view.
     */
    private View actionImage2View;
    private View titleBackView;

    @UiThread
    public LessonDetailFragment_ViewBinding(final LessonDetailFragment target, View source) {
        this.target = target;

        // Reused for the two views that need both a lookup and a click listener.
        View view;
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mLessonDetailTitleView = Utils.findRequiredViewAsType(source, R.id.lesson_detail_titleview, "field 'mLessonDetailTitleView'", AlphaChangeTitleView.class);
        target.mFeedsRv = Utils.findRequiredViewAsType(source, R.id.rv_punch_feeds, "field 'mFeedsRv'", RecyclerView.class);
        target.mLessonsRv = Utils.findRequiredViewAsType(source, R.id.rv_lessons, "field 'mLessonsRv'", RecyclerView.class);
        target.mAction1Iv = Utils.findRequiredViewAsType(source, R.id.action_image_1, "field 'mAction1Iv'", StateImageView.class);
        // The error text names both the field and the handler, because this one view serves both.
        view = Utils.findRequiredView(source, R.id.action_image_2, "field 'mAction2Iv' and method 'onAction2Click'");
        // castView checks the type of the view already found, so the view is searched for only
        // once.
        target.mAction2Iv = Utils.castView(view, R.id.action_image_2, "field 'mAction2Iv'", StateImageView.class);
        actionImage2View = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on
        // the main thread, so a fast double tap calls onAction2Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction2Click(p0);
            }
        });
        target.mBtnStartButton = Utils.findRequiredViewAsType(source, R.id.btn_lesson_start, "field 'mBtnStartButton'", LessonStartButton.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mLessonBaseInfoView = Utils.findRequiredView(source, R.id.layout_lesson_info, "field 'mLessonBaseInfoView'");
        target.mActionListView = Utils.findRequiredView(source, R.id.layout_action_list, "field 'mActionListView'");
        target.mOtherInfoView = Utils.findRequiredView(source, R.id.layout_lesson_other_info, "field 'mOtherInfoView'");
        target.mPunchTitle = Utils.findRequiredView(source, R.id.layout_punch_title, "field 'mPunchTitle'");
        target.mRelativeLessonTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_relative_lesson_title, "field 'mRelativeLessonTitleTv'", TextView.class);
        // The back button has no field; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onTitleBackClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleBackClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonDetailFragment target = this.target;
        // Because target is set to null right after this check, any second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNestedScrollView = null;
        target.mTitleTv = null;
        target.mLessonDetailTitleView = null;
        target.mFeedsRv = null;
        target.mLessonsRv = null;
        target.mAction1Iv = null;
        target.mAction2Iv = null;
        target.mBtnStartButton = null;
        target.mEmptyView = null;
        target.mLessonBaseInfoView = null;
        target.mActionListView = null;
        target.mOtherInfoView = null;
        target.mPunchTitle = null;
        target.mRelativeLessonTitleTv = null;

        // The listeners are removed so these views no longer hold the anonymous listeners that
        // reference the fragment.
        actionImage2View.setOnClickListener(null);
        actionImage2View = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
