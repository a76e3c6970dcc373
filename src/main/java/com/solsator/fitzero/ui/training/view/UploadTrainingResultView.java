/*
 * Shows the upload status of a finished training by adding and removing layouts that are inflated
 * in advance. These are an avatar with a feeling icon, an uploading indicator, a retry button, a
 * separate running-data button, and a success block with the feeling text and a post button. The
 * constructor inflates all of them but attaches only the avatar. After that, every add checks
 * indexOfChild first, so a layout that is already attached is not added again. The uploading,
 * retry and success states are reached through resetToUploading, showRetryState and
 * showSuccessState, while showRunning and hideRunning manage their own button. The caller supplies
 * click handling through the listener setters.
 */
package com.solsator.fitzero.ui.training.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 训练完毕 结果页面每次都会有一个 上传训练结果的view, 所有状态的上传结果展示都在这里集中
 */
public class UploadTrainingResultView extends FrameLayout {

    private LayoutInflater inflater;

    private View avatarLayout;        // 头像容器 (左边稍偏一点点)
    private AvatarView avatarView;
    private ImageView feelingIcon;
    private View uploadingLayout;     // 上传中的容器
    private View uploadingDesc;       // 上传中的文案
    /**
     * Built from the same layout as the retry button with different text, so it is a second,
     * independent copy.
     */
    private View runningLayout;
    private View retryLayout;         // 重试按钮的容器
    private View successLayout;       // 成功的状态容器
    private TextView feelingText;     // 上传成功状态的训练感受文字
    private View feelingDescLayout;   // 训练感受描述的容器
    private View postButton;          // 发布按钮

    public UploadTrainingResultView(Context context) {
        this(context, null);
    }

    public UploadTrainingResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAvatar must run before addAvatar. Every layout is inflated here, so the state methods
     * later only attach or detach existing views.
     */
    public UploadTrainingResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = LayoutInflater.from(context);
        initAvatar();
        addAvatar();

