/*
 * Builds a vertical list of tappable text rows from a list of strings and reports a single choice.
 * bindData inflates one row per string. The first tap on any row highlights that row's text and
 * passes its string to the listener. The shared isSelected flag then makes every later tap do
 * nothing.
 */
package com.solsator.fitzero.ui.module.main.training.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;

import java.util.List;

public class FeedbackView extends LinearLayout {


    public interface OnSelectedItemListener {
        void selectedItem(View view, String text);
    }

    private OnSelectedItemListener mOnSelectedItemListener;

    public FeedbackView(Context context) {
        this(context, null);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void bindData(List<String> contents) {
        // Null or empty input adds nothing. Each call appends rows after any existing ones, so
        // calling it twice with the same list duplicates entries.
        if (contents == null || contents.isEmpty()) {
            return;
        }
        for (String content : contents) {
            addItemTextView(content);
        }
    }

    private void addItemTextView(final String content) {
        // Inflated without attaching so the row gets layout params from this layout; it is then
        // added explicitly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_feed_back_text_item, this, false);
        final TextView textView = (TextView) view.findViewById(R.id.tv_feed_back_text_item);
        textView.setText(content);
        addView(view);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tapped item is accepted
                if (isSelected) {
                    return;
                }
                isSelected = true;
                textView.setBackgroundResource(R.color.line);
                // The listener is called without a null check, so it must be set before any row
                // can be tapped.
                mOnSelectedItemListener.selectedItem(view, content);
            }
        });
    }

    /**
     * Shared by all rows and never reset here, so rows added later are also locked once one row
     * has been chosen.
     */
    private boolean isSelected;

    public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
        mOnSelectedItemListener = onSelectedItemListener;
    }
}
