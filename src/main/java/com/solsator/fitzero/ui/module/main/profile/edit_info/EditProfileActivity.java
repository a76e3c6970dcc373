/*
 * Lets the signed-in user edit profile fields through text fields and spinners, while
 * EditProfilePresenter holds the changes. onCreate fills each spinner's choices, attaches the
 * presenter, calls init and then adds the listeners. Each listener reports a field name and value
 * through updateProfile. Back, the back icon and save all go to the presenter. An avatar picked by
 * camera or gallery is written into a temp file and uploaded through the presenter, and setAvatar
 * shows the new picture.
 */
package com.solsator.fitzero.ui.module.main.profile.edit_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.Cities;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.profile.edit_info.widget.MaterialSpinner;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.dialog.AvatarPickerDialog;
import com.solsator.fitzero.util.BitmapUtils;

import java.io.File;

/**
 * Edits the signed-in user's avatar, name, signature, place, gender, birth month, height and
 * weight; the presenter keeps the changed fields and saves them together.
 */
public class EditProfileActivity extends BaseActivity implements EditProfileContract.View {

    /**
     * The signature is measured with StringUtils.getRealLength, not String.length; above this
     * limit the warning shows, but the text is still reported.
     */
    static final int SIGNATURE_MAX_LENGTH = 20;

    ImageView mTitleIvBack;
    TextView mTitleTvText;
    TextView mActionText1;
    ScrollView mEditScrollRoot;
    AvatarView mEditAvatar;
    EditText mEditNickname;
    EditText mEditSignature;
    TextView mEditSignatureWarning;
    MaterialSpinner mEditProvince;
    MaterialSpinner mEditCity;
    MaterialSpinner mEditGender;
    MaterialSpinner mEditYear;
    MaterialSpinner mEditMonth;
    MaterialSpinner mEditHeight;
    MaterialSpinner mEditWeight;

    private final EditProfilePresenter mPresenter = new EditProfilePresenter();
    private Unbinder mUnbinder;
    /**
     * The one temp image file: the picker receives it as its target, and onActivityResult writes
     * the chosen image into it.
     */
    private File mAvatarFile;
    /**
     * Shared city data: the province list and each province's cities.
     */
    private Cities mCities;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditProfileActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.edit_profile);
        mActionText1.setText(R.string.text_save);
        mAvatarFile = FileUtils.getExternalTempImageFile();
        mCities = Cities.getInstance(this);

        mEditProvince.setItemList(mCities.getProvinces());
        mEditGender.setItemList(new String[]{"男", "女"});
        // Year choices run from 1900 to 2015 with a year suffix; the month, height and weight
        // lists follow the same pattern, for example heights from 140 to 220 cm.
        mEditYear.setItemList(1900, 2015, "年");
        mEditMonth.setItemList(1, 12, "月");
        mEditHeight.setItemList(140, 220, "cm");
        mEditWeight.setItemList(30, 150, "kg");

        mPresenter.attachView(this);
        // Called before listen, so values set during init are not reported as edits.
        mPresenter.init();
        listen();
    }

    /**
     * Each field reports its edits to the presenter under the server's field name; listening starts
     * after the user's values are shown, so they do not count as edits.
     */
    private void listen() {
        mEditNickname.addTextChangedListener(new FieldWatcher("username"));
        mEditSignature.addTextChangedListener(new FieldWatcher("signature") {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs after the base watcher has already reported the text, so the warning only
                // shows; it does not block the change.
                mEditSignatureWarning.setVisibility(StringUtils.getRealLength(s.toString()) > SIGNATURE_MAX_LENGTH ? TextView.VISIBLE : TextView.GONE);
            }
        });
        mEditProvince.setOnItemSelectedListener(item -> {
            mPresenter.updateProfile("province", item);
            // A new province reloads the city list with its first entry selected and reports that
            // city at once, so the city sent matches the new province.
            mEditCity.setItemList(mCities.getCities(item), 0);
            mPresenter.updateProfile("city", mEditCity.getCurItem());
        });
        mEditCity.setOnItemSelectedListener(item -> mPresenter.updateProfile("city", item));
        mEditGender.setOnItemSelectedListener(item -> mPresenter.updateProfile("gender", item));
        mEditYear.setOnItemSelectedListener(item -> mPresenter.updateProfile("birthday_year", item));
        mEditMonth.setOnItemSelectedListener(item -> mPresenter.updateProfile("birthday_month", item));
        mEditHeight.setOnItemSelectedListener(item -> mPresenter.updateProfile("height", item));
        mEditWeight.setOnItemSelectedListener(item -> mPresenter.updateProfile("weight", item));
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // System back is routed to the presenter instead of finishing directly, the same as
        // onClickBack.
        mPresenter.back(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the two picker request codes are handled; anything else,
        // including a cancel, is ignored.
        if (resultCode == RESULT_OK && (requestCode == AvatarPickerDialog.REQUEST_CAMERA || requestCode == AvatarPickerDialog.REQUEST_GALLERY)) {
            // Writes the picked image into mAvatarFile and returns that file, or null when nothing
            // could be written.
            File file = BitmapUtils.createBitmapFileFromSource(this, data, mAvatarFile, true);
            // Uploads only a file that exists; otherwise the avatar stays as it is.
            if (file != null && file.exists()) {
                mPresenter.uploadAvatar(this, file);
            }
        }
    }

    @Override
    public void setUser(UserResult user) {
        mEditNickname.setText(user.getUserName());
        mEditSignature.setText(user.getRealSignature());
        mEditProvince.setItem(user.getProvince());
        // The city list is loaded for the user's province, with the user's city selected.
        mEditCity.setItemList(mCities.getCities(user.getProvince()), user.getCity());
        // isMale maps to the first gender label; any other value maps to the second.
        mEditGender.setItem(user.isMale() ? "男" : "女");
        mEditYear.setItemContent(user.getBirthdayYear());
        mEditMonth.setItemContent(user.getBirthdayMonth());
        // Height and weight are numbers, turned into strings to match the spinner items.
        mEditHeight.setItemContent(String.valueOf(user.getHeight()));
        mEditWeight.setItemContent(String.valueOf(user.getWeight()));
    }

    @Override
    public void setAvatar(String avatarUrl) {
        mEditAvatar.setUser(avatarUrl);
    }

    void onClickBack() {
        mPresenter.back(this);
    }

    void onClickSave() {
        mPresenter.saveProfile(this);
    }

    void onClickAvatar() {
        // The dialog gets the same temp file that onActivityResult later reads.
        AvatarPickerDialog.show(this, mAvatarFile);
    }

    private class FieldWatcher implements TextWatcher {
        private final String key;

        FieldWatcher(String key) {
            this.key = key;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reports the trimmed text on every change, so "  abc " is sent as "abc".
            mPresenter.updateProfile(key, s.toString().trim());
        }
    }
}
