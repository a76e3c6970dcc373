package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.RelativeQuestion;
import com.solsator.fitzero.io.net.LessonRelativeQuestion;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;

import java.util.ArrayList;

/**
 * All the questions asked about a course's training effect; a tap opens the question.
 */
public class QaRelatedQuestionsFragment extends BaseFragment {

    private static final String ARG_EFFECT = "effect_id";

    private final ArrayList<RelativeQuestion> mQuestions = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static void start(Activity activity, CategoryResult category) {
        Bundle args = new Bundle(1);
        args.putInt(ARG_EFFECT, category.effect);
        activity.startActivity(SimpleFragmentActivity.newIntent(activity, category.effect_name,
                QaRelatedQuestionsFragment.class, args));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Context context = view.getContext();
                QaQuestionDetailFragment.start(context, Long.parseLong(mQuestions.get(position).getQuestion_id()));
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ApiManager.getInstance().run(new ApiRequest<ArrayList<RelativeQuestion>>(this,
                new LessonRelativeQuestion(getArguments().getInt(ARG_EFFECT))) {
            @Override
            public void onSuccess(ArrayList<RelativeQuestion> response) {
                mQuestions.clear();
                mAdapter.clear();
                if (response != null) {
                    mQuestions.addAll(response);
                    for (RelativeQuestion question : response) {
                        mAdapter.add(question.getTitle());
                    }
                }
            }
        });
    }
}
