/*
 * Shows the about screen inside a SimpleFragmentActivity, fills in the app version, and turns a
 * quick run of logo taps into a toast with build info.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.ResourceHelper;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;

/**
 * 关于我们界面.
 */

public class AboutUsFragment extends BaseFragment {

    public static void start(Context context) {
        // The title and this class's name tell the host activity what to show; the fourth argument
        // is null.
        Intent intent = SimpleFragmentActivity.createIntent(
                context,
                context.getString(R.string.about_us),
                AboutUsFragment.class.getName(),
                null
        );

        context.startActivity(intent);
    }

    @Bind(R.id.currentVersion)
    TextView mCurrentVersion;

    private int clickCount;//点击次数
    private long lastClickTime;//上次点击时间

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_about_us, null);
        // Binding must come before the next line, which writes to mCurrentVersion.
        ButterKnife.bind(this, rootView);
        mCurrentVersion.setText(getString(R.string.version_formatter, ResourceHelper.getVersionName()));
        return rootView;
    }

    @OnClick(R.id.logo)
    void onLogoViewClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // A tap within 500 ms of the last extends the streak; otherwise it starts a new one at 1.
        // Taps at 0, 300, 600, 900, 1200 ms reach 5, toast and reset to 0.
        if (currentTimeMillis - lastClickTime < 500) {
            clickCount++;
            if (clickCount >= 5) {
                ToastUtils.showToast(ResourceHelper.getBuildInfo() + "_false_1");
                clickCount = 0;
            }
        } else {
            clickCount = 1;
        }
        lastClickTime = currentTimeMillis;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mCurrentVersion, so it must not be used after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
