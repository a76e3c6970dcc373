/*
 * Runs a one-shot overlay animation on top of the lesson list. A non-interactive copy of the
 * recommended-lessons panel is added over the fragment's view and revealed after a delay, while a
 * text view cycles through entries from a string array. When the reveal ends, the fragment reads
 * the on-screen Y of the first lesson from a holder delivered over the event bus. It then slides
 * the copy there, fades the background and posts a done event. The delayed reveal and its end
 * handler both check that they still belong to the current view, and onDestroyView stops the text
 * rotation and both animations.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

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
import com.solsator.fitzero.rebirth.animation.PanelAnimator;
import com.solsator.fitzero.rebirth.model.event.RecommendLessonsAnimationEndEvent;
import com.solsator.fitzero.rebirth.ui.holder.RecommendLessonsHolder;
import com.solsator.fitzero.util.BusUtils;
import com.squareup.otto.Subscribe;

/**
 * Overlay that fades in the lesson panel, then slides it towards the first
 * recommended lesson while the background fades out.
 */
public class RecommendLessonsAnimFragment extends BaseFragment {

    /**
     * Times in milliseconds: the reveal fade, the slide and background fade, the wait before the
     * reveal, the offset before the slide and fade start, and the text switch period.
     */
    private static final long FADE_DURATION = 800;
    private static final long SLIDE_DURATION = 350;
    private static final long REVEAL_DELAY = 500;
    private static final long SLIDE_START_DELAY = 800;
    private static final long TEXT_SWITCH_INTERVAL = 500;

    private ViewGroup mContainer;
    private Drawable mBackground;
    private RecommendLessonsHolder mHolder;
    /**
     * Set when the reveal ends and cleared by slideOutIfReady, so each reveal triggers the slide
     * at most once.
     */
    private boolean mAnimationFinished;

    @Bind(R.id.tv_recommending)
    TextView mRecommendingTv;

    private String[] mRecommendingTexts;
    private TranslateAnimation mSlideAnimation;
    private ValueAnimator mFadeAnimator;

    /**
     * Reposts itself every TEXT_SWITCH_INTERVAL until removed in onDestroyView. The index wraps
     * before use, so with 3 texts it shows 0, 1, 2, 0 and so on.
     */
    private Runnable mTextRotator = new Runnable() {

        private int textIndex = 0;

        @Override
        public void run() {
            // The array is loaded in startTextRotation before this runnable is first posted.
            textIndex %= mRecommendingTexts.length;
            mRecommendingTv.setText(mRecommendingTexts[textIndex++]);
            mRecommendingTv.postDelayed(this, TEXT_SWITCH_INTERVAL);
        }
    };

