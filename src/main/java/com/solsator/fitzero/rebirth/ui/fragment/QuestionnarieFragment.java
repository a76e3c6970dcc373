/*
 * Guides a new user through three panels in turn (training purpose, fitness base, then birth date,
 * height and weight) and submits the answers to get recommended lessons. An option click records
 * the view's tag and hides the current panel. One shared panel listener reacts to each finished
 * hide by showing the next panel, or the previous one when a back press set mBackPending. Once a
 * show finishes, it re-enables the options and the back control. Spinner selections re-check the
 * form and gate the done button, and submitting calls the account API, stores the reply as JSON
 * and opens the main screen, or shows an error and restores back.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.models.CategoryV3;
import com.solsator.fitzero.rebirth.adapter.NumberSpinnerAdapter;
import com.solsator.fitzero.rebirth.anim.PanelAnimator;
import com.solsator.fitzero.rebirth.anim.ViewAnimUtils;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.tool.util.JsonUtils;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.rebirth.ui.view.SubTextLayout;
import com.solsator.fitzero.rebirth.ui.widget.MaterialSpinner;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.PreferencesUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能简介：填写问卷界面
 */
public class QuestionnarieFragment extends BaseFragment implements SimpleFragmentActivity.BackPressHandler,
        MaterialSpinner.OnSpinnerItemSelectedListener {

    /**
     * Gender codes read from the arguments and sent to the server as the text 1 or 0; only FEMALE
     * changes the purpose button labels.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 0;

    private static final String GENDER_KEY = "gender";
    /**
     * Spinner ranges: years span 2015 - 1900 + 1 = 116 entries, weights 150 - 30 + 1 = 121 from
     * 30, and heights run from START_HEIGHT up to PANEL_HEIGHT, 220 - 140 + 1 = 81 entries from
     * 140.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2015;
    private static final int DEFAULT_YEAR = 2000;
    private static final int START_HEIGHT = 140;
    private static final int PANEL_HEIGHT = 220;
    private static final int MIN_WEIGHT = 30;
    private static final int MAX_WEIGHT = 150;
    private static final int MIN_MONTH = 1;
    private static final int MAX_MONTH = 12;
    private static final int START_OFFSET = 0;

    /**
     * Back and skip fade out over FADE_DURATION when a later panel starts hiding, and fade in over
     * HIDE_DURATION after a HIDE_DELAY wait once a panel is shown.
     */
    private static final int FADE_DURATION = 300;
    private static final int HIDE_DURATION = 400;
    private static final int HIDE_DELAY = 200;

    /**
     * The gender is the only argument; onCreate reads it back with getArguments, so any other way
     * of creating this fragment must supply the same key.
     */
    public static void start(Context context, @GenderType int gender) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(GENDER_KEY, gender);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "", QuestionnarieFragment.class, bundle));
    }

    @Bind(R.id.layout_train_purpose) ViewGroup mTrainPurposeView;
    @Bind(R.id.layout_belongs) ViewGroup mBelongsView;
    @Bind(R.id.layout_extra_info) ViewGroup mExtraInfoView;
    //补充信息表单
    @Bind(R.id.year) MaterialSpinner mYear;
    @Bind(R.id.month) MaterialSpinner mMonth;
    @Bind(R.id.weight) MaterialSpinner mWeight;
    @Bind(R.id.height) MaterialSpinner mHeight;
    @Bind(R.id.btn_done) Button mDoneBtn;
    @Bind(R.id.iv_back) View mBackView;
    @Bind(R.id.tv_skip) View mSkipView;
    @Bind(R.id.btn_lose_weight) Button mPurposeOneBtn;
    @Bind(R.id.btn_strong_muscle) Button mPurposeThreeBtn;
    @Bind(R.id.btn_build_muscle) Button mPurposeTwoBtn;
    @Bind(R.id.tv_quetionnaire_des) TextView mQuetionnarieDesTv;

    @BindString(R.string.year) String SUFFIX_YEAR;
    @BindString(R.string.month) String SUFFIX_MONTH;
    @BindString(R.string.cm) String SUFFIX_HEIGHT;
    @BindString(R.string.kg) String SUFFIX_WEIGHT;

    private PanelAnimator mPurposePanel;
    private PanelAnimator mBelongsPanel;
    private PanelAnimator mExtraInfoPanel;
    private int mPopupHeight;
    private int mGender;

    private String mSelectedPurpose;
    private String mSelectedBelongType;

    private String mBirthYearMonth;
    private String mYearValue;
    private String mMonthValue;
    private String mHeightValue;
    private String mWeightValue;

    /**
     * mBackEnabled mirrors whether the back view is clickable; mBackPending marks that the next
     * hide came from a back press, so the panel listener goes backwards instead of forwards.
     */
    private boolean mBackEnabled;
    private AtomicBoolean mBackPending = new AtomicBoolean(false);

    @Bind({
            R.id.btn_lose_weight,
            R.id.btn_build_muscle,
            R.id.btn_strong_muscle,
            R.id.btn_newbee,
            R.id.btn_basic,
            R.id.btn_normal,
            R.id.btn_talent
    }) List<View> mAllOptionsViews;

    public QuestionnarieFragment() {}

    public @interface GenderType {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The popup height is fixed at 216 dp, converted to pixels once and applied to every
        // spinner in bindSpinner.
        mPopupHeight = DisplayUtils.dp2px(216.0F);
        mGender = getArguments().getInt(GENDER_KEY);

        // Only a SimpleFragmentActivity host gets its toolbar hidden and routes back presses to
        // onBackPressed; in any other host the back key is not intercepted here.
        if (getActivity() instanceof SimpleFragmentActivity) {
            SimpleFragmentActivity simpleFragmentActivity = (SimpleFragmentActivity) getActivity();
            simpleFragmentActivity.hideToolbar();
            simpleFragmentActivity.setBackPressHandler(this);
        }
        // Records through the user repository that registration has reached step 2 as soon as the
        // fragment is created.
        RepositoryFactory.getUserRepo().updateRegisterStep(2).b(true).B();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_questionnaire;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For female users the second and third purpose buttons get different labels; only their
        // text changes, not the tags that are sent on click.
        if (mGender == GENDER_FEMALE) {
            mPurposeTwoBtn.setText(R.string.purpose_two_female);
            mPurposeThreeBtn.setText(R.string.purpose_three_female);
        }

        // Both branches set the same line spacing; only API 21 and above also add bottom padding
        // to the description.
        if (Build.VERSION.SDK_INT >= 21) {
            mQuetionnarieDesTv.setLineSpacing(DisplayUtils.dp2px(5), 1f);
            mQuetionnarieDesTv.setPadding(0, 0, 0, DisplayUtils.dp2px(3));
        }else {
            mQuetionnarieDesTv.setLineSpacing(DisplayUtils.dp2px(5),1f);
        }

        // The done button starts unclickable and becomes clickable only through
        // onSpinnerItemSelected, once all four spinners hold a value.
        mDoneBtn.setClickable(false);

        initPanels();
        initSpinners();
    }

    private void initSpinners() {
        initYearSpinner();
        initMonthSpinner();
        initHeightSpinner();
        initWeightSpinner();
    }

    private void initYearSpinner() {
        // The year spinner's text is preset to 2000 followed by the year suffix; its adapter has
        // 116 entries starting at 2015 with descend set.
        mYear.setSelectedText(DEFAULT_YEAR + SUFFIX_YEAR);
        bindSpinner(mYear, createSpinnerAdapter(MAX_YEAR - MIN_YEAR + 1, MAX_YEAR, SUFFIX_YEAR, true));
    }

    private void initMonthSpinner() {
        bindSpinner(mMonth, createSpinnerAdapter(MAX_MONTH, MIN_MONTH, SUFFIX_MONTH, false));
    }

    private void initWeightSpinner() {
        bindSpinner(mWeight, createSpinnerAdapter(MAX_WEIGHT - MIN_WEIGHT + 1, MIN_WEIGHT, SUFFIX_WEIGHT, false));
    }

    private void initHeightSpinner() {
        bindSpinner(mHeight, createSpinnerAdapter(PANEL_HEIGHT - START_HEIGHT + 1, START_HEIGHT, SUFFIX_HEIGHT, false));
    }

    private NumberSpinnerAdapter createSpinnerAdapter(int size, int start, String suffix, boolean descend) {
        return new NumberSpinnerAdapter(getActivity(), size, start, suffix, descend);
    }

    /**
     * Clearing the hint and registering this fragment as the listener means every spinner
     * selection runs the same completeness check.
     */
    private void bindSpinner(MaterialSpinner spinner, ArrayAdapter<String> adapter) {
        spinner.setHint("");
        spinner.setAdapter(adapter);
        spinner.setOnSpinnerItemSelectedListener(this);
        spinner.setPopupHeight(mPopupHeight);
    }

    @Override
    public void onSpinnerItemSelected(MaterialSpinner spinner, String item, int position) {
        boolean completed = isFormComplete();
        mDoneBtn.setSelected(completed);
        mDoneBtn.setClickable(completed);
    }

    @Override
    public void onSpinnerNothingSelected(MaterialSpinner spinner) {

    }

    /**
     * Besides answering, this caches the four raw texts, suffixes included, in the value fields;
     * trimSuffixes later edits those cached copies, so they hold the last selection.
     */
    private boolean isFormComplete() {
        mYearValue = readSpinnerValue(mYear);
        mMonthValue = readSpinnerValue(mMonth);
        mHeightValue = readSpinnerValue(mHeight);
        mWeightValue = readSpinnerValue(mWeight);

        return !TextUtils.isEmpty(mYearValue) &&
                !TextUtils.isEmpty(mMonthValue) &&
                !TextUtils.isEmpty(mHeightValue) &&
                !TextUtils.isEmpty(mWeightValue);
    }

    /**
     * Get user selected value within spinner
     */
    private String readSpinnerValue(MaterialSpinner spinner) {
        return hasUserSelection(spinner) ? spinner.getText().toString() : "";
    }

    /**
     * Text equal to the spinner's default text counts as no choice, so readSpinnerValue returns an
     * empty string for it and the form stays incomplete.
     */
    private boolean hasUserSelection(MaterialSpinner spinner) {
        String text = spinner.getText().toString();
        return !TextUtils.isEmpty(text) && !TextUtils.equals(text, spinner.getDefaultText());
    }

    //region panel handlers

    private void initPanels() {
        // One listener serves all three panels, and only the purpose panel is shown here; each
        // later panel appears as the listener's response to the previous hide.
        mPurposePanel = new PanelAnimator(mTrainPurposeView);
        mBelongsPanel = new PanelAnimator(mBelongsView);
        mExtraInfoPanel = new PanelAnimator(mExtraInfoView);

        mPurposePanel.setPanelAnimatorListener(mPanelListener);
        mBelongsPanel.setPanelAnimatorListener(mPanelListener);
        mExtraInfoPanel.setPanelAnimatorListener(mPanelListener);

        mPurposePanel.show();
    }

    /**
     * Panels are told apart by comparing the animator argument with each PanelAnimator; state 1
     * means shown and state 2 hidden.
     */
    private PanelAnimator.PanelAnimatorListener mPanelListener = new PanelAnimator.PanelAnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator, int state) {
            // Any panel animation, show or hide, disables back so a press cannot start a second
            // hide mid-transition; it comes back when a show ends.
            setBackButtonEnabled(false);

            // state 2: the panel is being hidden
            if (state == 2) {
                if (animator == mBelongsPanel || animator == mExtraInfoPanel) {
                    ViewAnimUtils.fadeOut(mBackView, 0, FADE_DURATION);
                    ViewAnimUtils.fadeOut(mSkipView, 0, FADE_DURATION);
                }
            } else if (animator == mPurposePanel) {
                logEvent("填写问卷 - 训练目的 - 展示");
            } else if (animator == mBelongsPanel) {
                logEvent("填写问卷 - 健身基础 - 展示");
            } else if (animator == mExtraInfoPanel) {
                logEvent("填写问卷 - 补充信息 - 展示");
            }
        }

        @Override
        public void onAnimationEnd(Animator animator, int state) {
            boolean hidden = state == 2;
            if (animator == mPurposePanel) {
                onPurposePanelToggled(hidden);
            } else if (animator == mBelongsPanel) {
                onBelongsPanelToggled(hidden);
            } else if (animator == mExtraInfoPanel) {
                onExtraPanelToggled(hidden);
            }

            // state 1: the panel has been shown
            if (state == 1) {
                // Reset point after each completed show. Without clearing the flag, a back press
                // from the extra panel would leave it true, and the next belong-type choice would
                // return to the purpose panel instead of advancing.
                ButterKnife.apply(mAllOptionsViews, CLICKABLE_SETTER, true);
                setBackButtonEnabled(true);
                mBackPending.set(false);
            }
        }
    };

    private void onPurposePanelToggled(boolean hidden) {
        if (hidden) {
            mBelongsPanel.show();
            // Clears the selected state of indices 0 to 2 only, the purpose buttons, so coming
            // back to that panel shows no stale choice.
            ButterKnife.apply(mAllOptionsViews, SELECTED_TOP_SETTER, false);
        }
    }

    private void onBelongsPanelToggled(boolean hidden) {
        if (hidden) {
            ButterKnife.apply(mAllOptionsViews, SELECTED_BOTTOM_SETTER, false);
            // compareAndSet both reads and clears the flag: true after a back press returns to the
            // purpose panel, false after a choice advances to the extra panel.
            if (mBackPending.compareAndSet(true, false)) {
                mPurposePanel.show();
            } else {
                mExtraInfoPanel.show();
            }
        } else {
            ViewAnimUtils.fadeIn(mBackView, HIDE_DELAY, HIDE_DURATION);
        }
    }

    /**
     * The extra panel is only hidden from onBackPressed, so its hide always leads back to the
     * belongs panel.
     */
    private void onExtraPanelToggled(boolean hidden) {
        if (hidden) {
            mBelongsPanel.show();
        } else {
            ViewAnimUtils.fadeIn(mSkipView, HIDE_DELAY, HIDE_DURATION);
            ViewAnimUtils.fadeIn(mBackView, HIDE_DELAY, HIDE_DURATION);
        }
    }


    /**
     * Keeps the flag and the back view's clickability in step, so the system back key and the
     * on-screen view obey the same state.
     */
    private void setBackButtonEnabled(boolean enabled) {
        mBackEnabled = enabled;
        mBackView.setClickable(enabled);
    }

    private boolean isBackButtonEnabled() {
        return mBackEnabled;
    }

    //endregion

    //region View.OnClickListener

    @OnClick({
            R.id.btn_lose_weight,
            R.id.btn_build_muscle,
            R.id.btn_strong_muscle
    })
    public void onClickTrainPurpose(View view) {
        // Each purpose button must carry a tag, since its toString becomes the purpose sent to the
        // server; the button text is only logged.
        Button textView = (Button) view;
        newEvent(getString(R.string.event_id_select_purpose))
                .put(getString(R.string.event_param_purpose), textView.getText().toString()).send();

        // All seven options stay unclickable until the next panel finishes showing, so a second
        // tap cannot make a choice during the hide.
        ButterKnife.apply(mAllOptionsViews, CLICKABLE_SETTER, false);

        view.setSelected(true);
        mSelectedPurpose = view.getTag().toString();

        mPurposePanel.hide(View.GONE);
    }

    @OnClick({
            R.id.btn_newbee,
            R.id.btn_basic,
            R.id.btn_normal,
            R.id.btn_talent
    })
    public void onClickBelongTypes(View view) {

        // Belong-type buttons are SubTextLayouts; their first text is logged, and their tag is the
        // value sent as the fitness base.
        SubTextLayout textLayout = (SubTextLayout) view;
        newEvent(getString(R.string.event_id_select_base))
                .put(getString(R.string.event_param_base), textLayout.getFirstText().toString()).send();
        ButterKnife.apply(mAllOptionsViews, CLICKABLE_SETTER, false);

        view.setSelected(true);
        mSelectedBelongType = view.getTag().toString();

        mBelongsPanel.hide(View.GONE);
    }

    @OnClick(R.id.btn_done)
    public void onDoneClick() {
        logEventByRes(R.string.event_id_done_extra_info);
        submit(false);
    }

    /**
     * Always returns true, so the host never runs its default back action through this handler.
     * When back is disabled, the press is dropped. The flag is set before hiding so
     * onBelongsPanelToggled sees it when the hide ends.
     */
    @Override
    public boolean onBackPressed() {
        if (isBackButtonEnabled()) {
            mBackPending.set(true);
            setBackButtonEnabled(false);

            if (mExtraInfoView.getVisibility() == View.VISIBLE) {
                mExtraInfoPanel.hide(View.GONE);
            } else if (mBelongsView.getVisibility() == View.VISIBLE) {
                mBelongsPanel.hide(View.GONE);
            }
        }
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.tv_skip)
    public void onSkipClick() {
        // Skipping asks for confirmation first; only the positive button submits, with skip set.
        logEvent(getString(R.string.event_id_skip_extra_info));
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_skip_extra_info)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.hint_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int button) {
                        submit(true);
                    }
                }).create().show();
    }

    //endregion

    /**
     * Strip unit suffix such as 70kg, 174cm year Month
     */
    private void trimSuffixes() {
        // The birth date is built only when both year and month have text. For example, a cached
        // year of 1990 and month of 5 give "1990-5" once their suffixes are removed. replace
        // removes every occurrence of a suffix, not just a trailing one.
        if (!TextUtils.isEmpty(mYearValue) && !TextUtils.isEmpty(mMonthValue)) {
            mYearValue = mYearValue.replace(SUFFIX_YEAR, "");
            mMonthValue = mMonthValue.replace(SUFFIX_MONTH, "");

            mBirthYearMonth = String.format("%s-%s", mYearValue, mMonthValue);
        }

        if (!TextUtils.isEmpty(mHeightValue)) {
            mHeightValue = mHeightValue.replace(SUFFIX_HEIGHT, "");
        }

        if (!TextUtils.isEmpty(mWeightValue)) {
            mWeightValue = mWeightValue.replace(SUFFIX_WEIGHT, "");
        }
    }

    private void submit(boolean skip) {
        // Without a network this returns before any state changes, so the user can retry at once.
        if (!NetworkUtils.hasNetwork()) {
            ToastUtils.show(R.string.net_status_error_no_connection);
            return;
        }

        if (!skip) {
            trimSuffixes();
        } else {
            // Skipping sends null for birth date, height and weight, but gender, purpose and
            // belong type are still sent.
            mBirthYearMonth = null;
            mHeightValue = null;
            mWeightValue = null;
        }

        showLoading();
        // Back stays disabled while the request runs; mErrorAction re-enables it, and on success
        // the activity is finished.
        setBackButtonEnabled(false);
        requestRecommendLessons();

    }

    /**
     * A single shared instance, so mErrorAction can recognise it by identity.
     */
    private static final Throwable EMPTY_DATA_ERROR = new Throwable("empty recommend data");

    /**
     * Converts the recommended categories to JSON, failing when there is no data
     */
    private Func1<CategoryV3, Observable<String>> mRecommendFunc = new Func1<CategoryV3, Observable<String>>() {
        @Override
        public Observable<String> call(final CategoryV3 category) {
            return Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // A null category skips the empty check and is passed as is to
                    // JsonUtils.toJson.
                    if (category != null) {
                        List<CategoryV3.DataEntity> entities = category.getData();
                        if (entities == null || entities.isEmpty()) {
                            // EMPTY_DATA_ERROR is what makes mErrorAction show the server-error
                            // message instead of the generic error.
                            subscriber.onError(EMPTY_DATA_ERROR);
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    subscriber.onNext(JsonUtils.toJson(category));
                    subscriber.onCompleted();
                }
            });
        }
    };

    /**
     * 推荐功课成功响应
     */
    private Action1<String> mSuccessAction = new Action1<String>() {
        @Override
        public void call(String recommendLessons) {
            // The JSON is stored under recommend_lessons before MainActivity starts; the host
            // activity is then finished, removing the questionnaire from the back stack.
            PreferencesUtils.putString("recommend_lessons", recommendLessons);
            MainActivity.start(getActivity());
            getActivity().finish();
        }
    };


    private Action1<Throwable> mErrorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            hideLoading();
            setBackButtonEnabled(true);

            // EMPTY_DATA_ERROR comes from the empty-data check in mRecommendFunc; other
            // throwables come from the request itself.
            if (throwable != null && throwable != EMPTY_DATA_ERROR) {
                ToastUtils.showError();
            } else {
                ToastUtils.show(R.string.net_status_error_server);
            }
        }
    };

    private void requestRecommendLessons() {
        // Gender is sent as the text 1 or 0, and birth date, height and weight are null after a
        // skip. mRecommendFunc converts the response, and mSuccessAction or mErrorAction handles
        // the outcome.
        AccountApi.ApiClient.getRecommendLessons(
                String.valueOf(mGender),
                mSelectedPurpose,
                mSelectedBelongType,
                mBirthYearMonth,
                mHeightValue,
                mWeightValue)
                .a(true)
                .b(true)
                .l(mRecommendFunc)
                .b(mSuccessAction, mErrorAction);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels all three panel animators when the view is destroyed, so no panel keeps
        // animating views that are going away.
        mPurposePanel.cancel();
        mBelongsPanel.cancel();
        mExtraInfoPanel.cancel();
    }

    //region Butterknife Setter

    static final ButterKnife.Setter<View, Boolean> CLICKABLE_SETTER = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean enabled, int index) {
            view.setClickable(enabled);
        }
    };

    static final ButterKnife.Setter<View, Boolean> SELECTED_TOP_SETTER = new ButterKnife.Setter<View, Boolean>() {
        // Indices 0 to 2 of mAllOptionsViews are the purpose buttons, so only those change.
        @Override
        public void set(View view, Boolean selected, int index) {
            if (index <= 2) {
                view.setSelected(selected);
            }
        }
    };

    static final ButterKnife.Setter<View, Boolean> SELECTED_BOTTOM_SETTER = new ButterKnife.Setter<View, Boolean>() {
        // Indices 3 to 6 are the belong-type buttons, which onBelongsPanelToggled clears after the
        // belongs panel hides.
        @Override
        public void set(View view, Boolean selected, int index) {
            if (index > 2) {
                view.setSelected(selected);
            }
        }
    };

    //endregion
}
