/*
 * Shows one exercise of a lesson group as an image, a name and a repetition text, with an icon
 * that tells whether its slow-motion video still needs downloading. The host sets the data flavour
 * and page label, then calls bindAction with the group list and an index. V3 data loads a resized
 * image and tracks download state; older data loads a PNG icon and hides the download icon. For V3
 * data, a local broadcast receiver refreshes the icon when that exercise's video finishes
 * downloading. It is registered in bindAction or on attach and removed on detach. A click on a V3,
 * non-break exercise with a video URL logs an analytics event and opens SlomoActionActivity.
 */
package com.solsator.fitzero.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.DownloadUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.data.bean.model.LessonActionResult;
import com.solsator.fitzero.ui.training.activity.SlomoActionActivity;

import java.util.ArrayList;

/**
 * 动作展示控件
 */
public class LessonActionView extends FrameLayout implements View.OnClickListener {

    /**
     * Target pixel size passed to both image loaders in bindAction, fixed once from 60×40 dp.
     */
    private static final int actionImageWidth = DisplayUtils.dp2px(60);

    private static final int actionImageHeight = DisplayUtils.dp2px(40);

    @Bind(R.id.ll_action_root)
    LinearLayout mLlRoot;

    @Bind(R.id.top_space)
    Space mTopSpace;

    @Bind(R.id.sdv_action_image)
    SimpleDraweeView mSdvActionImage;

    @Bind(R.id.tv_action_name)
    TextView mTvActionName;

    @Bind(R.id.tv_action_reps)
    TextView mTvActionReps;

    @Bind(R.id.bottom_space)
    Space mBottomSpace;

    @Bind(R.id.iv_download_state)
    ImageView mIvDownloadState;

    /**
     * The whole group is kept with index so a click can open the slow-motion screen at this
     * exercise within the full list.
     */
    private ArrayList<LessonActionResult> actions;

    private LessonActionResult action;

    /**
     * Read by bindAction, onClick and onAttachedToWindow to choose between V3 behaviour and the
     * older layout.
     */
    private boolean isLessonV3;

    /**
     * Time of the latest click, accepted or not, used by onClick to drop rapid repeat taps.
     */
    private long lastClickTime;

    /**
     * 在哪里展示控件的参数
     */
    private String showInWhere;

    /**
     * Copied from the bound action; a break item gets no download icon and ignores clicks.
     */
    private boolean isBreak;

    private int index;

    private boolean onlyShow;

    // 下载完成广播是否已注册
    private boolean receiverRegistered;

    /**
     * Every registered view gets each "slomo_download_finished" broadcast. Only the view whose
     * action has the same slow-motion URL refreshes its icon. It is registered from bindAction or
     * on reattach after binding, so action is already set.
     */
    private BroadcastReceiver downloadFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String downloadedSlomoUrl = intent.getStringExtra("download_finished_slomo_url");
            if (TextUtils.equals(downloadedSlomoUrl, action.getSlomoActionVideoDownloadUrl())) {
                updateDownloadState(action);
            }
        }
    };

    public LessonActionView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated into this view first so that ButterKnife.bind can find its ids
        // among the new children.
        inflate(context, R.layout.item_lesson_action_view, this);
        ButterKnife.bind(this);
        // The whole control is the click target, not just the image.
        setOnClickListener(this);
    }

    /**
     * 针对不同的展示槽,传入不同的文案
     */
    public void setShowInWhere(String pageName) {
        showInWhere = pageName;
    }

    /**
     * 背景
     */
    public void setBackground(int resId) {
        mLlRoot.setBackgroundResource(resId);
    }

    /**
     * 是否是V3的数据, 兼容判断
     */
    public void setIsLessonV3(boolean isLessonV3) {
        this.isLessonV3 = isLessonV3;
        // Only the false case changes anything: the image shrinks to 47×35 dp, its scale type
        // changes and the download icon is hidden. A later call with true does not undo this.
        // bindAction branches on the flag, so it must be set before binding.
        if (!isLessonV3) {
            mSdvActionImage.getLayoutParams().width = DisplayUtils.dp2px(47);
            mSdvActionImage.getLayoutParams().height = DisplayUtils.dp2px(35);
            mSdvActionImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.f);
            mIvDownloadState.setVisibility(GONE);
        }
    }

    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
    }

    public void bindAction(ArrayList<LessonActionResult> actionsInGroup, int index) {
        actions = actionsInGroup;
        this.index = index;
        // The index must be valid for the list, or get throws.
        LessonActionResult action = actionsInGroup.get(index);
        this.action = action;
        isBreak = action.isBreak();
        if (isLessonV3) {
            // Registration comes before updateDownloadState so a download that finishes after the
            // check still refreshes the icon.
            registerReceiver2();
            updateDownloadState(action);
            FrescoUtils.loadResizedImage(mSdvActionImage, action.image, actionImageWidth, actionImageHeight);
        } else {
            // v2 演示图片使用, 需要显示png
            FrescoUtils.loadPngImage(mSdvActionImage, action.icon, actionImageWidth, actionImageHeight, null);
        }
        mTvActionName.setText(action.name);
        mTvActionReps.setText(action.reps);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens before bindAction, for break items, or for non-V3 data.
        if (actions == null || isBreak || !isLessonV3) {
            return;
        }
        String downloadUrl = action.getSlomoActionVideoDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        // 拦截用户密集点击
        if (System.currentTimeMillis() - lastClickTime > 500) {
            EventLogger.AnalyticsEventBuilder.newEvent(getStringById(R.string.event_id_slomo_action_show))
                    .addParam(getStringById(R.string.event_param_page), showInWhere)
                    .addParam(getStringById(R.string.event_param_need_download), mIvDownloadState.isShown() ? "Y" : "N")
                    .track();
            SlomoActionActivity.launch(view.getContext(), index, actions);
        }
        lastClickTime = System.currentTimeMillis();
    }

    private void updateDownloadState(LessonActionResult action) {
        String downloadUrl = action.getSlomoActionVideoDownloadUrl();
        // The icon is visible only for a non-break action with a non-empty URL whose video
        // DownloadUtils does not report as downloaded; every other case hides it.
        if (!isBreak && !TextUtils.isEmpty(downloadUrl)) {
            if (DownloadUtils.checkSlomoActionIsDownloaded(downloadUrl)) {
                mIvDownloadState.setVisibility(GONE);
            } else {
                mIvDownloadState.setVisibility(VISIBLE);
            }
        } else {
            mIvDownloadState.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A download may have finished while detached, because the receiver is unregistered then,
        // so the icon is rechecked on attach and the receiver is registered again.
        if (isLessonV3) {
            updateDownloadState(action);
            registerReceiver2();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the receiver from holding this view while it is off
        // screen.
        unregisterReceiver2();
    }

    private void registerReceiver2() {
        // The flag keeps bindAction and onAttachedToWindow from registering the same receiver
        // twice.
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter("slomo_download_finished");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadFinishedReceiver, intentFilter);
        }
    }

    private void unregisterReceiver2() {
        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadFinishedReceiver);
        }
    }

    private String getStringById(int id) {
        return getContext().getString(id);

    }


}
