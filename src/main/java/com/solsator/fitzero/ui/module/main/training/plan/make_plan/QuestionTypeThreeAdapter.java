/*
 * Renders a question as a title with a description line below it, and each option as a text row
 * whose tag marks the previously chosen option.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.Question;

public class QuestionTypeThreeAdapter extends QuestionView.QuestionAdapter {

    @Override
    public View getQuestionView(ViewGroup parent, Question question) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_question_type_three, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_question_name);
        tv.setText(question.name);
        TextView descTv = (TextView) view.findViewById(R.id.tv_quetionnaire_des);
        descTv.setText(question.desc);
        return view;
    }

    @Override
    public View getOptionView(ViewGroup parent, Question.QuestionOption options) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_option_type_one, parent, false);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        btn.setText(options.name);
        // A non-clickable TextView does not consume touches, so presses pass through to the row
        // view that contains it.
        btn.setClickable(false);
        View tagView = view.findViewById(R.id.tv_tag);
        tagView.setVisibility(options.isPreSelected ? View.VISIBLE : View.GONE);
        return view;
    }

}
