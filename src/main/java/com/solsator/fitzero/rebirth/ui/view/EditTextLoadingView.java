/*
 * A status indicator beside one text field, whose status image shows idle, success or error by
 * drawable level, with a progress bar shown in its place while loading. Callers set the bound
 * field, then call showLoading and later showSuccess or showError as a check progresses. A tap
 * while idle or successful clears the bound field and returns to idle. getLevel reports
 * STATE_HIDDEN whenever the image is not visible, e.g. during loading.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.LogUtils;
import android.animation.ObjectAnimator;

/**
 * <pre>
 *      desc    : 用于输入框可能发生错误，并且要询问服务器的情况
 *                eg:注册，输入邮箱/手机号码，输入框内显示的waiting，成功与失败三种状态
 *                view限定一个输入框使用
 * </pre>
 */
public class EditTextLoadingView extends FrameLayout {

  /**
   * These level numbers must match the levels the status drawable defines.
   */
  public static final int STATE_ERROR = 2;
  private static final int STATE_IDLE = 0;
  private static final int STATE_SUCCESS = 1;
  /**
   * Never set on the drawable; only getLevel returns it.
   */
  private static final int STATE_HIDDEN = 3;

  @Bind(R.id.progress)
  ProgressBar mProgressBar;
  @Bind(R.id.status)
  ImageView mStatusImg;

  private EditText boundTextView;
  /**
   * One animator object of each kind, reused for every state change.
   */
  private ScaleInAnimator scaleInAnimator;
  private ScaleOutAnimator scaleOutAnimator;

  /**
   * Binding a field also resets the indicator to idle.
   */
  public void setBoundTextView(EditText boundTextView) {
    this.boundTextView = boundTextView;
    resetStatus();
  }

  public EditTextLoadingView(Context context) {
    super(context);
    initView();
  }

  public EditTextLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_et_loading_view, this);
    // Must follow the inflate, because the views it binds live in the inflated layout.
    ButterKnife.bind(this);
    scaleInAnimator = new ScaleInAnimator();
    scaleOutAnimator = new ScaleOutAnimator();
    mStatusImg.setImageResource(R.drawable.ic_et_level);
  }

  /**
   * @return 如果没显示，则认为是隐藏状态，否则获取level
   */
  public int getLevel() {
    // Relies on the drawable set in initView being present.
    return mStatusImg.getVisibility() == VISIBLE ? mStatusImg.getDrawable().getLevel() :
        STATE_HIDDEN;
  }

  @OnClick(R.id.layout)
  public void onClick() {
    int level = getLevel();
    LogUtils.d("mingjun", "level:" + level);
    // Error and hidden levels match no case, so taps in those states do nothing.
    switch (level) {
      case STATE_IDLE:
      case STATE_SUCCESS:
        if (boundTextView != null) {
          boundTextView.getText().clear();
        }
        // Resets even when no field is bound.
        resetStatus();
        break;
    }
  }

  private void resetStatus() {
    mProgressBar.setVisibility(GONE);
    mStatusImg.setVisibility(VISIBLE);
    mStatusImg.setImageLevel(STATE_IDLE);
    mStatusImg.setClickable(true);
  }

  public void showLoading() {
    YoYo.with(scaleOutAnimator)
        .duration(300)
        .playOn(mStatusImg);
    mStatusImg.setVisibility(GONE);
    mProgressBar.setVisibility(VISIBLE);
    // An indeterminate spinner, since no progress value is known.
    mProgressBar.setIndeterminate(true);
  }

  public void showSuccess() {
    mProgressBar.setVisibility(GONE);
    YoYo.with(scaleInAnimator)
        .duration(300)
        .playOn(mStatusImg);
    mStatusImg.setImageLevel(STATE_SUCCESS);
    mStatusImg.setVisibility(VISIBLE);
    mStatusImg.setClickable(true);
  }

  public void showError() {
    mProgressBar.setVisibility(GONE);
    mStatusImg.setImageLevel(STATE_SUCCESS);
    YoYo.with(scaleInAnimator)
        .duration(300)
        .playOn(mStatusImg);
    mStatusImg.setImageLevel(STATE_ERROR);
    mStatusImg.setVisibility(VISIBLE);
    // Error leaves the image non-clickable, while idle and success make it clickable.
    mStatusImg.setClickable(false);
  }

  /**
   * Grows the target from zero to full size on both axes at once, over the duration the caller
   * gives (300 ms here).
   */
  private class ScaleInAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
      getAnimatorAgent()
          .playTogether(
              ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f),
              ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f)
          );
    }
  }

  private class ScaleOutAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
      getAnimatorAgent()
          .playTogether(
              ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f),
              ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f)
          );
    }
  }
}
