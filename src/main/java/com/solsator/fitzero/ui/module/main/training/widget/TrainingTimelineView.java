/*
 * Lays out a horizontal row of timeline nodes built from a list of typed entries: punch icons, a
 * next-count bubble and medal images. It also draws a connecting line behind those nodes. setData
 * rebuilds the children and records which child ends the solid part of the line. onSizeChanged
 * fixes the line's vertical position. onDraw draws a solid white line from the first child's
 * centre to that child's centre, then translucent dashed segments between neighbours from that
 * child onward. A type 3 entry wraps its medal in a shimmer layout, which
 * startGrantedMedalAnimation pops in with a bounce before starting the shimmer.
 */
package com.solsator.fitzero.ui.module.main.training.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.data.bean.model.TrainingTimelineNode;
import com.solsator.fitzero.ui.widget.ShimmerFrameLayout;

import java.util.List;

public class TrainingTimelineView extends LinearLayout {

    private Paint mPaint;

    /**
     * Node sizes in dp for each node kind; createLayoutParams converts them to pixels.
     */
    private static final int S_PUNCH_W = 20;
    private static final int S_PUNCH_H = 16;
    private static final int L_PUNCH_W = 23;
    private static final int L_PUNCH_H = 23;
    private static final int S_MEDAL_W = 17;
    private static final int S_MEDAL_H = 21;
    private static final int L_MEDAL_W = 27;
    private static final int L_MEDAL_H = 34;

    /**
     * Right margin placed after every node except the last.
     */
    private int mItemSpace;

    /**
     * Vertical centre of the content area, set in onSizeChanged and shared by both line kinds.
     */
    private int mLineY;
    private DashPathEffect mDashPathEffect;
    private Path mDashPath = new Path();
    private int mMaxLineWidth;
    private int mMinLineWidth;
    private int mCurrentPunchCount;
    /**
     * Child where the solid line ends and the dashed segments begin. Among entries of types 1 to
     * 4, the last one in the list decides it.
     */
    private int mDashLineStartIndex;
    /**
     * Kept so startGrantedMedalAnimation can reach the type 3 node. It is cleared on every
     * setData, and with several type 3 entries the last one wins.
     */
    private ShimmerFrameLayout mShimmerFrameLayout;
    private Context mCtx;

    public TrainingTimelineView(Context context) {
        this(context, null);
    }

