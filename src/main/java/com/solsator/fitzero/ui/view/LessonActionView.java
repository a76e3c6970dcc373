/*
 * Shows one entry of a lesson's action list as a row: image, name, reps and, for v3 lessons, an
 * icon that appears while the action's slow-motion video is not yet downloaded. bindAction chooses
 * the entry by index and fills the row. A local broadcast receiver keeps the icon current while
 * the view is attached. A click opens SlomoActionActivity at this position with the whole list,
 * after reporting an analytics event.
 */
package com.solsator.fitzero.ui.view;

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
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.Postprocessor;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.ui.training.activity.SlomoActionActivity;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.DownloadUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class LessonActionView extends FrameLayout implements View.OnClickListener {

    /**
     * Target size for image requests in both branches of bindAction.
     */
    private static final int ACTION_IMAGE_WIDTH = DisplayUtils.dp2px(60);
    private static final int ACTION_IMAGE_HEIGHT = DisplayUtils.dp2px(40);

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

    private int pendingIndex;
    private ArrayList<LessonActionResult> actions;
    private int position;
    private String showInWhere;
    private boolean onlyShow;
    private boolean isLessonV3;
    private boolean isBreak;
    private LessonActionResult currentAction;
    /**
     * Refreshes the icon only when the finished download's URL matches the bound action's URL, so
     * a download for some other action leaves this row alone.
     */
    private BroadcastReceiver downloadFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String videoUrl = intent.getStringExtra("download_finished_slomo_url");
            String currentUrl = currentAction.getSlomoActionVideoDownloadUrl();
            if(TextUtils.equals(videoUrl, currentUrl)) {
                updateDownloadState(currentAction);
            }
        }
    };
    /**
     * Both bindAction and onAttachedToWindow register, so this flag keeps the receiver from being
     * registered twice.
     */
    private boolean receiverRegistered;

    public LessonActionView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this frame before binding, because ButterKnife finds the
        // @Bind views among this view's children.
        inflate(context, R.layout.item_lesson_action_view, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    public void setShowInWhere(String showInWhere) {
        this.showInWhere = showInWhere;
    }

    /**
     * Sets the background on the inner root layout rather than on this frame.
     */
    public void setBackground(int resId) {
        mLlRoot.setBackgroundResource(resId);
    }

    /**
     * Must be called before bindAction, which branches on this flag. Passing false shrinks the
     * image to 47×35dp, switches it to CENTER_INSIDE and hides the download icon; passing true
     * later does not undo these changes.
     */
    public void setIsLessonV3(boolean isLessonV3) {
        this.isLessonV3 = isLessonV3;
        if (!this.isLessonV3) {
            mSdvActionImage.getLayoutParams().width = DisplayUtils.dp2px(47);
            mSdvActionImage.getLayoutParams().height = DisplayUtils.dp2px(35);
            mSdvActionImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            mIvDownloadState.setVisibility(GONE);
        }
    }

    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
    }

    /**
     * position must be a valid index into actions. The list is kept so that a click can pass it,
     * with this index, to SlomoActionActivity.
     */
    public void bindAction(ArrayList<LessonActionResult> actions, int position) {
        this.actions = actions;
        this.position = position;
        currentAction = actions.get(position);
        isBreak = currentAction.isBreak();
        // v3 lessons load the action's image field and track its download state; other lessons
        // load the icon field with no postprocessor.
        if (isLessonV3) {
            registerDownloadReceiver();
            updateDownloadState(currentAction);
            com.solsator.fitzero.rebirth.tool.util.ImageLoader.load(mSdvActionImage, currentAction.image, ACTION_IMAGE_WIDTH, ACTION_IMAGE_HEIGHT);
        } else {
            ImageLoader.load((DraweeView) mSdvActionImage, currentAction.icon, ACTION_IMAGE_WIDTH, ACTION_IMAGE_HEIGHT, (Postprocessor) null);
        }
        mTvActionName.setText(currentAction.name);
        mTvActionReps.setText(currentAction.reps);
    }

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks do nothing for unbound views, break entries, non-v3 lessons, or actions that have
        // no slow-motion URL; each early exit still closes the trace.
        if(actions == null || isBreak || !isLessonV3) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String slomoActionVideoDownloadUrl = currentAction.getSlomoActionVideoDownloadUrl();
        if (TextUtils.isEmpty(slomoActionVideoDownloadUrl)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Ignore clicks that follow the previous one within 500 ms
        if(System.currentTimeMillis() - lastClickTime > 500) {
            // need_download is "Y" when the download icon is on screen, meaning the video still
            // has to be fetched.
            Analytics2.EventBuilder.event(getStringRes(R.string.event_id_slomo_action_show))
                    .param(getStringRes(R.string.event_param_page), showInWhere)
                    .param(getStringRes(R.string.event_param_need_download), mIvDownloadState.isShown() ? "Y" : "N").send();
            SlomoActionActivity.launch(v.getContext(), position, actions);
        }
        // The time is recorded on every accepted click, even one that is ignored. Taps at 0, 400
        // and 800 ms launch only once: each gap is 400 ms, which is not over 500.
        lastClickTime = System.currentTimeMillis();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The icon is shown only when the entry is not a break, has a URL, and DownloadUtils reports
     * that URL as not yet downloaded.
     */
    private void updateDownloadState(LessonActionResult actionResult) {
        String slomoActionVideoDownloadUrl = actionResult.getSlomoActionVideoDownloadUrl();
        if (isBreak || TextUtils.isEmpty(slomoActionVideoDownloadUrl)) {
            mIvDownloadState.setVisibility(GONE);
            return;
        }
        if (DownloadUtils.checkSlomoActionIsDownloaded(slomoActionVideoDownloadUrl)) {
            mIvDownloadState.setVisibility(GONE);
        } else {
            mIvDownloadState.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // For a v3 view, bindAction must have run before attach, because currentAction is read
        // here. Re-checking the state covers any download that finished while the view was
        // detached and unregistered.
        if (isLessonV3) {
            registerDownloadReceiver();
            updateDownloadState(currentAction);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops broadcasts from reaching a view that is off screen; the next
        // attach registers again.
        unregisterDownloadReceiver();
    }

    private void registerDownloadReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter("slomo_download_finished");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadFinishedReceiver, filter);
        }
    }

    private void unregisterDownloadReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadFinishedReceiver);
        }
    }

    private String getStringRes(int resId) {
        return getContext().getString(resId);
    }
}
