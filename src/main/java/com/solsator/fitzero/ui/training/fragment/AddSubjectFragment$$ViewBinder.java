/*
 * Generated ButterKnife binder that attaches AddSubjectFragment to its inflated layout. It fills
 * five view fields, hooks the banner pager's touch handler and three click handlers, and reads
 * three dimension resources into int fields. The bindings run in the order written, and every view
 * is required, so a layout missing any id throws before the later fields are set. unbind nulls
 * only the five view fields and leaves the listeners and pixel sizes in place.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.NoScrollGridView;

public class AddSubjectFragment$$ViewBinder<T extends AddSubjectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        Resources res;
        // One lookup serves both the field and the touch listener, which is why the description
        // names both for the failure message.
        view = finder.findRequiredView(source, R.id.vp_everyone_training, "field 'mVpEveryoneTraining' and method 'vpEveryoneTrainingOnTouchListener'");
        target.mVpEveryoneTraining = finder.castView(view, R.id.vp_everyone_training, "field 'mVpEveryoneTraining'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The fragment's return value is passed back unchanged. It is always false, so the
                // pager still receives the event and can scroll.
                return target.vpEveryoneTrainingOnTouchListener(v, event);
            }
        });
        view = finder.findRequiredView(source, R.id.nsgv_subject_category, "field 'mGvSubjectCategory'");
        target.mGvSubjectCategory = finder.castView(view, R.id.nsgv_subject_category, "field 'mGvSubjectCategory'");
        view = finder.findRequiredView(source, R.id.srl_training_subject, "field 'mSrlTrainingSubject'");
        target.mSrlTrainingSubject = finder.castView(view, R.id.srl_training_subject, "field 'mSrlTrainingSubject'");
        view = finder.findRequiredView(source, R.id.ll_root_view, "field 'mLlRootView'");
        target.mLlRootView = finder.castView(view, R.id.ll_root_view, "field 'mLlRootView'");
        view = finder.findRequiredView(source, R.id.sv_root_view, "field 'mSlRootView'");
        target.mSlRootView = finder.castView(view, R.id.sv_root_view, "field 'mSlRootView'");
        // All three layouts share target.onClick, which tells them apart by view id. Each one gets
        // its own debouncing listener, so rapid repeat taps are ignored.
        view = finder.findRequiredView(source, R.id.ll_popular_subject, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_complete_subject, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_training_plan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The resources come from the source's context. getDimensionPixelSize converts each
        // dimension to whole pixels, so the fields hold pixel counts rather than dp.
        res = finder.getContext(source).getResources();
        target.mAddSubjectLoopBannerItemSpace = res.getDimensionPixelSize(R.dimen.add_subject_loop_banner_item_space);
        target.mAddSubjectTipsHintMarginBottomSpace = res.getDimensionPixelSize(R.dimen.add_subject_tips_hint_margin_bottom_space);
        target.mAddSubjectTipsHintMarginLeftSpace = res.getDimensionPixelSize(R.dimen.add_subject_tips_hint_margin_left_space);
    }

    @Override
    public void unbind(T target) {
        target.mVpEveryoneTraining = null;
        target.mGvSubjectCategory = null;
        target.mSrlTrainingSubject = null;
        target.mLlRootView = null;
        // The dimension ints are left as they are because they hold no reference to a view.
        target.mSlRootView = null;
    }
}
