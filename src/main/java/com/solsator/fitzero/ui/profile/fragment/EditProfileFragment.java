/*
 * Screen for editing the signed-in user's profile: it fills spinners and text fields from a
 * UserResult passed in the arguments, validates the edits, and sends them as a map of strings to
 * the user repository. onCreateView binds the views and builds every spinner adapter.
 * onViewCreated then shows the profile, loads the province-to-city table from a bundled plist,
 * and, when no location is saved, starts a one-shot location fix to fill province and city. The
 * avatar is chosen through a picker, cropped, uploaded to Qiniu, and its URL saved separately.
 * Back presses and the title back button both go through the unsaved-changes check.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.solsator.fitzero.common.account.UserSession;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.analytics.EventTracker;
import com.solsator.fitzero.common.util.BitmapUtils;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.ButtonClickUtils;
import com.solsator.fitzero.common.util.ExceptionUtils;
import com.solsator.fitzero.common.util.ExpandAMapLocationClient;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.PListParser;
import com.solsator.fitzero.common.util.QiniuUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.ProfileEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.data.retrofit.subscriber.UserSubscriber;
import com.solsator.fitzero.ui.helper.EditTextHelper;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.profile.activity.CropImageActivity;
import com.solsator.fitzero.ui.widget.dialog.AvatarPickerDialog;
import com.solsator.fitzero.ui.widget.view.edittext.ClearButtonBinder;
import com.solsator.fitzero.ui.widget.view.edittext.EditTextInputFilter;
import com.solsator.fitzero.ui.widget.view.edittext.MaterialSpinner;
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
import java.util.Map;

/**
 * Acts as its own click, focus, text-watcher, location and key listener, so views and the host
 * activity all call back into this one object.
 */
