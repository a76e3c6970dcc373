package com.solsator.fitzero.ui.training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.SlomoAction;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo.SlomoActionFragment;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.slomo.SlomoActionPresenterImpl;
import com.solsator.fitzero.util.AndroidBarUtils;

import java.util.ArrayList;

/**
 * Slow-motion videos of a lesson's actions, opened at one action: the portrait player, whose
 * expand button opens the landscape one (LanscapeSlomoActionActivity) at the same action.
 */
public class SlomoActionActivity extends BaseActivity implements SlomoActionFragment.OnExpandToggleButtonClickListener {

    protected static final String EXTRA_INDEX = "index";
    protected static final String EXTRA_LESSONS = "lessons";

    private SlomoActionFragment fragment;
    private SlomoActionPresenterImpl presenter;
    private ArrayList<SlomoAction> actions;

    public static void launch(Context context, int index, ArrayList<? extends SlomoAction> actions) {
        Intent intent = new Intent(context, SlomoActionActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_LESSONS, actions);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slomo_action);
        initViews();
    }

    /**
     * Puts the action fragment in R.id.container; subclasses put their own.
     */
    @SuppressWarnings("unchecked")
    protected void initViews() {
        fitStatusBar(findViewById(R.id.container), true);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        actions = (ArrayList<SlomoAction>) getIntent().getSerializableExtra(EXTRA_LESSONS);
        fragment = (SlomoActionFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = SlomoActionFragment.getInstance(index, actions);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        presenter = new SlomoActionPresenterImpl(this, fragment, actions, index);
    }

    /**
     * The video starts once the window's enter animation is over.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        if (fragment != null) {
            fragment.onEnterAnimEnd();
        }
    }

    /**
     * Pads the view below the status bar when fit, or takes the padding away (full screen).
     */
    protected void fitStatusBar(View view, boolean fit) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), fit ? AndroidBarUtils.getStatusBarHeight() : 0,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public void onExpandToggleButtonClick() {
        LanscapeSlomoActionActivity.start(this, actions.indexOf(presenter.getCurrentAction()), actions);
    }
}
