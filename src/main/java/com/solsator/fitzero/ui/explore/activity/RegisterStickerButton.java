/*
 * A clickable frame that lets the user add a sticker group by driving a RegisterStickerPresenter,
 * and shows the request's progress through the label text, a progress bar and the enabled state.
 * Every constructor reaches initView, which creates the presenter, inflates the layout, binds
 * mLabel and mProgress and installs the click handler. A click reaches the presenter only when a
 * network connection exists and setStickerGroup has supplied a group. The presenter is attached
 * while the view is on a window and detached when it leaves, and the RegisterView methods below
 * update the label, progress bar and enabled state.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.ui.explore.contract.RegisterStickerContract;
import com.solsator.fitzero.ui.explore.presenter.RegisterStickerPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 注册贴纸 UI 封装
 */
public class RegisterStickerButton extends FrameLayout implements RegisterStickerContract.RegisterView {

    /**
     * Group that a click registers; it stays null until setStickerGroup is called, and a click
     * while it is null does nothing.
     */
    private StickerGroupResult stickerGroup;
    private RegisterStickerPresenter presenter;

    @Bind(R.id.add_label)
    TextView mLabel;
    @Bind(R.id.add_progress)
    ProgressBar mProgress;

    public RegisterStickerButton(Context context) {
        this(context, null);
    }

    public RegisterStickerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterStickerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void setStickerGroup(StickerGroupResult stickerGroup) {
        this.stickerGroup = stickerGroup;
    }

    private void initView() {
        // Created in the constructor path, so the click handler and onAttachedToWindow find a
        // presenter.
        presenter = new RegisterStickerPresenter();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.btn_add_sticker, this);
        // Binding has to come after inflate, because add_label and add_progress exist only once
        // btn_add_sticker has been added as children.
        ButterKnife.bind(this);

        setBackgroundResource(R.drawable.selector_round_corner_red_wireframe);
        mLabel.setText("添加使用");
        setEnabled(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without a connection only a toast is shown, and both the presenter call and the
                // analytics event are skipped.
                if (NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
                    if (stickerGroup != null) {
                        // The numeric id is sent as its decimal string; for example, id 42 becomes
                        // "42".
                        presenter.registerSticker(String.valueOf(stickerGroup.id));
                        Analytics.EventBuilder.create("贴纸库页面 - 添加使用 - 点击")
                                .put("贴纸名称", stickerGroup.title)
                                .track();
                    }
                } else {
                    ToastUtils.showToast(R.string.net_status_error_no_connection);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void showAdding() {
        mLabel.setText("添加中");
        mProgress.setVisibility(VISIBLE);
        // Disabling blocks repeat clicks while the request runs, and showError or showAdded set
        // the state that follows.
        setEnabled(false);
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(GONE);
    }

    @Override
    public void showError(Throwable e) {
        // A failure restores the starting label and enables the button again so the user can
        // retry; hiding the progress bar is left to hideProgress.
        LogUtils.e("sampleuser", "register sticker error:" + e);
        mLabel.setText("添加使用");
        setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
    }

    @Override
    public void showAdded() {
        // The end state is a gray background with white text and a disabled button, so this button
        // cannot register the same group again.
        setBackgroundResource(R.drawable.drawable_round_corner_gray);
        mLabel.setTextColor(0xffffffff);
        mLabel.setText("已添加");
        mProgress.setVisibility(GONE);
        setEnabled(false);
    }
}
