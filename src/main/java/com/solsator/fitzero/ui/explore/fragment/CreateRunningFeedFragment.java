/*
 * A post form for a finished run on CreateFeedBaseFragment. It shows the run's stats from the
 * extras in the punch panel, uses a suggested feeling text as the input hint and as fallback post
 * text, and adds the track id to the request. hasExtraContent returns true, unlike the plain form.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.common.util.TimeUtils;

import java.util.HashMap;

public class CreateRunningFeedFragment extends CreateFeedBaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPageOpen();
        setupInput();
    }

    private void trackPageOpen() {
        // The panel is made visible and relabelled for running. It is then filled from extras:
        // experience, total count, distance as a float, calories, and the duration formatted by
        // TimeUtils.formatTiming.
        mVuPunchText.setVisibility(View.VISIBLE);
        mVuPunchText.setPunchTrainingActionsDes("距离 / 千米");
        mVuPunchText.setPunchTrainingMinutesDes("跑步 / 分钟");
        int runningDuration = extras.getInt("duration");
        mVuPunchText.setPunchData(extras.getInt("experience"),
                extras.getInt("total_count"),
                extras.getFloat("distance"),
                extras.getInt("calories"),
                TimeUtils.formatTiming(runningDuration));
    }

    private void setupInput() {
        // The suggested text is only used as a hint when it is non-empty, otherwise the input
        // keeps its default hint.
        String hint = getExtra("running_feeling_text");
        if (!TextUtils.isEmpty(hint)) {
            mEtText.setHint(hint);
        }
    }

    @Override
    protected boolean hasExtraContent() {
        return true;
    }

    @Override
    protected HashMap<String, String> getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        String text = setupLayoutListener();
        if (!TextUtils.isEmpty(text)) {
            params.put("text", text);
        }
        // Missing track ids default to -1, and only positive ids are sent, so 0 and -1 both leave
        // out track_id.
        long trackId = extras.getLong("track_id", -1L);
        if (trackId > 0L) {
            params.put("track_id", String.valueOf(trackId));
        }
        fillRequestParams(params);
        return params;
    }

    /**
     * Typed text wins. Otherwise the suggested feeling text is sent, and with neither the method
     * returns null and getExtraParams adds no text key.
     */
    private String setupLayoutListener() {
        String hint = extras.getString("running_feeling_text");
        String text;
        if (!TextUtils.isEmpty(mEtText.getText())) {
            text = mEtText.getText().toString();
        } else if (!TextUtils.isEmpty(hint)) {
            text = hint;
        } else {
            text = null;
        }
        return text;
    }

}