    public static RecommendLessonsAnimFragment newInstance() {
        return new RecommendLessonsAnimFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_lesson;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Consumes every touch, so views under the overlay receive none while it is shown.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Fixes the text view's width to the measured width of the ellipsized string, so the width
        // does not follow each rotating text.
        float predictLength = mRecommendingTv.getPaint().measureText(getString(R.string.text_recommending_ellipsize));
        ViewGroup.LayoutParams lp = mRecommendingTv.getLayoutParams();
        lp.width = Math.round(predictLength);
        mRecommendingTv.setLayoutParams(lp);

        // mutate gives this view its own drawable state, so the alpha fade below does not affect
        // other users of the same background resource.
        mBackground = view.getBackground().mutate();

        RecommendLessonsHolder holder = RecommendLessonsHolder.create((ViewGroup) view, false);
        // The panel copy is for display only: not interactive, title hidden, transparent
        // background, and invisible until the PanelAnimator reveals it.
        holder.setInteractive(false);
        mContainer = (ViewGroup) holder.itemView;
        mContainer.findViewById(R.id.rl_recommendlessons_title).setVisibility(View.GONE);

        mContainer.setVisibility(View.INVISIBLE);
        mContainer.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) view).addView(mContainer, params);
        final PanelAnimator panelAnimator = new PanelAnimator(mContainer);
        // Fades to 0.3 alpha with no delay of its own; the REVEAL_DELAY wait comes from the
        // postDelayed call below.
        panelAnimator.setEndAlpha(0.3f);
        panelAnimator.setStartDelay(0);
        panelAnimator.setDuration(FADE_DURATION);
        panelAnimator.setPanelAnimatorListener(new PanelAnimator.PanelAnimatorListener() {
            @Override
            public void onPanelAnimationEnd(Animator animation, int type) {
                // If the fragment's view was destroyed or recreated in the meantime, this callback
                // belongs to an old view and does nothing.
                if (getView() != view) {
                    return;
                }
                mAnimationFinished = true;
                slideOutIfReady();
            }
        });

        startTextRotation();

        // Rotation starts at once; the panel reveal waits REVEAL_DELAY and is skipped if the view
        // has changed by then.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != view) {
                    return;
                }
                panelAnimator.animateIn();
            }
        }, REVEAL_DELAY);
    }

    private void startTextRotation() {
        mRecommendingTexts = getResources().getStringArray(R.array.recommending_anim_string_arr);
        mRecommendingTv.post(mTextRotator);
    }

    /**
     * Slide and background fade start together; both wait SLIDE_START_DELAY and then run for
     * SLIDE_DURATION.
     */
    public void slideOut(int targetY) {
        startSlide(targetY);
        startFade();
    }

    private void startSlide(int targetY) {
        int[] loc = new int[2];
        mContainer.getLocationOnScreen(loc);
        // Translate offsets are relative to the view's own position, so the distance is the target
        // minus the current screen top; a top of 200 and a target of 900 give 700.
        float dest = targetY - loc[1];
        mSlideAnimation = createSlideAnimation(dest);
        mContainer.startAnimation(mSlideAnimation);
    }

    private TranslateAnimation createSlideAnimation(float distanceY) {
        // X stays at the current translationX and Y moves from the current translationY to
        // distanceY. fillAfter keeps the panel at the end position.
        TranslateAnimation animation = new TranslateAnimation(
                mContainer.getTranslationX(), mContainer.getTranslationX(),
                mContainer.getTranslationY(), distanceY);
        animation.setStartOffset(SLIDE_START_DELAY);
        animation.setDuration(SLIDE_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the slide is announced on the main thread with TYPE_DONE.
                BusUtils.mainThreadPost(new RecommendLessonsAnimationEndEvent(AnimationType.TYPE_DONE));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    private void startFade() {
        // Background alpha runs from 255 down to 0. The first update also hides the text view; the
        // null check covers updates that arrive after the view is unbound.
        mFadeAnimator = ValueAnimator.ofInt(255, 0);
        mFadeAnimator.setStartDelay(SLIDE_START_DELAY);
        mFadeAnimator.setDuration(SLIDE_DURATION);
        mFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                mBackground.setAlpha(alpha);
                if (mRecommendingTv != null) {
                    mRecommendingTv.setVisibility(View.INVISIBLE);
                }
            }
        });
        mFadeAnimator.start();
    }

    @Subscribe
    public void setHolder(RecommendLessonsHolder holder) {
        mHolder = holder;
    }

    private void slideOutIfReady() {
        if (mAnimationFinished) {
            mAnimationFinished = false;
            // A targetY of 0 means no target was found: no holder, no item view, or no child with
            // that id. It is then replaced by the display height, so the panel slides off the
            // bottom; on a 1920-pixel-tall display the target becomes 1920.
            int targetY = 0;
            if (mHolder != null && mHolder.itemView != null) {
                View targetChild = mHolder.itemView.findViewById(R.id.recomnend_one);
                if (targetChild != null) {
                    int[] loc = new int[2];
                    targetChild.getLocationOnScreen(loc);
                    targetY = loc[1];
                }
            }
            if (targetY == 0) {
                targetY = getResources().getDisplayMetrics().heightPixels;
            }
            slideOut(targetY);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the self-reposting rotation and cancels both animations before the base class
        // tears down the view, since the rotation would otherwise keep running.
        mRecommendingTv.removeCallbacks(mTextRotator);
        if (mFadeAnimator != null) {
            mFadeAnimator.cancel();
        }
        if (mSlideAnimation != null) {
            mSlideAnimation.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Animation type constants
     */
    public interface AnimationType {
        int TYPE_SLIDE = 0x001;
        int TYPE_DONE = 0x002;
    }
}
