/*
 * Builds a vertical question form from an adapter that supplies a question header view and option
 * views. The options go either one per line or into a grid of horizontal rows. setAdapter removes
 * and rebuilds every child, and the data-set observer calls it again whenever the adapter reports
 * a change. Column count, spacing and the stored selected index therefore take effect on the next
 * rebuild. Option views are also kept in index order in a separate list, so selection and
 * clickability can reach them even when they sit inside rows.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import java.util.ArrayList;
import java.util.List;

import com.solsator.fitzero.data.bean.vo.Question;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.QuestionView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class QuestionLayout extends LinearLayout implements QuestionView {

    private int mColumns = 1;
    private int mHorizontalSpacing;

    private QuestionView.QuestionAdapter mOptionsAdapter;
    private OnOptionSelectedListener mOptionSelectedListener;
    /**
     * -1 means no option is marked selected; a rebuild marks the view at this index.
     */
    private int mSelectedOptionIndex = -1;
    private final List<View> mOptionViews = new ArrayList<>();

    /**
     * Rebuilds the whole layout with the current adapter; the previous option views and their
     * selected states are discarded.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setAdapter(mOptionsAdapter);
        }
    };

    public QuestionLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public QuestionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setNumColumns(int columns) {
        // Values below 1 become 1; the new count applies only on the next setAdapter call.
        mColumns = Math.max(1, columns);
    }

    public void setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
    }

    @Override
    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        mOptionSelectedListener = listener;
    }

    public Question getQuestion() {
        return mOptionsAdapter != null ? mOptionsAdapter.getQuestion() : null;
    }

    @Override
    public void setAdapter(QuestionView.QuestionAdapter adapter) {
        removeAllViews();
        mOptionViews.clear();
        if (mOptionsAdapter != null) {
            mOptionsAdapter.registerObserver(null);
        }

        mOptionsAdapter = adapter;

        if (mOptionsAdapter != null) {
            mOptionsAdapter.registerObserver(mDataSetObserver);
            View questionView = mOptionsAdapter.getQuestionView(this, getQuestion());
            if (questionView != null) {
                addView(questionView);
            }

            int size = mOptionsAdapter.getOptionCount();
            if (size > 0) {
                if (mColumns > 1) {
                    // Ceiling division: for 5 options in 2 columns, (2 + 5 - 1) / 2 = 3 rows, and
                    // the third row holds option 4 and one placeholder.
                    int rowSize = (mColumns + size - 1) / mColumns;
                    for (int i = 0; i < rowSize; i++) {
                        LinearLayout row = new LinearLayout(getContext());
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        for (int j = 0; j < mColumns; j++) {
                            int index = mColumns * i + j;
                            // Empty cells in the last row get a Space, so each row has the same
                            // number of weighted cells and columns stay aligned.
                            if (index > size - 1) {
                                Space placeholder = new Space(getContext());
                                addView(row, placeholder, j);
                            } else {
                                View optionView = createOptionView(index);
                                addView(row, optionView, j);
                                if (index == mSelectedOptionIndex) {
                                    optionView.setSelected(true);
                                }
                            }
                        }
                        addView(row);
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        View itemView = createOptionView(i);
                        addView(itemView);
                        if (i == mSelectedOptionIndex) {
                            itemView.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each cell gets weight 1 so cells share the row width. Horizontal spacing is applied only
     * when the view already carries margin params, whose top and bottom margins are kept. With
     * spacing 16 and 3 columns, column 0 gets right 8, column 1 gets left 8 and right 8, and
     * column 2 gets left 8.
     */
    private void addView(LinearLayout row, View view, int columns) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0F;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginParams = (MarginLayoutParams) layoutParams;
            int leftMargin = 0;
            int rightMargin = 0;

            if (columns == 0) {
                rightMargin = mHorizontalSpacing / 2;
            } else if (columns == mColumns - 1) {
                leftMargin = mHorizontalSpacing / 2;
            } else {
                leftMargin = mHorizontalSpacing / 2;
                rightMargin = mHorizontalSpacing / 2;
            }
            params.setMargins(leftMargin, marginParams.topMargin, rightMargin, marginParams.bottomMargin);
        }
        row.addView(view, params);
    }

    @NonNull
    private View createOptionView(int i) {
        final Question.QuestionOption option = mOptionsAdapter.getOption(i);
        View itemView = mOptionsAdapter.getOptionView(this, option);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Clicking is turned off on this layout's direct children and option views before
                // the choice is reported.
                setAllChildClickable(false);
                // The chosen option is recorded on the adapter's question before the listener
                // runs, so the listener sees the updated question.
                getQuestion().setSelectedOption(option);
                if (mOptionSelectedListener != null) {
                    mOptionSelectedListener.onOptionsSelected(QuestionLayout.this, view, getQuestion(), option);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mOptionViews.add(itemView);
        return itemView;
    }

    /**
     * In grid mode the direct children are the header view and the rows, so the option views are
     * reached through mOptionViews. Clicking stays off after a choice until this is called with
     * true or the layout is rebuilt.
     */
    public void setAllChildClickable(boolean clickable) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setClickable(clickable);
        }
        for (View optionView : mOptionViews) {
            optionView.setClickable(clickable);
        }
    }

    public void setSelectedOption(int index) {
        // The index is stored even when out of range, so a later rebuild with more options can
        // still mark that option. Views marked selected earlier are not unselected here.
        mSelectedOptionIndex = index;
        // Option views are looked up by their option index, independent of rows or question view.
        View view = index >= 0 && index < mOptionViews.size() ? mOptionViews.get(index) : null;
        if (view != null) {
            view.setSelected(true);
        }
    }

}
