/*
 * Builds the post screen shown after a training session. It fills the punch-card summary view from
 * the launch extras and the logged-in user's punch count, and picks a random hint text from remote
 * config or from local resources. When posting, it turns the editor text and the training extras
 * into string request parameters. The hint picked in initTrainingEditText is shared state:
 * getPostContent falls back to it when the editor is empty, so setup must run before
 * getPostFeedParams.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.bean.model.UserResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 发布训练动态
 */
public class CreateTrainingFeedFragment extends CreateFeedBaseFragment {

	/**
	 * Key looked up in the online config; its value is parsed as a JSON array of strings.
	 */
	private static final String TRAINING_POSTS_TEXTS = "training_posts_texts";

	/**
	 * Hint chosen during setup; it is also posted as the text when the user types nothing.
	 */
	private String mTextHint;
	/**
	 * Read from "extra_is_my_plan". It decides the training_type value and whether plan_id and
	 * index are sent.
	 */
	private boolean mIsPlan;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Keeps the keyboard hidden on entry, even though initTrainingEditText later requests
		// focus on the editor.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		onViewCreated(view);
	}

	/**
	 * Runs after the base class setup, so mExtras and the bound views are already available here.
	 */
	protected void onViewCreated(View view) {
		mVuPunchText.setVisibility(View.VISIBLE);
		mIsPlan = mExtras.getBoolean("extra_is_my_plan", false);

		// Stays 0 when no logged-in user info is available.
		int punch = 0;
		UserResult userResult = LoggedInUser.getUserInfo();
		if (userResult != null) {
			punch = userResult.punch;
		}

		mVuPunchText.showFinishTraining(
				mExtras.getInt("index"),
				mExtras.getInt("experience"),
				mExtras.getInt("group_num"),
				mExtras.getInt("calorie"),
				mExtras.getInt("duration_in_minute"),
				punch,
				mExtras.getStringArrayList("extra_lesson_name")
		);

		initTrainingEditText();
	}

	protected void initTrainingEditText() {
		String jsonValue = OnlineConfig.getOnlineConfigParams(getActivity(), TRAINING_POSTS_TEXTS);
		List<String> onlineConfigLess = GsonUtils.fromJson(jsonValue, new TypeToken<List<String>>(){}.getType());
		// A null list covers absent or unparsable config. An empty list would make nextInt(0)
		// throw, so both cases fall back to the local string array.
		if (onlineConfigLess == null || onlineConfigLess.isEmpty()) {
			//如果远程配置的文案没有获取成功，则使用本地的文案
			onlineConfigLess = Arrays.asList(getResources().getStringArray(R.array.training_posts_texts));
		}
		// Uniform pick, for example index 0, 1 or 2 from a three-item list.
		mTextHint = onlineConfigLess.get(new Random().nextInt(onlineConfigLess.size()));
		mEtText.setHint(mTextHint);
		mEtText.requestFocus();
	}

	@Override
	protected String getFeelingText() {
		return mExtras.getString("training_feelings_text");
	}

	@Override
	protected boolean isTrainingOrRunning() {
		return true;
	}

	@Override
	protected HashMap<String, String> getPostFeedParams() {
		HashMap<String, String> params = new HashMap<>();

		String postContent = getPostContent();
		if (!TextUtils.isEmpty(postContent)) {
			params.put("text", postContent);
		}

		// Sent as "1" for plan training and "0" otherwise.
		params.put("training_type", String.valueOf(mIsPlan ? 1 : 0));

		if (mIsPlan) {
			put(params, "plan_id");
			put(params, "index");
		}

		put(params, "ul_ids");
		put(params, "experience");
		put(params, "group_num");
		put(params, "duration_in_minute");
		put(params, "calorie");
		put(params, "lessons");
		Log.e("tag", String.valueOf(mExtras.get("lessons")));

		putCommonParams(params);

		return params;
	}

	/**
	 * Copies an extra as text through String.valueOf, so an absent key is stored as the string
	 * "null" rather than being skipped.
	 */
	private void put(Map<String, String> map, String key) {
		map.put(key, String.valueOf(mExtras.get(key)));
	}

	/**
	 * Typed text wins over the hint. If both are empty the result is null, and getPostFeedParams
	 * then leaves out "text".
	 */
	protected String getPostContent() {
		String postContent = null;
		if (mEtText != null && !TextUtils.isEmpty(mEtText.getText())) {
			postContent = mEtText.getText().toString();
		} else if (!TextUtils.isEmpty(mTextHint)) {
			postContent = mTextHint;
		}
		return postContent;
	}

	@Override
	protected String createTitle() {
		return "训练如此辛苦，就这样放弃记录了吗？";
	}

	@Override
	protected DialogInterface.OnClickListener createOnBackClickListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 放弃
				dialog.dismiss();
				getActivity().finish();
				ZhuGeIO.Event.id("发布页面 - 退出").track();
			}
		};
	}
}
