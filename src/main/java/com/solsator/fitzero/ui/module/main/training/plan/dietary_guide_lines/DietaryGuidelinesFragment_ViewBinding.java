/*
 * Binds DietaryGuidelinesFragment's own views on top of its base class's bindings. The constructor
 * lets the superclass bind first, then looks up the required title view and wires the back button
 * and both action images to their click methods. unbind clears this class's field and listeners
 * before handing over to super.unbind, in the reverse order of construction.
 */
package com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;
import com.solsator.fitzero.ui.widget.AlphaChangeTitleView;

public class DietaryGuidelinesFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {

    private DietaryGuidelinesFragment target;

    /**
     * Each stored view carries one click listener and is kept only so unbind can detach it.
     */
    private View view2131297700;
    private View view2131296292;
    private View view2131296293;


    @UiThread
    public DietaryGuidelinesFragment_ViewBinding(final DietaryGuidelinesFragment target, View source) {
        // Runs first so the base fragment's fields are bound before this class adds its own.
        super(target, source);
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.alpha_change_title, "field 'mTitleView'",
                AlphaChangeTitleView.class);

        view2131297700 = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onTitleBackClick'");
        // Each listener is debounced, so taps that arrive while an earlier one is handled are
        // dropped before they reach the fragment.
        view2131297700.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleBackClick();
            }
        });

        view2131296292 = Utils.findRequiredView(source, R.id.action_image_1, "method 'onAction1Click'");
        view2131296292.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction1Click();
            }
        });

        view2131296293 = Utils.findRequiredView(source, R.id.action_image_2, "method 'onAction2Click'");
        view2131296293.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction2Click();
            }
        });
    }

    @Override
    public void unbind() {
        DietaryGuidelinesFragment target = this.target;
        // This check comes before any field is cleared, so a second unbind fails with the base
        // bindings untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;

        view2131297700.setOnClickListener(null);
        view2131297700 = null;

        view2131296292.setOnClickListener(null);
        view2131296292 = null;

        view2131296293.setOnClickListener(null);
        view2131296293 = null;

        // Called last so the base bindings are released only after this class's own.
        super.unbind();
    }
}
