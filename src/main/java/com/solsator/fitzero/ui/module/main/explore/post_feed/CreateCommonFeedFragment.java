/*
 * Post screen for ordinary feeds. It reports itself as neither training nor running and sends only
 * the typed text plus the shared parameters from putCommonParams.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

/**
 * 发常规的动态（非跑步和训练的动态）
 */
public class CreateCommonFeedFragment extends CreateFeedBaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean isTrainingOrRunning() {
        return false;
    }

    @Override
    protected HashMap<String, String> getPostFeedParams() {
        HashMap<String, String> params = new HashMap<>();
        // Empty input leaves the text key out entirely instead of sending an empty string.
        if (!TextUtils.isEmpty(mEtText.getText())) {
            // 描述文字
            params.put("text", mEtText.getText().toString());
        }

        putCommonParams(params);

        return params;
    }

}
