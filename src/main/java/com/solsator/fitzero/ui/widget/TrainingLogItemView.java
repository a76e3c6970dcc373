/*
 * Renders training log entries as a vertical stack of views built in code, with no layout file.
 * setTrainingLogChildData clears the view first. For each entry it then adds, in order: a spacer,
 * a header row with the date and that entry's total minutes and calories, a white strip, one row
 * per training item, and a closing white strip. All sizes come from dimension resources and all
 * colors from color resources, each read once when the view is built. hasData reports whether the
 * last list passed in held any entries.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TrainingLog;

import java.util.ArrayList;
import java.util.List;

public class TrainingLogItemView extends LinearLayout {

    /**
     * The view keeps its own list, filled by copying the caller's entries. Later changes to the
     * caller's list therefore do not change what hasData reports.
     */
    private List<TrainingLog.TrainingLogsEntity> trainingLogs = new ArrayList<>();
    /**
     * Field initializers run after the LinearLayout constructor has finished, so getResources is
     * already usable here. Every value is a whole pixel size, ready for layout params.
     */
    private int horizontalMargin = getDimensionSize(R.dimen.training_log_item_view_item_left_and_right_margin);

    private int headerItemHeight = getDimensionSize(R.dimen.training_log_item_view_header_item_height);
    private int itemSpace = getDimensionSize(R.dimen.training_log_item_view_item_space);
    private int roundSize = getDimensionSize(R.dimen.training_log_item_view_item_round_size);
    private int roundRightMargin = getDimensionSize(R.dimen.training_log_item_view_item_round_right_margin);
    private int commonItemHeight = getDimensionSize(R.dimen.training_log_item_view_common_item_height);
    private int headerDateTextSize = getDimensionSize(R.dimen.training_log_item_view_header_date_text_size);
    private int commonNameTextSize = getDimensionSize(R.dimen.training_log_item_view_common_training_name_text_size);
    private int dataTextSize = getDimensionSize(R.dimen.training_log_item_view_training_data_text_size);
    private int commonItemVerticalMargin = getDimensionSize(R.dimen.training_log_item_view_common_item_top_and_bottom_margin);

    /**
     * These are final and set in the constructor before initView runs, which reads
     * backgroundColor.
     */
    private final int textColor;
    private final int lineColor;
    private final int backgroundColor;

    public TrainingLogItemView(Context context) {
        this(context, null);
    }

    public TrainingLogItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingLogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = getResources().getColor(R.color.text_common);
        lineColor = getResources().getColor(R.color.line);
        backgroundColor = getResources().getColor(R.color.background_color2);
        initView();
    }

    private void initView() {
        setBackgroundColor(backgroundColor);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTrainingLogChildData(@NonNull List<TrainingLog.TrainingLogsEntity> list) {
        // Clearing first makes each call replace the previous content. Without it, rows from
        // earlier calls would stay above the new ones.
        reset();
        trainingLogs.addAll(list);
        // Each entry adds four fixed children plus one per item. For example, entries with 3 and 1
        // items give 7 + 5 = 12 children.
        for(TrainingLog.TrainingLogsEntity entity : trainingLogs) {
            // The spacer draws nothing, so this view's background shows through as a gap between
            // entries.
            addView(createSpace(itemSpace));
            addView(createHeaderItem(entity.getDate(), entity.getStatistics()));
            addView(createDivider());
            for(TrainingLog.TrainingLogsEntity.TrainingLogItemEntity itemEntity : entity.getTrainingLogItemEntities()) {
                addView(createTrainingItem(itemEntity));
            }
            // This closes the entry's block with the same white strip that separates the header
            // from the first item row.
            addView(createDivider());
        }
    }

    private void reset() {
        trainingLogs.clear();
        removeAllViews();
    }

    /**
     * A Space with width 1 only reserves height and draws nothing.
     */
    private View createSpace(int height) {
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(1, height));
        return space;
    }

    /**
     * The date sits at the left and the totals at the right, both vertically centered and inset by
     * horizontalMargin. A 1 px line in lineColor runs along the bottom edge.
     */
    private View createHeaderItem(String date, TrainingLog.TrainingLogsEntity.StatisticsItemEntity statisticsItemEntity) {
        RelativeLayout headerView = new RelativeLayout(getContext());
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerItemHeight));
        headerView.setBackgroundColor(Color.WHITE);

        TextView dateTextView = new TextView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(horizontalMargin, 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        dateTextView.setLayoutParams(params);
        // The sizes are already pixels from getDimensionPixelSize. COMPLEX_UNIT_PX stops
        // setTextSize from scaling them again as sp.
        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerDateTextSize);
        dateTextView.setTextColor(textColor);
        dateTextView.setText(date);
        headerView.addView(dateTextView);

        TextView dataTextView = new TextView(getContext());
        RelativeLayout.LayoutParams dataTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dataTextParams.setMargins(0, 0, horizontalMargin, 0);
        dataTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        dataTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dataTextView.setLayoutParams(dataTextParams);
        dataTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataTextSize);
        dataTextView.setTextColor(Color.parseColor("#808080"));
        // Both values are formatted with %s. For example, a duration of 30 and a calorie value of
        // 120 give 训练30分钟，燃脂120千卡.
        dataTextView.setText(String.format("训练%s分钟，燃脂%s千卡", statisticsItemEntity.getDuration(), statisticsItemEntity.getCalorie()));
        headerView.addView(dataTextView);

        View bottomDivider = new View(getContext());
        // A height of 1 is exactly one pixel, whatever the screen density.
        RelativeLayout.LayoutParams bottomDividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        bottomDividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomDivider.setLayoutParams(bottomDividerParams);
        bottomDivider.setBackgroundColor(lineColor);
        headerView.addView(bottomDivider);
        return headerView;
    }

    private View createTrainingItem(TrainingLog.TrainingLogsEntity.TrainingLogItemEntity item) {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, commonItemHeight));
        // Padding, not margin, insets the children, so the white background still spans the full
        // width of the row.
        layout.setPadding(horizontalMargin, 0, horizontalMargin, 0);
        layout.setBackgroundColor(Color.WHITE);
        ImageView round = new ImageView(getContext());
        // The id lets the name text be placed RIGHT_OF the icon. Each row is its own
        // RelativeLayout, so reusing the same id in every row still resolves within that row.
        round.setId(R.id.im_training_log_item_round);
        RelativeLayout.LayoutParams roundParams = new RelativeLayout.LayoutParams(roundSize, roundSize);
        roundParams.setMargins(0, 0, roundRightMargin, 0);
        roundParams.addRule(RelativeLayout.CENTER_VERTICAL);
        roundParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        round.setLayoutParams(roundParams);
        round.setBackgroundResource(R.drawable.icon_training_log_round);
        layout.addView(round);

        TextView nameTextView = new TextView(getContext());
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The name starts after the icon plus roundRightMargin, the gap set on the icon's right
        // side.
        nameParams.addRule(RelativeLayout.RIGHT_OF, R.id.im_training_log_item_round);
        nameTextView.setLayoutParams(nameParams);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, commonNameTextSize);
        nameTextView.setTextColor(textColor);
        nameTextView.setText(item.getName());

        layout.addView(nameTextView);

        TextView dataTextView = new TextView(getContext());
        RelativeLayout.LayoutParams dataTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dataTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        dataTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dataTextView.setLayoutParams(dataTextParams);
        dataTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataTextSize);
        dataTextView.setTextColor(Color.parseColor("#808080"));
        // For example, 25 and 90 give 25分钟，90千卡, shown at the right edge inside the row's padding.
        dataTextView.setText(String.format("%s分钟，%s千卡", item.getDuration(), item.getCalorie()));
        layout.addView(dataTextView);

        return layout;
    }

    /**
     * This builds a white block commonItemVerticalMargin tall rather than a thin line. It gives
     * vertical room above and below the item rows and blends with their white background.
     */
    private View createDivider() {
        View divider = new View(getContext());
        divider.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, commonItemVerticalMargin));
        divider.setBackgroundColor(Color.WHITE);
        return divider;
    }

    /**
     * Returns true only after a non-empty list was set; reset empties the list again.
     */
    public boolean hasData() {
        return trainingLogs != null && trainingLogs.isEmpty() == false;
    }

    /**
     * getDimensionPixelSize rounds to a whole pixel and makes any non-zero size at least 1 px.
     */
    private int getDimensionSize(@DimenRes int resourceId) {
        return getResources().getDimensionPixelSize(resourceId);
    }
}
