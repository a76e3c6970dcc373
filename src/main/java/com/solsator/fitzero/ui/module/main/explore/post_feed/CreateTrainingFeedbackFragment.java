/*
 * Feedback variant of the post screen. It retitles the page and starts the editor with a fixed
 * mention tag linking to a user profile. It then appends the opening text for the category in
 * "extra_category_name", sets the hint and opens the keyboard after a delay. Posting sends only
 * the editor text plus the common parameters.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.data.bean.vo.CategoryFeedback;
import com.solsator.fitzero.ui.module.main.explore.post_feed.widget.TagEditText;

import java.util.HashMap;

/**
 * 提交反馈
 */
public class CreateTrainingFeedbackFragment extends CreateFeedBaseFragment {

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mTvPostFeedTitle.setText("提交反馈");

		// 开头的@标签
		mEtText.addTag(new TagEditText.Tag() {
			@Override
			public String getText() {
				return "@示例账号";
			}

			@Override
			public String getLink() {
				return LinkInAppUtils.createUserDetailHtmlLink("690b6136-9f08-4fbb-85ba-44a1e65ac905", "示例账号");
			}
		});
		// begin
		mEtText.append(CategoryFeedback.getInstance().getBegin(mExtras.getString("extra_category_name")));
		// hint
		mEtText.setHint(CategoryFeedback.getInstance().getHint());
		SoftInputUtils.showSoftInput(mEtText, 500);

		CategoryFeedback.trackEvent("提交反馈 - 展示");
	}

	/**
	 * Returning false makes the base class treat this as a non-training post.
	 */
	@Override
	protected boolean isTrainingOrRunning() {
		return false;
	}

	@Override
	protected HashMap<String, String> getPostFeedParams() {
		HashMap<String, String> params = new HashMap<>();
		// Leaves out "text" entirely when the editor is empty, rather than sending an empty
		// string.
		if (!TextUtils.isEmpty(mEtText.getText())) {
			params.put("text", mEtText.getText().toString());
		}
		putCommonParams(params);
		return params;
	}

	/**
	 * The photo tip comes from the category feedback config, not a fixed string.
	 */
	@Override
	protected String createTakePictureTipMsg() {
		return CategoryFeedback.getInstance().getPrompt();
	}
}
