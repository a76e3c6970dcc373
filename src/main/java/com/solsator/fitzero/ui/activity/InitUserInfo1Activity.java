/*
 * Collects a nickname, a gender and an optional avatar as the first step of profile setup,
 * optionally prefilled from a third-party profile passed as intent extras. The avatar view's tag
 * records where the avatar comes from: a remote URL string from the extras, or a File picked
 * through the avatar dialog and returned in onActivityResult. onNextClick validates the form,
 * uploads the avatar when there is one, and then calls saveUserInfo. saveUserInfo keeps all three
 * values in userInfoBundle but submits only the username. onInfoSaved hands that bundle to the
 * second step, which reads its gender entry.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.fitzero.ui.widget.dialog.AvatarPickerDialog;
import com.solsator.fitzero.ui.widget.view.edittext.ClearButtonBinder;
import com.solsator.fitzero.ui.widget.view.edittext.MaterialGenderSpinner;
import com.solsator.fitzero.ui.widget.view.edittext.EditTextLimiter;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.util.QiniuUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：完善个人资料 - 1 昵称、性别
 */
public class InitUserInfo1Activity extends BaseInitUserInfoActivity {

    /**
     * Its tag is null, a String URL or a File, and onNextClick chooses the upload path by that
     * type.
     */
    private SimpleDraweeView avatarView;
    private MaterialEditText usernameEdit;
    private MaterialGenderSpinner genderSpinner;

    private TextView warningText;
    private Bundle userInfoBundle;

