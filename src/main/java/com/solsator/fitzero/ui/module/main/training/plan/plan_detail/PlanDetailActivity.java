/*
 * Shows one training plan that the presenter fetches by the id in the start intent: a header row
 * above its day list, plus a start button. The intent also carries whether the questionnaire made
 * the plan, whether the user is new, an account type and a phone. The presenter drives the screen
 * through showContent, showEmpty, showError and the start, replace, remake and calendar permission
 * callbacks. Starting sends the chosen day offset. If the presenter asks to replace a running
 * plan, confirming sends the same start with true as its last argument.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.PlanInfo;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data.UserBodyDataFragment;
import com.solsator.fitzero.ui.widget.AlphaChangeTitleView;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandTextView;
import com.solsator.fitzero.ui.widget.RichTextView;

/**
 * A training plan: its header (picture, name, days, minutes a day, calories, description) above
 * the list of its days, and a button that starts it today or tomorrow. Opened from the plan
 * choice list, after the questionnaire made a plan (which it can then remake), or from a link.
 */
public class PlanDetailActivity extends BaseActivity implements PlanDetailContract.PlanDetailView {

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_MADE_PLAN = "made_plan";
    private static final String EXTRA_NEW_USER = "new_user";
    private static final String EXTRA_ACCOUNT_TYPE = "RE_LOGIN_MAIN_ACCOUNT";
    private static final String EXTRA_PHONE = "RE_LOGIN_PHONE";

    AlphaChangeTitleView mTitleView;
    TextView mTitleTvText;
    ImageView mActionImage1;
    ImageView mActionImage2;
    RecyclerView mRecyclerView;
    View mPlanStartTime;
    CheckBox mSyncToCalendarCb;
    TextView mBtnDone;
    EmptyView mEmptyView;
    View mBottomShadow;
    /**
     * The scroll distance over which the title bar goes from transparent to opaque.
     */
    float mScrollChangeRange;
    Drawable mCollapseDrawable;
    Drawable mExpandDrawable;
    Drawable mLockIcon;

    private final PlanDetailContract.Presenter mPresenter = new PlanDetailPresenter();
    private final PlanDetailDayListAdapter mAdapter = new PlanDetailDayListAdapter();
    private Unbinder mUnbinder;
    private HeaderViewHolder mHeader;
    private String mId;
    private boolean mNewUser;
    /**
     * Days from today on which the plan starts: 0 today, 1 tomorrow.
     */
    private int mOffsetDays;
    /**
     * The sum of the list's vertical scroll deltas since creation, used as the scroll offset for
     * the title fade.
     */
    private int mScrollY;

    /**
     * The questionnaire's plan: the result comes back to the fragment (RESULT_OK once started).
     */
    public static void startInMakePlan(Fragment fragment, int requestCode, String id, boolean newUser,
                                       int accountType, String phone) {
        // The fragment's activity is the intent's context, while the result returns to the
        // fragment through its own startActivityForResult.
        fragment.startActivityForResult(buildStartIntent(fragment.getActivity(), true, id, newUser, accountType, phone),
                requestCode);
    }

