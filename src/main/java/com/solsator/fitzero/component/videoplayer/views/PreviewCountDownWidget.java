/*
 * Runs a countdown in seconds over a given duration, showing a digit image for 3, 2 and 1 in a
 * centered ImageView and animating its alpha and scale for each number. startCountDown builds an
 * RxJava stream that emits the current number at once and then a lower number after a timer for
 * each remaining second. Each emission sets the image and starts an AnimatorSet sized to the time
 * left in that second. The stream and the animation code share currentNum and currentDuration.
 * clearCountDownAnimation stops the animators and the subscription.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

public class PreviewCountDownWidget extends FrameLayout {
    /**
     * Peak alpha; the partial-second animations scale their starting alpha by it.
     */
    private final float DEFAULT_MIDDLE_ALPHA = 1f;

    private ImageView mImageView;
    private int countNum;
    private int currentNum;
    private long currentDuration;
    private AnimatorSet animationSet1;
    private AnimatorSet animationSet2;
    private Subscription subscribe;

    public PreviewCountDownWidget(Context context) {
        this(context, null);
    }

    public PreviewCountDownWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewCountDownWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mImageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mImageView, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void startCountDown(long duration) {
        // Rounds up to whole seconds: 2500 ms gives 3 numbers, and 2000 ms gives 2.
        countNum = duration % 1000 == 0 ? (int) duration / 1000 : (int) (duration / 1000 + 1);

        currentNum = countNum;
        currentDuration = duration;

        subscribe = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Each subscription emits whatever currentNum holds at that moment, so the repeat
                // logic changes the number by writing this field.
                subscriber.onNext(currentNum);
                subscriber.onCompleted();
            }
        }).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Void> observable) {
                // range(1, countNum - 1) allows countNum - 1 repeats. Each repeat pairs with one
                // completion and sets currentNum to countNum minus the index, so a 3-second count
                // emits 3, then 2, then 1. With a count of 1 the range is empty and nothing
                // repeats.
                return observable.zipWith(Observable.range(1, countNum - 1), new Func2<Void, Integer, Integer>() {
                    @Override
                    public Integer call(Void aVoid, Integer integer) {
                        currentNum = countNum - integer;
                        return integer;
                    }
                }).flatMap(new Func1<Integer, Observable<?>>() {
                    @Override
                    public Observable<?> call(Integer integer) {
                        // The wait before the next number reads currentDuration, which
                        // startImageViewAnimation lowers as each number is shown; a whole-second
                        // remainder counts as 1000 ms.
                        long delayTime = currentDuration % 1000;
                        if (delayTime == 0) {
                            delayTime = 1000;
                        }
                        return Observable.timer(delayTime, TimeUnit.MILLISECONDS);
                    }
                });
            }
        }).compose(RxSchedulers.<Integer>applyMainToMainSchedulers())
                .subscribe(new ActionOnSubscriber<Integer>() {
                    @Override
                    protected void success(Integer result) {
                        // result is the emitted number: 3, 2 and 1 for a 3-second count.
                        startImageViewAnimation(result);
                    }
                });
    }

    public void clearCountDownAnimation() {
        // animationSet1 is canceled first because canceling also ends it. Its end listener can
        // then start animationSet2, which the next block cancels.
        if (animationSet1 != null) {
            animationSet1.cancel();
            animationSet1 = null;
        }

        if (animationSet2 != null) {
            animationSet2.cancel();
            animationSet2 = null;
        }

        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    private void startImageViewAnimation(Integer integer) {
        // Only 1, 2 and 3 have images; any other number keeps the previous background.
        switch (integer) {
            case 1:
                mImageView.setBackgroundResource(R.drawable.one);
                break;
            case 2:
                mImageView.setBackgroundResource(R.drawable.two);
                break;
            case 3:
                mImageView.setBackgroundResource(R.drawable.three);
                break;
            default:
                break;
        }

        // The partial second is spent first. From 2500 ms the three calls animate for 500, 1000
        // and 1000 ms and leave currentDuration at 2000, 1000 and 0.
        long delayTime = currentDuration % 1000;

        if (delayTime == 0) {
            delayTime = 1000;
        }
        currentDuration -= delayTime;

        startAnimationSet(mImageView, delayTime);
    }

    private void startAnimationSet(final View view, long duration) {
        // Example at 1000 ms: the remainder 400 gives alpha 0 and scale 1.5. The view grows in to
        // alpha 1 and scale 0.8 over 400 ms, pauses 300 ms, then fades and shrinks to 0 over 300
        // ms, 1000 ms in all. At 700 ms the first part lasts 100 ms and starts from alpha 0.75 and
        // scale 0.975.
        if (duration >= 600) {
            float alpha = DEFAULT_MIDDLE_ALPHA * (1 - (duration % 600 / 400f));
            float size = 1.5f -  0.7f * (1 - (duration % 600 / 400f));
            animationSet1 = createAndStartAnimatorSet(view, alpha, 1, size, 0.8f, duration % 600, 0);
            animationSet1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Runs when the first set ends, and also when it is canceled.
                    animationSet2 = createAndStartAnimatorSet(view, 1, 0, 0.8f, 0, 300, 300);
                }
            });
        } else if (duration < 300) {
            // Under 300 ms only the fade-out runs, starting part way through: 150 ms starts at
            // alpha 0.5 and scale 0.4.
            float alpha = DEFAULT_MIDDLE_ALPHA * (duration / 300f);
            float size = 0.8f * (duration / 300f);
            animationSet1 = createAndStartAnimatorSet(view, alpha, 0, size, 0, duration, 0);
        } else {
            //duration >= 300ms && < 600ms
            long delayTime = duration % 300;
            // From 300 to 599 ms the view waits out the time beyond 300 ms, then fades and shrinks
            // over 300 ms; 500 ms waits 200 ms.
            animationSet1 = createAndStartAnimatorSet(view, 1, 0, 0.8f, 0, 300, delayTime);
        }
    }

    @NonNull
    private AnimatorSet createAndStartAnimatorSet(View view, float alpha, float alpha2, float size, float size2, long duration, long delayTime) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha, alpha2);
        ObjectAnimator sizeAnimator = ObjectAnimator.ofFloat(view, "scaleX", size, size2);
        ObjectAnimator sizeAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", size, size2);

        alphaAnimator.setDuration(duration);
        sizeAnimator.setDuration(duration);
        sizeAnimator2.setDuration(duration);

        animatorSet.setStartDelay(delayTime);
        animatorSet.playTogether(alphaAnimator, sizeAnimator, sizeAnimator2);
        animatorSet.start();

        return animatorSet;
    }
}
