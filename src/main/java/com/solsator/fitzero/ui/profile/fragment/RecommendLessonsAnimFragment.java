/*
 * Plays a full-screen intro that swallows touches, cycles a status line through string-array texts
 * every 500ms, and flies in a RecommendCardHolder card. When the fly ends, the card slides to the
 * on-screen top of the first button of the card holder received through Otto in onCardHolderReady,
 * while the background fades out. The end of the slide posts a STAGE_TWO
 * RecommendLessonsAnimationEndEvent. onDestroyView stops the pending runnables and all three
 * animations.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.ResourceUtils;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.event.RecommendLessonsAnimationEndEvent;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.profile.holder.RecommendCardHolder;
import com.solsator.fitzero.ui.training.animation.CardFlyAnimator;
import com.squareup.otto.Subscribe;

public class RecommendLessonsAnimFragment extends BaseFragment {

  private static final long ANIM_START_DELAY = 800;
  private static final long ANIM_FADE_DURATION = 350;
  private static final long TEXT_SWITCH_INTERVAL = 500;
  private static final long ENTER_DURATION = 800;
  private static final long ENTER_START_DELAY = 500;

  @Bind(R.id.tv_recommending)
  TextView mRecommendingTv;

  private ViewGroup container;
  private Drawable background;

  private CardFlyAnimator enterAnimator;
  private TranslateAnimation slideAnimation;
  private ValueAnimator fadeAnimator;

  private String[] recommendTexts;

  private boolean pendingExit;

  private Runnable enterStarter;

  /**
   * Self-reposting loop that stops once mRecommendingTv is null; the index wraps with a modulo, so
   * three texts show as 0, 1, 2, 0, and so on.
   */
  private Runnable textSwitcher = new Runnable() {
    private int textIndex;

    @Override
    public void run() {
      if (mRecommendingTv != null) {
        textIndex %= recommendTexts.length;
        mRecommendingTv.setText(recommendTexts[textIndex++]);
        mRecommendingTv.postDelayed(this, TEXT_SWITCH_INTERVAL);
      }
    }
  };

  public static RecommendLessonsAnimFragment newInstance() {
    return new RecommendLessonsAnimFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_recommend_lesson;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // 拦截一切点击事件
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    // 文字切换效果,设置tv宽度为省略号宽度
    float measureText = mRecommendingTv.getPaint().measureText(getString(R.string.text_recommending_ellipsize));
    ViewGroup.LayoutParams lp = mRecommendingTv.getLayoutParams();
    // Rounded to whole pixels; the fixed width keeps the view from resizing as the texts change.
    lp.width = Math.round(measureText);
    mRecommendingTv.setLayoutParams(lp);

    // mutate() gives this view its own drawable state, so fading its alpha leaves other users of
    // the same background unchanged.
    background = view.getBackground().mutate();

    RecommendCardHolder holder = RecommendCardHolder.create((ViewGroup) view, false);
    holder.setClickEnabled(false);
    // The card starts INVISIBLE with a transparent background and no title row, and fills the root
    // view until the fly animator moves it.
    container = (ViewGroup) holder.itemView;
    container.findViewById(R.id.rl_recommendlessons_title).setVisibility(View.GONE);
    container.setVisibility(View.INVISIBLE);
    container.setBackgroundColor(Color.TRANSPARENT);
    ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ((ViewGroup) view).addView(container, lp2);

    enterAnimator = new CardFlyAnimator(container);
    // Starts at 30% scale and runs for 800ms; the 500ms wait comes from enterStarter, so
    // setStartDelay stays 0.
    enterAnimator.setStartScale(0.3F);
    enterAnimator.setStartDelay(0);
    enterAnimator.setDuration(ENTER_DURATION);
    enterAnimator.setAnimationEndListener(new CardFlyAnimator.AnimationEndListener() {
      @Override
      public void onAnimationFinished(Animator animation, int direction) {
        // The flag makes maybeStartExit run the exit once per finished fly.
        pendingExit = true;
        maybeStartExit();
      }
    });

    loadRecommendingTexts();

    enterStarter = new Runnable() {
      @Override
      public void run() {
        enterAnimator.startFly();
      }
    };
    view.postDelayed(enterStarter, ENTER_START_DELAY);
  }

  private void loadRecommendingTexts() {
    recommendTexts = getResources().getStringArray(R.array.recommending_anim_string_arr);
    // Posted rather than run directly, so the first text is set on a later main-thread pass.
    mRecommendingTv.post(textSwitcher);
  }

  /**
   * 先更新动画的位置，再slide out。
   * @param cardTop 卡片的top position；
   */
  public void startSlideOut(int cardTop) {
    slideToPosition(cardTop);
    fadeOut();
  }

  private void slideToPosition(int recommendPaddingTop) {
    int[] pos = new int[2];
    container.getLocationOnScreen(pos);
    // TranslateAnimation works in offsets from the current position, so the target is the gap
    // between cardTop and the card's screen top. A container at y=400 and a cardTop of 250 give
    // -150, a move of 150px up.
    final float targetY = recommendPaddingTop - pos[1];
    slideAnimation = createSlideAnimation(targetY);
    container.startAnimation(slideAnimation);
  }

  private TranslateAnimation createSlideAnimation(final float targetY) {
    TranslateAnimation animation = new TranslateAnimation(
        container.getTranslationX(),
        container.getTranslationX(),
        container.getTranslationY(),
        targetY);
    animation.setStartOffset(ANIM_START_DELAY);
    animation.setDuration(ANIM_FADE_DURATION);
    animation.setInterpolator(new DecelerateInterpolator());
    // fillAfter keeps the card at the target offset instead of snapping back when the animation
    // ends.
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation a) {
      }

      @Override
      public void onAnimationEnd(Animation a) {
        // Tells bus subscribers that the intro's slide has finished.
        BusUtils.mainThreadPost(new RecommendLessonsAnimationEndEvent(AnimationStage.STAGE_TWO));
      }

      @Override
      public void onAnimationRepeat(Animation a) {
      }
    });
    return animation;
  }

  private void fadeOut() {
    // Alpha goes from 255 to 0 with the same 800ms delay and 350ms duration as the slide, so the
    // fade and the slide run together.
    fadeAnimator = ValueAnimator.ofInt(0xff, 0);
    fadeAnimator.setStartDelay(ANIM_START_DELAY);
    fadeAnimator.setDuration(ANIM_FADE_DURATION);
    fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        background.setAlpha(value);
        if (mRecommendingTv != null) {
          // Runs on every frame, so the status text is hidden from the first frame of the fade.
          mRecommendingTv.setVisibility(View.INVISIBLE);
        }
      }
    });
    fadeAnimator.start();
  }

  @Subscribe
  public void onCardHolderReady(RecommendCardHolder holder) {
    // Only stored here; maybeStartExit reads it when the fly ends, and uses the default offset if
    // it has not arrived.
    this.cardHolder = holder;
  }

  private RecommendCardHolder cardHolder;

  private void maybeStartExit() {
    if (pendingExit) {
      pendingExit = false;
      int top = 0;
      if (cardHolder != null && cardHolder.itemView != null) {
        View firstBtn = cardHolder.itemView.findViewById(R.id.recommend_one);
        if (firstBtn != null) {
          int[] pos = new int[2];
          firstBtn.getLocationOnScreen(pos);
          top = pos[1];
        }
      }
      // A missing holder or button, or a top of 0, falls back to
      // ResourceUtils.getDefaultOffsetY().
      startSlideOut(top == 0 ? ResourceUtils.getDefaultOffsetY() : top);
    }
  }

  @Override
  public void onDestroyView() {
    // Removing the text and enter runnables and cancelling the animations before
    // super.onDestroyView keeps their callbacks from running on a torn-down view.
    mRecommendingTv.removeCallbacks(textSwitcher);
    getView().removeCallbacks(enterStarter);
    if (enterAnimator != null) {
      enterAnimator.cancel();
    }
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
    }
    if (slideAnimation != null) {
      slideAnimation.cancel();
    }
    super.onDestroyView();
  }

  public interface AnimationStage {
    /**
     * Stage values carried by RecommendLessonsAnimationEndEvent; this fragment posts STAGE_TWO.
     */
    int STAGE_ONE = 1;
    int STAGE_TWO = 2;
  }
}
