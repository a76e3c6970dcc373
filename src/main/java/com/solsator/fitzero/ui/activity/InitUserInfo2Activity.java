/*
 * Second setup step: loads preference tags for a gender and registers the ones the user selects
 * before opening the main screen. The gender comes from the step-one extras as "1" or "0", or from
 * the stored user when the extra is absent, as in modify mode. tagAdapter stays null until the tag
 * query succeeds, and onNextClick does nothing before then.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CTagResult;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.CTagQuery;
import com.solsator.fitzero.io.net.CTagRegister;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.adapter.CTagAdapter;
import com.solsator.fitzero.common.util.api.ToastUtils;

import java.util.ArrayList;

/**
 * Des: 设置偏好tags
 */

public class InitUserInfo2Activity extends BaseInitUserInfoActivity {

    public static final String MODIFY_TAG_KEY = "is_modify_tag";

    private CTagAdapter tagAdapter;
    private boolean modifyTag;
    

    /**
     * Opens the tag screen in modify mode without a gender extra, so the stored user's gender is
     * used.
     */
    public static void startForModify(Context context) {
        Bundle extras = new Bundle(1);
        extras.putBoolean(MODIFY_TAG_KEY, true);
        start(context, extras);
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, InitUserInfo2Activity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_user_info_2);
        initTitleBar(findViewById(R.id.title_view), 2);

        final GridView gridView = (GridView) findViewById(R.id.portal_gv_ctags_parent);

        // Expects extras to be present, as both start methods supply them; a gender string, when
        // given, must parse as an integer.
        String genderExtra = getIntent().getExtras().getString("gender");
        modifyTag = getIntent().getExtras().getBoolean(MODIFY_TAG_KEY, false);
        int gender = TextUtils.isEmpty(genderExtra) ? UserSession.getUser().gender : Integer.parseInt(genderExtra);

        ApiManager.getInstance().run(new ApiRequest(this, new CTagQuery(gender)) {

            @Override
            public void onSuccess(Object o) {
                renderTags((ArrayList<CTagResult>) o);
            }

            private void renderTags(ArrayList<CTagResult> tagResults) {
                tagAdapter = new CTagAdapter(tagResults, modifyTag);
                gridView.setAdapter(tagAdapter);
            }
        });
        EventTracker.getInstance().onEvent(InitUserInfo2Activity.this, "login_init_demand");
    }

    @Override
    protected void onNextClick() {
        if (tagAdapter == null) {
            return;
        }

        // An empty selection only shows a toast; a non-empty one is registered, and success opens
        // the main screen and finishes this one.
        if (tagAdapter.getSelectedTags().length <= 0) {
            ToastUtils.showToast("请至少选择一个运动诉求");
        } else {
            showLoading();
            ApiManager.getInstance().run(new ApiRequest(this, new CTagRegister(tagAdapter.getSelectedTags())) {
                @Override
                public void onSuccess(Object o) {
                    handleRegistered((Void) o);
                }

                public void handleRegistered(Void aVoid) {
                    hideLoadingOnSuccess();
                    goToMain();
                }

                @Override
                public void onFailure(VolleyError error) {
                  // On failure the loading is hidden and the user stays here with the selection
                  // kept.
                  InitUserInfo2Activity.this.hideLoadingOnFailure();
                }
            });
        }
    }

    private void goToMain() {
        MainActivity.start(this);
        finish();
    }

}
