/*
 * Renders a question as a plain title and each option as a text button, with a tag that is visible
 * only on the option chosen in the last submitted plan.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.Question;

public class QuestionTypeOneAdapter extends QuestionView.QuestionAdapter {

    @Override
    public View getQuestionView(ViewGroup parent, Question question) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question_view, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_question);
        tv.setText(question.name);
        return view;
    }

    @Override
    public View getOptionView(ViewGroup parent, final Question.QuestionOption options) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_option_type_one, parent, false);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        btn.setText(options.name);
        View tagView = view.findViewById(R.id.tv_tag);
        // isPreSelected comes from the saved answers in MakePlanPresenter, so the tag marks the
        // previous choice, not the current selection.
        tagView.setVisibility(options.isPreSelected ? View.VISIBLE : View.GONE);
        return view;
    }

}
