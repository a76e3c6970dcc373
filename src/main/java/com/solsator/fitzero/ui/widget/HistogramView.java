/*
 * Draws a bar chart as four stacked bands: a top strip, the plot area, a thin start line and a
 * strip of labels under the bars. Sizes and colors come from resource defaults, overridden by XML
 * attributes, and are copied into paints once at construction. The data setters copy the entries
 * and derive two values: the rounded-up average of the positive values and a maximum rounded up to
 * a multiple of 5. They then request layout and a redraw. onMeasure turns the measured width and
 * that data into bar spacing and a pixels-per-unit scale, and onDraw uses these to place the bars,
 * the average line and the axis labels.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;

import java.util.ArrayList;
import java.util.List;

public class HistogramView extends View {

    // 顶部文字容器高度 / 背景色
    private int topTextContainerHeight;
    private int topTextContainerBackground;

    // 顶部文字大小 / 颜色
    private int topTextSize;
    private int topTextColor;

    // 底部文字容器高度 / 背景
    private int bottomTextContainerHeight;
    private int bottomTextContainerBackground;

    // 底部文字大小 / 颜色
    private int bottomTextSize;
    private int bottomTextColor;

    // 底部重要文字大小 / 颜色
    private int bottomSpecialTextSize;
    private int bottomSpecialTextColor;

    // 底部文字 margin top
    private int bottomTextMarginTop;

    // 起始分隔线高度 / 颜色
    private int startLineHeight;
    private int startLineColor;

    // 柱子宽度 / 颜色
    private int zhuWidth;
    private int zhuColor;

    // 平均值文字 margin bottom
    private int averageTextBottomMargin;

    // 平均值线高度 / 颜色
    private int averageHeight;
    private int averageColor;

    // 平均值文字大小 / 颜色
    private int averageTextSize;
    private int averageTextColor;

    // 空数据提示文字大小
    private int emptyTextSize;

    // 柱状图高度 / 背景色
    private int histogramHeight;
    private int histogramBackground;

    // 平均值文字 / 空数据提示文字
    private String averageText;
    /**
     * averageText is a pattern that String.format fills with the average, so it must keep a %s
     * placeholder; setHistogramDataWithText rejects a replacement without one.
     */
    private String emptyText;

    // 左/右间距
    private int leftSpace;
    private int rightSpace;

    // 图表数据
    private List<HistogramEntry> histogramData;
    /**
     * Holds the entry count from the last data set; spacing and drawing read this copy rather than
     * the list.
     */
    private int histogramDataSize;
    /**
     * Pixels per data unit, histogramHeight divided by the rounded maximum: a 200 px plot with a
     * maximum of 25 gives 8, so a value of 10 draws an 80 px bar.
     */
    private float apxValue;
    /**
     * Ceiling of the mean of the positive values. Zero means no value is positive, which switches
     * onDraw and drawBars into the empty-hint state.
     */
    private int averageValue;
    /**
     * Largest value rounded up to a multiple of 5, or 5 when no value is positive; it is both the
     * top of the scale and the label printed at the top right.
     */
    private int histogramDataMaxValue;

    // paints
    private Paint topTextContainerPaint;
    private Paint histogramBackgroundPaint;
    private Paint zhuPaint;
    private Paint startLinePaint;
    private Paint averageTextPaint;
    private Paint emptyTextPaint;
    private Paint averagePaint;
    private Paint bottomTextContainerPaint;
    private Paint bottomTextPaint;
    private Paint bottomSpecialTextPaint;

    // other assist values
    private int viewWidth;
    /**
     * Horizontal gap between neighbouring bars, recomputed on every measure from the width left
     * after leftSpace and rightSpace.
     */
    private int zhuSpacing;

    // animation
    private int animationDuration;
    private boolean animationEnabled;

    // text heights
    private int bottomTextHeight;
    private int bottomSpecialTextHeight;
    private int averageTextHeight;
    /**
     * Line heights of the text paints, each taken as ceil(descent - ascent) in initPaints and used
     * to place baselines.
     */
    private int emptyTextHeight;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Resource defaults are loaded first, then readAttributes replaces any value set in XML, and
     * only then does initPaints copy the final colors and sizes into the paints; running
     * initPaints earlier would leave the defaults in the paints.
     */
    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attributes defaults
        topTextContainerHeight = resolveDimenSize(R.dimen.histogram_view_top_text_container_height);
        topTextContainerBackground = resolveColor(R.color.histogram_view_top_text_container_background);
        topTextSize = resolveDimenSize(R.dimen.histogram_view_top_text_size);
        topTextColor = resolveColor(R.color.histogram_view_top_text_color);
        bottomTextContainerHeight = resolveDimenSize(R.dimen.histogram_view_bottom_text_container_height);
        bottomTextContainerBackground = resolveColor(R.color.histogram_view_bottom_text_container_background);
        bottomTextSize = resolveDimenSize(R.dimen.histogram_view_bottom_text_size);
        bottomTextColor = resolveColor(R.color.histogram_view_bottom_text_color);
        bottomSpecialTextSize = resolveDimenSize(R.dimen.histogram_view_bottom_special_text_size);
        bottomSpecialTextColor = resolveColor(R.color.histogram_view_bottom_special_text_color);
        startLineHeight = resolveDimenSize(R.dimen.histogram_view_start_line_height);
        startLineColor = resolveColor(R.color.histogram_view_start_line_color);
        zhuWidth = resolveDimenSize(R.dimen.histogram_view_zhu_width);
        zhuColor = resolveColor(R.color.histogram_view_zhu_color);
        averageTextBottomMargin = resolveDimenSize(R.dimen.histogram_view_average_text_bottom_margin);
        averageHeight = resolveDimenSize(R.dimen.histogram_view_average_height);
        averageColor = resolveColor(R.color.histogram_view_average_color);
        averageTextSize = resolveDimenSize(R.dimen.histogram_view_average_text_size);
        averageTextColor = resolveColor(R.color.histogram_view_average_text_color);
        emptyTextSize = resolveDimenSize(R.dimen.histogram_view_empty_text_size);
        histogramHeight = resolveDimenSize(R.dimen.histogram_view_histogram_height);
        histogramBackground = resolveColor(R.color.histogram_view_histogram_background);
        bottomTextMarginTop = resolveDimenSize(R.dimen.histogram_view_bottom_text_margin_top);
        averageText = "平均 %s";
        emptyText = "还没有开始训练";
        leftSpace = 0;
        rightSpace = 0;
        histogramData = new ArrayList<>();
        histogramDataSize = 0;
        apxValue = 0f;
        averageValue = 0;
        histogramDataMaxValue = 0;
        zhuSpacing = 0;
        animationDuration = 1000;
        animationEnabled = false;
        // read attributes by typedArray
        readAttributes(attrs);
        // init paints
        initPaints();
    }

    /**
     * Attributes are read by position in R.styleable.HistogramView, so each index here must match
     * the order of that styleable's declarations; any attribute not set keeps the value already in
     * the field.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HistogramView);
        this.topTextContainerHeight = typedArray.getDimensionPixelSize(0, topTextContainerHeight);
        this.topTextContainerBackground = typedArray.getColor(1, topTextContainerBackground);
        this.topTextSize = typedArray.getDimensionPixelSize(2, topTextSize);
        this.topTextColor = typedArray.getColor(3, topTextColor);
        this.bottomTextContainerHeight = typedArray.getDimensionPixelSize(4, bottomTextContainerHeight);
        this.bottomTextContainerBackground = typedArray.getColor(5, bottomTextContainerBackground);
        this.bottomTextSize = typedArray.getDimensionPixelSize(6, bottomTextSize);
        this.bottomTextColor = typedArray.getColor(7, bottomTextColor);
        this.bottomSpecialTextSize = typedArray.getDimensionPixelSize(8, bottomSpecialTextSize);
        this.bottomSpecialTextColor = typedArray.getColor(9, bottomSpecialTextColor);
        this.bottomTextMarginTop = typedArray.getDimensionPixelSize(10, bottomTextMarginTop);
        this.startLineHeight = typedArray.getDimensionPixelSize(11, startLineHeight);
        this.startLineColor = typedArray.getColor(12, startLineColor);
        this.zhuWidth = typedArray.getDimensionPixelSize(13, zhuWidth);
        this.zhuColor = typedArray.getColor(14, zhuColor);
        this.leftSpace = typedArray.getDimensionPixelSize(15, leftSpace);
        this.rightSpace = typedArray.getDimensionPixelSize(16, rightSpace);
        this.averageTextBottomMargin = typedArray.getDimensionPixelSize(20, averageTextBottomMargin);
        this.averageHeight = typedArray.getDimensionPixelSize(17, averageHeight);
        this.averageColor = typedArray.getColor(18, averageColor);
        this.averageTextSize = typedArray.getDimensionPixelSize(19, averageTextSize);
        this.averageTextColor = typedArray.getColor(21, averageTextColor);
        this.histogramHeight = typedArray.getDimensionPixelSize(22, histogramHeight);
        this.histogramBackground = typedArray.getColor(23, histogramBackground);
        this.animationDuration = typedArray.getInteger(24, animationDuration);
        this.animationEnabled = typedArray.getBoolean(25, animationEnabled);
        // Returns the TypedArray to the framework once all reads are done; it must not be read
        // after this call.
        typedArray.recycle();
    }

    /**
     * Each paint copies its color and size from the fields as they stand now, so later changes to
     * those fields would not reach drawing; the text paints also record their line heights here.
     */
    private void initPaints() {
        topTextContainerPaint = new Paint();
        topTextContainerPaint.setAntiAlias(true);
        topTextContainerPaint.setColor(getTopTextContainerBackground());

        histogramBackgroundPaint = new Paint();
        histogramBackgroundPaint.setAntiAlias(true);
        histogramBackgroundPaint.setColor(getHistogramBackground());

        zhuPaint = new Paint();
        zhuPaint.setAntiAlias(true);
        zhuPaint.setColor(getZhuColor());

        startLinePaint = new Paint();
        startLinePaint.setAntiAlias(true);
        startLinePaint.setColor(getStartLineColor());

        averageTextPaint = new Paint();
        averageTextPaint.setAntiAlias(true);
        averageTextPaint.setColor(getAverageTextColor());
        averageTextPaint.setTextSize(getAverageTextSize());
        Paint.FontMetrics averageFontMetrics = averageTextPaint.getFontMetrics();
        // The full line height also sets the right-hand inset of the axis labels, which is half of
        // it.
        averageTextHeight = (int) Math.ceil(averageFontMetrics.descent - averageFontMetrics.ascent);

        emptyTextPaint = new Paint();
        emptyTextPaint.setAntiAlias(true);
        emptyTextPaint.setColor(getAverageTextColor());
        emptyTextPaint.setTextSize(emptyTextSize);
        Paint.FontMetrics emptyFontMetrics = emptyTextPaint.getFontMetrics();
        emptyTextHeight = (int) Math.ceil(emptyFontMetrics.descent - emptyFontMetrics.ascent);

        averagePaint = new Paint();
        averagePaint.setAntiAlias(true);
        averagePaint.setColor(getAverageColor());

        bottomTextContainerPaint = new Paint();
        bottomTextContainerPaint.setAntiAlias(true);
        bottomTextContainerPaint.setColor(getBottomTextContainerBackground());

        bottomTextPaint = new Paint();
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setColor(getBottomTextColor());
        bottomTextPaint.setTextSize(getBottomTextSize());
        Paint.FontMetrics bottomFontMetrics = bottomTextPaint.getFontMetrics();
        bottomTextHeight = (int) Math.ceil(bottomFontMetrics.descent - bottomFontMetrics.ascent);

        bottomSpecialTextPaint = new Paint();
        bottomSpecialTextPaint.setAntiAlias(true);
        bottomSpecialTextPaint.setColor(getBottomSpecialTextColor());
        bottomSpecialTextPaint.setTextSize(getBottomSpecialTextSize());
        Paint.FontMetrics bottomSpecialFontMetrics = bottomSpecialTextPaint.getFontMetrics();
        bottomSpecialTextHeight = (int) Math.ceil(bottomSpecialFontMetrics.descent - bottomSpecialFontMetrics.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever its mode, while height ignores the spec and is the sum
        // of the four bands, for example 40 + 200 + 1 + 40 = 281 px.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = getTopTextContainerHeight() + getHistogramHeight() + getStartLineHeight() + getBottomTextContainerHeight();
        setMeasuredDimension(getViewWidth(), viewHeight);
        // Spacing and scale depend on the width just measured and on the current data, so they are
        // refreshed here; the data setters call requestLayout to reach this point again.
        computeZhuSpacing();
        computeApxValue();
    }

    /**
     * Spreads the bars so the first starts at leftSpace. With width 400, spaces of 20 on each side
     * and seven bars of 20 px, this gives (360 - 140) / 6 = 36, and the 4 px remainder from
     * integer division is left at the right.
     */
    private void computeZhuSpacing() {
        int histogramWidth = getViewWidth() - getLeftSpace() - getRightSpace();
        // a single bar needs no spacing
        if (getHistogramDataSize() == 1) {
            zhuSpacing = 0;
            return;
        }
        zhuSpacing = (histogramWidth - getHistogramDataSize() * getZhuWidth()) / (getHistogramDataSize() - 1);
    }

    private int getLeftSpace() {
        return leftSpace;
    }

    private int getRightSpace() {
        return rightSpace;
    }

    /**
     * The guard matters before any data is set, when the maximum is 0; the scale then stays 0 and
     * every bar would have zero height.
     */
    private void computeApxValue() {
        if (getHistogramDataMaxValue() == 0) {
            apxValue = 0f;
        } else {
            apxValue = (float) getHistogramHeight() / getHistogramDataMaxValue();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bands are painted top to bottom first. The average line and the axis labels follow only
        // when some value is positive, and the bars come last so they cover the average line where
        // they cross it.
        super.onDraw(canvas);
        drawTopTextContainer(canvas);
        drawHistogramBackground(canvas);
        drawStartLine(canvas);
        drawBottomTextContainer(canvas);
        if (averageValue != 0) {
            drawAverageText(canvas);
            drawAverageLine(canvas);
            drawMaxValueText(canvas);
            drawZeroText(canvas);
        }
        drawBars(canvas);
    }

    private void drawTopTextContainer(Canvas canvas) {
        int height = getTopTextContainerHeight();
        canvas.drawRect(0, 0, getViewWidth(), height, topTextContainerPaint);
    }

    private void drawHistogramBackground(Canvas canvas) {
        int top = getTopTextContainerHeight();
        int bottom = getHistogramHeight() + getTopTextContainerHeight();
        canvas.drawRect(0, top, getViewWidth(), bottom, histogramBackgroundPaint);
    }

    private void drawStartLine(Canvas canvas) {
        int top = getTopTextContainerHeight() + getHistogramHeight();
        int bottom = getTopTextContainerHeight() + getHistogramHeight() + getStartLineHeight();
        canvas.drawRect(0, top, getViewWidth(), bottom, startLinePaint);
    }

    private void drawBottomTextContainer(Canvas canvas) {
        int top = getTopTextContainerHeight() + getHistogramHeight() + getStartLineHeight();
        int bottom = getTopTextContainerHeight() + getHistogramHeight() + getStartLineHeight() + getBottomTextContainerHeight();
        canvas.drawRect(0, top, getViewWidth(), bottom, bottomTextContainerPaint);
    }

    private void drawAverageText(Canvas canvas) {
        if (this.getHistogramDataSize() <= 0) {
            return;
        }
        // The line's top sits apxValue * averageValue above the plot bottom. The baseline is
        // lifted a further averageTextBottomMargin so the label rests above the line,
        // right-aligned with an inset of half the text height.
        float lineY = getTopTextContainerHeight() + getHistogramHeight() - getApxValue() * getAverageValue() - getAverageTextBottomMargin();
        String text = String.format(getAverageText(), getAverageValue());
        canvas.drawText(text, getViewWidth() - averageTextPaint.measureText(text) - averageTextHeight / 2, lineY, averageTextPaint);
    }

    private void drawAverageLine(Canvas canvas) {
        if (this.getHistogramDataSize() <= 0) {
            return;
        }
        float top = getTopTextContainerHeight() + getHistogramHeight() - (getApxValue() * getAverageValue());
        float bottom = getTopTextContainerHeight() + getHistogramHeight() - (getApxValue() * getAverageValue()) + getAverageHeight();
        canvas.drawRect(0, top, getViewWidth(), bottom, averagePaint);
    }

    private void drawMaxValueText(Canvas canvas) {
        if (this.getHistogramDataSize() <= 0) {
            return;
        }
        String text = String.valueOf(getHistogramDataMaxValue());
        int averageTextHeight = getAverageTextHeight();
        // The baseline is one text height below the view top, so the maximum label sits inside the
        // top strip when that strip is at least one line tall.
        canvas.drawText(text, getViewWidth() - averageTextPaint.measureText(text) - averageTextHeight / 2, averageTextHeight, averageTextPaint);
    }

    private void drawZeroText(Canvas canvas) {
        if (this.getHistogramDataSize() <= 0) {
            return;
        }
        // The baseline is half a text height above the plot bottom, so the 0 label sits just over
        // the start line at the right edge.
        int textY = getTopTextContainerHeight() + getHistogramHeight() - averageTextHeight / 2;
        canvas.drawText("0", getViewWidth() - averageTextPaint.measureText("0") - averageTextHeight / 2, textY, averageTextPaint);
    }

    private void drawBars(Canvas canvas) {
        // With an empty list only the empty hint is drawn here.
        if (this.getHistogramDataSize() == 0) {
            // Takes the midpoint between the view top and the plot bottom, pushed down by half the
            // text height so the hint sits about centred; the x position centres the measured text
            // horizontally.
            int emptyTextY = (getTopTextContainerHeight() + getHistogramHeight() + emptyTextHeight) / 2;
            float emptyTextX = getViewWidth() / 2 - emptyTextPaint.measureText(emptyText) / 2;
            canvas.drawText(emptyText, emptyTextX, emptyTextY, emptyTextPaint);
            return;
        }
        for (int i = 0; i < this.getHistogramDataSize(); i++) {
            HistogramEntry entry = histogramData.get(i);
            int value = entry.getValue();
            // The bar top is value * apxValue above the plot bottom, so a value equal to the
            // rounded maximum reaches the top of the plot area.
            float zhuTop = getTopTextContainerHeight() + getHistogramHeight() - value * getApxValue();
            // Bar i starts at leftSpace + i * (spacing + width); with leftSpace 20, spacing 36 and
            // width 20, bar 2 spans 132 to 152.
            float zhuLeft = getLeftSpace() + getZhuSpacing() * i + getZhuWidth() * i;
            float zhuRight = getLeftSpace() + getZhuSpacing() * i + getZhuWidth() * (i + 1);
            float zhuBottom = getTopTextContainerHeight() + getHistogramHeight();
            // 如果全是0, 画空提示语, 否则画柱状图柱子
            if (averageValue == 0) {
                // Drawn at the same position on each pass, matching the empty-list hint above; the
                // bottom labels are still drawn in this state.
                int emptyTextY = (getTopTextContainerHeight() + getHistogramHeight() + emptyTextHeight) / 2;
                float emptyTextX = getViewWidth() / 2 - emptyTextPaint.measureText(emptyText) / 2;
                canvas.drawText(emptyText, emptyTextX, emptyTextY, emptyTextPaint);
            } else {
                // 画柱子
                canvas.drawRect(zhuLeft, zhuTop, zhuRight, zhuBottom, zhuPaint);
            }
            // 画底部文字
            String text = entry.getText();
            if (!entry.isSpecial()) {
                // Plain and special labels share one baseline, bottomTextHeight below the start
                // line plus bottomTextMarginTop, and each is centred under its bar using the width
                // its own paint measures.
                float textY = getTopTextContainerHeight() + getBottomTextHeight() + getHistogramHeight() + getStartLineHeight() + getBottomTextMarginTop();
                canvas.drawText(text, zhuLeft + getZhuWidth() / 2 - bottomTextPaint.measureText(text) / 2, textY, bottomTextPaint);
            } else {
                float textY = getTopTextContainerHeight() + getBottomTextHeight() + getHistogramHeight() + getStartLineHeight() + getBottomTextMarginTop();
                canvas.drawText(text, zhuLeft + getZhuWidth() / 2 - bottomSpecialTextPaint.measureText(text) / 2, textY, bottomSpecialTextPaint);
            }
        }
    }

    // getters

    public int getTopTextContainerHeight() {
        return topTextContainerHeight;
    }

    public int getTopTextContainerBackground() {
        return topTextContainerBackground;
    }

    public int getTopTextSize() {
        return topTextSize;
    }

    public int getTopTextColor() {
        return topTextColor;
    }

    public int getBottomTextContainerHeight() {
        return bottomTextContainerHeight;
    }

    public int getBottomTextContainerBackground() {
        return bottomTextContainerBackground;
    }

    public int getBottomTextSize() {
        return bottomTextSize;
    }

    public int getBottomTextColor() {
        return bottomTextColor;
    }

    public int getBottomSpecialTextSize() {
        return bottomSpecialTextSize;
    }

    public int getBottomSpecialTextColor() {
        return bottomSpecialTextColor;
    }

    private int getBottomTextMarginTop() {
        return bottomTextMarginTop;
    }

    public int getStartLineHeight() {
        return startLineHeight;
    }

    public int getStartLineColor() {
        return startLineColor;
    }

    public int getZhuWidth() {
        return zhuWidth;
    }

    public int getZhuColor() {
        return zhuColor;
    }

    public int getAverageTextBottomMargin() {
        return averageTextBottomMargin;
    }

    public int getAverageHeight() {
        return averageHeight;
    }

    public int getAverageColor() {
        return averageColor;
    }

    public int getAverageTextSize() {
        return averageTextSize;
    }

    public int getAverageTextColor() {
        return averageTextColor;
    }

    public int getHistogramHeight() {
        return histogramHeight;
    }

    public int getHistogramBackground() {
        return histogramBackground;
    }

    public int getHistogramDataMaxValue() {
        return histogramDataMaxValue;
    }

    public int getAverageValue() {
        return averageValue;
    }

    /**
     * Zero until onMeasure has run after data was set, since the maximum is only nonzero from then
     * on.
     */
    public float getApxValue() {
        return apxValue;
    }

    public int getHistogramDataSize() {
        return histogramDataSize;
    }

    /**
     * Width from the last onMeasure; every band and the bar spacing are laid out against it.
     */
    public int getViewWidth() {
        return viewWidth;
    }

    public int getZhuSpacing() {
        return zhuSpacing;
    }

    public String getAverageText() {
        return averageText;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public int getBottomSpecialTextHeight() {
        return bottomSpecialTextHeight;
    }

    public int getBottomTextHeight() {
        return bottomTextHeight;
    }

    public int getAverageTextHeight() {
        return averageTextHeight;
    }

    public void setHistogramValues(@NonNull List<Integer> values, @NonNull List<String> texts) {
        // Nulls for both texts keep the current average and empty texts, and every entry is built
        // without the special flag.
        setHistogramValuesWithText(values, texts, null, null);
    }

    public void setHistogramValuesWithText(@NonNull List<Integer> values, @NonNull List<String> texts, String averageText, String emptyText) {
        // Values and labels are paired by index, so unequal lengths are rejected before any state
        // changes.
        if (values.size() != texts.size()) {
            throw new IllegalArgumentException("histogram data size and text data not equal!");
        }
        int histogramDataSize = values.size();
        List<HistogramEntry> entries = new ArrayList<>();
        for (int i = 0; i < histogramDataSize; i++) {
            Integer value = values.get(i);
            String text = texts.get(i);
            entries.add(new HistogramEntry(value, text));
        }
        setHistogramDataWithText(entries, averageText, emptyText);
    }

    public void setHistogramData(@NonNull List<HistogramEntry> entries) {
        setHistogramDataWithText(entries, null, null);
    }

    /**
     * Null or empty texts keep the current ones, and an average text without %s throws before
     * anything is changed. The entries are copied into the view's own list and the average and
     * maximum are recomputed. requestLayout is needed because spacing and scale are only derived
     * in onMeasure, and invalidate triggers the redraw.
     */
    public void setHistogramDataWithText(@NonNull List<HistogramEntry> entries, String averageText, String emptyText) {
        if (!TextUtils.isEmpty(averageText)) {
            if (averageText.contains("%s")) {
                this.averageText = averageText;
            } else {
                throw new IllegalArgumentException("average text no support string format! should be contains '%s'!");
            }
        }
        if (!TextUtils.isEmpty(emptyText)) {
            this.emptyText = emptyText;
        }
        histogramData.clear();
        histogramData.addAll(entries);
        histogramDataSize = entries.size();
        computeAverage(entries);
        computeMaxValue(entries);
        // 重新布局
        requestLayout();
        // 重画
        invalidate();
    }

    /**
     * Only positive values enter the mean, and the result is rounded up: values 0, 3 and 4 give 7
     * / 2 = 3.5, stored as 4. Each value is unboxed for the comparison, so entries must carry
     * non-null values.
     */
    private void computeAverage(List<HistogramEntry> entries) {
        averageValue = 0;
        // compute values average
        int size = entries.size();
        double sum = 0;
        double count = 0;
        for (int i = 0; i < size; i++) {
            HistogramEntry entry = entries.get(i);
            if (entry.getValue() > 0) {
                sum += entry.getValue();
                count += 1;
            }
        }
        if (count == 0) {
            averageValue = 0;
        } else {
            averageValue = (int) (Math.ceil(sum / count));
        }
    }

    /**
     * Rounds the largest value up to the next multiple of 5, so 23 becomes 25 and 30 stays 30.
     * When nothing exceeds 0 the result is 5, which keeps computeApxValue from dividing by zero.
     */
    private void computeMaxValue(List<HistogramEntry> entries) {
        histogramDataMaxValue = 0;
        // 找出最大值
        for (HistogramEntry entry : entries) {
            Integer value = entry.getValue();
            if (value > histogramDataMaxValue) {
                histogramDataMaxValue = value;
            }
        }
        if (histogramDataMaxValue == 0) {
            histogramDataMaxValue = 5;
        } else {
            while (histogramDataMaxValue % 5 != 0) {
                histogramDataMaxValue += 1;
            }
        }
    }

    /**
     * Helper that reads a constructor default from resources, converted to whole pixels.
     */
    private int resolveDimenSize(@DimenRes int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    private int resolveColor(@ColorRes int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * One bar: value sets its height, text is the label below it, and special switches that label
     * to the special paint.
     */
    public static class HistogramEntry {

        private Integer value;
        private String text;
        private boolean special;

        public HistogramEntry(Integer value, String text) {
            // Entries built without a flag use the plain label paint.
            this(value, text, false);
        }

        public HistogramEntry(Integer value, String text, boolean special) {
            this.value = value;
            this.text = text;
            this.special = special;
        }

        public Integer getValue() {
            return value;
        }

        public String getText() {
            return text;
        }

        public boolean isSpecial() {
            return special;
        }
    }
}