    public TrainingTimelineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingTimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips its own onDraw unless this is cleared, and the lines are drawn there.
        setWillNotDraw(false);
        mCtx = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mItemSpace = DisplayUtils.dp2px(mCtx, 15);
        int maxLineWidth = DisplayUtils.dp2px(mCtx, 2);
        int lineWidth = DisplayUtils.dp2px(mCtx, 1);
        mMaxLineWidth = maxLineWidth;
        mMinLineWidth = lineWidth;
        // Dash pattern of 2dp drawn followed by 1dp gap.
        mDashPathEffect = new DashPathEffect(new float[]{mMaxLineWidth, mMinLineWidth}, 0);
        // Lets children draw outside this layout's bounds.
        setClipChildren(false);
    }

    /**
     * Replaces every child. punchCount is stored first because a type 2 node displays punchCount +
     * 1. With a null or empty list the view stays empty, and onDraw then draws nothing.
     */
    public void setData(int punchCount, List<TrainingTimelineNode> data) {
        mCurrentPunchCount = punchCount;
        mShimmerFrameLayout = null;
        removeAllViews();
        if (data == null || data.isEmpty()) {
            return;
        }
        mDashLineStartIndex = 0;
        int dataCount = data.size();
        for (int i = 0; i < dataCount; i++) {
            TrainingTimelineNode unit = data.get(i);
            View nodeView = createNodeView(dataCount, i, unit);
            addView(nodeView);
        }
    }

    /**
     * Each node type from 1 to 8 picks a view and a size. Types 1 to 4 also move
     * mDashLineStartIndex, so the split point depends on entry order.
     */
    private View createNodeView(int dataCount, int index, TrainingTimelineNode unit) {
        LayoutParams layoutParams = null;
        View nodeView = null;
        switch (unit.getType()) {
            // large punch icon
            case 1:
                nodeView = createPunchImageView();
                mDashLineStartIndex = index;
                layoutParams = getLargePunchLayoutParams();
                break;
            // large node showing the next punch count
            case 2:
                nodeView = new TextView(mCtx);
                nodeView.setBackgroundResource(R.drawable.ic_node_not_punch_l);
                ((TextView) nodeView).setTextColor(mCtx.getResources().getColor(R.color.white50));
                ((TextView) nodeView).setTypeface(FontUtils.getDinCondensedBold(mCtx));
                ((TextView) nodeView).setTextSize(13);
                ((TextView) nodeView).setGravity(Gravity.CENTER);
                ((TextView) nodeView).setText(String.valueOf(mCurrentPunchCount + 1));
                layoutParams = getLargePunchLayoutParams();
                // The solid line stops one node early. For entries punch, punch, next, index 2
                // sets the start to 1, so the dashes join node 1 to node 2.
                if (index > 0) {
                    mDashLineStartIndex = index - 1;
                }
                break;
            // large medal wrapped in a shimmer layout
            case 3:
                mShimmerFrameLayout = new ShimmerFrameLayout(getContext());
                nodeView = mShimmerFrameLayout;
                layoutParams = getLargeMedalLayoutParams();
                ImageView medalImage = createMedalImageView(unit, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mShimmerFrameLayout.addView(medalImage, params);
                mShimmerFrameLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_0);
                mShimmerFrameLayout.setDuration(1000);
                mShimmerFrameLayout.setRepeatDelay(500);
                mShimmerFrameLayout.setRepeatCount(2);
                mDashLineStartIndex = index;
                break;
            // large faded medal
            case 4:
                nodeView = createMedalImageView(unit, true);
                layoutParams = getLargeMedalLayoutParams();
                // Same rule as type 2: the faded medal is reached by a dashed segment from the
                // node before it.
                if (index > 0) {
                    mDashLineStartIndex = index - 1;
                }
                break;
            // small punch icon
            case 5:
                nodeView = createPunchImageView();
                layoutParams = getSmallPunchLayoutParams();
                break;
            // small not-punched node
            case 6:
                nodeView = createImageView(R.drawable.ic_node_not_punch);
                layoutParams = getSmallPunchLayoutParams();
                break;
            // small medal
            case 7:
                nodeView = createMedalImageView(unit, false);
                layoutParams = getSmallMedalLayoutParams();
                break;
            // small faded medal
            case 8:
                nodeView = createMedalImageView(unit, true);
                layoutParams = getSmallMedalLayoutParams();
                break;
        }
        // Only the last node gets no spacing, so the row ends flush with its final child.
        if (index != (dataCount - 1)) {
            layoutParams.rightMargin = mItemSpace;
        }
        nodeView.setLayoutParams(layoutParams);
        return nodeView;
    }

    @NonNull
    private ImageView createImageView(int resId) {
        ImageView nodeView;
        nodeView = new ImageView(mCtx);
        nodeView.setImageResource(resId);
        return nodeView;
    }

    private ImageView createPunchImageView() {
        return createImageView(R.drawable.icon_mini_calendar_current_independent);
    }

    @NonNull
    private ImageView createMedalImageView(TrainingTimelineNode unit, boolean fade) {
        String condition = unit.getBadgeCondition();
        return createMedalImageView(condition, fade);
    }

    @NonNull
    private ImageView createMedalImageView(String name, boolean fade) {
        ImageView nodeView;
        String format;
        if (fade) {
            format = "img_medal_fade_%s";
        } else {
            format = "img_medal_%s";
        }
        // Builds a drawable name from the badge condition; for example, condition "run" looks up
        // img_medal_run, or img_medal_fade_run when faded. getIdentifier returns 0 when no such
        // drawable exists, which selects the generic medal below.
        int resId = getResources().getIdentifier(String.format(format, name), "drawable", getContext().getPackageName());
        if (resId == 0) {
            resId = fade ? R.drawable.img_medal_fade : R.drawable.img_medal;
        }
        nodeView = createImageView(resId);
        nodeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return nodeView;
    }

    @NonNull
    private LayoutParams getSmallMedalLayoutParams() {
        return createLayoutParams(S_MEDAL_W, S_MEDAL_H);
    }

    @NonNull
    private LayoutParams getLargeMedalLayoutParams() {
        return createLayoutParams(L_MEDAL_W, L_MEDAL_H);
    }

    @NonNull
    private LayoutParams getLargePunchLayoutParams() {
        return createLayoutParams(L_PUNCH_W, L_PUNCH_H);
    }

    @NonNull
    private LayoutParams getSmallPunchLayoutParams() {
        return createLayoutParams(S_PUNCH_W, S_PUNCH_H);
    }

    @NonNull
    private LayoutParams createLayoutParams(int widthInDp, int heightInDp) {
        LayoutParams layoutParams;
        int w;
        int h;
        // Square sizes are converted once and reused for both sides.
        if (widthInDp == heightInDp) {
            w = h = DisplayUtils.dp2px(mCtx, widthInDp);
        } else {
            w = DisplayUtils.dp2px(mCtx, widthInDp);
            h = DisplayUtils.dp2px(mCtx, heightInDp);
        }
        layoutParams = new LayoutParams(w, h);
        return layoutParams;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Middle of the space between the paddings. For example, h 60 with top padding 10 and
        // bottom padding 4 gives (60 - 14) / 2 + 10 = 33.
        mLineY = (h - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
        mDashPath.reset();
        mDashPath.moveTo(getPaddingLeft(), mLineY);
        mDashPath.lineTo(w - getPaddingRight(), mLineY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both line helpers read getChildAt(0) or a child by index, so they need at least one
        // child.
        if (getChildCount() == 0) {
            return;
        }
        drawSoldLine(canvas);
        drawDashLine(canvas);
    }

    private void drawSoldLine(Canvas canvas) {
        // Runs from the first child's centre, taken as left padding plus half its measured width,
        // to the centre of the child at mDashLineStartIndex.
        View startView = getChildAt(mDashLineStartIndex);
        int endX = startView.getLeft() + startView.getMeasuredWidth() / 2;
        // The paint is shared with drawDashLine, which lowers alpha and sets a dash effect, so
        // both are reset here on every draw.
        mPaint.setAlpha(255);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(mMaxLineWidth);
        canvas.drawLine(getPaddingLeft() + getChildAt(0).getMeasuredWidth() / 2, mLineY, endX, mLineY, mPaint);
    }

    private void drawDashLine(Canvas canvas) {
        mPaint.setAlpha(100);
        mPaint.setPathEffect(mDashPathEffect);
        mPaint.setStrokeWidth(mMinLineWidth);
        int childCount = getChildCount();
        // Each segment runs from node i's right edge to node i + 1's left edge, so dashes stop at
        // node borders. For the last child, getChildAt returns null past the end, so nothing is
        // drawn for it.
        for (int i = mDashLineStartIndex; i < childCount; i++) {
            View startView = getChildAt(i);
            View endView = getChildAt(i + 1);
            mDashPath.reset();
            if (endView != null) {
                mDashPath.moveTo(startView.getRight(), mLineY);
                mDashPath.lineTo(endView.getLeft(), mLineY);
                canvas.drawPath(mDashPath, mPaint);
            }
        }
    }

    /**
     * Acts only when the last setData created a type 3 node. That node starts at scale zero and is
     * posted to bounce up to full size over 1000 ms. The end callback reads the field again, so it
     * starts the shimmer on whichever shimmer node exists then, or on none after a setData without
     * one. The shimmer was configured in createNodeView for 1000 ms with a 500 ms repeat delay and
     * a repeat count of 2.
     */
    public void startGrantedMedalAnimation() {
        if (mShimmerFrameLayout != null) {
            mShimmerFrameLayout.setScaleX(0);
            mShimmerFrameLayout.setScaleY(0);
            final ShimmerFrameLayout shimmer = mShimmerFrameLayout;
            post(new Runnable() {
                @Override
                public void run() {
                    shimmer.animate()
                            .scaleX(1)
                            .scaleY(1)
                            .setInterpolator(new BounceInterpolator())
                            .setDuration(1000)
                            .setStartDelay(0)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (mShimmerFrameLayout != null) {
                                        mShimmerFrameLayout.startShimmerAnimation();
                                    }
                                }
                            })
                            .start();
                }
            });
        }
    }
}
