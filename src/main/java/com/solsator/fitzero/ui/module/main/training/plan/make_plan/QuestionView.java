/*
 * Declares a widget that shows one question with an option view per answer, fed by a
 * QuestionAdapter, and reports picks through OnOptionSelectedListener. The adapter holds the
 * current question and its option list. setQuestion replaces both and signals the single
 * registered observer. Option and question views come from the concrete adapters' getQuestionView
 * and getOptionView, and click handling goes through the adapter's own item listener.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.Question;

import java.util.List;

public interface QuestionView {

    void setAdapter(QuestionAdapter adapter);

    void setOnOptionSelectedListener(OnOptionSelectedListener onOptionSelectedListener);

    interface OnOptionSelectedListener {

        void onOptionsSelected(QuestionView questionView, View optionView, Question question, Question.QuestionOption options);

    }

    abstract class QuestionAdapter {

        private Question mQuestion;

        private List<Question.QuestionOption> mOptions;

        private DataSetObserver mDataSetObserver;

        private OnItemClickListener mOnItemClickListener;

        public QuestionAdapter() {
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        /**
         * Reads the option from the view's tag_attach_data tag, so each option view must carry its
         * option under that key before it is clicked. With no listener set, the click is ignored.
         */
        protected void onItemClick(View optionView) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(optionView, (Question.QuestionOption) optionView.getTag(R.id.tag_attach_data));
            }
        }

        public Question getQuestion() {
            return mQuestion;
        }

        /**
         * question must be non-null. Its options list is shared by reference, so preselection
         * marks changed on it show up here.
         */
        public void setQuestion(Question question) {
            mQuestion = question;
            mOptions = question.options;
            notifyDataSetChanged();
        }

        /**
         * Returns 0 before any question is set or when the option list is null.
         */
        public int getOptionCount() {
            return mOptions != null ? mOptions.size() : 0;
        }

        /**
         * Throws if no question has been set yet or the position is out of range.
         */
        public Question.QuestionOption getOption(int position) {
            return mOptions.get(position);
        }

        public abstract View getQuestionView(ViewGroup parent, Question question);

        public abstract View getOptionView(ViewGroup parent, Question.QuestionOption options);

        /**
         * Holds one observer; a later call replaces the earlier one.
         */
        public void registerObserver(DataSetObserver dataSetObserver) {
            mDataSetObserver = dataSetObserver;
        }

        public void notifyDataSetChanged() {
            if (mDataSetObserver != null) {
                mDataSetObserver.onChanged();
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View itemView, Question.QuestionOption option);
        }

    }

}
