package com.solsator.indexbar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.solsator.indexbar.model.Indexable;

import java.util.List;

/**
 * Puts a title band with the index letter above the first row of each letter of an indexed list,
 * as the index bar files the rows. The list's adapter gives the rows through IndexableAdapter.
 */
public class IndexTitleDecoration extends RecyclerView.ItemDecoration {

    /** An adapter whose rows, in list order, are filed under index letters. */
    public interface IndexableAdapter {
        List<? extends Indexable> getData();
    }

    private final int mTitleHeight;
    private final int mTextPadding;
    private final Paint mBandPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexTitleDecoration(Context context, int titleHeightDp, int textSizeSp) {
        mTitleHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleHeightDp,
                context.getResources().getDisplayMetrics()));
        mTextPadding = mTitleHeight / 2;
        mBandPaint.setColor(Color.parseColor("#F2F2F2"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (titleOf(parent, parent.getChildAdapterPosition(view)) != null) {
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleOf(parent, parent.getChildAdapterPosition(child));
            if (title != null) {
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight,
                        parent.getWidth() - parent.getPaddingRight(), bottom, mBandPaint);
                float baseline = bottom - (mTitleHeight - mTextPaint.getTextSize()) / 2 - mTextPaint.descent();
                c.drawText(title, parent.getPaddingLeft() + mTextPadding, baseline, mTextPaint);
            }
        }
    }

    /** The letter of the row when it opens its letter's group, else null. */
    private static String titleOf(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof IndexableAdapter)) {
            return null;
        }
        List<? extends Indexable> rows = ((IndexableAdapter) parent.getAdapter()).getData();
        if (rows == null || position >= rows.size()) {
            return null;
        }
        String letter = letterOf(rows.get(position));
        return position == 0 || !letter.equals(letterOf(rows.get(position - 1))) ? letter : null;
    }

    private static String letterOf(Indexable row) {
        String first = row.getFirstChar();
        return first.matches("[A-Z]") ? first : "#";
    }
}
