/*
 * Supplies the views for the first question of the plan questionnaire. getQuestionView inflates
 * the gender question layout and, when a user is logged in, adds a welcome line built from that
 * user's name and a hint string. getOptionView inflates one option row whose text is the option's
 * name.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.Question;

public class FirstQuestionAdapter extends QuestionView.QuestionAdapter {

  @Override
  public View getQuestionView(ViewGroup parent, Question question) {
    // Inflated with attachToRoot false, so the view is returned unattached for the caller to add
    // to parent.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_question_gender, parent, false);
    TextView tvQuestion = ((TextView) view.findViewById(R.id.tv_question));
    tvQuestion.setText(question.name);
    TextView tvDesc = ((TextView) view.findViewById(R.id.tv_quetionnaire_des));
    UserResult userResult = LoggedInUser.getUserInfo();
    // With no logged-in user the description keeps whatever text the layout gives it.
    if (userResult != null) {
      tvDesc.setText(parent.getContext().getString(R.string.format_welcome, userResult.getUserName(), parent.getContext().getString(R.string.hint_question_des)));
    }
    return view;
  }

  @Override
  public View getOptionView(ViewGroup parent, Question.QuestionOption options) {
    // One row is inflated per call, so the caller asks once for each option of the question.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_option_type_one, parent, false);
    TextView btn = ((TextView) view.findViewById(R.id.btn));
    btn.setText(options.name);
    return view;
  }
}