    /**
     * madePlan marks a plan that the questionnaire made for the user: it can be remade.
     */
    public static Intent buildStartIntent(Context context, boolean madePlan, String id, boolean newUser,
                                          int accountType, String phone) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_MADE_PLAN, madePlan);
        intent.putExtra(EXTRA_NEW_USER, newUser);
        intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType);
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    public static void startFromLink(Context context, String id) {
        // A link start is never a made plan. It has no new-user flag, account type 0 and no phone.
        Intent intent = buildStartIntent(context, false, id, false, 0, null);
        if (!(context instanceof Activity)) {
            // A context that is not an activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        mUnbinder = ButterKnife.bind(this);
        mId = getIntent().getStringExtra(EXTRA_ID);
        mNewUser = getIntent().getBooleanExtra(EXTRA_NEW_USER, false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list to get its layout params but not attached; the adapter adds it
        // as its header row.
        View header = LayoutInflater.from(this).inflate(R.layout.header_plan_detail, mRecyclerView, false);
        mHeader = new HeaderViewHolder(header);
        mAdapter.addHeaderView(header);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mScrollY += dy;
                // The alpha is the scrolled distance divided by mScrollChangeRange, clamped to
                // 0..1. With a range of 300, 150 pixels gives 0.5, and anything past 300 gives 1.
                mTitleView.changeAlpha(Math.min(1f, Math.max(0f, mScrollY / mScrollChangeRange)));
            }
        });

        mActionImage1.setImageResource(R.drawable.ic_plan_share);
        boolean madePlan = getIntent().getBooleanExtra(EXTRA_MADE_PLAN, false);
        // The second action, remake, is shown only for a plan the questionnaire made, and only
        // then does it get its icon and listener.
        mTitleView.setAction2Visibility(madePlan, false);
        if (madePlan) {
            mActionImage2.setImageResource(R.drawable.ic_plan_remake);
            mActionImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.remakePlan();
                }
            });
        }
        mPlanStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseStartDay();
            }
        });
        mSyncToCalendarCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check asks for the permission; unchecking sends nothing.
                if (isChecked) {
                    mPresenter.requestCalendarPermission(PlanDetailActivity.this);
                }
            }
        });
        mEmptyView.setEmptyButtonClickListener(new PlanDetailActivityOnClickListener(this));
        // Before any data arrives, the label shows entry 0 of plan_start_days, because mOffsetDays
        // starts at 0.
        showStartDay();

        mPresenter.attachView(this);
        mPresenter.getPlan(mId);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                onBackPressed();
                break;
            case R.id.action_image_1:
                mPresenter.sharePlan(this, mRecyclerView);
                break;
            case R.id.btn_done:
                // Sends false first. The presenter may answer with onStartNewPlan, whose confirm
                // sends the same start with true.
                mPresenter.startPlan(mId, mOffsetDays, false);
                break;
        }
    }

    /**
     * The empty view's retry button: loads the plan again.
     */
    void onInitViewClick(View view) {
        mEmptyView.setVisibility(View.GONE);
        mPresenter.getPlan(mId);
    }

    private void chooseStartDay() {
        final String[] days = getResources().getStringArray(R.array.plan_start_days);
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(days, mOffsetDays, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOffsetDays = which;
                        showStartDay();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showStartDay() {
        TextView startDay = (TextView) mPlanStartTime.findViewById(R.id.tv_plan_start_day);
        // mOffsetDays is an index into plan_start_days, so it only takes values that the dialog's
        // list offers.
        startDay.setText(getResources().getStringArray(R.array.plan_start_days)[mOffsetDays]);
    }

    @Override
    public void showContent(PlanInfo plan) {
        mEmptyView.setVisibility(View.GONE);
        mTitleTvText.setText(plan.getName());
        mTitleView.setVisibleTitleText(plan.getName());
        mHeader.bind(plan);
        mAdapter.setNewData(plan.getDays());
        // When the plan cannot be added, the button is disabled and shows the plan's own reason
        // text with a lock icon at its start. When it can be added, the null drawable removes any
        // lock left from an earlier call.
        boolean addEnable = plan.isAddEnable();
        mBtnDone.setEnabled(addEnable);
        mBtnDone.setText(addEnable ? getString(R.string.plan_detail_start) : plan.getAddDisableDesc());
        mBtnDone.setCompoundDrawablesWithIntrinsicBounds(addEnable ? null : mLockIcon, null, null, null);
        mBottomShadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        mEmptyView.setVisibility(View.VISIBLE);
        // Errors reuse the empty view, showing the load-failed text and its button.
        mEmptyView.setEmptyText(R.string.load_failed_and_retry);
        mEmptyView.setEmptyButtonVisible(true);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The flag is ignored; both kinds of loading use the activity's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void dismissLoading(boolean pullToRefresh) {
        dismissLoadingDialog();
    }

    @Override
    public void onStartPlanSuccess(boolean supportDiet) {
        ToastUtils.showToast(R.string.plan_detail_started);
        // The result is set before any branch, so a caller that started this screen for a result
        // sees RESULT_OK whichever way the screen closes.
        setResult(RESULT_OK);
        if (mNewUser) {
            Intent main = new Intent(this, MainActivity.class);
            main.putExtra("sync_to_calendar", mSyncToCalendarCb.isChecked());
            // A new user lands on a fresh main screen, because CLEAR_TASK together with NEW_TASK
            // drops every activity of the task. The calendar checkbox state goes along as
            // sync_to_calendar.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(main);
        } else if (supportDiet) {
            // Reached only by users who are not new and whose plan supports diet.
            UserBodyDataFragment.startForMakeDietary(this);
        }
        finish();
    }

    /**
     * The user follows another plan already: starting this one replaces it.
     */
    @Override
    public void onStartNewPlan() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.plan_detail_replace_plan)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same start as the done button, now with true as the last argument
                        // once the user agrees to replace.
                        mPresenter.startPlan(mId, mOffsetDays, true);
                    }
                })
                .show();
    }

    /**
     * Back to the questionnaire, which starts over on a result other than OK.
     */
    @Override
    public void onRemakePlan() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRequestCalendarPermission(boolean allow) {
        if (!allow) {
            // A refusal unchecks the box; its listener then sees false and asks nothing again.
            mSyncToCalendarCb.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        // The header holder has its own unbinder from its own binding, so it is released apart
        // from the activity's.
        if (mHeader != null) {
            mHeader.unbinder.unbind();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * The plan's picture, name, figures and its description, which expands and collapses.
     */
    class HeaderViewHolder {
        ExImageView mPlanIv;
        TextView mTvPlanName;
        TextView mTvContentDesc;
        TextView mTvDayCount;
        TextView mTvAverageDuration;
        TextView mTvCalorie;
        TextView mTvPlanDesc;
        RichTextView mExpandableText;
        TextView mExpandCollapse;
        ExpandTextView mExpandTextView;
        Group mPlanGroup;
        int mNumberTextColor;
        int mNumberTextSize;
        final Unbinder unbinder;

        HeaderViewHolder(View view) {
            // Binds the holder's fields to the header view and keeps the unbinder for the
            // activity's onDestroy. The fields must be bound before the listener line below uses
            // them.
            unbinder = new PlanDetailActivity$HeaderViewHolder_ViewBinding(this, view);
            mExpandTextView.setOnExpandStateChangeListener(new ExpandTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(ExpandTextView view, boolean isExpanded) {
                    // The arrow shows what a tap will do: the collapse drawable while expanded,
                    // the expand drawable while collapsed.
                    mExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            isExpanded ? mCollapseDrawable : mExpandDrawable, null);
                }

                @Override
                public void onExpandStateChangedStart(ExpandTextView view, boolean isExpanding) {
                }
            });
        }

        void bind(PlanInfo plan) {
            mPlanIv.load(plan.getImage());
            mTvPlanName.setText(plan.getName());
            mTvContentDesc.setText(plan.getEquipment());
            // Each figure goes through setNumber, so a plan of 28 days reads "28" in the number
            // style, followed by the days unit.
            setNumber(mTvDayCount, plan.getTrainingDays(), getString(R.string.plan_detail_days));
            setNumber(mTvAverageDuration, plan.getDurationPerDay(), getString(R.string.plan_detail_minutes));
            setNumber(mTvCalorie, plan.getTotalCalories(), getString(R.string.plan_detail_calories));
            boolean hasDesc = !TextUtils.isEmpty(plan.getDesc());
            // One group shows or hides the whole description block. Without a description the
            // block is gone and the expandable text keeps what it had.
            mPlanGroup.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
            if (hasDesc) {
                mExpandTextView.setText(plan.getDesc());
                // The arrow is reset to the expand drawable whenever a description is bound.
                mExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(null, null, mExpandDrawable, null);
            }
        }

        /**
         * The number in the number colour and size, then its unit in the text's own style.
         */
        private void setNumber(TextView view, int number, String unit) {
            android.text.SpannableString text = new android.text.SpannableString(number + " " + unit);
            // The spans cover only the number's characters: for 28 the end is 2, leaving the space
            // and the unit unstyled. A negative number's minus sign counts as one of those
            // characters.
            int end = String.valueOf(number).length();
            text.setSpan(new android.text.style.ForegroundColorSpan(mNumberTextColor), 0, end, 0);
            text.setSpan(new android.text.style.AbsoluteSizeSpan(mNumberTextSize), 0, end, 0);
            view.setText(text);
        }
    }
}