        initUploading();
        initRunning();
        initRetry();
        initSuccess();
    }

    private void initAvatar() {
        // Inflated without attaching, so addAvatar can set its own layout params before adding it.
        avatarLayout = inflater.inflate(R.layout.layout_upload_training_result_avatar, this, false);
        avatarView = (AvatarView) avatarLayout.findViewById(R.id.avatar_view);
        feelingIcon = (ImageView) avatarLayout.findViewById(R.id.iv_training_feeling);
        // Reads the current account's avatar; refreshAvatar reads it again when the upload
        // succeeds.
        avatarView.setUser(AccountManager.getUser().avatar);
    }

    private void initUploading() {
        uploadingLayout = inflater.inflate(R.layout.layout_uploading_training_result, this, false);
        // uploadingDesc is hidden on retry and on success, and showUploading makes it visible
        // again.
        uploadingDesc = uploadingLayout.findViewById(R.id.tv_uploading_des);
    }

    // 添加 avatar
    private void addAvatar() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the avatar 30 dp from the left. slideAvatarToSuccess later moves it a further 20
        // dp left through translationX, leaving this margin unchanged.
        params.leftMargin = DisplayUtils.dp2px(30);
        params.gravity = Gravity.CENTER_VERTICAL;
        avatarLayout.setLayoutParams(params);
        addView(avatarLayout);
    }

    private void showUploading() {
        // Skipped when the layout is already attached, so repeated calls to resetToUploading
        // neither restart the fade nor add the view twice.
        if (indexOfChild(uploadingLayout) == -1) {
            uploadingDesc.setVisibility(VISIBLE);
            Animation animation = getFadeInAnimation();
            uploadingLayout.startAnimation(animation);

            // Params are set each time the layout is attached; it is centred, while the avatar
            // sits at the left.
            LayoutParams inLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            inLayoutParams.gravity = Gravity.CENTER;
            uploadingLayout.setLayoutParams(inLayoutParams);
            addView(uploadingLayout);
        }
    }

    private void initRunning() {
        runningLayout = inflater.inflate(R.layout.layout_upload_training_result_retry_button, this, false);
        Button button = (Button) runningLayout.findViewById(R.id.btn_upload);
        // Only the label changes. Both button layouts use R.id.btn_upload, so each click setter
        // looks the button up in its own layout.
        button.setText(getResources().getString(R.string.upload_running_data));
    }

    private void initRetry() {
        retryLayout = inflater.inflate(R.layout.layout_upload_training_result_retry_button, this, false);
    }

    private void showRetry() {
        // No layout params are set here, so the retry layout keeps the ones it got when inflated
        // against this parent.
        if (indexOfChild(retryLayout) == -1) {
            Animation animation = getFadeInAnimation();
            retryLayout.startAnimation(animation);
            addView(retryLayout);
        }
    }

    private void initSuccess() {
        successLayout = inflater.inflate(R.layout.layout_upload_training_result_success, this, false);
        feelingDescLayout = successLayout.findViewById(R.id.ll_train_feel_des_layout);
        postButton = successLayout.findViewById(R.id.btn_post);
        feelingText = (TextView) successLayout.findViewById(R.id.tv_training_feeling);
    }

    private void refreshAvatar() {
        avatarView.setUser(AccountManager.getUser().avatar);
        slideAvatarToSuccess();
    }

    // 上传成功后头像左移少许, 动画结束后显示成功状态
    private void slideAvatarToSuccess() {
        // Always starts from 0, so a repeated call jumps back before sliding instead of moving
        // further left.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(avatarLayout, "translationX", 0, -DisplayUtils.dp2px(20));
        translationX.setDuration(300);
        translationX.start();
        // The listener is added after start(), and it still runs because the 300 ms animation ends
        // on a later frame.
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The success block appears only once the slide has ended, and only if it is not
                // already attached.
                if (indexOfChild(successLayout) == -1) {
                    Animation animation1 = getFadeInAnimation();
                    successLayout.startAnimation(animation1);
                    addView(successLayout);
                }
            }
        });
    }

    // 获取头像容器
    public View getAvatarView() {
        // Returns the whole container, holding both the avatar and the feeling icon, not just the
        // AvatarView.
        return avatarLayout;
    }

    public void setTrainingFeelingLevel(int feelingLevel) {
        feelingIcon.setVisibility(VISIBLE);
        // Makes the icon visible and uses the feeling value directly as its drawable level.
        feelingIcon.getDrawable().setLevel(feelingLevel);
    }

    public void showRunning() {
        if (indexOfChild(runningLayout) == -1) {
            addRunning();
        }
    }

    private void addRunning() {
        Animation animation = getFadeInAnimation();
        runningLayout.startAnimation(animation);
        addView(runningLayout);
    }

    public void hideRunning() {
        // removeView has no effect when the layout is not attached, so calling this while the
        // button is hidden changes nothing.
        removeView(runningLayout);
    }

    // 上传数据的界面再次用户点击了重试 再次回到uploading 状态的显示
    public void resetToUploading() {
        // The avatar is added back because showRetryState detaches it.
        removeView(retryLayout);
        if (indexOfChild(avatarLayout) == -1) {
            addAvatar();
        }
        showUploading();
    }

    // 展示重试按钮
    public void showRetryState() {
        // Detaches the uploading layout and the avatar, so only the retry button remains, plus the
        // running button if it is shown.
        uploadingDesc.setVisibility(INVISIBLE);
        removeView(uploadingLayout);
        removeView(avatarLayout);
        showRetry();
    }

    public void setRunningClickListener(OnClickListener clickListener) {
        // Each call replaces the previous listener on this layout's button.
        runningLayout.findViewById(R.id.btn_upload).setOnClickListener(clickListener);
    }

    public void setRetryClickListener(OnClickListener clickListener) {
        retryLayout.findViewById(R.id.btn_upload).setOnClickListener(clickListener);
    }

    public void setTrainingFeelingDes(String feelingDes) {
        feelingText.setText(feelingDes);
    }

    /**
     * Returns the text last set, or the layout's initial text if none was set.
     */
    public String getTrainingFeelingDes() {
        return feelingText.getText().toString();
    }

    // 上传成功的时候
    public void showSuccessState() {
        // Unlike showRetryState, this keeps the avatar attached so it can slide; the success
        // layout is added when the slide ends.
        removeView(uploadingLayout);
        uploadingDesc.setVisibility(INVISIBLE);
        refreshAvatar();
    }

    // 向外回调 重试 发布
    public void setResultActionListener(final ResultActionListener actionListener) {
        // A tap on the feeling description calls onRetry and a tap on the post button calls
        // onPost. Each callback is wrapped by the trace engine's enter and exit calls.
        feelingDescLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                actionListener.onRetry();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        postButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                actionListener.onPost();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private Animation getFadeOutAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.train_sensation_layout_fadeout);
    }

    /**
     * Loads a new Animation on each call, so layouts that fade in at the same time do not share
     * one instance.
     */
    private Animation getFadeInAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.train_sensation_layout_fadein);
    }

    public interface ResultActionListener {
        void onRetry();

        void onPost();
    }

}
