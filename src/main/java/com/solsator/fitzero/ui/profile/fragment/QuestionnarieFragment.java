/*
 * Runs a four-card questionnaire (gender, training purpose, fitness base, then birth year/month,
 * height and weight spinners) and submits the answers to fetch recommended lessons. Each card is a
 * ViewGroup moved by its own CardFlyAnimator, and all four animators share one listener. Picking
 * an option stores its tag, makes every option unclickable and hides the card. When a hide ends,
 * the handler shows the next card, or the previous one if back was pressed; when a show ends,
 * options and back are enabled again. Done, which is clickable only once all four spinners have
 * text, or a confirmed Skip requests recommendations. A usable result is saved as JSON before
 * MainActivity opens, and any failure shows a toast and re-enables back.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.GsonUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.common.util.preferences.PreferencesUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.activity.SplashActivity;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.main.activity.MainActivity;
import com.solsator.fitzero.ui.training.animation.CircularRevealHelper;
import com.solsator.fitzero.ui.training.animation.CardFlyAnimator;
import com.solsator.fitzero.ui.widget.MaterialSpinner;
import com.solsator.fitzero.ui.widget.SubTextLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 用户问卷填写, 包括性别选择、训练目的选择、个人基础选择、补充信息填写
 */
public class QuestionnarieFragment extends BaseFragment implements SimpleFragmentActivity.BackHandler,
        MaterialSpinner.SelectionListener {

    /**
     * These are compared with the integer parsed from the clicked gender button's tag; a value of
     * 0 switches two purpose buttons to their female texts.
     */
    public static final int MALE_OPTION_TAG = 1;
    public static final int FEMALE_OPTION_TAG = 0;
    private static final String GENDER_KEY = "gender";

    /**
     * Opens the questionnaire inside a {@link SimpleFragmentActivity}.
     */
    public static void start(Context context) {
        // The title passed is empty and there are no arguments; the title bar is hidden in
        // onCreate anyway.
        context.startActivity(SimpleFragmentActivity.newIntent(context, "", QuestionnarieFragment.class, null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is hidden and this fragment is registered as the back handler only when
        // hosted by SimpleFragmentActivity.
        if (getActivity() instanceof SimpleFragmentActivity) {
            SimpleFragmentActivity activity = (SimpleFragmentActivity) getActivity();
            activity.hideTitleBar();
            activity.setBackHandler(this);
        }

        getActivity().getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.background_color1));

        // Reports registration step 2 as soon as the fragment is created; the success callback
        // does nothing with the result.
        RepositoryFactory.getUserRepo().updateRegisterStep(2)
                .getObservable(true)
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void val) {

                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_questionnaire;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both branches add 5dp of line spacing; only Lollipop and newer also add 3dp of bottom
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mQuetionnarieDesTv.setLineSpacing(DisplayUtils.dp2px(5), 1.0f);
            mQuetionnarieDesTv.setPadding(0, 0, 0, DisplayUtils.dp2px(3));
        } else {
            mQuetionnarieDesTv.setLineSpacing(DisplayUtils.dp2px(5), 1.0f);
        }

        // Done stays unclickable until onItemSelected finds all four spinners filled.
        mDoneBtn.setClickable(false);

        // initAnimators needs the bound card views and immediately shows the gender card.
        initAnimators();
        initSpinners();
    }

    //region Training Base Information

    private static final int MIN_BIRTH_YEAR = 1900;
    private static final int MAX_BIRTH_YEAR = 2015;
    private static final int DEFAULT_BIRTH_YEAR = 2000;
    private static final int MIN_HEIGHT_CM = 140;
    private static final int MAX_HEIGHT_CM = 220;
    private static final int MIN_WEIGHT_KG = 30;
    private static final int MAX_WEIGHT_KG = 150;
    private static final int MIN_MONTH = 1;
    private static final int MAX_MONTH = 12;
    private static final int DEFAULT_MONTH = 0;

    @Bind(R.id.year)
    MaterialSpinner mYear;
    @Bind(R.id.month)
    MaterialSpinner mMonth;
    @Bind(R.id.weight)
    MaterialSpinner mWeight;
    @Bind(R.id.height)
    MaterialSpinner mHeight;

    /**
     * Spinner texts cached by isInputValid on every selection change. stripUnits later overwrites
     * them in place, and submitInfo and requestRecommendLessons read them.
     */
    private String yearText;
    private String monthText;
    private String heightText;
    private String weightText;

    private void initSpinners() {
        // Each range carries a unit suffix that stripUnits later removes, provided the spinner
        // text includes it.
        mYear.setItemRange(MIN_BIRTH_YEAR, MAX_BIRTH_YEAR, "年");
        mYear.setOnItemSelectedListener(this);
        mYear.setDefaultSelection(92);

        mMonth.setItemRange(MIN_MONTH, MAX_MONTH, "月");
        mMonth.setOnItemSelectedListener(this);
        mMonth.setDefaultSelection(DEFAULT_MONTH);

        // Unlike year and month, height and weight get no default selection here.
        mHeight.setItemRange(MIN_HEIGHT_CM, MAX_HEIGHT_CM, "cm");
        mHeight.setOnItemSelectedListener(this);

        mWeight.setItemRange(MIN_WEIGHT_KG, MAX_WEIGHT_KG, "kg");
        mWeight.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(String selection) {
        // Called for a change on any of the four spinners; the selected look and the clickability
        // of Done both follow the same validity result.
        boolean valid = isInputValid();
        mDoneBtn.setSelected(valid);
        mDoneBtn.setClickable(valid);
    }

    /**
     * Besides returning validity, this refreshes the four cached texts. The result is true only
     * when none of the four is empty.
     */
    private boolean isInputValid() {
        yearText = getSpinnerText(mYear);
        monthText = getSpinnerText(mMonth);
        heightText = getSpinnerText(mHeight);
        weightText = getSpinnerText(mWeight);
        return !TextUtils.isEmpty(yearText)
                && !TextUtils.isEmpty(monthText)
                && !TextUtils.isEmpty(heightText)
                && !TextUtils.isEmpty(weightText);
    }

    private String getSpinnerText(MaterialSpinner spinner) {
        return spinner.getText().toString();
    }

    //endregion


    //region Animators and ButterKnife setters

    private static final int ANIM_DURATION_LONG = 300;
    private static final int ANIM_DELAY_SHORT = 200;
    private static final int ANIM_DELAY_LONG = 400;
    /**
     * Set by onBackPressed. The purpose and belongs hide-end handlers consume it with
     * compareAndSet to choose the previous card over the next, and any show end resets it.
     */
    private AtomicBoolean mBackRequested = new AtomicBoolean(false);
    private CardFlyAnimator mGenderAnimator;
    private CardFlyAnimator mPurposeAnimator;
    private CardFlyAnimator mBelongsAnimator;
    private CardFlyAnimator mExtraInfoAnimator;

    // animation type 1: a card is being shown, type 2: a card is being hidden
    private CardFlyAnimator.AnimationEndListener mAnimatorListener = new CardFlyAnimator.AnimationEndListener() {
        @Override
        public void onAnimationStart(Animator animation, int type) {
            // disable back support
            setBackEnabled(false);

            // Back is disabled at every animation start. Hides of the purpose, belongs or
            // extra-info cards call CircularRevealHelper.show on the back and skip views, but a
            // gender hide does not.
            if (type == 2) {
                if (animation == mBelongsAnimator
                        || animation == mExtraInfoAnimator
                        || animation == mPurposeAnimator) {
                    CircularRevealHelper.show(0, ANIM_DURATION_LONG, mBackView);
                    CircularRevealHelper.show(0, ANIM_DURATION_LONG, mSkipView);
                }
            } else {
                // Show starts only log an analytics event that names the card being shown.
                if (animation == mPurposeAnimator) {
                    logEvent("填写问卷 - 训练目的 - 展示");
                } else if (animation == mBelongsAnimator) {
                    logEvent("填写问卷 - 健身基础 - 展示");
                } else if (animation == mExtraInfoAnimator) {
                    logEvent("填写问卷 - 补充信息 - 展示");
                } else if (animation == mGenderAnimator) {
                    logEvent("填写问卷 - 选择性别 - 展示");
                }
            }
        }

        @Override
        public void onAnimationEnd(Animator animation, int type) {
            // Any type other than 2 is treated as a show.
            boolean hidden = type == 2 ? true : false;

            if (animation == mPurposeAnimator) {
                onPurposeAnimationEnd(hidden);
            } else if (animation == mBelongsAnimator) {
                onBelongsAnimationEnd(hidden);
            } else if (mExtraInfoAnimator == animation) {
                onExtraInfoAnimationEnd(hidden);
            } else if (mGenderAnimator == animation) {
                onGenderAnimationEnd(hidden);
            }

            // Only a show end re-enables the nine options and back and clears mBackRequested, so a
            // back request never carries into the next card. The null check skips this once unbind
            // has cleared the list.
            if (type == 1 && mAllOptionsViews != null) {
                //释放按钮
                ButterKnife.apply(mAllOptionsViews, CLICKABLE_SETTER, true);

                setBackEnabled(true);
                mBackRequested.set(false);
            }
        }
    };

    /**
     * Index bounds for the selection setters: up to 1 covers the gender buttons, up to 4 covers
     * gender plus purpose, and above 4 covers the base buttons.
     */
    private static final int SELECTED_UP_TO_ONE = 1;
    private static final int SELECTED_UP_TO_FOUR = 4;

    /**
     * The gender card only moves forward: once it is hidden, the purpose card is shown and the two
     * gender buttons are deselected.
     */
    private void onGenderAnimationEnd(boolean hidden) {
        if (hidden) {
            mPurposeAnimator.show();
            ButterKnife.apply(mAllOptionsViews, SELECTED_FIRST_TWO_SETTER, false);
        }
    }

    /**
     * A hidden purpose card deselects indices 0 to 4, then goes back to gender if back was
     * requested or on to belongs otherwise. A shown purpose card calls CircularRevealHelper.hide
     * on the back view after the delays.
     */
    private void onPurposeAnimationEnd(boolean hidden) {
        if (hidden) {
            ButterKnife.apply(mAllOptionsViews, SELECTED_FIRST_FIVE_SETTER, false);

            if (mBackRequested.compareAndSet(true, false)) {
                mGenderAnimator.show();
            } else {
                mBelongsAnimator.show();
            }
        } else {
            CircularRevealHelper.hide(ANIM_DELAY_SHORT, ANIM_DELAY_LONG, mBackView);
        }
    }

    /**
     * Same pattern one card later: deselect indices 5 to 8, then show purpose on back or extra
     * info otherwise.
     */
    private void onBelongsAnimationEnd(boolean hidden) {
        if (hidden) {
            ButterKnife.apply(mAllOptionsViews, SELECTED_AFTER_FOUR_SETTER, false);

            if (mBackRequested.compareAndSet(true, false)) {
                mPurposeAnimator.show();
            } else {
                mExtraInfoAnimator.show();
            }
        } else {
            CircularRevealHelper.hide(ANIM_DELAY_SHORT, ANIM_DELAY_LONG, mBackView);
        }
    }

    /**
     * The extra-info card is hidden only by onBackPressed, so its hide always leads to belongs.
     * The flag is left set here and is cleared when the belongs show ends.
     */
    private void onExtraInfoAnimationEnd(boolean hidden) {
        if (hidden) {
            mBelongsAnimator.show();
        } else {
            CircularRevealHelper.hide(ANIM_DELAY_SHORT, ANIM_DELAY_LONG, mSkipView);
            CircularRevealHelper.hide(ANIM_DELAY_SHORT, ANIM_DELAY_LONG, mBackView);
        }
    }

    /**
     * All four animators share mAnimatorListener; only the gender card is shown here.
     */
    private void initAnimators() {
        mGenderAnimator = new CardFlyAnimator(mGenderView);
        mPurposeAnimator = new CardFlyAnimator(mTrainPurposeView);
        mBelongsAnimator = new CardFlyAnimator(mBelongsView);
        mExtraInfoAnimator = new CardFlyAnimator(mExtraInfoView);

        mGenderAnimator.setCardAnimationListener(mAnimatorListener);
        mPurposeAnimator.setCardAnimationListener(mAnimatorListener);
        mBelongsAnimator.setCardAnimationListener(mAnimatorListener);
        mExtraInfoAnimator.setCardAnimationListener(mAnimatorListener);

        mGenderAnimator.show();
    }

    /**
     * Cleared at every animation start, during submission and while back navigation is running,
     * and set again at a show end or on a request error.
     */
    private boolean backEnabled; // whether back navigation is currently allowed

    /**
     * Keeps the flag and the back icon's clickability in step.
     */
    private void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        mBackView.setClickable(enabled);
    }

    private boolean isBackEnabled() {
        return backEnabled;
    }

    /**
     * ButterKnife.apply calls set for each view together with its index in mAllOptionsViews.
     */
    static final ButterKnife.Setter<View, Boolean> CLICKABLE_SETTER = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            view.setClickable(value);
        }
    };

    /**
     * Acts only on indices 0 and 1, the male and female buttons.
     */
    static final ButterKnife.Setter<View, Boolean> SELECTED_FIRST_TWO_SETTER = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            if (index <= SELECTED_UP_TO_ONE) {
                view.setSelected(value);
            }
        }
    };

    /**
     * Indices 0 to 4 take in both the gender and the purpose buttons, so hiding the purpose card
     * clears both groups.
     */
    static final ButterKnife.Setter<View, Boolean> SELECTED_FIRST_FIVE_SETTER = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            if (index <= SELECTED_UP_TO_FOUR) {
                view.setSelected(value);
            }
        }
    };

    /**
     * Indices 5 to 8 are the four fitness-base buttons.
     */
    static final ButterKnife.Setter<View, Boolean> SELECTED_AFTER_FOUR_SETTER = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            if (index > SELECTED_UP_TO_FOUR) {
                view.setSelected(value);
            }
        }
    };

    //endregion

    //region Gender and Other Options 选择性别

    @Bind(R.id.layout_gender)
    ViewGroup mGenderView;
    @Bind(R.id.layout_train_purpose)
    ViewGroup mTrainPurposeView;
    @Bind(R.id.layout_belongs)
    ViewGroup mBelongsView;
    @Bind(R.id.layout_extra_info)
    ViewGroup mExtraInfoView;
    @Bind(R.id.btn_done)
    Button mDoneBtn;
    @Bind(R.id.iv_back)
    View mBackView;
    @Bind(R.id.tv_skip)
    View mSkipView;
    @Bind(R.id.btn_lose_weight)
    Button mPurposeOneBtn;
    @Bind(R.id.btn_build_muscle)
    Button mPurposeTwoBtn;
    @Bind(R.id.btn_strong_muscle)
    Button mPurposeThreeBtn;
    @Bind(R.id.tv_quetionnaire_des)
    TextView mQuetionnarieDesTv;

    /**
     * Note: Order matters, the selection setters pick options by their index in this list.
     */
    @Bind({
            // Index 0 is male, 1 female, 2 to 4 are the purposes and 5 to 8 the fitness bases.
            R.id.btn_male, R.id.btn_female,
            R.id.btn_lose_weight, R.id.btn_build_muscle,
            R.id.btn_strong_muscle, R.id.btn_newbee,
            R.id.btn_basic, R.id.btn_normal,
            R.id.btn_talent
    })
    List<View> mAllOptionsViews;

    @OnClick({R.id.btn_male, R.id.btn_female})
    public void onClickGenderOption(View genderBtn) {
        createEvent("选择性别").putParam("性别", ((Button)genderBtn).getText().toString()).send();
        // All nine options become unclickable so no second choice can be made while the card flies
        // away; they are re-enabled when the next show ends.
        ButterKnife.apply(mAllOptionsViews, CLICKABLE_SETTER, false); //保留 onSelect 后的持续样式
        genderBtn.setSelected(true);

        // The tag must parse as an integer, because the next line converts it with
        // Integer.valueOf. The raw string is what is later sent as gender.
        gender = genderBtn.getTag().toString();

        // A tag of 0 (female) gives the second and third purpose buttons their female texts; any
        // other value restores the default texts.
        if (Integer.valueOf(gender) == FEMALE_OPTION_TAG) {
            mPurposeTwoBtn.setText(R.string.purpose_two_female);
            mPurposeThreeBtn.setText(R.string.purpose_three_female);
        } else {
            mPurposeTwoBtn.setText(R.string.hint_build_muscle);
            mPurposeThreeBtn.setText(R.string.hint_stronger_muscle);
        }

        // The hide-end handler then shows the purpose card.
        mGenderAnimator.hide(View.GONE);
    }

    //endregion


    //region Training Purpose 训练目的

    @OnClick({
            R.id.btn_lose_weight,
            R.id.btn_build_muscle,
            R.id.btn_strong_muscle})
    public void onClickTrainPurpose(View purposeBtn) {
        Button btn = (Button) purposeBtn;
        createEvent(getString(R.string.event_id_select_purpose))
                .putParam(getString(R.string.event_param_purpose), btn.getText().toString())
                .send();

        ButterKnife.apply(mAllOptionsViews, CLICKABLE_SETTER, false); //保留 onSelect 后的持续样式
        purposeBtn.setSelected(true);

        // The button's tag, not its visible text, is what gets submitted as the purpose.
        trainPurpose = purposeBtn.getTag().toString();

        mPurposeAnimator.hide(View.GONE);
    }

    //endregion

    //region Training Base 分配给哪个训练项目

    @OnClick({
            R.id.btn_newbee,
            R.id.btn_basic,
            R.id.btn_normal,
            R.id.btn_talent
    })
    public void onClickBelongTypes(View fitnessBaseBtn) {
        // The base buttons are SubTextLayouts, so the event parameter takes their first text.
        SubTextLayout base = (SubTextLayout) fitnessBaseBtn;
        createEvent(getString(R.string.event_id_select_base))
                .putParam(getString(R.string.event_param_base), base.getFirstText().toString())
                .send();

        ButterKnife.apply(mAllOptionsViews, CLICKABLE_SETTER, false); //保留 onSelect 后的持续样式
        fitnessBaseBtn.setSelected(true);

        trainBase = fitnessBaseBtn.getTag().toString();

        mBelongsAnimator.hide(View.GONE);
    }

    //endregion

    //region Submit

    @OnClick({R.id.btn_done})
    public void onDoneClick() {
        logEventById(R.string.event_id_done_extra_info);
        // false means the spinner values are sent rather than cleared.
        submitInfo(false);
    }

    /**
     * This relies on the texts cached by isInputValid. For example, year "1995年" and month "3月"
     * become birthMonthText "1995-3". If either text is empty, birthMonthText keeps its earlier
     * value.
     */
    private void stripUnits() {
        if (!TextUtils.isEmpty(yearText) && !TextUtils.isEmpty(monthText)) {
            yearText = yearText.replace("年", "");
            monthText = monthText.replace("月", "");
            birthMonthText = String.format("%s-%s", yearText, monthText);
        }
        if (!TextUtils.isEmpty(heightText)) {
            heightText = heightText.replace("cm", "");
        }
        if (!TextUtils.isEmpty(weightText)) {
            weightText = weightText.replace("kg", "");
        }
    }

    private void submitInfo(boolean skip) {
        // Without network only a toast is shown: nothing is sent and the back state is left
        // unchanged.
        if (!NetworkUtils.getInstance(getContext()).hasNetwork()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
        } else {
            if (!skip) {
                stripUnits();
            } else {
                // Skipping sends the extra information as nulls; the cached year and month texts
                // are left untouched.
                birthMonthText = null;
                heightText = null;
                weightText = null;
            }

            showLoadingDialog();
            // Back stays disabled while the request runs. The error action re-enables it, and
            // success finishes the activity.
            setBackEnabled(false);
            requestRecommendLessons();
        }
    }

    private void requestRecommendLessons() {
        // The refresh is forced, and each CategoryV3 emitted is turned into a JSON string or an
        // error by mCategoryMapper.
        Subscription subscription = RepositoryFactory.getTrainingRepo().getRecommendLessons(String.valueOf(gender), trainPurpose, trainBase, birthMonthText, heightText, weightText)
                .setForceRefresh(true)
                .getObservable(true)
                .flatMap(mCategoryMapper)
                .subscribe(mSuccessAction, mErrorAction);

        addSubscription(subscription);
    }

    private Func1<CategoryV3, Observable<String>> mCategoryMapper = new Func1<CategoryV3, Observable<String>>() {
        @Override
        public Observable<String> call(final CategoryV3 category) {
            return Observable.create(new Observable.OnSubscribe<String>() {

                @Override
                public void call(Subscriber<? super String> sub) {
                    // A null category, or one with non-empty data, is passed on as JSON. A
                    // non-null category whose data is null or empty signals an error instead.
                    if (category == null || (category.getData() != null
                            && !category.getData().isEmpty())) {
                        sub.onNext(GsonUtils.toJson(category));
                        sub.onCompleted();
                    } else {
                        // emit an error when data is empty
                        sub.onError(null);
                        sub.onCompleted();
                    }
                }
            });
        }
    };

    private Action1<String> mSuccessAction = new Action1<String>() {
        @Override
        public void call(String str) {
            saveRecommend(str);
        }

        private void saveRecommend(String str) {
            SplashActivity.setGuidanceFlag(false);

            // The recommendation JSON is stored under "recommend_lessons" in the exit-remove
            // preferences before MainActivity opens.
            PreferencesUtils.getExitRemovePreferences().putString("recommend_lessons", str);

            // The host activity finishes right after MainActivity launches, so back from the main
            // screen does not return here.
            MainActivity.launch(getActivity());
            getActivity().finish();
        }
    };


    private Action1<Throwable> mErrorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            showError(throwable);
        }

        private void showError(Throwable error) {
            dismissLoadingDialog();
            setBackEnabled(true);
            // A null error gets the server-error toast; any other throwable gets the network-error
            // toast.
            if (error != null) {
                ToastUtils.showNetworkError();
            } else {
                ToastUtils.showToast(R.string.net_status_error_server);
            }
        }
    };

    //endregion

    //region Back Or Skip


    @OnClick({R.id.iv_back})
    public void onBackClick() {
        // The back icon goes through the same path as system back.
        onBackPressed();
    }

    @OnClick(R.id.tv_skip)
    public void onSkipClick() {
        logEvent(getString(R.string.event_id_skip_extra_info));

        // Cancel only dismisses the dialog; the positive button submits with skip set to true.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_skip_extra_info)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.hint_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitInfo(true);
                    }
                }).create().show();
    }

    @Override
    public boolean onBackPressed() {
        // Back is ignored while disabled. Otherwise the last visible card, checked from extra info
        // down to purpose, is hidden, and its hide-end handler shows the previous card. Returning
        // true in every case means the host never runs its own back handling.
        if (isBackEnabled()) {
            // The flag is set before the hide starts so the hide-end handler can read it.
            mBackRequested.set(true);
            setBackEnabled(false);
            if (mExtraInfoView.getVisibility() == View.VISIBLE) {
                mExtraInfoAnimator.hide(View.GONE);
            } else if (mBelongsView.getVisibility() == View.VISIBLE) {
                mBelongsAnimator.hide(View.GONE);
            } else if (mTrainPurposeView.getVisibility() == View.VISIBLE) {
                mPurposeAnimator.hide(View.GONE);
            }
        }
        return true;
    }

    //endregion


    // Set when clicking gender button
    private String gender;
    /**
     * The tag string of the chosen purpose button.
     */
    private String trainPurpose;
    /**
     * The tag string of the chosen fitness-base button.
     */
    private String trainBase;
    private String birthMonthText; // yyyy-M


    @Override
    public void onDestroyView() {
        // All four animators are cancelled before the base class tears down the view.
        mGenderAnimator.cancel();
        mPurposeAnimator.cancel();
        mBelongsAnimator.cancel();
        mExtraInfoAnimator.cancel();

        super.onDestroyView();
    }
}
