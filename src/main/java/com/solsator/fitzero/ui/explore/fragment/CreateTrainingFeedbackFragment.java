/*
 * Sets up the post screen for the feedback form. The screen gets its own title, a fixed user tag
 * at the start of the text, and a category-specific opening line and hint from the
 * CategoryFeedback singleton. The keyboard opens on a delay.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.common.util.LinkInAppUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.data.bean.model.CategoryFeedback;
import com.solsator.fitzero.ui.widget.TagEditText;

import java.util.HashMap;

/**
 * 创建 feed
 */
public class CreateTrainingFeedbackFragment extends CreateFeedBaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvPostFeedTitle.setText("提交反馈");


        // The tag is added before the opening text is appended, so the tag comes first in the
        // field.
        mEtText.addTag(new TagEditText.Taggable() {
            @Override
            public String getText() {
                return "@示例账号";
            }

            @Override
            public String getLink() {
                return LinkInAppUtils.getUserHtmlLink("00000000-0000-0000-0000-000000000000", "示例账号");
            }
        });
        mEtText.append(CategoryFeedback.getInstance().getBegin(extras.getString("extra_category_name")));
        mEtText.setHint(CategoryFeedback.getInstance().getHint());
        // Opens the keyboard on the text field, delayed by 500 in the units SoftInputUtils uses.
        SoftInputUtils.showSoftInput(mEtText, 500);
        CategoryFeedback.trackEvent("提交反馈 - 展示");

    }

    @Override
    protected boolean hasExtraContent() {
        // Returns false, unlike the training post screen.
        return false;
    }

    @Override
    protected HashMap<String, String> getExtraParams() {
        // Only the typed text is sent, with no fallback text, and the key is left out when the
        // field is empty.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mEtText.getText())) {
            params.put("text", mEtText.getText().toString());
        }
        fillRequestParams(params);
        return params;
    }

    @Override
    protected String getTipText() {
        return CategoryFeedback.getInstance().getPrompt();
    }

}
