/*
 * Detects the soft keyboard opening and closing from the height this layout is measured with. It
 * remembers the largest height seen. When a new measure is 80% or less of that height, it marks
 * the keyboard shown and notifies every registered listener. When the height rises back above 80%,
 * it marks the keyboard hidden and notifies them again. The shown flag makes each change fire once
 * rather than on every measure pass.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * SoftKeyboardListenerRelativeLayout 监听键盘 show/hide 事件.
 */
public class SoftKeyboardListenerRelativeLayout extends RelativeLayout {

    /**
     * Height ratio at or below which the keyboard counts as open; e.g. a largest height of 2000 px
     * and a new height of 1500 px gives 0.75, which counts as open.
     */
    private static final float DETECT_ON_SIZE_PERCENT = 0.8f;

    private List<SoftKeyboardListener> mSoftKeyboardListeners = new ArrayList<>();

    /**
     * Largest height spec size seen so far; it only ever grows.
     */
    private float mLayoutMaxH = 0;

    private boolean mIsKeyboardShown = false;

    public SoftKeyboardListenerRelativeLayout(Context context) {
        super(context);
    }

    public SoftKeyboardListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardListenerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newH = View.MeasureSpec.getSize(heightMeasureSpec);
        if (newH > mLayoutMaxH) {
            mLayoutMaxH = newH;
        }

        //鉴于界面刚初始化的时候不需要判断
        if (mLayoutMaxH != 0) {
            // Float division because mLayoutMaxH is a float; the very first measure always gives
            // 1.0, since the maximum was just set to newH.
            float sizePercent = newH / mLayoutMaxH;

            // Each branch checks the current flag, so a listener is called only on a transition,
            // not again on later passes at the same height.
            if (!mIsKeyboardShown && sizePercent <= DETECT_ON_SIZE_PERCENT) {
                //键盘打开
                mIsKeyboardShown = true;
                for (SoftKeyboardListener softKeyboardListener : mSoftKeyboardListeners) {
                    softKeyboardListener.onSoftKeyboardShow();
                }
            } else if (mIsKeyboardShown && sizePercent > DETECT_ON_SIZE_PERCENT) {
                //键盘关闭
                mIsKeyboardShown = false;
                for (SoftKeyboardListener softKeyboardListener : mSoftKeyboardListeners) {
                    softKeyboardListener.onSoftKeyboardHide();
                }
            }
        }

        // Detection runs before the real measure, so listeners are called while this layout is
        // still measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface SoftKeyboardListener {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    /**
     * Duplicates are not checked; a listener added twice is called twice, and one remove takes out
     * only one occurrence.
     */
    public void addSoftKeyboardListener(@NonNull SoftKeyboardListener listener) {
        mSoftKeyboardListeners.add(listener);
    }

    public void removeSoftKeyboardListener(@NonNull SoftKeyboardListener listener) {
        mSoftKeyboardListeners.remove(listener);
    }
}
