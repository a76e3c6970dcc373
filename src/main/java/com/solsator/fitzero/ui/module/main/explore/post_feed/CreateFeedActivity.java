package com.solsator.fitzero.ui.module.main.explore.post_feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.solsator.fitzero.ui.module.base.activity.LocationActivity;

/**
 * The post-feed screen. extra_camera_from_where tells where it was opened from and picks the form:
 * 3 a training record, 7 training feedback, 8 a run, anything else a plain feed. The extras go on
 * to the form as its arguments. Results of the screens the form opens come here and are handed to
 * it.
 */
public class CreateFeedActivity extends LocationActivity {

    private static final String EXTRA_FROM_WHERE = "extra_camera_from_where";

    /**
     * Where the screen open now was opened from; the form reads it.
     */
    public static int sFromWhere;

    private CreateFeedBaseFragment mFragment;

    public static void start(Context context, int fromWhere) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM_WHERE, fromWhere);
        start(context, bundle);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CreateFeedActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form reads the extras without a null check.
        if (getIntent().getExtras() == null) {
            getIntent().putExtras(new Bundle());
        }
        Bundle extras = getIntent().getExtras();
        sFromWhere = extras.getInt(EXTRA_FROM_WHERE);

        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof CreateFeedBaseFragment) {
            mFragment = (CreateFeedBaseFragment) fragment;
        } else {
            mFragment = createFragment(sFromWhere);
            mFragment.setArguments(new Bundle(extras));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commit();
        }
    }

    private static CreateFeedBaseFragment createFragment(int fromWhere) {
        switch (fromWhere) {
            case 3:
                return new CreateTrainingFeedFragment();
            case 7:
                return new CreateTrainingFeedbackFragment();
            case 8:
                return new CreateRunningFeedFragment();
            default:
                return new CreateCommonFeedFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The form opens its screens from this activity, so their results arrive here.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back asks the form, which confirms before leaving.
     */
    @Override
    public void onBackPressed() {
        mFragment.forbidBack();
    }

    public double getLongitude() {
        return getLgt();
    }

    public double getLatitude() {
        return getLat();
    }

    public String getLocationAdCode() {
        return getAdCode();
    }

    public String getLocationCityCode() {
        return getCityCode();
    }
}
