/*
 * Renders a question as a plain title and each option as a two-line entry, the option name above
 * its description, with a tag marking the previously chosen option.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.Question;
import com.solsator.fitzero.ui.widget.SubTextLayout;

public class QuestionTypeTwoAdapter extends QuestionView.QuestionAdapter {

    @Override
    public View getQuestionView(ViewGroup parent, Question question) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question_view, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_question);
        tv.setText(question.name);
        return view;
    }

    @Override
    public View getOptionView(ViewGroup parent, Question.QuestionOption options) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_option_type_two, parent, false);
        // Same option contract as the other adapters, but option.desc is shown as a second line
        // under the name.
        SubTextLayout stl = (SubTextLayout) view.findViewById(R.id.stl);
        stl.setMainText(options.name);
        stl.setSubText(options.desc);
        View tagView = view.findViewById(R.id.tv_tag);
        tagView.setVisibility(options.isPreSelected ? View.VISIBLE : View.GONE);
        return view;
    }

}
