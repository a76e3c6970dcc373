/*
 * Shows the certification application screen and sets its apply button to one of four looks based
 * on the launch arguments and a server check. onViewCreated reads isRegister and certStatus, swaps
 * the host activity's title for the fragment's own back button and title, starts loadCertStatus,
 * and immediately picks a state from the arguments. When the check returns, bindCertResult sets
 * three requirement icons. Only for a non-register user with status 0 does it replace the state
 * with one based on the result. setApplyEnabled and setApplyDisabled attach or remove the click
 * listener that opens WebViewFragment.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CertApplyCheckResult;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.callback.ApiCallback;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.viewgroup.TopBarTint;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ApplyCertFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys shared by start and onViewCreated.
     */
    private static final String KEY_IS_REGISTER = "IS_REGISTER";
    private static final String KEY_CERT_STATUS = "CERT_STATUS";

    /**
     * updateState has a case for each of the first four codes and none for STATE_DEFAULT.
     */
    private static final int STATE_APPLY_ENABLED = 0x01;
    private static final int STATE_APPLY_DISABLED = 0x02;
    private static final int STATE_REVIEWING = 0x03;
    private static final int STATE_UPDATE = 0x04;
    private static final int STATE_DEFAULT = 0x05;

    @Bind(R.id.title_bar_back) ImageView mTitleBarBack;
    @Bind(R.id.title) TextView mTitle;

    private View topBar;
    private TextView haveAvatarText;
    private TextView fansCountText;
    private TextView storyCountText;
    private TextView applyAuthText;
    private ViewGroup applyAuthLayout;
    private ImageView certIcon;
    private TextView authTipText;

    private TopBarTint topBarTint;

    /**
     * Without arguments these stay false and 0, which selects STATE_APPLY_DISABLED in
     * onViewCreated.
     */
    private boolean isRegister;
    private int certStatus;

    public static void start(Context context, boolean isRegister, int certStatus) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_REGISTER, isRegister);
        args.putInt(KEY_CERT_STATUS, certStatus);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "申请认证", ApplyCertFragment.class.getName(), args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs a show event each time the fragment is created.
        Analytics.getInstance().onEvent(getContext(), "verify_apply_show");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_auth, null);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    /**
     * Must run in onCreateView, because updateState and bindCertResult use these fields from
     * onViewCreated onwards.
     */
    private void initViews(View view) {
        topBar = view.findViewById(R.id.top_bar);
        haveAvatarText = (TextView) view.findViewById(R.id.tv_have_avatar);
        fansCountText = (TextView) view.findViewById(R.id.tv_fans_count);
        storyCountText = (TextView) view.findViewById(R.id.tv_story_count);
        applyAuthText = (TextView) view.findViewById(R.id.tv_apply_auth);
        applyAuthLayout = (ViewGroup) view.findViewById(R.id.vg_apply_auth);
        certIcon = (ImageView) view.findViewById(R.id.iv_cert_apply_v);
        authTipText = (TextView) view.findViewById(R.id.tv_auth_tip);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // The host activity's title view is hidden only when arguments are present, and the
            // fragment's own title bar takes its place.
            getActivity().findViewById(R.id.title_view).setVisibility(View.GONE);
            mTitleBarBack.setVisibility(View.VISIBLE);
            mTitleBarBack.setOnClickListener(this);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText("申请认证");
            mTitle.setAlpha(1f);

            isRegister = args.getBoolean(KEY_IS_REGISTER);
            certStatus = args.getInt(KEY_CERT_STATUS);
        }

        // Tints the top bar on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topBarTint = new TopBarTint(getActivity());
            topBarTint.applyTo(topBar);
        }

        // The check is asynchronous. The state chosen below shows first, and bindCertResult may
        // replace it when the result arrives.
        loadCertStatus();

        // set apply disabled or enabled according to user status
        if (isRegister) {
            updateState(STATE_APPLY_ENABLED);
        } else {
            if (certStatus == 0) {
                updateState(STATE_APPLY_DISABLED);
            } else if (certStatus == 1) {
                updateState(STATE_REVIEWING);
            } else if (certStatus == 2) {
                updateState(STATE_UPDATE);
            } else if (certStatus == 3) {
                updateState(STATE_APPLY_ENABLED);
            } else if (certStatus == 4) {
                updateState(STATE_UPDATE);
            }
        }
    }

    /**
     * Each case applies a base look first and then adjusts it, so the order matters.
     * STATE_APPLY_DISABLED hides the tip that setApplyDisabled just made visible. STATE_UPDATE
     * keeps the click listener from setApplyEnabled but replaces its white text and red background
     * with the gray ones.
     */
    private void updateState(int state) {
        switch (state) {
            case STATE_APPLY_ENABLED:
                setApplyEnabled();
                applyAuthText.setText("立即申请");
                authTipText.setText("申请认证后，需要3-7个工作日的审核周期。");
                break;
            case STATE_APPLY_DISABLED:
                setApplyDisabled();
                applyAuthText.setText("立即申请");
                authTipText.setVisibility(View.INVISIBLE);
                break;
            case STATE_REVIEWING:
                setApplyDisabled();
                applyAuthText.setText("审核中");
                authTipText.setText("审核周期需要3-7个工作日，请留意审核通知短信。");
                certIcon.setVisibility(View.GONE);
                break;
            case STATE_UPDATE:
                setApplyEnabled();
                applyAuthText.setText("更新认证资料");
                authTipText.setText("更新认证资料，会重新进行审核；审核结果不会影响目前的认证状态，只决定更新的资料是否生效。");
                certIcon.setVisibility(View.GONE);
                applyAuthText.setTextColor(ResourceUtils.getColor(R.color.cert_update_text));
                applyAuthLayout.setBackgroundResource(R.drawable.background_rounded_rect_gray);
                break;
        }
    }

    /**
     * Enabled look: the click listener is attached, and the background is red with white text and
     * a visible tip.
     */
    private void setApplyEnabled() {
        applyAuthLayout.setOnClickListener(this);
        applyAuthLayout.setBackgroundResource(R.drawable.background_rect_red);
        certIcon.setVisibility(View.VISIBLE);
        certIcon.setImageResource(R.drawable.icon_cert_apply_v_enable);
        applyAuthText.setTextColor(ResourceUtils.getColor(R.color.white));
        authTipText.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the listener makes the apply area inert in the disabled and reviewing states.
     */
    private void setApplyDisabled() {
        applyAuthLayout.setOnClickListener(null);
        applyAuthLayout.setBackgroundResource(R.drawable.background_rounded_rect_gray);
        certIcon.setVisibility(View.VISIBLE);
        certIcon.setImageResource(R.drawable.icon_cert_apply_v_disable);
        applyAuthText.setTextColor(ResourceUtils.getColor(R.color.general2_999999));
        authTipText.setVisibility(View.VISIBLE);
    }

    /**
     * Each of avatar, follower and story shows its have icon when the value is 1, and its no icon
     * otherwise. The result re-decides the state only for a non-register user with status 0:
     * status 1 enables applying, anything else disables it.
     */
    private void bindCertResult(CertApplyCheckResult result) {
        setDrawableTop(haveAvatarText, result.avatar == 1 ? R.drawable.icon_have_portrait : R.drawable.icon_no_portrait);
        setDrawableTop(fansCountText, result.follower == 1 ? R.drawable.icon_have_fans : R.drawable.icon_no_fans);
        setDrawableTop(storyCountText, result.story == 1 ? R.drawable.icon_have_photo : R.drawable.icon_no_photo);

        if (!isRegister && certStatus == 0) {
            if (result.status == 1) {
                updateState(STATE_APPLY_ENABLED);
            } else {
                updateState(STATE_APPLY_DISABLED);
            }
        }
    }

    /**
     * setCompoundDrawables draws nothing sized unless bounds are set, so the bounds are set to the
     * drawable's minimum size first.
     */
    private void setDrawableTop(TextView textView, int drawableId) {
        Drawable drawable = textView.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void onClick(View view) {
        // The apply area only has this listener in the enabled and update states. The back button
        // always has it once arguments were present.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.title_bar_back:
                getActivity().finish();
                break;
            case R.id.vg_apply_auth:
                WebViewFragment.start(getActivity());
                Analytics.getInstance().onEvent(getActivity(), "verify_apply_click");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The callback overrides only onSuccess, so the state chosen from the arguments stays until a
     * result arrives.
     */
    protected void loadCertStatus() {
        AccountApi.ApiClient.checkCertApply().execute(new ApiCallback<CertApplyCheckResult>() {
            @Override
            public void onSuccess(CertApplyCheckResult result) {
                bindCertResult(result);
            }
        });
    }
}
