/*
 * A horizontal RadioGroup with a white background that draws a 1px grey line along its bottom
 * edge. It also draws a short coloured underline centred under the left half when the story button
 * is checked, or under the right half when lesson is checked. The three rectangles are computed in
 * onSizeChanged from the current size and indicator width, and onDraw only chooses among them.
 */
package com.solsator.fitzero.ui.widget.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solsator.fitzero.R;

public class ProfileTab extends RadioGroup{
    private Paint paint;
    private int indicatorWidth = 0;
    private int indicatorHeight = 0;
    private int lineColor = Color.parseColor("#cccccc");
    private int selectedColor = getResources().getColor(R.color.title_bar_background);

    private Rect bottomLineRect = null;
    private Rect leftIndicatorRect = null;
    private Rect rightIndicatorRect = null;

    public ProfileTab(Context context) {
        super(context);
        initView();
    }

    public ProfileTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // ViewGroups skip onDraw unless this flag is cleared, so without it neither the line nor
        // the indicator would be drawn.
        setWillNotDraw(false);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        paint = new Paint();
        indicatorWidth = dpToPx(30);
        indicatorHeight = dpToPx(2);
        LayoutInflater.from(getContext()).inflate(R.layout.profile_tab,this);
    }

    /**
     * The narrower 24dp indicator only reaches the rectangles at the next onSizeChanged, because
     * they are not recomputed here.
     */
    public void setLayout(int layoutId) {
        this.removeAllViews();
        indicatorWidth = dpToPx(24);
        LayoutInflater.from(getContext()).inflate(layoutId,this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bottomLineRect = new Rect(0,getHeight()-1,getWidth(),getHeight());
        // With width 720 and a 60px indicator, each half is 360, so the left bar spans 150 to 210
        // and the right bar spans 510 to 570. Both bars sit just above the bottom line.
        leftIndicatorRect = new Rect((getWidth()/2-indicatorWidth)/2,getHeight()-indicatorHeight-1,(getWidth()/2-indicatorWidth)/2+indicatorWidth,getHeight() - 1);
        rightIndicatorRect = new Rect(getWidth()/2+(getWidth()/2-indicatorWidth)/2,getHeight()-indicatorHeight-1,getWidth()/2+(getWidth()/2-indicatorWidth)/2+indicatorWidth,getHeight() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bottomLineRect != null) {
            paint.setColor(lineColor);
            canvas.drawRect(bottomLineRect, paint);
            // When no button is checked, or any other id is checked, only the bottom line is
            // drawn.
            int radioButtonCheckedId = getCheckedRadioButtonId();
            paint.setColor(selectedColor);
            if (radioButtonCheckedId == R.id.story) {
                canvas.drawRect(leftIndicatorRect,paint);
            } else if(radioButtonCheckedId == R.id.lesson){
                canvas.drawRect(rightIndicatorRect,paint);
            }
        }

    }

    /**
     * Adding 0.5 rounds to the nearest pixel. For example, 30dp at density 2.625 gives 78.75 +
     * 0.5, which is cast to 79.
     */
    public int dpToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
