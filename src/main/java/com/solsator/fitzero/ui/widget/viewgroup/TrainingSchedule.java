/*
 * Draws a horizontal training track with numbered day circles and a finish pill on the right, and
 * animates a white progress line and pop-in overlays as trained days advance. setTrainedDays
 * clamps the target and hands it to animateToDays. animateDayRange and popInTag then call each
 * other one day at a time: each step first slides the line to the next day, then scales that day's
 * overlay in. onLayout and getTagX share one spacing formula, so the overlay children sit over the
 * circles that drawTrack paints. Nothing draws until totalDays is at least 2, because layout and
 * drawing divide by totalDays - 1.
 */
package com.solsator.fitzero.ui.widget.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

public class TrainingSchedule extends ViewGroup {

    private Paint paint;
    /**
     * Target day count, stored after clamping to totalDays; shownDays trails it while the
     * animation runs.
     */
    private int trainedDays;
    /**
     * Positions on the track: totalDays - 1 numbered day tags plus the finish label as the last
     * position.
     */
    private int totalDays = 3;

    private int tagRadius;//Radius of day tags
    private int marginStart; //Start margin
    private int lineStrokeWidth; //Stroke width of the schedule line
    private int progressStrokeWidth;

    /**
     * Slot i holds the overlay for day i + 1; the last slot holds finishLabel.
     */
    private View[] tagViews;
    /**
     * Tag index reached by the white line: the integer part picks a tag and the fraction
     * interpolates toward the next one. ObjectAnimator drives it through the public
     * getProgress/setProgress pair by the property name "progress".
     */
    private float progress = 0.0f;
    /**
     * Highest day whose overlay has been made visible by popInTag or setTrainingSchedulDays.
     */
    private int shownDays = 0;

    private int progressColor = Color.parseColor("#BD1900");

    private TextView finishLabel;
    private int finishWidth;

    /**
     * Holds only the most recently started line animation, so cancelling it stops the chain only
     * at that step.
     */
    private ObjectAnimator animator = null;

    public TrainingSchedule(Context context) {
        super(context);
        init();
    }

