/*
 * A compound button that adds one sticker group through RegisterStickerPresenter and has three
 * looks: idle, in progress and added. The host adapter calls setStickerGroup on each bind, which
 * resets the idle look. A click sends the group's id when a network is connected. The presenter
 * then calls showLoading, followed by either registerSuccess, or dismissLoading and then error.
 * The presenter is attached when the button enters a window and detached when it leaves.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo.widget.register_sticker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class RegisterStickerButton extends FrameLayout implements RegisterStickerContract.View {
    @BindView(R.id.add_label)
    TextView mLabel;
    @BindView(R.id.add_progress)
    ProgressBar mProgress;

    private RegisterStickerPresenter mPresenter;

    /**
     * Null until setStickerGroup is called, and while it is null a click with a connected network
     * does nothing.
     */
    private StickerGroupResult mSticker;

    public RegisterStickerButton(Context context) {
        this(context, null);
    }

    public RegisterStickerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterStickerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setStickerGroup(StickerGroupResult stickerGroupResult) {
        mSticker = stickerGroupResult;
        // Each bind returns the button to the idle look, so a recycled row never keeps another
        // group's in-progress or added state.
        unregister();
    }

    private void init() {
        mPresenter = new RegisterStickerPresenter();

        // Inflating must come before binding so that mLabel and mProgress exist before unregister
        // or any other state method touches them.
        inflate(getContext(), R.layout.btn_add_sticker, this);
        ButterKnife.bind(this);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the whole click handler, on both the
                // connected and offline paths.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
                    if (mSticker != null) {
                        // The request's subscribe step calls showLoading, which disables the
                        // button, so it cannot be clicked again until an error restores the idle
                        // look.
                        mPresenter.registerSticker(String.valueOf(mSticker.id));

                        // track
                        ZhuGeIO.Event.id("贴纸库页面 - 添加使用 - 点击").put("贴纸名称", mSticker.title).track();
                    }

                } else {
                    // With no connection, only a toast shows and the button's look is left
                    // unchanged.
                    ToastUtils.showToast(R.string.net_status_error_no_connection);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void showLoading() {
        registering();
    }

    @Override
    public void dismissLoading() {
        // Only hides the spinner; on failure, error follows and restores the full idle look.
        mProgress.setVisibility(GONE);
    }

    @Override
    public void error(Throwable t) {
        unregister();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.detachView();
    }

    @Override
    public void registerSuccess() {
        registered();
    }

    private void unregister() {
        setBackgroundResource(R.drawable.selector_round_corner_red_wireframe);
        mLabel.setTextColor(getResources().getColor(R.color.main_red));
        mLabel.setText("添加使用");
        mProgress.setVisibility(GONE);
        setEnabled(true);
    }

    private void registering() {
        mLabel.setText("添加中");
        mProgress.setVisibility(VISIBLE);
        setEnabled(false);
    }

    private void registered() {
        setBackgroundResource(R.drawable.drawable_round_corner_gray);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setText("已添加");
        mProgress.setVisibility(GONE);
        setEnabled(false);
    }
}
