/*
 * Title bar that cross-fades with a percent from 0 to 1: the background and the tv_title text fade
 * in while the visible title and the three state icons fade out. setErrorState forces the opaque
 * look and hides the first two action icons, saving their visibility and clickability so recover
 * can restore them. The second action icon can also be shown or hidden. With animation, the first
 * icon slides across the second icon's place while the second fades.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class AlphaChangeTitleView extends FrameLayout {

    private static final int ANIM_DURATION = 320;

    private View mTitleView;
    private Drawable mBackgroundDrawable;
    private TextView mHideTitleTv;
    private TextView mVisibleTitleTv;
    private StateImageView mStateImageView1;
    private StateImageView mStateImageView2;
    private StateImageView mStateImageView3; // 返回按钮

    /**
     * Set at once by setErrorState, while the icon changes it guards run later from the view's
     * message queue; recover does nothing unless it is true.
     */
    private boolean mErrorState;
    /**
     * Visibility and clickability of the first two icons, read just before setErrorState hides
     * them; recover writes them back.
     */
    private int mVisibilityIv1;
    private int mVisibilityIv2;
    private boolean mClickableIv1;
    private boolean mClickableIv2;

    private float mAlpha;


    public AlphaChangeTitleView(Context context) {
        this(context, null);
    }

    public AlphaChangeTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaChangeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_bottom_line);

        LayoutInflater.from(getContext()).inflate(R.layout.include_alpha_change_title, this);
        mTitleView = findViewById(R.id.alpha_title_view);
        // mutate() gives this view its own drawable state, so the alpha set in
        // changeBackgroundAlpha does not reach other users of the bg_bottom_line resource.
        mBackgroundDrawable = getBackground().mutate();
        mHideTitleTv = ((TextView) findViewById(R.id.tv_title));
        mHideTitleTv.requestFocus();
        mVisibleTitleTv = ((TextView) findViewById(R.id.tv_visible_title));
        mStateImageView1 = ((StateImageView) findViewById(R.id.action_image_1));
        mStateImageView2 = ((StateImageView) findViewById(R.id.action_image_2));
        mStateImageView3 = ((StateImageView) findViewById(R.id.title_iv_back));
        // Starts transparent: background alpha 0, tv_title at alpha 0, visible title and icons at
        // full value.
        changeAlpha(0f);
    }

    /**
     * Keeps both halves in step; percent 0.4 gives the background alpha 102, tv_title 0.4, the
     * visible title 0.6 and every icon 0.6.
     */
    public void changeAlpha(float percent) {
        mAlpha = percent;
        changeBackgroundAlpha(percent);
        changeIconStateByAlpha(percent);
    }

    public void changeBackgroundAlpha(float percent) {
        // Drawable alpha runs from 0 to 255, so the percent is scaled and truncated; 0.5 gives
        // 127.
        mBackgroundDrawable.setAlpha((int) (255 * percent));
        mHideTitleTv.setAlpha(percent);
        mVisibleTitleTv.setAlpha(1 - percent);
    }

    /**
     * Icons get the inverse of the bar's alpha, so they are at full value while the bar is
     * transparent.
     */
    public void changeIconStateByAlpha(float alpha) {
        float percent = 1 - alpha;
        mStateImageView1.changeAlpha(percent);
        mStateImageView2.changeAlpha(percent);
        mStateImageView3.changeAlpha(percent);
    }

    public void setErrorState() {
        mErrorState = true;
        // Posted to the view's message queue, so the icons change later than the flag;
        // isErrorState already returns true before they do.
        this.post(new Runnable() {
            @Override
            public void run() {
                mVisibilityIv1 = mStateImageView1.getVisibility();
                mClickableIv1 = mStateImageView1.isClickable();
                mStateImageView1.setVisibility(GONE);
                mStateImageView1.setClickable(false);

                mVisibilityIv2 = mStateImageView2.getVisibility();
                mClickableIv2 = mStateImageView2.isClickable();
                mStateImageView2.setVisibility(GONE);
                mStateImageView2.setClickable(false);

                // Back icon and background get the values changeAlpha(1f) would give; mAlpha is
                // left as it was.
                mStateImageView3.changeAlpha(0f);
                changeBackgroundAlpha(1f);
            }
        });
    }

    public void recover() {
        if (mErrorState) {
            mErrorState = false;
            this.post(new Runnable() {
                @Override
                public void run() {
                    mStateImageView1.setVisibility(mVisibilityIv1);
                    mStateImageView1.setClickable(mClickableIv1);
                    mStateImageView2.setVisibility(mVisibilityIv2);
                    mStateImageView2.setClickable(mClickableIv2);
                    // Resets to the transparent state, not to the alpha held before the error.
                    changeAlpha(0f);
                }
            });
        }
    }

    public boolean isErrorState() {
        return mErrorState;
    }

    /**
     * Without animation, hiding is posted to the message queue while showing takes effect at once.
     */
    public void setAction2Visibility(boolean visible, boolean withAnim) {
        if (withAnim) {
            if (visible == false) {
                hideAction2Button();
            } else {
                showAction2Button();
            }
        } else {
            if (visible == false) {
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        mStateImageView2.setVisibility(GONE);
                    }
                });
            } else {
                mStateImageView2.setVisibility(VISIBLE);
            }
        }
    }


    public void hideAction2Button() {
        // Screen x of both icons gives the slide target; icon 1 at 900 and icon 2 at 1000 animate
        // icon 1's x offset from its translationX to 100.
        int[] button1Location = new int[2];
        mStateImageView1.getLocationOnScreen(button1Location);
        int[] button2Location = new int[2];
        mStateImageView2.getLocationOnScreen(button2Location);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                mStateImageView1.getTranslationX(),
                button2Location[0] - button1Location[0],
                mStateImageView1.getTranslationY(),
                mStateImageView1.getTranslationY()) {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                float alpha = 1 - interpolatedTime;
                mStateImageView2.setAlpha(alpha);
                if (alpha == 0) {
                    mStateImageView2.setVisibility(GONE);
                }
                super.applyTransformation(interpolatedTime, t);
            }
        };
        translateAnimation.setDuration(ANIM_DURATION);
        // Without fill-after, icon 1 is drawn at its layout position again once the animation
        // ends.
        translateAnimation.setFillAfter(false);
        mStateImageView1.startAnimation(translateAnimation);
    }

    public void showAction2Button() {
        // Made visible before the animation so its alpha, rising with interpolatedTime, is
        // actually drawn.
        mStateImageView2.setVisibility(VISIBLE);
        int[] button1Location = new int[2];
        mStateImageView1.getLocationOnScreen(button1Location);
        int[] button2Location = new int[2];
        mStateImageView2.getLocationOnScreen(button2Location);
        // The reverse of hideAction2Button: icon 1 starts at icon 2's offset and slides back to
        // its own translationX.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                button2Location[0] - button1Location[0],
                mStateImageView1.getTranslationX(),
                mStateImageView1.getTranslationY(),
                mStateImageView1.getTranslationY()) {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                mStateImageView2.setAlpha(interpolatedTime);
                super.applyTransformation(interpolatedTime, t);
            }
        };
        translateAnimation.setDuration(ANIM_DURATION);
        translateAnimation.setFillAfter(false);
        mStateImageView1.startAnimation(translateAnimation);
    }

    /**
     * Sets tv_title, the text that fades in as percent rises; setVisibleTitleText sets the one
     * that fades out.
     */
    public void setTitleText(String title) {
        mHideTitleTv.setText(title);
    }

    public void setVisibleTitleText(String title) {
        mVisibleTitleTv.setText(title);
    }

    public TextView getVisibleTitleTextView() {
        return mVisibleTitleTv;
    }

    public ImageView getActionImageView1() {
        return mStateImageView1;
    }
}