    /**
     * Target file handed to the avatar picker; it is replaced by the file built in
     * onActivityResult once a pick succeeds.
     */
    private File avatarFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_user_info_1);
        // 标记需要显示开始训练的提示
        PreferencesUtils.putBoolean("is_need_training_toast", true);
        PreferencesUtils.putBoolean("is_need_init_edit", true);
        initTitleBar(findViewById(R.id.title_view), 1);

        warningText = (TextView) findViewById(R.id.portal_tv_warning);

        avatarView = (SimpleDraweeView) findViewById(R.id.portal_iv_avatar);
        avatarView.setOnClickListener(this);

        usernameEdit = (MaterialEditText) findViewById(R.id.portal_et_username);
        EditTextLimiter.limit(usernameEdit);

        final ImageView clearUsernameButton = (ImageView) findViewById(R.id.ivNicknameClose);
        // The close icon is bound to the edit text and is also routed to onClick, which clears the
        // text.
        ClearButtonBinder.bind(usernameEdit, clearUsernameButton);
        clearUsernameButton.setOnClickListener(this);

        genderSpinner = (MaterialGenderSpinner) findViewById(R.id.portal_sp_gender);
        genderSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard whenever the gender field is tapped.
                SoftInputUtils.hideSoftInput(genderSpinner);
            }
        });
        // Fixed two-entry adapter: getItem returns a label instead of a stored object, so position
        // 0 shows the male label and 1 the female label; onNextClick accepts only these two
        // strings.
        ArrayAdapter genderSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1) {
            @Override
            public Object getItem(int position) {
                return genderLabel(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
            
            public String genderLabel(int position) {
                return position == 0 ? "男" : "女";
            }
        };
        genderSpinner.setAdapter(genderSpinnerAdapter);

        // With extras, as LoginByOthersActivity sends them, the fields are prefilled and the
        // agreement link is wired; without extras the whole agreement block is hidden.
        if (getIntent().getExtras() != null) {
            fillUserInfo(getIntent().getExtras());
            findViewById(R.id.portal_btn_user_agreement).setOnClickListener(this);
        } else {
            findViewById(R.id.portal_agreement_root).setVisibility(View.GONE);
        }
        avatarFile = FileUtils.getExternalTempImageFile();
        
        EventTracker.getInstance().onEvent(InitUserInfo1Activity.this, "login_init_basic_info");
    }

    /**
     * 把第三方的用户信息填充至本页面
     * @param userInfo 第三方用户信息
     */
    private void fillUserInfo(Bundle userInfo) {
        // Each field is filled only if its key is present; the avatar URL goes into the view's tag
        // so onNextClick downloads and re-uploads it instead of saving without an avatar.
        if (userInfo.containsKey("avatar")) {
            String avatarUrl = userInfo.getString("avatar");
            avatarView.setTag(avatarUrl);
            FrescoUtils.loadImage(avatarView, avatarUrl);
        }
        if (userInfo.containsKey("username")) {
            String nickname = userInfo.getString("username");
            usernameEdit.setText(truncateNickname(nickname));
        }
        if (userInfo.containsKey("gender")) {
            // Gender "1" selects male; any other present value selects female.
            setGender("1".equals(userInfo.getString("gender")));
        }

    }
    
    /**
     * Returns the longest prefix whose length, counting each Chinese character twice, is at most 16.
     */
    public static String truncateNickname(String nickname) {
        // The class covers the basic CJK ideograph block, so letters and CJK punctuation weigh
        // one. Each prefix is recounted from its start, and the first prefix over 16 ends the
        // loop. Example: ten Chinese characters give 8+8=16 at length 8 and 9+9=18 at length 9, so
        // 8 are kept. Six Chinese characters followed by ten letters keep the six plus four
        // letters (6+6+4=16). An empty nickname returns empty.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        String truncated = nickname;
        for (int i = 1; i <= nickname.length(); i++) {
            String sub = nickname.substring(0, i);
            int chinese = 0;
            Matcher m = p.matcher(sub);
            while (m.find()) {
                chinese++;
                // Stops counting as soon as the weighted length is already over the limit; the
                // same test below then ends the outer loop.
                if (chinese + sub.length() > 16) {
                    break;
                }
            }
            if (chinese + sub.length() > 16) {
                break;
            } else {
                truncated = sub;
            }
        }
        return truncated;
    }

    @Override
    protected void onNextClick() {
        // The trimmed name must be non-empty and the spinner text must be exactly one of the two
        // labels; either failure shows a toast and keeps the user on this step.
        final String nickname = usernameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast("名字不能为空");
            return;
        }
        final String gender = genderSpinner.getText().toString().trim();
        if (! "男".equals(gender) && ! "女".equals(gender)) {
            ToastUtils.showToast("请选择性别");
            return;
        }
        // Loading stays shown through the upload; success paths return to the UI thread before
        // saveUserInfo, and failures hide the loading and ask for a retry.
        showLoading();
        if (avatarView.getTag() instanceof String) {
            String imgUri = (String) avatarView.getTag();
            // A remote URL is downloaded and uploaded again, so the saved avatar is the returned
            // key rather than the third-party URL.
            QiniuUtils.downloadAndUploadImage(this, imgUri, new QiniuUtils.SimpleCallback() {
                @Override
                public void onSuccess(final String imgKey) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveUserInfo(imgKey, nickname, "男".equals(gender) ? "1" : "0");
                        }
                    });
                }

                @Override
                public void onFailure(Exception error) {
                    hideLoadingOnFailure();
                    ToastUtils.showToast("图片上传失败, 请重试");
                }
            });
        } else if (avatarView.getTag() instanceof File){
            QiniuUtils.resumableUploadImage(this, (File) avatarView.getTag(), new QiniuUtils.SimpleCallback() {
                @Override
                public void onSuccess(final String imgKey) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveUserInfo(imgKey, nickname, "男".equals(gender) ? "1" : "0");
                        }
                    });
                }

                @Override
                public void onFailure(Exception error) {
                    ToastUtils.showToast("图片上传失败, 请重试");
                    hideLoadingOnFailure();
                }
            });
        } else {
            // With no avatar chosen or prefilled, the profile is saved without an avatar key.
            saveUserInfo(null, nickname, "男".equals(gender) ? "1" : "0");
        }
    }

    private void saveUserInfo(String imgKey, String nickname, String gender) {
        // Rebuilt on every save so a retry does not keep an old avatar key; gender is stored as
        // "1" or "0", which step two parses as an integer.
        userInfoBundle = new Bundle();
        if (!TextUtils.isEmpty(imgKey)) {
            userInfoBundle.putString("avatar", imgKey);
        }
        userInfoBundle.putString("username", nickname);
        userInfoBundle.putString("gender", gender);

        // Only the username goes to the server here; the avatar key and gender travel to the next
        // step in userInfoBundle.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", nickname);
        submitUserInfo(params);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this step
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; this switch handles only the avatar, clear and
        // agreement views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.portal_iv_avatar:
                AvatarPickerDialog.show(InitUserInfo1Activity.this, avatarFile);
                break;
            case R.id.ivNicknameClose:
                usernameEdit.setText("");
                break;
            case R.id.portal_btn_user_agreement:
                CommonWebViewActivity.startUserAgreement(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the current avatar and its tag
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
            case 405:
                // Both request codes are handled the same way: the result is written out as an
                // image file based on avatarFile.
                File pickedFile = BitmapUtils.createBitmapFileFromSource(this, data, avatarFile);
                if (pickedFile != null && pickedFile.exists()) {
                    avatarFile = pickedFile;
                    // Skips the memory cache, since a new pick may sit at the same path as the
                    // previous one; the File tag then makes onNextClick use the resumable upload.
                    FrescoUtils.loadImageSkipMemory(avatarView, avatarFile);
                    avatarView.setTag(avatarFile);
                }
                break;
        }
    }

    private void setGender(boolean male) {
        genderSpinner.setText(male ? "男" : "女");
    }

    @Override
    protected void onInfoSaved() {
        // Relies on saveUserInfo having filled userInfoBundle; its gender entry chooses the tag
        // list on the next screen.
        InitUserInfo2Activity.start(this, userInfoBundle);
    }
}