public class EditProfileFragment extends BaseFragment implements TextWatcher, View.OnClickListener,
		View.OnFocusChangeListener, ExpandAMapLocationClient.ExpandLocationChangedListener, SimpleFragmentActivity.KeyEventListener {

	/**
	 * Upper bound on the weighted signature length checked in isSignatureValid; the bound itself
	 * is already rejected.
	 */
	private static final int SIGNATURE_MAX_LENGTH = 40;

	/**
	 * Inclusive ranges and defaults for the height and weight spinners; a value of 0 in the
	 * profile means unset and falls back to the default for the user's gender.
	 */
	private static final int MIN_HEIGHT_CM = 140;
	private static final int MAX_HEIGHT_CM = 220;
	private static final int DEFAULT_MALE_HEIGHT_CM = 175;
	private static final int DEFAULT_FEMALE_HEIGHT_CM = 165;
	private static final int MIN_WEIGHT_KG = 30;
	private static final int MAX_WEIGHT_KG = 150;
	private static final int DEFAULT_MALE_WEIGHT_KG = 65;
	private static final int DEFAULT_FEMALE_WEIGHT_KG = 50;
	/**
	 * Inclusive span of the year spinner, listed newest first.
	 */
	private static final int MIN_BIRTH_YEAR = 1900;
	private static final int MAX_BIRTH_YEAR = 2015;
	private static final int DEFAULT_BIRTH_YEAR = 1992;
	private static final int GENDER_MALE = 1;
	private static final int DEFAULT_BIRTH_MONTH = 1;
	private static final int MONTHS_IN_YEAR = 12;

	/**
	 * Packs the user under the "user" key, which onViewCreated reads back; the screen title comes
	 * from the edit_profile string.
	 */
	public static void start(Context context, UserResult userResult) {
		Bundle args = new Bundle();
		args.putSerializable("user", userResult);
		Intent intent = SimpleFragmentActivity.newIntent(context, context.getString(R.string.edit_profile), EditProfileFragment.class.getName(), args);
		context.startActivity(intent);
	}

	View rootView;

	@Bind(R.id.avatar) SimpleDraweeView mAvatar;
	@Bind(R.id.year) MaterialSpinner mYear;
	@Bind(R.id.month) MaterialSpinner mMonth;
	@Bind(R.id.weight) MaterialSpinner mWeight;
	@Bind(R.id.province) MaterialSpinner mProvince;
	@Bind(R.id.city) MaterialSpinner mCity;
	@Bind(R.id.height) MaterialSpinner mHeight;
	@Bind(R.id.nickName) EditText mNickName;
	@Bind(R.id.ivNicknameClose) ImageView ivNicknameClose;
	@Bind(R.id.sign) EditText mSign;
	@Bind(R.id.gender) MaterialSpinner mGender;

	/**
	 * Profile as passed in; hasUnsavedChanges compares against it, and the avatar failure paths
	 * reload its avatar URL.
	 */
	private UserResult userResult;
	/**
	 * Both adapters read the provinces and cities fields on every call, so assigning a new list
	 * and calling notifyDataSetChanged is enough to change what the spinner shows.
	 */
	private ArrayAdapter provinceAdapter;
	private ArrayAdapter<String> cityAdapter;
	/**
	 * Province name to its list of city names, filled by loadCityList from the plist.
	 */
	private HashMap<String, ArrayList> cityMap = new HashMap<>();
	private ArrayList<String> provinces = new ArrayList<>();
	/**
	 * Replaced whole rather than edited once the table is loaded; it becomes null if a province
	 * has no entry in cityMap, which the city adapter's getCount treats as empty.
	 */
	private ArrayList<String> cities = new ArrayList<>();
	/**
	 * Temp file chosen in onAvatarClick; onActivityResult only goes on with the picker result
	 * while this is set.
	 */
	private File avatarFile;
	/**
	 * Created only when the saved profile has neither province nor city; released in
	 * onDestroyView.
	 */
	private ExpandAMapLocationClient locationClient;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Picker results under either request code take the same path.
				case 201:
				case 405:
					if (avatarFile != null) {
						// Turns the picked source into a bitmap file, reusing avatarFile, and can
						// return null, hence the second check.
						avatarFile = BitmapUtils.createBitmapFileFromSource(getActivity(), data, avatarFile, false);
						if (avatarFile != null && avatarFile.exists()) {
							// Hands the file to the crop screen under request 1001, whose result
							// comes back to the case below.
							CropImageActivity.startForResult(
									EditProfileFragment.this,
									1001,
									avatarFile,
									FileUtils.getCroppedImageFile()
							);
						}
					}
					break;
				case 1001:
					// The crop screen returns its output file in the "extra_original_file" extra;
					// only an existing file is uploaded.
					File croppedFile = (File) data.getSerializableExtra("extra_original_file");
					if (croppedFile != null && croppedFile.exists()) {
						LogUtils.d("croppedFile = " + croppedFile.getPath());
						uploadAvatar(croppedFile);
					}
					break;
			}
		}
	}

	/**
	 * Two-step avatar change: upload the cropped file to Qiniu, then store the returned URL on the
	 * profile. Either failure puts back the old avatar and shows an error.
	 */
	private void uploadAvatar(final File croppedFile) {
		showLoadingDialog();
		// Shows the local cropped image at once, before the upload finishes.
		FrescoUtils.loadImageSkipMemory(mAvatar, croppedFile);
		QiniuUtils.resumableUploadImage(
				getActivity(),
				croppedFile,
				new QiniuUtils.SimpleCallback() {

					@Override
					public void onSuccess(final String url) {
						// Only the avatar key is sent, so this update does not touch the other
						// profile fields.
						Map<String, String> queryMap = new HashMap<>();
						queryMap.put("avatar", url);
						RepositoryFactory.getUserRepo().updateUserInfo(queryMap).subscribe(new UserSubscriber() {

							@Override
							public void onSuccess(UserResult userResult) {
								onAvatarUpdated(userResult);
							}

							public void onAvatarUpdated(UserResult userResult) {
								// The session copy gets the uploaded URL itself, not a value from
								// the server's reply, and is saved before the dialog closes.
								UserSession.getUser().avatar = url;
								UserSession.saveUser();
								dismissLoadingDialog();
								EventLogger.onUserInfoUpdated();
							}

							@Override
							public void onFailure(OkHttpException e) {
								super.onFailure(e);
								// Reverts to the avatar from the arguments at the same 400×400
								// size showProfile uses.
								FrescoUtils.loadResizedImage(mAvatar, EditProfileFragment.this.userResult.avatar, 400, 400);
								showErrorDialog();
							}
						});
					}

					@Override
					public void onFailure(Exception e) {
						showErrorDialog();
						// View.post runs the revert on the UI thread, whatever thread the upload
						// callback arrives on.
						mAvatar.post(new Runnable() {
							@Override
							public void run() {
								FrescoUtils.loadResizedImage(mAvatar, userResult.avatar, 400, 400);
							}
						});
					}
				}
		);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		EventTracker.getInstance().track(getContext(), "settings_edit_profile_show");
		// Inflated without a parent; the host activity places the returned root.
		rootView = inflater.inflate(R.layout.fragment_edit_profile, null);
		// Binding must come first because every setup call below uses the bound views.
		ButterKnife.bind(this, rootView);
		// The adapters built here must exist before onViewCreated runs loadCityList, which calls
		// notifyDataSetChanged on the province and city adapters.
		setupWeightSpinner();
		setupYearSpinner();
		setupMonthSpinner();
		setupHeightSpinner();
		setupProvinceSpinner();
		setupCitySpinner();
		setupGenderSpinner();
		mSign.setHintTextColor(getResources().getColor(R.color.general2_999999));
		((SimpleFragmentActivity) getActivity()).setKeyEventListener(this);
		EditTextInputFilter.apply(mNickName);
		ClearButtonBinder.bind(mNickName, ivNicknameClose);
		ivNicknameClose.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((SimpleFragmentActivity) getActivity()).removeKeyEventListener();
		// Unbind nulls the view fields, so any late callback that touches them after this point
		// would find null.
		ButterKnife.unbind(this);
		if (locationClient != null) {
			locationClient.release();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without a user there is nothing to edit, so the host activity is closed.
		userResult = (UserResult) getArguments().getSerializable("user");
		if (userResult == null) {
			getActivity().finish();
		} else {
			// The save action and back button live in the host activity's title bar, not in this
			// layout, and both route to onClick.
			TextView action = (TextView) getActivity().findViewById(R.id.action_text_1);
			action.setText(R.string.save);
			action.setVisibility(View.VISIBLE);
			action.setOnClickListener(this);
			getActivity().findViewById(R.id.title_iv_back).setOnClickListener(this);
			showProfile(userResult);
			mSign.addTextChangedListener(this);
			mSign.setOnFocusChangeListener(this);
			// Runs after showProfile so mProvince already holds the saved province when the
			// matching city list is looked up.
			loadCityList();
			// Location is tried only when both saved fields are empty.
			if (TextUtils.isEmpty(userResult.province) && TextUtils.isEmpty(userResult.city)) {
				startLocating();
			}
		}
	}

	private void loadCityList() {
		InputStream inputStream = null;
		try {
			//Parse City.plist first.
			inputStream = getResources().getAssets().open("city.plist");
			// The plist root is a list of maps, each with a "state" name and a "cities" list.
			ArrayList<HashMap> provinceArray = (ArrayList<HashMap>) new PListParser(inputStream).root;
			cities.clear();
			provinces.clear();
			for (HashMap province : provinceArray) {
				String state = (String) province.get("state");
				ArrayList cityList = (ArrayList) province.get("cities");
				// A repeated state name overwrites the earlier city list in the map but is still
				// added again to provinces.
				cityMap.put(state, cityList);
				provinces.add(state);
			}
			provinceAdapter.notifyDataSetChanged();
			// Fills the city list only if nothing has loaded one yet, using the province already
			// shown.
			if (cityAdapter.getCount() == 0) {
				for (int i = 0; i < provinceAdapter.getCount(); i++) {
					String province;
					province = provinces.get(i);
					// Example: shown "广东省" matches the plist entry of that name, so that entry's
					// cities back the city spinner.
					if (province.equals(mProvince.getText().toString().trim())) {
						cities = cityMap.get(province);
						cityAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} catch (IOException e) {
			ExceptionUtils.handleException(e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	private void startLocating() {
		locationClient = ExpandAMapLocationClient.create(getActivity());
		locationClient.setExpandLocationChangedListener(this);
		locationClient.startLocation();
	}

	/**
	 * Fills every field from the profile; a missing birthday, height or weight shows a default
	 * instead of a real value.
	 */
	private void showProfile(UserResult userResult) {
		long birthday = userResult.birthday;
		// birthday is in seconds, so it is multiplied by 1000 for Date; 0 means unset and shows
		// 1992年 and 1月.
		if (birthday != 0) {
			SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
			SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");
			String year = yearFormat.format(new Date(birthday * 1000));
			String month = monthFormat.format(new Date(birthday * 1000));
			mYear.setText(year);
			mMonth.setText(month);
		} else {
			mYear.setDefaultText("1992年");
			mMonth.setDefaultText("1月");
		}

		int height = userResult.height;
		int weight = userResult.weight;
		FrescoUtils.loadResizedImage(mAvatar, userResult.avatar, 400, 400);
		// Example: weight 0 for gender 1 shows 65kg, for any other gender 50kg; height works the
		// same way with 175cm and 165cm.
		if (weight == 0) {
			if (userResult.gender == 1) {
				mWeight.setDefaultText(DEFAULT_MALE_WEIGHT_KG + "kg");
			} else {
				mWeight.setDefaultText(DEFAULT_FEMALE_WEIGHT_KG + "kg");
			}
		} else {
			mWeight.setText(weight + "kg");
		}
		if (height == 0) {
			if (userResult.gender == 1) {
				mHeight.setDefaultText(DEFAULT_MALE_HEIGHT_CM + "cm");
			} else {
				mHeight.setDefaultText(DEFAULT_FEMALE_HEIGHT_CM + "cm");
			}
		} else {
			mHeight.setText(height + "cm");
		}
		String signature = userResult.signature;
		// Counts spaces so a signature made only of spaces is shown as empty: "   " has length 3
		// and 3 spaces, so the field is cleared.
		int spaceLength = 0;
		int signatureLength = 0;
		if (!TextUtils.isEmpty(signature)) {
			signatureLength = signature.length();
			for (char c : signature.toCharArray()) {
				if (c == ' ') {
					spaceLength++;
				}
			}
		}
		if (!TextUtils.isEmpty(signature) && signatureLength > spaceLength) {
			mSign.setText(signature);
		} else {
			mSign.setText("");
		}
		EditTextHelper.setText(mNickName, userResult.username);
		mProvince.setText(userResult.province);
		mCity.setText(userResult.city);
		// Gender 1 shows 男 (male), every other value 女 (female).
		mGender.setText(userResult.gender == 1 ? "男" : "女");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setupProvinceSpinner() {
		// Items are produced on demand from the provinces field rather than held by the adapter.
		mProvince.setAdapter(provinceAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item) {
			@Override
			public Object getItem(int index) {
				return getItemText(index);
			}

			@Override
			public int getCount() {
				return provinces == null ? 0 : provinces.size();
			}

			public String getItemText(int index) {
				return provinces.get(index);
			}
		});
		mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Starts at -1 so the first selection always loads that province's cities.
			int selectedPosition = -1;

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// Picking the same province again keeps the chosen city; a new province resets the
				// city to its first entry.
				if (position != selectedPosition) {
					cities = cityMap.get(provinces.get(position));
					cityAdapter.notifyDataSetChanged();
					mCity.setText(cities.get(0));
				}
				selectedPosition = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	private void setupCitySpinner() {
		mCity.setAdapter(cityAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item) {
			@Override
			public Object getItem(int index) {
				return getItemText(index);
			}

			@Override
			public int getCount() {
				return cities == null ? 0 : cities.size();
			}

			public String getItemText(int index) {
				return cities.get(index);
			}
		});
		mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	private void setupHeightSpinner() {
		mHeight.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
			@Override
			public Object getItem(int index) {
				return getItemText(index);
			}

			@Override
			public int getCount() {
				// 220 − 140 + 1 = 81 items, from 140cm at index 0 to 220cm at index 80; index 35
				// gives 175cm.
				return MAX_HEIGHT_CM - MIN_HEIGHT_CM + 1;
			}

			public String getItemText(int index) {
				return index + MIN_HEIGHT_CM + "cm";
			}
		});
	}

	private void setupGenderSpinner() {
		mGender.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
			@Override
			public Object getItem(int index) {
				return getItemText(index);
			}

			@Override
			public int getCount() {
				// Two items: index 0 is 男, index 1 is 女, matching the text saveProfile and
				// hasUnsavedChanges read back.
				return 2;
			}

			public String getItemText(int index) {
				return index == 0 ? "男" : "女";
			}
		});
	}

	private void setupMonthSpinner() {
		mMonth.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
			@Override
			public Object getItem(int index) {
				return getItemText(index);
			}

			@Override
			public int getCount() {
				return MONTHS_IN_YEAR;
			}

			public String getItemText(int index) {
				// Listed in descending order: index 0 gives 12月, index 11 gives 1月.
				return MONTHS_IN_YEAR - index + "月";
			}
		});
	}

	private void setupYearSpinner() {
		mYear.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
			@Override
			public Object getItem(int index) {
				return getItemText(index);
			}

			@Override
			public int getCount() {
				// 2015 − 1900 + 1 = 116 items, newest first: index 0 is 2015年, index 115 is 1900年.
				return MAX_BIRTH_YEAR - MIN_BIRTH_YEAR + 1;
			}

			public String getItemText(int index) {
				return MAX_BIRTH_YEAR - index + "年";
			}
		});
	}

	private void setupWeightSpinner() {
		mWeight.setAdapter(new ArrayAdapter(getActivity(), R.layout.spinner_item) {
			@Override
			public Object getItem(int index) {
				return getItemText(index);
			}

			@Override
			public int getCount() {
				// 150 − 30 + 1 = 121 items; index 35 gives 65kg.
				return MAX_WEIGHT_KG - MIN_WEIGHT_KG + 1;
			}

			public String getItemText(int index) {
				return index + MIN_WEIGHT_KG + "kg";
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@OnClick(R.id.avatar)
	public void onAvatarClick(final View v) {
		// The temp file is made before the picker opens; onActivityResult needs it set.
		avatarFile = FileUtils.getExternalTempImageFile();
		AvatarPickerDialog.show(this, avatarFile);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_iv_back:
				confirmExit();
				break;
			case R.id.action_text_1:
				saveProfile(v);
				break;
			case R.id.ivNicknameClose:
				mNickName.setText("");
				break;
		}
	}

	/**
	 * Weighted length: each char in U+4E00–U+9FBB (CJK ideographs) counts 2 and every other char
	 * 1. Example: "你好ab" is 2+2+1+1 = 6, valid; 20 ideographs make 40, which is not below 40, so
	 * invalid.
	 */
	public boolean isSignatureValid(String signature) {
		int signatureLength = 0;
		for (char c : signature.toCharArray()) {
			if (c >= 0x4e00 && c <= 0x9fbb) {
				signatureLength += 2;
			} else {
				signatureLength += 1;
			}
		}
		return signatureLength < SIGNATURE_MAX_LENGTH;
	}

	/**
	 * Checks that the nickname is not empty and the signature is within its limit, then sends
	 * every field as strings. On success it refreshes the session, posts a profile event and
	 * closes the screen.
	 */
	private void saveProfile(View view) {
		Form form = new Form();
		NotEmptyValidator uidValidator = new NotEmptyValidator(getActivity(), R.string.nick_name_notempty);
		Validate uidValidate = new Validate(mNickName);
		uidValidate.addValidator(uidValidator);
		final AbstractValidator signNotOverflow = new AbstractValidator(getActivity(), "个性签名不能超过40个字符") {
			@Override
			public boolean isValid(String s) throws ValidatorException {
				return isSignatureValid(s);
			}
		};
		Validate validateSign = new Validate(mSign);
		validateSign.addValidator(signNotOverflow);

		form.addValidates(uidValidate);
		form.addValidates(validateSign);
		if (form.validate()) {
			Map<String, String> queryMap = new HashMap<>();
			queryMap.put("username", mNickName.getText().toString());
			queryMap.put("province", mProvince.getText().toString());
			queryMap.put("city", mCity.getText().toString());
			queryMap.put("signature", mSign.getText().toString());
			String gender = mGender.getText().toString();
			// 男 sends 1, anything else 0.
			int genderInt = "男".equals(gender) ? 1 : 0;
			queryMap.put("gender", String.valueOf(genderInt));
			try {
				// Example: "1992年" + "01月" parses in the default time zone and is sent in seconds,
				// matching the *1000 in showProfile; if parsing fails, birthday is left out of the
				// map.
				final long timestamp = new SimpleDateFormat("yyyy年MM月").parse(mYear.getText().toString() + mMonth.getText().toString()).getTime();
				queryMap.put("birthday", String.valueOf(timestamp / 1000));
			} catch (ParseException e) {
				ExceptionUtils.handleException(e);
			}
			// Units are stripped, so "175cm" is sent as "175".
			queryMap.put("height", mHeight.getText().toString().replace("cm", ""));
			queryMap.put("weight", mWeight.getText().toString().replace("kg", ""));
			RepositoryFactory.getUserRepo().updateUserInfo(queryMap).subscribe(new UserSubscriber() {
				@Override
				public void onSuccess(UserResult userResult) {
					onProfileUpdated(userResult);
				}

				public void onProfileUpdated(UserResult userResult) {
					// The session takes the server's returned user, unlike the avatar path, which
					// patches in only the URL.
					UserSession.updateUser(userResult);
					BusUtils.mainThreadPost(ProfileEvent.createUpdateUserInfoEvent());
					getActivity().finish();
					dismissLoadingDialog();
					EventLogger.onUserInfoUpdated();
				}

				@Override
				public void onFailure(OkHttpException e) {
					super.onFailure(e);
					showErrorDialog();
				}
			});
			// Applied to the save button only after validation passes.
			ButtonClickUtils.throttleWithTimeout(view);
		}
	}

	/**
	 * Asks before leaving when there are edits; the return value goes back through onKeyEvent,
	 * true while the dialog is up and false after closing directly.
	 */
	private boolean confirmExit() {
		if (hasUnsavedChanges()) {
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
					}).build();
			dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
			dialog.show();
			return true;
		} else {
			getActivity().finish();
			return false;
		}
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return confirmExit();
		}
		return false;
	}

	/**
	 * Compares each shown field with the profile from the arguments and returns at the first
	 * difference. Birthday is compared in seconds; height and weight are compared as strings
	 * without units.
	 */
	private boolean hasUnsavedChanges() {
		String name = mNickName.getText().toString();
		String province = mProvince.getText().toString();
		String city = mCity.getText().toString();
		String sign = mSign.getText().toString();
		String gender = mGender.getText().toString();
		// Both sides map gender 1 to 1 and everything else to 2, so only a switch between male and
		// non-male counts as a change.
		int genderInt = "男".equals(gender) ? 1 : 2;
		if (!name.equals(userResult.username) || !province.equals(userResult.province) || !city.equals(userResult.city) || !sign.equals(userResult.signature) || genderInt != (userResult.gender == 1 ? 1 : 2)) {
			return true;
		} else {
			try {
				final long timestamp = new SimpleDateFormat("yyyy年MM月").parse(mYear.getText().toString() + mMonth.getText().toString()).getTime();
				if (timestamp / 1000 != userResult.birthday) {
					return true;
				}
			} catch (ParseException e) {
				ExceptionUtils.handleException(e);
			}
			String height = mHeight.getText().toString().replace("cm", "");
			String weight = mWeight.getText().toString().replace("kg", "");
			// Example: saved height 170 and a spinner showing "170cm" give "170" on both sides, so
			// no change.
			return !height.equals(String.valueOf(userResult.height)) || !weight.equals(String.valueOf(userResult.weight));
		}
	}

	/**
	 * Exact match against the four names; for these the location's district is used as the city.
	 */
	public boolean isMunicipality(String cityName) {
		String[] municipalities = new String[]{
				"北京市",
				"天津市",
				"上海市",
				"重庆市",
		};
		return Arrays.asList(municipalities).indexOf(cityName) != -1;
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

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When the signature gains focus with text in it, the field is briefly disabled. After 300
		// ms it is enabled again, the cursor goes to the end, and the soft keyboard is requested.
		if (hasFocus) {
			final String signature = mSign.getText().toString();
			if (!TextUtils.isEmpty(signature)) {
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

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Loads the located province's cities even when the fields are not overwritten below.
		String province = aMapLocation.getProvince();
		String city = aMapLocation.getCity();
		cities = cityMap.get(province);
		cityAdapter.notifyDataSetChanged();
		if (isMunicipality(province)) {
			city = aMapLocation.getDistrict();
		}
		// Fills the fields only if both are still empty, so anything the user picked meanwhile is
		// kept.
		if (TextUtils.isEmpty(mProvince.getText()) && TextUtils.isEmpty(mCity.getText())) {
			mProvince.setText(province);
			mCity.setText(city);
		}
		// Stops after the first fix and detaches the listener, so only one update is applied.
		locationClient.stopLocation();
		locationClient.setExpandLocationChangedListener(null);
	}
}
