/*
 * Lesson detail screen for free training. It opens in its own host activity and closes that
 * activity when a play-end event arrives on the event bus. Its start button is labelled with the
 * number of the training about to begin.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsator.fitzero.data.bean.event.LessonVideoPlayEvent;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.widget.LessonStartButton;
import com.squareup.otto.Subscribe;

import java.util.Locale;

public class FreeTrainLessonDetailFragment extends LessonDetailFragment {

    public FreeTrainLessonDetailFragment() {

    }

    static void start(Context context, Bundle extras) {
        Intent starter = SimpleFragmentActivity.newIntent(context, null, FreeTrainLessonDetailFragment.class, extras);
        // NEW_TASK lets this start work from a Context that is not an activity, such as an
        // application context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Subscribe
    public void onEvent(LessonVideoPlayEvent event) {
        if (event.isPlayEnd() && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void setBottomButtonStartText(LessonStartButton button) {
        // Math.max keeps the shown number at least 1. A train count of 0 gives 1, and a negative
        // count still shows 1.
        button.setText(String.format(Locale.CHINESE, "开始第 %d 次训练", Math.max(1, getCategoryIndex())));
    }

    public int getCategoryIndex() {
        return this.mLesson.getTrainCount() + 1;
    }

}
