/*
 * Shared base for a two-step user-info setup screen: it labels the title bar with the current
 * step, shows or hides the back arrow, and sets the right-hand button to "next" or "finish". Taps
 * on either control go to onClick. Subclasses override onNextClick to gather their fields, then
 * call submitUserInfo, which reports back through onRequestSuccess and onInfoSaved, or through
 * onRequestFailure.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.io.net.UserModify;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;

import java.util.HashMap;
import com.solsator.fitzero.ui.base.BaseActivity;

public class BaseInitUserInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The %d takes the step passed to initTitleBar, so step 1 shows as (1/2).
     */
    private static final String titleFormat = "基本资料(%d/2)";

    protected void initTitleBar(View titleBarView, int step) {
        TextView titleView = (TextView) titleBarView.findViewById(R.id.title_tv_text);
        titleView.setText(String.format(titleFormat, step));

        // Step 1 has no earlier screen, so its back arrow is hidden and gets no click listener.
        if (step == 1) {
            titleBarView.findViewById(R.id.title_iv_back).setVisibility(View.INVISIBLE);
        } else {
            titleBarView.findViewById(R.id.title_iv_back).setOnClickListener(this);
        }

        TextView contentView = (TextView) titleBarView.findViewById(R.id.title_tv_right_text);
        contentView.setOnClickListener(this);
        setNextButtonText(contentView, step);
    }

    protected void setNextButtonText(TextView nextButton, int step){
        // Only step 2 counts as the last step; any other value, even one out of range, gets the
        // next-step label.
        if (step == 2) {
            nextButton.setText(R.string.text_finish);
        } else {
            nextButton.setText(R.string.text_next_step);
        }
    }

    /**
     * Empty hook that subclasses override.
     */
    protected void onNextClick() {

    }

    protected void submitUserInfo(HashMap<String, String> userInfo) {
        ApiManager.getInstance().run(new ApiRequest(this, new UserModify(userInfo)) {
            @Override
            public void onSuccess(Object result) {
                onModifyResult((UserResult) result);
            }

            // On success, onRequestSuccess runs before onInfoSaved.
            public void onModifyResult(UserResult userResult) {
                BaseInitUserInfoActivity.this.onRequestSuccess();
                BaseInitUserInfoActivity.this.onInfoSaved();
            }

            @Override
            public void onFailure(VolleyError volleyError) { //出错的时候
                // The base ApiRequest failure handling runs before the activity is told the
                // request failed.
                super.onFailure(volleyError);
                BaseInitUserInfoActivity.this.onRequestFailure();
            }
        });
    }

    protected void onInfoSaved() {

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.title_iv_back:
                onBackPressed();
                break;
            case R.id.title_tv_right_text:
                onNextClick();
                break;
        }
    }
}
