package com.solsator.fitzero.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimationTool {

    /**
     * 消失动画
     *
     * @param time     动画开始的时间
     * @param duration 动画持续的时间
     */
    public static Animator startGoneAnimation(final long time, final long duration, final View... target) {
        // A null array yields null, but an empty or all-null array still starts an animator that
        // touches no view.
        if (target == null) {
            return null;
        }
        List<View> start = new ArrayList<>(target.length);
        for (View view : target) {
            if (view == null) {
                continue;
            }
            // Views already GONE or INVISIBLE are skipped, so a GONE view is never turned
            // INVISIBLE and given back its layout space.
            if (view.getVisibility() != View.GONE && view.getVisibility() != View.INVISIBLE) {
                start.add(view);
            }
        }
        return startAlphaAnimation(1.0f, 0.0f, time, duration, start.toArray(new View[start.size()]));

    }

    /**
     * 显示动画
     *
     * @param time     动画开始的时间
     * @param duration 动画持续的时间
     */
    public static Animator startVisibleAnimation(final long time, final long duration, final View... target) {
        if (target == null) {
            return null;
        }
        List<View> start = new ArrayList<>(target.length);
        for (View view : target) {
            if (view == null) {
                continue;
            }
            // Only views not yet VISIBLE fade in, so visible views never jump to alpha 0 first.
            if (view.getVisibility() != View.VISIBLE) {
                start.add(view);
            }
        }
        return startAlphaAnimation(0.0f, 1.0f, time, duration, start.toArray(new View[start.size()]));
    }

    /**
     * 透明度变化
     *
     * @param from     原来的透明度
     * @param to       变化的透明度
     * @param time     开始的时间
     * @param duration 持续的时间
     */
    public static Animator startAlphaAnimation(final float from, final float to, long time, long duration, final View... target) {
        // Fading in makes views visible and clickable at the start alpha before any delay. This
        // loop has no null check, so callers must filter out null views.
        if (to > 0) {
            for (View view : target) {
                view.setClickable(true);
                view.setVisibility(View.VISIBLE);
                view.setAlpha(from);
            }
        }
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        // Here time is the start delay and duration the length.
        alphaAnimator.setStartDelay(time);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (View view : target) {
                    if (view != null) {
                        view.setAlpha((float) animation.getAnimatedValue());
                    }
                }
            }
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Only a fade to exactly 0 hides views. INVISIBLE keeps their layout space, and a
                // partial fade leaves them visible and clickable.
                if (to == 0.0f) {
                    for (View view : target) {
                        if (view != null) {
                            view.setClickable(false);
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        alphaAnimator.start();
        return alphaAnimator;
    }

    /**
     * 创建圆形展开或收缩动画，配合 view hide or show, 圆形进入 view 展示在最前方
     *
     * @param enterView 需要展示的目标
     * @param startX    展示的目标 x 坐标
     * @param startY    展示的目标 y 坐标
     * @param startR    展示的目标 r 坐标
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator createCircularRevealEnterAnimator(View enterView, int startX, int startY, float startR, long time, Animator.AnimatorListener listener) {
        // The diagonal reaches every corner from any point inside the view. For example, 300x400
        // gives 500.
        float endRadius = (float) Math.hypot(enterView.getHeight(), enterView.getWidth());
        return createCircularRevealAnimator(enterView, startX, startY, startR, endRadius, time, listener);
    }

    /**
     * 创建圆形展开或收缩动画，配合 view hide or show, 圆形进入 view 展示在最前方
     *
     * @param enterView  需要展示的目标
     * @param attachView 位置锚点，目标的展示紧贴该View的中间
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator createCircularRevealEnterAnimator(final View enterView, final View attachView, long time, final Animator.AnimatorListener listener) {
        return createCircularRevealAnimator(enterView, attachView, true, time, listener);
    }

    /**
     * 创建圆形展开或收缩动画，配合 view hide or show, 圆形进入 view 完全隐藏
     *
     * @param exitView 需要隐藏的目标
     * @param startX   展示的目标 x 坐标
     * @param startY   展示的目标 y 坐标
     * @param startR   展示的目标 r 坐标
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator createCircularRevealExitAnimator(View exitView, int startX, int startY, float startR, long time, Animator.AnimatorListener listener) {
        float endRadius = (float) Math.hypot(exitView.getHeight(), exitView.getWidth());
        // The radii are swapped, so the circle shrinks from the diagonal down to startR.
        return createCircularRevealAnimator(exitView, startX, startY, endRadius, startR, time, listener);
    }

    /**
     * 创建圆形展开或收缩动画，配合 view hide or show, 圆形进入 view 完全隐藏
     *
     * @param exitView 需要隐藏的目标
     * @param endTo    位置锚点，目标的完全隐藏紧贴该 View 的中间
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator createCircularRevealExitAnimator(final View exitView, final View endTo, long time, final Animator.AnimatorListener listener) {
        return createCircularRevealAnimator(exitView, endTo, false, time, listener);
    }

    /**
     * 创建圆形展开或收缩动画，配合 view hide or show
     *
     * @param target     需要展示的目标
     * @param attachView 位置锚点，目标的展示或隐藏紧贴该 View 的中间
     * @param enterExit  true 表示进入动画，false 表示退出动画
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator createCircularRevealAnimator(final View target, final View attachView, final boolean enterExit, long time, Animator.AnimatorListener listener) {
        int cx;
        int cy;
        if (attachView != null) {
            int[] location = new int[2];
            // Both locations are in screen coordinates, so their difference gives the anchor
            // centre relative to target, as the reveal centre requires.
            int[] targetLocation = new int[2];
            target.getLocationOnScreen(targetLocation);
            attachView.getLocationOnScreen(location);
            // Integer halves: with target at the screen origin, an anchor at (100,200) sized
            // 50x40 gives a centre of (125,220).
            cx = location[0] - targetLocation[0] + (attachView.getWidth() / 2);
            cy = location[1] - targetLocation[1] + (attachView.getHeight() / 2);
        } else {
            cx = target.getWidth() / 2;
            cy = target.getHeight() / 2;
        }
        float radius = (float) Math.hypot(target.getHeight(), target.getWidth());
        // Enter grows from 0 to the diagonal, and exit shrinks back to 0.
        return createCircularRevealAnimator(target, cx, cy, enterExit ? 0 : radius, enterExit ? radius : 0, time, listener);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator createCircularRevealAnimator(final View target, int cx, int cy, float startRadius, float endRadius, long time, Animator.AnimatorListener listener) {
        // Returned unstarted. The caller must call start, and here time is the duration, not a
        // delay.
        Animator animator = ViewAnimationUtils.createCircularReveal(target, cx, cy, startRadius, endRadius);
        animator.setDuration(time);
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

}
