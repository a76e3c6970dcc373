/*
 * Shows a form where the user enters birthday (year and month), height and weight, and either
 * saves them through a presenter or hands them to a host screen. Arguments choose one of three
 * modes: update (the default), making a dietary guide, or embedded in plan making, where the back
 * icon and info panel are hidden and the done button only notifies a listener and tracks an event.
 * The presenter delivers parameter rows to showContent, which pairs them with the three input
 * layouts through inner ViewHolders. Each holder writes the picked values back into the fragment's
 * year, month, height and weight fields, and the done button is enabled once all four are
 * non-zero. Presenter callbacks then show a toast, set the activity result and close the screen.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.animation.SlideAlphaLayoutAnimator;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.vo.UserParameter;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.training.plan.dietary_guide_lines.DietaryGuidelinesFragment;
import com.solsator.fitzero.ui.module.main.training.plan.plan_detail.PlanDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class UserBodyDataFragment extends BaseFragment implements UserBodyDataContract.UserBodyDataView {

    private static final String FROM = "from";
    /**
     * Result code meaning nothing was saved, kept apart from RESULT_OK so a caller can tell the
     * two outcomes apart.
     */
    public static final int RESULT_NOT_UPDATE = 11;
    private static final String SHOW_IN_MAKE_PLAN = "show_in_make_plan";
    private static final String UPDATE = "update";

    private UserBodyDataContract.Presenter mPresenter;
    /**
     * Zero means not yet entered; checkIfAllInfoEntry and the getters rely on that.
     */
    private int mYear, mMonth;
    private int mWeight, mHeight;
    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.extra_info)
    ViewGroup mInfoView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.ll_birthday)
    View mBirthdayView;
    @BindView(R.id.ll_height)
    View mHeightView;
    @BindView(R.id.ll_weight)
    View mWeightView;

    /**
     * Order matters: showContent pairs index 0, 1, 2 with birthday, height and weight data.
     */
    @BindViews({R.id.ll_birthday, R.id.ll_height, R.id.ll_weight})
    List<View> mInputLayoutList;

    private boolean mShowInMakePlan;

    /**
     * Stores the caller's simple class name under FROM. When the caller is PlanDetailActivity,
     * fromPlanDetail turns the back icon into a close icon and makes back return
     * RESULT_NOT_UPDATE.
     */
    public static Intent getStartIntent(Context context) {
        Bundle bundle = new Bundle(1);
        bundle.putString(FROM, context.getClass().getSimpleName());
        return SimpleFragmentActivity.newIntent(context, null, UserBodyDataFragment.class, bundle);
    }

    /**
     * 生成饮食指南的时候使用
     * @param context
     */
    public static void startForMakeDietary(Context context){
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(UPDATE, false);
        Intent intent = SimpleFragmentActivity.newIntent(context, null, UserBodyDataFragment.class, bundle);
        context.startActivity(intent);
    }

    /**
     * Embedded mode: onViewCreated hides the back icon and info panel, and the host reads values
     * through the getters instead of the presenter saving them.
     */
    public static UserBodyDataFragment createInMakePlan(){
        Bundle args = new Bundle(1);
        args.putBoolean(SHOW_IN_MAKE_PLAN, true);
        UserBodyDataFragment fragment = new UserBodyDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays true unless the UPDATE argument is false; false means done builds a dietary guide
     * instead of saving.
     */
    private boolean mIsUpdate = true;
    private FragmentListener mFragmentListener;

    public void setFragmentListener(FragmentListener fragmentListener) {
        mFragmentListener = fragmentListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_body_data;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the mode checks below, because it reads mShowInMakePlan and mIsUpdate
        // from the arguments.
        initData();
        mLayoutAnimator = new SlideAlphaLayoutAnimator(mInfoView);
        // Forwards to mAnimatorListener, read at event time, so a host may call
        // setAnimatorListener after the view exists.
        mLayoutAnimator.setAnimatorListener(new SlideAlphaLayoutAnimator.SlideAlphaAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation, int type) {
                if (mAnimatorListener != null) {
                    mAnimatorListener.onAnimationStart(animation, type);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation, int type) {
                if (mAnimatorListener != null) {
                    mAnimatorListener.onAnimationEnd(animation, type);
                }
            }
        });
        if(!mShowInMakePlan){
            if(mIsUpdate){
                eventLog("更新身体数据页 - 展示");
                mBtnDone.setText("保存");
                mTvTitle.setText(R.string.update_body_data);
            }else {
                mBtnDone.setText("生成指南");
            }
            mLayoutAnimator.visibleAnimation();
            if (fromPlanDetail()) {
                mBackIv.setImageResource(R.drawable.title_bar_close);
            }
        }else {
            eventLog("注册 - 填写身体数据 - 详情页 - 展示");
            mBackIv.setVisibility(View.GONE);
            mInfoView.setVisibility(View.GONE);
            mBtnDone.setText("生成计划");
        }
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .titleBar(mBackIv)
                .init();
    }

    private boolean fromPlanDetail() {
        return TextUtils.equals(mFrom, PlanDetailActivity.class.getSimpleName());
    }

    private String mFrom;

    private void initData() {
        if(getArguments() != null){
            mShowInMakePlan = getArguments().getBoolean(SHOW_IN_MAKE_PLAN, false);
            mIsUpdate = getArguments().getBoolean(UPDATE, true);
            mFrom = getArguments().getString(FROM);
        }
        // A fresh presenter is made for each created view, and onDestroyView detaches it.
        mPresenter = new UserBodyDataPresenter();
        mPresenter.attachView(this);
        mPresenter.initData();
    }

    @Override
    public void showContent(List<UserParameter> data) {
        // Expects data to hold at least three entries in birthday, height, weight order; fewer
        // throws IndexOutOfBoundsException, and extra entries are ignored. A holder is not stored
        // by the fragment; its binding's click listener on the value view keeps it reachable.
        int size = mInputLayoutList.size();
        for (int i = 0; i < size; i++) {
            UserBodyDataFragment.ViewHolder vh = new UserBodyDataFragment.ViewHolder(mInputLayoutList.get(i));
            vh.bind(data.get(i));
        }
    }

    @Override
    public void showBlockLoadingDialog() {
        BlockLoadingDialog.showLoading(getActivity(), R.string.loading_lable);
    }

    @Override
    public void dismissBlockLoadingDialog() {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void onUpdateUserParamsSuccess() {
        // Skips everything once the view is gone, so a late callback does not touch a destroyed
        // screen.
        if (getView() != null) {
            if (mIsUpdate) {
                ToastUtils.showToast(R.string.save_success);
                // The 500 ms delay leaves the toast on screen before the activity closes. The
                // activity is checked again inside because the fragment may have detached during
                // the wait.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                            getActivity().finish();
                        }
                    }
                }, 500);
            }else {
                ToastUtils.showToast(R.string.make_dietary_guide_success);
                // Opens the guidelines screen first, then closes this one.
                DietaryGuidelinesFragment.start(getActivity(), null);
                getActivity().finish();
            }
        }
    }

    @Override
    public void userParamsNotChanged() {
        getActivity().setResult(RESULT_NOT_UPDATE);
        getActivity().finish();
    }

    @OnClick(R.id.btn_done)
    public void onDoneClick(View v){
        if(mFragmentListener != null){
            mFragmentListener.onViewClick(v);
        }
        if(!mShowInMakePlan){
            if(mIsUpdate) {
                eventLog("更新身体数据页 - 保存 - 点击");
            }
            mPresenter.updateUserParameters(mYear, mMonth, mHeight, mWeight);
        }else {
            getEvent("注册 - 填写身体数据 - 生成计划 - 点击")
                    .put("身高", mHeight)
                    .put("体重", mWeight)
                    .put("生日", String.format("%s-%s", mYear, mMonth))
                    .track();
        }
    }

    /**
     * Changed only by show() and hide(true); hide(false) and a missing animator leave it as it
     * was.
     */
    private boolean mIsShowing;
    private SlideAlphaLayoutAnimator.SlideAlphaAnimatorListener mAnimatorListener;
    public SlideAlphaLayoutAnimator mLayoutAnimator;

    public void setAnimatorListener(SlideAlphaLayoutAnimator.SlideAlphaAnimatorListener animatorListener) {
        mAnimatorListener = animatorListener;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * Does nothing before onViewCreated, since the animator is built there.
     */
    public void show() {
        if(mLayoutAnimator != null){
            mIsShowing = true;
            mLayoutAnimator.visibleAnimation();
        }
    }
    /**
     * Without animation, or before the animator exists, the panel is hidden at once.
     */
    public void hide(boolean anim) {
        if(anim && mLayoutAnimator != null){
            mIsShowing = false;
            mLayoutAnimator.invisibleAnimation(View.GONE);
        }else if(mInfoView != null){
            mInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Each getter returns 0 until the matching value has been bound or picked.
     */
    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getWeight() {
        return mWeight;
    }

    public int getHeight() {
        return mHeight;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(){
        // Outside the plan-detail case, the activity closes without an explicit result.
        if(fromPlanDetail()) getActivity().setResult(RESULT_NOT_UPDATE);
        getActivity().finish();
    }

    /**
     * Binds one parameter row: shows its name and value, and opens a wheel dialog to pick a new
     * value, which it writes into the fragment's fields.
     */
    public class ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_key)
        TextView mKeyTv;
        @BindView(R.id.tv_value)
        TextView mValueTv;
        private UserParameter mModel;
        private WheelViewBottomSheetDialog mDialog;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(UserParameter model) {
            mModel = model;
            mKeyTv.setText(model.name);
            String value = model.getCurrentValueWithUnit();
            // A default value is shown only as a hint and the fragment fields are left as they
            // were, so the done button is not enabled by default data.
            if(model.isDefaultValue) {
                mValueTv.setHint(value);
            }else {
                // type: 1 birthday, 2 height, 3 weight
                switch (mModel.type){
                    case 1:
                        // Birthday holds year at sub-parameter 0 and month at 1, matching wheel
                        // one and wheel two in the dialog.
                        UserParameter yearParam = mModel.subParameters.get(0);
                        UserParameter monthParam = mModel.subParameters.get(1);
                        mYear = yearParam.getCurrentValue();
                        mMonth = monthParam.getCurrentValue();
                        break;
                    case 2:
                        mHeight = model.getCurrentValue();
                        break;
                    case 3:
                        mWeight = model.getCurrentValue();
                        break;
                    default:
                        break;
                }
                updateValue(value);
            }
        }

        private void updateValue(String value) {
            mValueTv.setText(value);
            checkIfAllInfoEntry();
        }

        /**
         * Enables the button once all four values are non-zero and never disables it again.
         */
        private void checkIfAllInfoEntry() {
            if(mYear != 0 && mMonth != 0 && mWeight != 0 && mHeight != 0){
                mBtnDone.setEnabled(true);
            }
        }

        @OnClick(R.id.tv_value)
        public void onClickInputView(View v) {
            // Built once and reused on later clicks.
            if (mDialog == null) {
                createDialog();
            }
            mDialog.show();
        }

        @Override
        public void onClick(View v) {
            // Enter and exit calls wrap the handler for click tracing and must stay paired.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()){
                // Only the right-hand confirm text is handled; any other id just records the
                // click.
                case R.id.tv_right:
                    int indexOne = mDialog.getSelectedIndexWheelOne();
                    int indexTwo = mDialog.getSelectedIndexWheelTwo();
                    // Stays empty for an unknown type, so the value text is cleared.
                    String value = "";
                    switch (mModel.type){
                        case 1:
                            UserParameter yearParam = mModel.subParameters.get(0);
                            UserParameter monthParam = mModel.subParameters.get(1);
                            yearParam.setSelectedIndex(indexOne);
                            monthParam.setSelectedIndex(indexTwo);
                            mYear = yearParam.getCurrentValue();
                            mMonth = monthParam.getCurrentValue();
                            value = mModel.getCurrentValueWithUnit();
                            break;
                        case 2:
                            // Height and weight use only wheel one; the second wheel index is
                            // ignored.
                            mModel.setSelectedIndex(indexOne);
                            mHeight = mModel.getCurrentValue();
                            value = mModel.getCurrentValueWithUnit();
                            break;
                        case 3:
                            mModel.setSelectedIndex(indexOne);
                            mWeight = mModel.getCurrentValue();
                            value = mModel.getCurrentValueWithUnit();
                            break;
                        default:
                            break;
                    }
                    updateValue(value);
                    mDialog.dismiss();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        private void createDialog() {
            // For non-birthday rows, wheel two gets null values and unit with index 0.
            List<Integer> valuesOne, valuesTwo = null;
            int selectedIndexOne, selectedIndexTwo = 0;
            String unitOne, unitTwo = null;
            if(mModel.type == 1) {
                UserParameter bodyDataYear = mModel.subParameters.get(0);
                UserParameter bodyDataMonth = mModel.subParameters.get(1);
                valuesOne = bodyDataYear.values;
                valuesTwo = bodyDataMonth.values;
                selectedIndexOne = bodyDataYear.selectedIndex;
                selectedIndexTwo = bodyDataMonth.selectedIndex;
                unitOne = bodyDataYear.unit;
                unitTwo = bodyDataMonth.unit;
            }else {
                valuesOne = mModel.values;
                selectedIndexOne = mModel.selectedIndex;
                unitOne = mModel.unit;
            }
            mDialog = new WheelViewBottomSheetDialog.Builder(getActivity())
                    .setLeftText(mModel.selectedDesc)
                    .setRightText("确定")
                    .setWheelOneData(valuesOne, selectedIndexOne, unitOne)
                    .setWheelTwoData(valuesTwo, selectedIndexTwo, unitTwo)
                    .setOnClickListener(this)
                    .build();
            // Dim amount 0 leaves the screen behind the sheet undimmed.
            mDialog.getWindow().setDimAmount(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter from calling back into a view that no longer exists.
        mPresenter.detachView();
    }

    /**
     * Lets a host see done clicks in every mode, before the fragment's own handling.
     */
    public interface FragmentListener {
        void onViewClick(View v);
    }
}
