/*
 * A plain post form on CreateFeedBaseFragment with no extra content: the request holds the typed
 * text, when there is any, plus the base fragment's fields.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

public class CreateCommonFeedFragment extends CreateFeedBaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected boolean hasExtraContent() {
        return false;
    }

    @Override
    protected HashMap<String, String> getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        // The text key is left out when the input is empty, and fillRequestParams then adds the
        // base fields to the same map.
        if (!TextUtils.isEmpty(mEtText.getText())) {
            params.put("text", mEtText.getText().toString());
        }
        fillRequestParams(params);
        return params;
    }

}