    public TrainingSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrainingSchedule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);//Tell the system to call this view to draw itself

        marginStart = dpToPx(15);
        tagRadius = dpToPx(13);
        lineStrokeWidth = dpToPx(9);
        progressStrokeWidth = dpToPx(5.5f);
        finishWidth = dpToPx(65);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        rebuildViews();
    }

    private void rebuildViews() {
        removeAllViews();
        tagViews = new View[totalDays];

        for (int i = 0; i < totalDays - 1; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.icon_training_tag);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(5, 5, 5, 5);

            // Day i + 1 starts visible only when it is strictly below trainedDays; the current day
            // is shown separately by setTrainingSchedulDays.
            if (i + 1 < trainedDays) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }

            addView(imageView);
            tagViews[i] = imageView;
        }

        finishLabel = new TextView(getContext());
        finishLabel.setTextColor(Color.parseColor("#BD1900"));
        finishLabel.setText("达成目标");
        finishLabel.setVisibility(View.INVISIBLE);
        finishLabel.setTextSize(12);
        finishLabel.setGravity(Gravity.CENTER);
        finishLabel.setBackgroundResource(R.drawable.training_finish_bg);
        // Putting the finish label in the last slot keeps getTagView(totalDays) and
        // tagViews[totalDays - 1] pointing at the same view.
        tagViews[totalDays - 1] = finishLabel;

        addView(finishLabel);
    }

    public void setTrainingSchedulDays(int totalDays) {
        this.totalDays = totalDays;
        rebuildViews();
        // Keep shownDays, progress and the current day's view in step with the rebuilt track.
        shownDays = Math.min(trainedDays, totalDays);
        // With no trained days there is no day view to reveal, and getTagView(0) would index slot
        // -1.
        if (shownDays > 0) {
            getTagView(shownDays).setVisibility(View.VISIBLE);
        }
        setProgress(Math.max(shownDays - 1, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dayTagWidth = MeasureSpec.makeMeasureSpec(tagRadius * 2, MeasureSpec.EXACTLY);

        for (int i = 0; i < totalDays - 1; ++i) {
            tagViews[i].measure(dayTagWidth, dayTagWidth);
        }

        finishLabel.measure(MeasureSpec.makeMeasureSpec(finishWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(tagRadius * 2, MeasureSpec.EXACTLY));

        // The view takes exactly the sizes its parent offers; children get fixed sizes above.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getMeasuredHeight() / 2 - tagRadius;
        // Same arithmetic as getTagX, so each overlay lands on the circle drawn for it.
        int space = (getMeasuredWidth() - marginStart * 2 - tagRadius * 2 / (totalDays - 1) - finishWidth) / (totalDays - 1);
        for (int index = 0; index < totalDays - 1; ++index) {
            int left = marginStart + space * index;
            tagViews[index].layout(left, top, left + tagViews[index].getMeasuredWidth(), top + tagViews[index].getMeasuredHeight());
        }

        // The finish label is pinned to the right margin, whatever the day spacing comes to.
        int left = getWidth() - marginStart - finishWidth;
        finishLabel.layout(left, top, left + finishLabel.getMeasuredWidth(), top + finishLabel.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawProgressLine(canvas);
    }

    private void drawTrack(Canvas canvas) {
        paint.setColor(progressColor);
        paint.setStrokeWidth(lineStrokeWidth);

        // The base track runs from the first tag's centre to one radius short of the right margin,
        // under the finish pill.
        canvas.drawLine(marginStart + tagRadius, getHeight() / 2, getWidth() - marginStart - tagRadius, getHeight() / 2, paint);

        int top = getHeight() / 2 - tagRadius;
        // save/restore keeps each translation from shifting the drawing that follows.
        canvas.save();
        canvas.translate(getWidth() - marginStart - finishWidth, top);
        drawFinishLabel(canvas);
        canvas.restore();

        // Starting at 1 gives the circles the labels "1" to totalDays - 1; visible overlays are
        // drawn over them.
        for (int index = 1; index < totalDays; ++index) {
            canvas.save();
            canvas.translate(getTagX(index - 1), top);
            drawDayTag(canvas, String.valueOf(index));
            canvas.restore();
        }
    }

    private void drawDayTag(Canvas canvas, String label) {
        paint.setColor(progressColor);
        canvas.drawCircle(tagRadius, tagRadius, tagRadius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(dpToPx(15));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the text box vertically in the circle: top is negative, so subtracting it moves
        // from box top to baseline.
        int baseLine = (tagRadius * 2 - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, tagRadius, baseLine, paint);
    }

    private void drawFinishLabel(Canvas canvas) {
        paint.setColor(progressColor);
        // A corner radius equal to half the pill's height rounds both ends into semicircles.
        canvas.drawRoundRect(new RectF(0, 0, finishWidth, tagRadius * 2), tagRadius, tagRadius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(dpToPx(12));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseLine = (tagRadius * 2 - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("尚未达成", finishWidth / 2, baseLine, paint);
    }

    private void drawProgressLine(Canvas canvas) {
        int progressX;
        int nowProgress = (int) progress;
        float remain = progress - nowProgress;
        // A whole-number progress stops the line exactly at that tag's centre.
        if (remain == 0) {
            progressX = getTagX((int) progress) + tagRadius;
        } else {
            int start = getTagX((int) progress) + tagRadius;
            int end = getTagX((int) progress + 1) + tagRadius;
            // With width 400 at density 1 and totalDays 3, progress 1.5 gives start 174 and end
            // 333, so the line ends at 0.5 * 159 + 174 = 253.
            progressX = (int) (remain * (end - start) + start);
        }
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setColor(Color.WHITE);
        canvas.drawLine(marginStart + tagRadius, getHeight() / 2, progressX, getHeight() / 2, paint);
    }

    private int getTagX(int index) {
        // At density 1 with width 400 and totalDays 3: 400 - 30 - 26 / 2 - 65 = 292, so the step
        // is 146 and indexes 0 and 1 map to x = 15 and x = 161.
        int width = getWidth() - marginStart * 2 - tagRadius * 2 / (totalDays - 1) - finishWidth;
        int offset = (width / (totalDays - 1)) * index + marginStart;
        // The last index stands for the finish label; with the numbers above, 292 + 15 + 13 = 320
        // equals the label's left edge.
        if ((index + 1) == totalDays) {
            return offset + tagRadius;
        } else {
            return offset;
        }
    }

    /**
     * public api
     */
    public void setTrainedDays(final int trainedDays) {
        // Repeating the current value neither restarts nor cancels the animation.
        if (trainedDays == this.trainedDays) {
            return;
        }

        if (trainedDays > totalDays) {
            this.trainedDays = totalDays;
        } else {
            this.trainedDays = trainedDays;
        }

        // Cancelling also ends the animator, and the listener's cancelled flag keeps that end from
        // popping the next tag, so two chains never run at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        animateToDays(this.trainedDays);
    }

    /**
     * Let the schedule to certain progress
     */
    private void animateToDays(int days) {
        // Negative targets, targets past the track and no-change targets are dropped here.
        if (shownDays == days || days < 0 || days > totalDays) {
            return;
        }

        // Going back from 5 to 3 sets shownDays to 2 and progress to 1, so the range below becomes
        // 3..3: the line slides from tag 2 to tag 3, then day 3 pops in.
        if (days < shownDays) {
            // Moving back: restart from the day before the target.
            shownDays = Math.max(days - 1, 0);
            setProgress(Math.max(days - 2, 0));
        }

        // Reaching 0 is only possible when moving back, which has already reset progress to 0, so
        // hiding every view finishes the job.
        if (days == 0) {
            for (View view : tagViews) {
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
            return;
        }
        animateDayRange(shownDays + 1, days);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Show animation of certain days
     */
    private synchronized void animateDayRange(final int from, final int to) {
        // Days before from are shown at once and the rest hidden, so a restart never leaves stale
        // overlays past the target.
        for (int i = 0; i < totalDays; ++i) {
            if (i + 1 < from) {
                tagViews[i].setVisibility(View.VISIBLE);
            } else {
                tagViews[i].setVisibility(View.INVISIBLE);
            }
        }

        // Day 1 sits where the line starts, so there is no segment to animate before its pop-in.
        if (from == 1) {
            popInTag(from, to);
        } else {
            // Animating from from - 2 to from - 1 moves the line end from the previous day's
            // centre to this day's centre.
            animator = ObjectAnimator.ofFloat(this, "progress", from - 2, from - 1);
            animator.setDuration(600);
            animator.addListener(new Animator.AnimatorListener() {
                private boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only a run that finishes normally goes on to pop the tag and continue the
                    // chain.
                    if (!cancelled) {
                        popInTag(from, to);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    private void popInTag(final int from, final int to) {
        if (from <= totalDays) {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1f);
            View view = getTagView(from);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY).setDuration(500);
            view.setTag(objectAnimator);
            objectAnimator.setInterpolator(new OvershootInterpolator(3.0f));
            // The view is made visible before the scale animation starts, so it grows in from 0.3
            // rather than appearing at full size.
            getTagView(from).setVisibility(View.VISIBLE);
            shownDays = from;
            objectAnimator.start();

            // The next day's line animation starts right away and overlaps this pop-in; each line
            // step takes 600 ms.
            if (from < to) {
                animateDayRange(from + 1, to);
            }
        }
    }

    private View getTagView(int day) {
        // Day numbers are 1-based: day d maps to slot d - 1, and day totalDays maps to the finish
        // label.
        return day == totalDays ? finishLabel : tagViews[day - 1];
    }

    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5.5 dp at density 3 gives 16.5
        // + 0.5 = 17 px.
        return (int) (dp * scale + 0.5f);
    }

}
