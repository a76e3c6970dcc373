/*
 * Builds a vertical list of text rows separated by 1-pixel divider lines and reports the first row
 * the user taps. setItems inflates one row per string and surrounds the rows with dividers. Every
 * row's click handler shares the itemSelected flag. After one tap the view highlights that row,
 * calls the registered listener once and ignores every later tap. Set the listener before any tap
 * can happen, because the handler calls it without a null check.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FeedbackView extends LinearLayout {

    /**
     * Shared by all rows. It is set on the first accepted tap and is never cleared in this class,
     * so one list accepts one choice.
     */
    private boolean itemSelected;

    private OnSelectedItemListener listener;

    public FeedbackView(Context context) {
        this(context, null);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 14dp of padding on every side, converted to pixels for the current screen density.
        int pad = DisplayUtils.dp2px(14f);
        setPadding(pad, pad, pad, pad);
        setBackgroundResource(R.color.background_color2);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Rows are appended after any existing children, and a null or empty list adds nothing. Each
     * item is preceded by a divider and one more divider closes the list, so three items yield
     * seven children: divider, row, divider, row, divider, row, divider.
     */
    public void setItems(List<String> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (String item : items) {
            addDivider();
            addItem(item);
        }
        addDivider();
    }

    private void addItem(final String text) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this as parent only so the layout's params resolve. It is not attached
        // here; addView below attaches it with full-width params.
        final View rootView = inflater.inflate(R.layout.view_feed_back_text_item, this, false);
        final TextView textView = ((TextView) rootView.findViewById(R.id.tv_feed_back_text_item));
        textView.setText(text);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter hook is paired with an exit call on both the early-return path and the
                // normal path.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // only the first selection counts
                if (itemSelected) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                itemSelected = true;
                // The tapped row takes the divider colour as its highlight.
                textView.setBackgroundResource(R.color.line);
                listener.onItemSelected(v, text);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void addDivider() {
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.color.line);
        // Full width and a height of exactly one pixel, not one dp.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        imageView.setLayoutParams(params);
        addView(imageView);
    }

    public void setOnSelectedItemListener(OnSelectedItemListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedItemListener {
        void onItemSelected(View view, String itemContent);
    }

}
