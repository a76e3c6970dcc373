/*
 * Starts the lesson sort screen with a list of lessons and hands that list to the fragment it
 * hosts. On a first creation it adds TrainingLessonSortFragment to the container, with the
 * intent's lessons copied into the fragment's arguments under the same key. The title bar's back
 * acts as the system back.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Holds the lesson sort list (TrainingLessonSortFragment) under a title bar with back and done;
 * the fragment wires the done button.
 */
public class TrainingLessonSortActivity extends BaseActivity {

    private Unbinder mUnbinder;

    public static void start(Context context, ArrayList<Lesson> lessons) {
        Intent intent = new Intent(context, TrainingLessonSortActivity.class);
        intent.putExtra(TrainingLessonSortFragment.EXTRA_LESSONS, lessons);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_lesson_sort);
        mUnbinder = ButterKnife.bind(this);
        // Runs only on a first creation. After a recreation the fragment manager restores the
        // fragment it already holds, and adding another here would stack a second one.
        if (savedInstanceState == null) {
            Fragment fragment = new TrainingLessonSortFragment();
            Bundle args = new Bundle(1);
            // The lessons pass through as a Serializable, under the key the fragment reads.
            args.putSerializable(TrainingLessonSortFragment.EXTRA_LESSONS,
                    getIntent().getSerializableExtra(TrainingLessonSortFragment.EXTRA_LESSONS));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
        }
    }

    void onTitleBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
