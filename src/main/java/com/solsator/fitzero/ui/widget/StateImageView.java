/*
 * Draws a second drawable on top of the normal image and cross-fades the two. It places the second
 * drawable at the same padding offset, scale and bounds as the first. A fade value a gives the
 * first image alpha a*255 and the second (1-a)*255. onMeasure copies the scale from the image
 * matrix for onDraw to reuse, so drawing relies on a measure pass having run first. Both drawables
 * are mutated so that alpha changes stay on this view's copies, and the second is registered for
 * invalidation and drawable-state updates.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.solsator.fitzero.R;

public class StateImageView extends AppCompatImageView {

    /**
     * Scale copied from the image matrix on each measure; it is zero until the first measure.
     */
    private float scaleX, scaleY;

    private Drawable mSecondDrawable;

    /**
     * Last fade value, 0 by default, reapplied whenever either drawable is replaced.
     */
    private float mAlpha;

    /** 是否显示第一张图片 */
    private boolean mFirstDrawableVisible = true;

    public StateImageView(Context context) {
        this(context, null);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // A view built in code has no attrs, so no second drawable is read here.
        if (attrs == null) return;

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.StateImageView);
        Drawable drawable = t.getDrawable(0);
        if (drawable != null) {
            setSecondDrawable(drawable.mutate());
        }
        t.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //下面是为了第二图和第一图等比而做的缩放准备
        float[] f = new float[9];
        getImageMatrix().getValues(f);
        // 计算当前的缩放比例
        scaleX = f[Matrix.MSCALE_X];
        scaleY = f[Matrix.MSCALE_Y];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSecondDrawable(canvas);
    }

    private void drawSecondDrawable(Canvas canvas) {
        if (mSecondDrawable == null || getDrawable() == null) return;

        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Padding offset first, then matrix scale, the same transform under which the first image
        // is drawn when its matrix holds only scale.
        canvas.scale(scaleX, scaleY);

        //为了保证第二张图完全匹配第一张图
        mSecondDrawable.setBounds(getDrawable().getBounds());
        mSecondDrawable.draw(canvas);
        canvas.restore();
    }

    public void changeAlpha(float alpha) {
        this.mAlpha = alpha;

        if (mSecondDrawable != null) {
            // E.g. alpha 0.25: second gets (int)(255*0.75)=191, first gets (int)63.75=63; the
            // first image's alpha is only touched when a second drawable exists.
            mSecondDrawable.setAlpha((int) (255 * (1 - alpha)));
            Drawable drawable = getDrawable();
            // A hidden first image keeps the alpha of 0 set by setFirstDrawableVisible.
            if (drawable != null && mFirstDrawableVisible) {
                drawable.setAlpha((int) (255 * alpha));
            }
        }

    }

    /**
     * The name the rebirth lesson title bar calls; the same as changeAlpha.
     */
    public void setFadeProgress(float progress) {
        changeAlpha(progress);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            super.setImageDrawable(drawable.mutate());
        } else {
            super.setImageDrawable(null);
        }
        // Reapplies the current fade so a new image starts at the right alpha instead of full
        // opacity.
        changeAlpha(mAlpha);
    }

    public void setSecondDrawable(Drawable drawable) {
        // Null keeps the previous second drawable, so it cannot be cleared through this method.
        if (drawable != null) {
            this.mSecondDrawable = drawable.mutate();
            // The callback lets the drawable invalidate this view; verifyDrawable below must
            // accept it for those invalidations to take effect.
            this.mSecondDrawable.setCallback(this);
        }
        changeAlpha(mAlpha);
    }

    public void setSecondImageResource(@DrawableRes int drawableId) {
        setSecondDrawable(getResources().getDrawable(drawableId));
    }

    public boolean isFirstDrawableVisible() {
        return mFirstDrawableVisible;
    }

    public void setFirstDrawableVisible(boolean visible) {
        this.mFirstDrawableVisible = visible;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Showing again restores the current fade alpha, not full opacity.
            drawable.setAlpha(visible ? (int) (255 * mAlpha) : 0);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {
        return dr == mSecondDrawable || super.verifyDrawable(dr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable d = mSecondDrawable;
        if (d != null && d.isStateful()) {
            // Keeps a stateful second drawable, such as a selector, in the same pressed or
            // selected state as the view.
            d.setState(getDrawableState());
        }
    }

}
