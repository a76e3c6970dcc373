/*
 * Configures the post screen shown after a training session and builds the extra request fields
 * for that post. On view creation it reads training figures from extras into the punch-in card and
 * shows the card. When a post is sent, getExtraParams takes the text from setupInput, which
 * prefers what the user typed over the attached feelings text. It then adds the finish id and
 * passes the map to fillRequestParams. The discard listener closes the host activity.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.common.analytics.Analytics;

import java.util.HashMap;

public class CreateTrainingFeedFragment extends CreateFeedBaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVuPunchText.setVisibility(View.VISIBLE);
        // Both flags are stored as ints, and only the value 1 counts as true, so a missing extra
        // reads as 0 and means false.
        boolean isMyPlan = (extras.getInt("extra_is_my_plan", 0) == 1);
        boolean isLooping = (extras.getInt("extra_training_is_looping", 0) == 1);
        // The my-plan flag is checked first, so a session that is both a plan and looping gets the
        // first unit label.
        String unit = isMyPlan ? "天": isLooping ? "次" : "节";
        mVuPunchText.setTrainingInfo(extras.getInt("extra_experience"),isMyPlan,
                extras.getString("extra_category_name"),
                extras.getInt("extra_actions_count"),
                extras.getInt("extra_calories"),
                extras.getInt("extra_minutes"),
                extras.getInt("extra_training_lesson_date"),unit);
        trackPageOpen();
    }

    private void trackPageOpen() {
        // Non-empty feelings text only becomes the hint; setupInput later sends it as the post
        // text if the field is left empty.
        String content = getExtra("training_feelings_text");
        if (!TextUtils.isEmpty(content)){
            mEtText.setHint(content);
        }
    }

    @Override
    protected boolean hasExtraContent() {
        return true;
    }

    @Override
    protected HashMap<String, String> getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        String finalText = setupInput();
        if (!TextUtils.isEmpty(finalText)) {
            params.put("text", finalText);
        }
        // The default of -1 covers a missing extra, and the check skips both that and 0, so only a
        // positive id is sent as ul_id.
        long ulId = extras.getLong("extra_training_finish_id", -1);
        if (ulId > 0) {
            params.put("ul_id", String.valueOf(ulId));
        }
        // Runs after text and ul_id are put in, so these entries are already in the map that
        // fillRequestParams receives.
        fillRequestParams(params);
        return params;
    }

    /**
     * Returns typed text if there is any, otherwise the attached feelings, otherwise null: empty
     * field plus feelings "good" gives "good"; typed "tired" gives "tired"; both empty gives null
     * and no text key.
     */
    private String setupInput(){
        String attachedFeelings = extras.getString("training_feelings_text");
        String result = null;

        if (!TextUtils.isEmpty(mEtText.getText())){//有输入的情况，直接取用户输入
            result = mEtText.getText().toString();
        }else if (!TextUtils.isEmpty(attachedFeelings)){//没输入的情况，判断 attachedFeelings
            result = attachedFeelings;
        }
        return result;
    }


    @Override
    protected String getExitDialogTitle() {
        return "训练如此辛苦，就这样放弃记录了吗？";
    }

    @Override
    protected DialogInterface.OnClickListener createDiscardListener() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the activity is finished, and the exit event is
                // tracked last.
                dialog.dismiss();
                getActivity().finish();

                Analytics.EventBuilder.create("发布页面 - 退出").track();
            }
        };

        return listener;
    }
}
