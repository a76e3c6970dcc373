package com.solsator.fitzero.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.NoticeQuestionListResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's questions (the question list of the notifications), one line each, in bold while
 * unread (reading_status "1").
 */
public class QuestionAdapter extends BaseAdapter {

    private final List<NoticeQuestionListResult> mQuestions = new ArrayList<>();

    /**
     * Takes a page of questions: a page holding a question already listed is the first page again
     * (a refresh) and becomes the list; any other page (the next one) is added after it.
     */
    public void updateQuestions(List<NoticeQuestionListResult> page) {
        if (page == null) {
            return;
        }
        Set<Long> listed = new HashSet<>();
        for (NoticeQuestionListResult question : mQuestions) {
            listed.add(question.getQuestion_id());
        }
        for (NoticeQuestionListResult question : page) {
            if (listed.contains(question.getQuestion_id())) {
                mQuestions.clear();
                break;
            }
        }
        mQuestions.addAll(page);
        notifyDataSetChanged();
    }

    public NoticeQuestionListResult getQuestion(int index) {
        return mQuestions.get(index);
    }

    @Override
    public int getCount() {
        return mQuestions.size();
    }

    @Override
    public NoticeQuestionListResult getItem(int position) {
        return getQuestion(position);
    }

    @Override
    public long getItemId(int position) {
        return getQuestion(position).getQuestion_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(parent);
        NoticeQuestionListResult question = getQuestion(position);
        row.setText(parent.getContext().getString(R.string.question_row, question.getQuestion_id()));
        row.setTypeface(null, "1".equals(question.getReading_status()) ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }

    private static TextView newRow(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.question_row_padding);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
