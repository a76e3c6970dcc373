package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * Shown once, the first time the user adds a photo to a post: what makes a good post photo. "OK"
 * opens the camera, whose result goes to the post screen that opened this guide.
 */
public class PostFeedGuideActivity extends BaseActivity {

    private static final String KEY_SHOW_GUIDE = "show_post_feed_guide";

    TextView mTvGuideHeader;
    TextView mTvGuideFooter;
    RecyclerView mRvGuideFeeds;

    private Unbinder mUnbinder;

    public static boolean needShow() {
        return PreferencesUtils.getExitNotRemovePreferences().getBoolean(KEY_SHOW_GUIDE, true);
    }

    /**
     * Opened for the camera's request code, so that the camera can hand its result on.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PostFeedGuideActivity.class), CameraActivity.REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_feed_guide);
        mUnbinder = ButterKnife.bind(this);
        mTvGuideHeader.setText(R.string.post_feed_guide_header);
        mTvGuideFooter.setText(R.string.post_feed_guide_footer);
        PreferencesUtils.getExitNotRemovePreferences().putBoolean(KEY_SHOW_GUIDE, false);
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    void onClickOK() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
