/*
 * Lets the user edit a profile: avatar, nickname, gender, height, weight, birth year and month,
 * signature, province and city. start opens it with a UserResult in its arguments. onCreateView
 * builds the spinner adapters. onViewCreated fills the fields from that user, loads the province
 * and city lists from the city.plist asset and, when the user has neither province nor city,
 * starts a one-shot location request to prefill them. An avatar change goes from the picker
 * through cropping to an upload and its own account update, apart from the main save, which
 * validates, sends every field as a string parameter and finishes the activity on success.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.ProfileEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.ui.activity.CropImageActivity;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.network.api.callback.ApiListener;
import com.solsator.fitzero.common.util.ExpandAMapLocationClient;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.helper.UiHelper;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.dialog.AvatarPickerDialog;
import com.solsator.fitzero.ui.widget.view.edittext.ClearButtonBinder;
import com.solsator.fitzero.ui.widget.view.edittext.EditTextLimiter;
import com.solsator.fitzero.ui.widget.view.edittext.MaterialSpinner;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ButtonClickUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.PListParser;
import com.solsator.fitzero.common.util.QiniuUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.throrinstudio.android.common.libs.validator.AbstractValidator;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.ValidatorException;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditProfileFragment extends BaseFragment implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ExpandAMapLocationClient.ExpandLocationChangedListener, SimpleFragmentActivity.KeyDownListener {

    /**
     * A signature is accepted only while its weighted length from isSignatureValid stays strictly
     * below this value; the same number appears in the validation message.
     */
    private static final int MAX_SIGNATURE_LENGTH = 40;
    /**
     * Height spinner bounds, one entry per centimetre: 220 - 140 + 1 = 81 entries.
     */
    private static final int MIN_HEIGHT_CM = 140;
    private static final int MAX_HEIGHT_CM = 220;
    /**
     * Shown through setDefaultText when the stored height or weight is 0, picked by whether gender
     * equals GENDER_MALE.
     */
    private static final int DEFAULT_MALE_HEIGHT_CM = 175;
    private static final int DEFAULT_FEMALE_HEIGHT_CM = 165;
    /**
     * Weight spinner bounds: 150 - 30 + 1 = 121 entries, the count the weight adapter returns.
     */
    private static final int MIN_WEIGHT_KG = 30;
    private static final int MAX_WEIGHT_KG = 150;
    private static final int DEFAULT_MALE_WEIGHT_KG = 65;
    private static final int DEFAULT_FEMALE_WEIGHT_KG = 50;
    /**
     * Birth-year spinner bounds, listed newest first: 2015 - 1900 + 1 = 116 entries.
     */
    private static final int MIN_BIRTH_YEAR = 1900;
    private static final int MAX_BIRTH_YEAR = 2015;
    private static final int DEFAULT_BIRTH_YEAR = 1992;
    /**
     * Stored gender value shown and sent with the first gender label; any other stored value gets
     * the second label.
     */
    private static final int GENDER_MALE = 1;
    private static final int DEFAULT_MONTH = 1;
    private static final int MONTHS_PER_YEAR = 12;
    /**
     * Puts the user under the key "user", which onViewCreated reads back, and opens the fragment
     * inside SimpleFragmentActivity with the edit-profile title.
     */
    public static void start(Context context, UserResult user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        context.startActivity(SimpleFragmentActivity.createIntent(context, context.getString(R.string.edit_profile),
                EditProfileFragment.class.getName(), bundle));
    }

    View rootView;

    /**
     * ButterKnife binds these views in onCreateView and unbinds them in onDestroyView, so they can
     * be used only between those two calls.
     */
    @Bind(R.id.ivNicknameClose) ImageView ivNicknameClose;
    @Bind(R.id.avatar) SimpleDraweeView mAvatar;
    @Bind(R.id.nickName) EditText mNickName;
    @Bind(R.id.gender) MaterialSpinner mGender;
    @Bind(R.id.height) MaterialSpinner mHeight;
    @Bind(R.id.weight) MaterialSpinner mWeight;
    @Bind(R.id.year) MaterialSpinner mYear;
    @Bind(R.id.month) MaterialSpinner mMonth;
    @Bind(R.id.sign) EditText mSign;
    @Bind(R.id.province) MaterialSpinner mProvince;
    @Bind(R.id.city) MaterialSpinner mCity;

    /**
     * Profile as it was when the screen opened; hasUnsavedChanges compares the fields against it,
     * and failed avatar updates reload its avatar.
     */
    private UserResult user;
    private ArrayAdapter provinceAdapter;
    /**
     * Each province name from city.plist, mapped to that province's city list.
     */
    private HashMap<String, ArrayList> provinceCities = new HashMap<>();
    private ArrayList<String> provinces = new ArrayList<>();
    /**
     * The list cityAdapter reads from. Code replaces the reference rather than copying into it, so
     * notifyDataSetChanged must follow each assignment.
     */
    private ArrayList<String> cities = new ArrayList<>();
    private ArrayAdapter<String> cityAdapter;
    /**
     * Set in onAvatarClick and handed to the picker dialog; the picker result is written into it
     * before cropping.
     */
    private File tempImage;
    /**
     * Created only by locateUser and released in onDestroyView.
     */
    private ExpandAMapLocationClient locationHelper;

    /**
     * Results that are not RESULT_OK are dropped. The picker results run a two-step flow: build an
     * image file, then start cropping, whose result comes back under code 1001 and is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
            case 405:
                if (null != tempImage) {
                    // The file returned here replaces tempImage, and cropping starts only when
                    // that file is non-null and exists.
                    tempImage = BitmapUtils.createBitmapFileFromSource(getActivity(), data, tempImage, false);
                    if (tempImage != null && tempImage.exists()) {
                        CropImageActivity.startAvatarCrop(this,
                                Uri.fromFile(tempImage),
                                Uri.fromFile(FileUtils.getCroppedImageFile()),
                                1001);
                    }
                }
                break;

            // 1001 is the request code passed to CropImageActivity.startAvatarCrop above.
            case 1001:
                // The cropped image's location is read from the MediaStore.EXTRA_OUTPUT extra of
                // the returned intent.
                File croppedFile = new File(((Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
                if (croppedFile != null && croppedFile.exists()) {
                    LogUtils.d("croppedFile = " + croppedFile.getPath());
                    uploadAvatar(croppedFile);
                }
                break;
        }
    }

    /**
     * Shows the local file at once, uploads it with QiniuUtils, then sends the returned URL as the
     * only "avatar" parameter of updateUserInfo. Each failure path reloads the original
     * user.avatar, so the picture falls back to what the server still holds.
     */
    private void uploadAvatar(final File croppedFile ) {
        showLoading();
        ImageLoader.loadFile(mAvatar, croppedFile);

        QiniuUtils.resumableUploadImage(getActivity(), croppedFile, new QiniuUtils.SimpleCallback() {
            @Override
            public void onSuccess(final String imageUrl) {
                Map<String, String> params = new HashMap<>();
                params.put("avatar", imageUrl);

                AccountApi.ApiClient.updateUserInfo(params).execute(new ApiListener<UserResult>() {

                    @Override
                    public void onSuccess(UserResult result) {
                        onAvatarUpdated(result);
                    }

                    public void onAvatarUpdated(UserResult result) {
                        // The cached current user's avatar is set from the uploaded URL, not from
                        // result, and then saved.
                        AccountManager.getCurrentUser().avatar = imageUrl;
                        AccountManager.saveCurrentUser();
                        hideLoadingSuccess();
                        Analytics2.onProfileUpdated();
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        super.onFailure(ex);
                        ImageLoader.loadImage(mAvatar, user.avatar, 400, 400);
                        hideLoadingFailed();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                hideLoadingFailed();
                // Posting through mAvatar runs the reload on the UI thread.
                mAvatar.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.loadImage(mAvatar, user.avatar, 400, 400);
                    }
                });
            }
        });
    }

    /**
     * Setup order matters. loadCityData runs later, from onViewCreated, and calls
     * notifyDataSetChanged on provinceAdapter and cityAdapter, which would throw if these setup
     * calls had not created them first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Analytics.getInstance().onEvent(getContext(), "settings_edit_profile_show");
        rootView = inflater.inflate(R.layout.fragment_edit_profile, null);
        ButterKnife.bind(this, rootView);
        setupWeightSpinner();
        setupYearSpinner();
        setupMonthSpinner();
        setupHeightSpinner();
        setupProvinceSpinner();
        setupCitySpinner();
        setupGenderSpinner();
        mSign.setHintTextColor(getResources().getColor(R.color.general2_999999));
        ((SimpleFragmentActivity) getActivity()).setOnKeyDownListener(this);
        // Clicks on ivNicknameClose come to onClick, which empties the nickname field.
        EditTextLimiter.limit(mNickName);
        ClearButtonBinder.bind(mNickName, ivNicknameClose);
        ivNicknameClose.setOnClickListener(this);
        return rootView;
    }


    /**
     * Reverses onCreateView: removes this fragment as the activity's key listener, unbinds the
     * views, and releases the location client if locateUser made one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((SimpleFragmentActivity) getActivity()).clearOnKeyDownListener();
        ButterKnife.unbind(this);
        if (locationHelper != null) {
            locationHelper.release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a user argument the activity finishes at once, since every later step reads
        // user.
        user = getArguments().getParcelable("user");
        if (user == null) {
            getActivity().finish();
        } else {
            // 显示右上角保存按钮
            TextView tv = (TextView) getActivity().findViewById(R.id.action_text_1);
            // The activity's action text becomes the save button, and its clicks, like the back
            // icon's, are routed to onClick.
            tv.setText(R.string.save);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(this);

            // 初始化返回按钮
            getActivity().findViewById(R.id.title_iv_back).setOnClickListener(this);

            // fillProfile must run before loadCityData, so that mProvince already holds the stored
            // province when loadCityData picks the matching city list.
            fillProfile(user);

            // Only the focus listener acts on the signature field; the TextWatcher methods are
            // empty.
            mSign.addTextChangedListener(this);
            mSign.setOnFocusChangeListener(this);
            loadCityData();

            // Location is requested only when both stored values are empty. onLocationChanged
            // checks the fields again before writing.
            if (TextUtils.isEmpty(user.province) && TextUtils.isEmpty(user.city)) {
                locateUser();
            }
        }

    }

    /**
     * Reads city.plist as a list of maps, each with a "state" name and a "cities" list, and fills
     * provinces in file order along with provinceCities. Only the shared lists change; each
     * adapter reads its list directly, so one notifyDataSetChanged per adapter refreshes it.
     */
    private void loadCityData() {
        try (InputStream cityDataIs = getResources().getAssets().open("city.plist")) {
            PListParser parser = new PListParser(cityDataIs);
            ArrayList<HashMap> root = (ArrayList<HashMap>) parser.root;
            cities.clear();
            provinces.clear();
            for (HashMap stateInfo : root) {
                String state = (String) stateInfo.get("state");
                // This local cities shadows the field inside the loop.
                ArrayList<HashMap> cities = (ArrayList<HashMap>) stateInfo.get("cities");
                provinceCities.put(state, cities);
                provinces.add(state);
            }
            provinceAdapter.notifyDataSetChanged();
            // Only when no city list is shown yet does this find the province equal to the trimmed
            // province text and swap in its cities. With no match, the city spinner stays empty.
            if ( cityAdapter.getCount() == 0 ) {
                for (int i = 0; i < provinceAdapter.getCount(); ++i) {
                    String province = provinces.get(i);
                    if (province.equals(mProvince.getText().toString().trim())) {
                        // Assigns the field, since the loop's local of the same name is out of
                        // scope here.
                        cities = provinceCities.get(province);
                        cityAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (IOException e) {
            // If the asset can't be read, the lists stay as they were and the screen still opens.
            ExceptionUtils.handleException(e);
        }
    }

    /**
     * The changed-listener is this fragment; the error listener only stops location, so an error
     * leaves the fields untouched.
     */
    private void locateUser() {
        locationHelper = ExpandAMapLocationClient.create(getActivity());
        locationHelper.setExpandLocationChangedListener(this);
        locationHelper.setExpandLocationErrorListener(errorCode -> locationHelper.stopLocation());
        locationHelper.startLocation();
    }

    /**
     * Copies user into the views. Stored zeros mean "unset": birthday, height and weight of 0 fall
     * back to setDefaultText values, and height and weight defaults depend on gender.
     */
    private void fillProfile(final UserResult user) {
        long birthday = user.birthday;
        if ( birthday != 0 ) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年");
            SimpleDateFormat format2 = new SimpleDateFormat("MM月");
            // birthday is in seconds and Date wants milliseconds; e.g. 700000000 becomes
            // 700000000000. The year and month are formatted in the device's default time zone.
            String year = format.format(new Date(birthday * 1000));
            String month = format2.format(new Date(birthday * 1000));
            mYear.setText(year);
            mMonth.setText(month);
        } else{
            // The literal 1992 equals DEFAULT_BIRTH_YEAR.
            mYear.setDefaultText(1992 + "年");
            mMonth.setDefaultText(DEFAULT_MONTH + "月");
        }
        // Zero checks for weight and height follow below; the avatar is loaded at 400 by 400.
        int height = user.height;
        int weight = user.weight;
        ImageLoader.loadImage(mAvatar, user.avatar, 400, 400);

        // 根据用户的性别加载默认的身高和体重
        if(weight == 0){
            if ( user.gender == GENDER_MALE ){
                mWeight.setDefaultText(DEFAULT_MALE_WEIGHT_KG + "kg");
            }else{
                mWeight.setDefaultText(DEFAULT_FEMALE_WEIGHT_KG + "kg");
            }
        }else{
            mWeight.setText(weight + "kg");
        }

        if ( height == 0 ){
            if ( user.gender == GENDER_MALE ){
                mHeight.setDefaultText(DEFAULT_MALE_HEIGHT_CM + "cm");
            }else{
                mHeight.setDefaultText(DEFAULT_FEMALE_HEIGHT_CM + "cm");
            }
        }else{
            mHeight.setText(height + "cm");
        }
        String signature = user.signature;
        // count is the number of space characters. A signature of only spaces, e.g. three spaces
        // (length 3, count 3, 3 <= 3), is shown as empty.
        int count = 0;
        int validLength = 0;
        if (!TextUtils.isEmpty(signature)) {
            validLength = signature.length();
            char[] chars = signature.toCharArray();
            for (char c : chars) {
                if (c == ' ') {
                    count++;
                }
            }
        }
        if (TextUtils.isEmpty(signature) || validLength <= count) {
            mSign.setText("");
        } else {
            mSign.setText(signature);
        }
        // Province and city are shown as stored, even when loadCityData later finds no matching
        // entry.
        UiHelper.setText(mNickName, user.username);
        mProvince.setText(user.province);
        mCity.setText(user.city);
        // A gender other than GENDER_MALE, including 0, shows the second label.
        mGender.setText(user.gender == GENDER_MALE ? "男" : "女");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The adapter overrides getCount and getItem to read the provinces field directly, while its
     * own backing list stays empty; it only needs notifyDataSetChanged once provinces is filled.
     */
    private void setupProvinceSpinner() {
        mProvince.setAdapter(provinceAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item) {
            @Override
            public Object getItem(int position) {
                return getProvinceName(position);
            }

            @Override
            public int getCount() {
                return provinces == null ? 0 : provinces.size();
            }

            public String getProvinceName(int position) {
                return provinces.get(position);
            }
        });
        mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Starts at -1, so the first selection always loads a city list. Selecting the same
            // position again keeps the chosen city.
            int lastPosition = -1;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
                if (position != lastPosition) {
                    // Points cities at the chosen province's list and sets the city text to its
                    // first entry; e.g. a province with cities [A, B] shows A.
                    cities = provinceCities.get(provinces.get(position));
                    cityAdapter.notifyDataSetChanged();
                    mCity.setText(cities.get(0));
                }
                lastPosition = position;
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reads whichever list cities currently points to, and a null list gives zero entries, so a
     * province missing from provinceCities leaves the city spinner empty.
     */
    private void setupCitySpinner() {
        mCity.setAdapter(cityAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item) {
            @Override
            public Object getItem(int position) {
                return getCityName(position);
            }

            @Override
            public int getCount() {
                return cities == null ? 0 : cities.size();
            }

            public String getCityName(int position) {
                return cities.get(position);
            }
        });
        // The listener only reports to NBSEventTraceEngine; the chosen city is read from mCity's
        // text when saving and when checking for changes.
        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Position maps to centimetres by adding MIN_HEIGHT_CM: position 0 is "140cm" and position 80
     * is "220cm". The "cm" suffix is stripped again before sending.
     */
    private void setupHeightSpinner() {
        mHeight.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
            @Override
            public Object getItem(int position) {
                return getHeightLabel(position);
            }

            @Override
            public int getCount() {
                return MAX_HEIGHT_CM - MIN_HEIGHT_CM + 1;
            }

            public String getHeightLabel(int position) {
                return (position + MIN_HEIGHT_CM) + "cm";
            }
        });
    }

    /**
     * Position 0's label is the one fillProfile shows for GENDER_MALE and submitProfile sends as
     * "1"; position 1's label is sent as "0".
     */
    private void setupGenderSpinner() {
        mGender.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
            @Override
            public Object getItem(int position) {
                return getGenderLabel(position);
            }

            @Override
            public int getCount() {
                return 2;
            }

            public String getGenderLabel(int position) {
                return position == 0 ? "男" : "女";
            }
        });
    }

    /**
     * Newest first: position 0 is "12月" and position 11 is "1月".
     */
    private void setupMonthSpinner() {
        mMonth.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
            @Override
            public Object getItem(int position) {
                return getMonthLabel(position);
            }

            @Override
            public int getCount() {
                return MONTHS_PER_YEAR;
            }

            public String getMonthLabel(int position) {
                return (MONTHS_PER_YEAR - position) + "月"; //倒序
            }
        });
    }

    /**
     * Newest first: position 0 is "2015年" and position 115 is "1900年".
     */
    private void setupYearSpinner() {
        mYear.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
            @Override
            public Object getItem(int position) {
                return getYearLabel(position);
            }

            @Override
            public int getCount() {
                return MAX_BIRTH_YEAR - MIN_BIRTH_YEAR + 1;
            }

            public String getYearLabel(int position) {
                return (MAX_BIRTH_YEAR - position) + "年"; //倒序
            }
        });
    }

    /**
     * The fixed count 121 equals MAX_WEIGHT_KG - MIN_WEIGHT_KG + 1: position 0 is "30kg" and
     * position 120 is "150kg".
     */
    private void setupWeightSpinner() {
        mWeight.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
            @Override
            public Object getItem(int position) {
                return getWeightLabel(position);
            }

            @Override
            public int getCount() {
                return 121;
            }

            public String getWeightLabel(int position) {
                return (position + MIN_WEIGHT_KG) + "kg";
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each click gets a fresh temp file, which onActivityResult later fills from the picker's
     * result.
     */
    @OnClick(R.id.avatar)
    public void onAvatarClick(View v) {
        tempImage = FileUtils.getExternalTempImageFile();
        AvatarPickerDialog.show(this, tempImage);
    }


    /**
     * Back icon, save text and nickname clear button all share this handler, told apart by view
     * id.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.title_iv_back:
                handleBack();
                break;
            case R.id.action_text_1:
                submitProfile(v);
                break;
            case R.id.ivNicknameClose:
                mNickName.setText("");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * Weighted length: characters from 0x4e00 through 0x9fbb count 2, all others count 1. E.g. 19
     * such characters weigh 38 and pass; 20 weigh 40, which is not below 40, so they fail; 39
     * other characters pass.
     */
    public boolean isSignatureValid( String signature ) {
        char[] chars = signature.toCharArray();
        int length = 0;
        for (char c : chars)
        {
            if ( (c >= 0x4e00) && (c <= 0x9fbb) )
            {
                length += 2;
            }
            else
            {
                length = length + 1;
            }
        }
        return length < MAX_SIGNATURE_LENGTH;
    }

    /**
     * Checks that the nickname is not empty and that the signature passes isSignatureValid. Only
     * if both pass does it build the request, so no network call happens on invalid input.
     */
    private void submitProfile( View view ) {
        Form form = new Form();
        NotEmptyValidator nickNameValidator = new NotEmptyValidator(getActivity(), R.string.nick_name_notempty);
        Validate nameValidate = new Validate(mNickName);
        nameValidate.addValidator(nickNameValidator);

        // Custom Validate For Signature
        AbstractValidator signValidator = new AbstractValidator(getActivity(), "个性签名不能超过" + MAX_SIGNATURE_LENGTH + "个字符") {
            @Override
            public boolean isValid(String value) throws ValidatorException {
                return isSignatureValid(value);
            }
        };
        Validate signValidate = new Validate(mSign);
        signValidate.addValidator(signValidator);
        form.addValidates(nameValidate);
        form.addValidates(signValidate);

        if (form.validate()) {
            Map<String, String> params = new HashMap<>();
            params.put("username", mNickName.getText().toString());
            params.put("province", mProvince.getText().toString());
            params.put("city", mCity.getText().toString());
            params.put("signature", mSign.getText().toString());
            String gender = mGender.getText().toString();
            // Only the first gender label maps to "1"; any other text, including empty, sends "0".
            if ("男".equals(gender)) params.put("gender", "1");
            else params.put("gender", "0");
            String year = mYear.getText().toString();
            String month = mMonth.getText().toString();
            // Year and month labels join into one string for parsing; e.g. "1992年" + "01月" parses
            // to the first of January 1992 at local midnight and is sent in seconds. If parsing
            // fails, "birthday" is left out of the request.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                Date date = format.parse(year + month);
                params.put("birthday", String.valueOf(date.getTime() / 1000));
            } catch (ParseException e) {
                ExceptionUtils.handleException(e);
            }
            // Stripping the unit suffix leaves the number, e.g. "175cm" becomes "175".
            params.put("height", mHeight.getText().toString().replace("cm", ""));
            params.put("weight", mWeight.getText().toString().replace("kg", ""));
            AccountApi.ApiClient.updateUserInfo(params).execute(new ApiListener<UserResult>() {
                @Override
                public void onSuccess(UserResult result) {
                    onProfileUpdated(result);
                }

                // Stores the server's result as the current user, posts an update event on the
                // main thread for other screens, then finishes the activity.
                public void onProfileUpdated(UserResult result) {
                    AccountManager.updateCurrentUser(result);
                    BusUtils.mainThreadPost(ProfileEvent.createUpdateUserInfoEvent());
                    getActivity().finish();
                    hideLoadingSuccess();
                    Analytics2.onProfileUpdated();
                }

                @Override
                public void onFailure(ApiException ex) {
                    super.onFailure(ex);
                    hideLoadingFailed();
                }
            });

            // Runs only when validation passed, just after the request is started.
            ButtonClickUtils.throttleWithTimeout(view);
        }
    }

    /**
     * Returns whether unsaved changes were found. In that case a dialog decides: confirming
     * finishes the activity and cancelling keeps the screen. Without changes the activity finishes
     * at once.
     */
    private boolean handleBack() {
        boolean hasUnsavedChanges = hasUnsavedChanges();
        if (hasUnsavedChanges) {
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .content("修改资料未保存，确认退出吗？")
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            getActivity().finish();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            super.onNeutral(dialog);
                        }
                    })
                    .build();
            // The custom background is set on the built dialog's window before it is shown.
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
            dialog.show();
        } else {
            getActivity().finish();
        }
        return hasUnsavedChanges;
    }

    /**
     * Back presses go through the same check as the back icon; other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();
        }
        return false;
    }

    /**
     * Compares each field's text with the original user in order and returns at the first
     * difference. Null province, city and signature count as empty strings.
     */
    private boolean hasUnsavedChanges() {
        String nickName = mNickName.getText().toString();
        if (!nickName.equals(user.username)) return true;

        String province = mProvince.getText().toString();
        if (!province.equals(user.province == null ? "" : user.province)) return true;

        String city = mCity.getText().toString();
        if (!city.equals(user.city == null ? "" : user.city)) return true;

        String sign = mSign.getText().toString();
        if (!sign.equals(user.signature == null ? "" : user.signature)) return true;

        String gender = mGender.getText().toString();
        // The value 2 is only a placeholder for non-male; the comparison only asks whether both
        // sides are GENDER_MALE.
        int gender_value = "男".equals(gender) ? GENDER_MALE : 2;
        if ((gender_value == GENDER_MALE) != (user.gender == GENDER_MALE)) return true;

        String year = mYear.getText().toString();
        String month = mMonth.getText().toString();
        // The shown year and month parse to midnight on the first of that month in the device's
        // time zone, so a stored birthday counts as unchanged only when it equals that exact
        // second. A parse failure skips this check.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
            Date date = format.parse(year + month);
            long birthday = date.getTime() / 1000;
            if (birthday != user.birthday) return true;
        } catch (ParseException e) {
            ExceptionUtils.handleException(e);
        }

        // Heights and weights are compared as text against the stored integers, e.g. "175" against
        // String.valueOf(175).
        String height = mHeight.getText().toString().replace("cm", "");
        String weight = mWeight.getText().toString().replace("kg", "");
        if (!height.equals(String.valueOf(user.height)) || !weight.equals(String.valueOf(user.weight)))
            return true;

        return false;
    }

    /**
     * True only for the four names listed. onLocationChanged uses this to decide whether the
     * district or the city goes in the city field.
     */
    public boolean isDirectCity(String province) {
        String[] directCities = {"北京市", "天津市", "上海市", "重庆市"};
        List<String> list = Arrays.asList(directCities);
        return list.indexOf(province) != -1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * When the signature field gains focus and already has text, it is disabled for 300 ms. Then
     * it is re-enabled, the cursor is put at the end of the text captured at focus time, and the
     * soft keyboard is requested.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            final String signature = mSign.getText().toString();
            if ( !TextUtils.isEmpty(signature) ) {
                mSign.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSign.setEnabled(true);
                        mSign.setSelection(signature.length());
                        SoftInputUtils.showSoftInput(mSign, 100);
                    }
                }, 300);
            }
        }
    }

    /**
     * Handles the first fix only: at the end it stops location and removes itself as listener.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
            String province = location.getProvince();
            String city = location.getCity();
            // The city list is switched to the located province even when the fields are not
            // overwritten below. A province missing from provinceCities makes the list null, which
            // the city adapter treats as empty.
            cities = provinceCities.get(province);
            cityAdapter.notifyDataSetChanged();
            String locatedCity;
            if ( isDirectCity(province)){
                locatedCity = location.getDistrict();
            }else{
                locatedCity = city;
            }
            // Located values are written only when both fields are still empty, so anything the
            // user picked while locating is kept.
            if (TextUtils.isEmpty(mProvince.getText()) && TextUtils.isEmpty(mCity.getText())) {
                mProvince.setText(province);
                mCity.setText(locatedCity);
            }
        locationHelper.stopLocation();
        locationHelper.setExpandLocationChangedListener(null);
    }

}
