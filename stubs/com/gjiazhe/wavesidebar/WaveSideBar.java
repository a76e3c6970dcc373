// Stand-in for com.gjiazhe.wavesidebar.WaveSideBar (not served): a column of index items (such as
// letters) along the right edge; touching or dragging over it selects the item under the finger,
// shows it enlarged in a bubble beside the finger and reports it to the listener.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private String[] mIndexItems = new String[0];
    private OnSelectIndexItemListener mListener;
    private int mSelected = -1;
    private float mTouchY;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        // The attributes reach View only: this stub reads none of its own styled attributes,
        // unlike WaveSideBar, which takes settings such as text colour, text size and position
        // from XML.
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mBubblePaint.setColor(0xFFBEBEBE);
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems == null ? new String[0] : indexItems.clone();
        mSelected = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mTextPaint.getFontSpacing() + 2 * mDensity;
    }

    private float firstItemTop() {
        return (getHeight() - itemHeight() * mIndexItems.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float top = firstItemTop();
        float x = getWidth() - getPaddingRight() - 12 * mDensity;
        for (int i = 0; i < mIndexItems.length; i++) {
            float baseline = top + itemHeight * (i + 1) - mTextPaint.descent();
            mTextPaint.setColor(i == mSelected ? 0xFF5A9BFF : 0xFF969696);
            canvas.drawText(mIndexItems[i], x, baseline, mTextPaint);
        }
        if (mSelected >= 0) {
            float radius = 24 * mDensity;
            float bubbleX = x - 60 * mDensity;
            canvas.drawCircle(bubbleX, mTouchY, radius, mBubblePaint);
            float textSize = mTextPaint.getTextSize();
            mTextPaint.setTextSize(textSize * 2);
            mTextPaint.setColor(0xFFFFFFFF);
            canvas.drawText(mIndexItems[mSelected], bubbleX,
                    mTouchY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            mTextPaint.setTextSize(textSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - getPaddingRight() - 24 * mDensity) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSelected = -1;
            invalidate();
            return true;
        }
        mTouchY = event.getY();
        int index = (int) ((mTouchY - firstItemTop()) / itemHeight());
        index = Math.max(0, Math.min(mIndexItems.length - 1, index));
        if (index != mSelected) {
            mSelected = index;
            if (mListener != null) {
                mListener.onSelectIndexItem(mIndexItems[index]);
            }
        }
        invalidate();
        return true;
    }
}
