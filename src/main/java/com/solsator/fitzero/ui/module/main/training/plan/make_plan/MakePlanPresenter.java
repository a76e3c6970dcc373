/*
 * Drives the plan-making questionnaire. It loads a tree of questions from JSON assets, records the
 * user's answers, and sends them with birthday, height and weight to the training repository to
 * create a plan. getQuestion builds the whole tree up front and marks the options chosen in the
 * last submission, read from mPreferences. answerQuestion then walks the tree, collecting answered
 * questions in mQuestions and telling the view what to show next. makePlan turns those answers
 * into five fixed slots, saves them back to mPreferences and posts the request, while startOver
 * resets the marks and the collected answers. attachView sets the view and detachView clears it,
 * and each asynchronous callback that touches the view checks it for null first.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.AssetUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.RecommendLessonsEvent;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.MakePlanResponse;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.Question;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.activity.SplashActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MakePlanPresenter implements MakePlanContract.Presenter {

    /**
     * Used both as an exact id (isChoicePlanOption) and as a prefix (isChoosePlanQuestion,
     * getOptions); getOptions never sends or saves plan-type answers.
     */
    public static final String QUESTION_PLAN_TYPE = "plan_type";
    public static final String QUESTION_GENDER_PREFIX = "gender";

    /**
     * Written alongside the cached recommended lessons under the recommend_lessons_version key.
     */
    public static final int RECOMMEND_LESSON_VERSION = 1;

    /**
     * Least time, in milliseconds, between sending the plan request and reporting success;
     * makePlanSuccess waits out whatever remains.
     */
    private static final int MIN_DURATION = 2000;

    /**
     * Slot positions in the String[] built by getOptions and unpacked by makePlan; MAX_QUESTION is
     * that array's length.
     */
    private static final int INDEX_GENDER = 0;
    private static final int INDEX_LEVEL = 1;
    private static final int INDEX_SHAPE = 2;
    private static final int INDEX_PURPOSE = 3;
    private static final int INDEX_BODYPART = 4;

    private static final int MAX_QUESTION = 5;

    /**
     * Sentinel for mSelectedGender meaning no gender answer has been seen yet by this presenter.
     */
    private static final int NO_GENDER = -1;

    private Context mContext;

    private MakePlanContract.MakePlanView mView;

    private CompositeSubscription mSubscription;

    /**
     * 记录用户选过的选项
     */
    private IPreferences mPreferences;

    /**
     * 记录用户选过的所有的选项 用于制定计划
     */
    private List<Question> mQuestions;

    /**
     * 是否是新用户
     */
    private boolean mNewUser;

    /**
     * Root of the loaded question tree, set when getQuestion finishes and null until then;
     * startOver walks it to reset the preselection marks.
     */
    private Question mFirstQuestion;

    /**
     * Last numeric gender option id chosen, compared with the stored user gender to decide whether
     * the view is told of a change.
     */
    private int mSelectedGender = NO_GENDER;

    /**
     * The preferences hold, per question id, the option id chosen in the last submitted plan. The
     * list's initial capacity only presizes it and does not bound it.
     */
    public MakePlanPresenter(Context context) {
        mContext = context;
        mSubscription = new CompositeSubscription();
        mPreferences = PreferencesUtils.getMakePlanOptionsPreference();
        mQuestions = new ArrayList<>(5);
    }

    /**
     * True only when the question id is exactly plan_type and the selected option id is "1". Both
     * the question and its selected option must be non-null.
     */
    public static boolean isChoicePlanOption(Question question) {
        return TextUtils.equals(QUESTION_PLAN_TYPE, question.id)
                && TextUtils.equals(question.getSelectedOption().id, "1");
    }

    /**
     * Prefix match, so any question id beginning with plan_type counts; null returns false.
     */
    public static boolean isChoosePlanQuestion(Question question) {
        return question != null && question.id.startsWith(QUESTION_PLAN_TYPE);
    }

    /**
     * New users start at the gender question and also report registration step 2 to the server.
     * Returning users skip gender and begin at the plan-type question that matches their stored
     * gender. The file is read and its whole subtree built on a computation thread, and
     * mFirstQuestion is set on the main thread before the view sees it.
     */
    @Override
    public void getQuestion(boolean newUser) {
        mNewUser = newUser;
        String fileName;
        if (newUser) {
            letServerKnowWeAreInStep2();
            fileName = "jsons/question_gender.json";
        } else {
            int gender = LoggedInUser.getUserInfo().gender;
            // Gender 0 picks the female file; every other value picks the male one.
            if (gender == 0) {
                fileName = "jsons/question_plan_type_female.json";
            } else {
                fileName = "jsons/question_plan_type_male.json";
            }
        }
        Observable.just(fileName)
                .map(new Func1<String, Question>() {
                    @Override
                    public Question call(String fileName) {
                        return getQuestion(fileName);
                    }
                })
                .compose(RxSchedulers.<Question>applyComputationToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<Question>() {
                    @Override
                    protected void success(Question question) {
                        mFirstQuestion = question;
                        if (mView != null) {
                            mView.showQuestion(question);
                        }
                    }
                });
    }

    /**
     * Parses one asset file and recursively loads every linked follow-up question, so a single
     * call returns the full tree.
     */
    private Question getQuestion(String fileName) {
        String json = AssetUtils.readAssetFile(mContext, fileName);
        Question question = GsonUtils.fromJson(json, Question.class);
        initOptions(question, null);
        return question;
    }

    /**
     * The result is ignored on success and network errors show no toast, so a failure here does
     * not interrupt the questionnaire.
     */
    private void letServerKnowWeAreInStep2() {
        RepositoryFactory.getUserRepo().updateRegisterStep(2)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void o) {

                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException exception) {
                        return false;
                    }
                });
    }

    /**
     * Works depth-first. Each option whose id equals the id saved for this question is marked
     * preselected; with no saved id, no option is marked. If an option names another asset file,
     * that question is loaded, linked as the option's nextQuestion, and processed recursively with
     * this question as its parent. Each option's prevQuestion is set to this question's own
     * parent, not to this question. Asset links must form a tree, because every link is followed.
     */
    private void initOptions(Question question, Question prevQuestion) {
        if (question != null) {
            String optionId = mPreferences.getString(question.id);
            question.prevQuestion = prevQuestion;
            for (int i = 0, size = question.options.size(); i < size; i++) {
                Question.QuestionOption option = question.options.get(i);
                if (TextUtils.equals(optionId, option.id)) {
                    option.isPreSelected = true;
                }
                if (!TextUtils.isEmpty(option.relativeQuestionName)) {
                    String json = AssetUtils.readAssetFile(mContext, option.relativeQuestionName);
                    option.nextQuestion = GsonUtils.fromJson(json, Question.class);
                    option.prevQuestion = prevQuestion;
                    initOptions(option.nextQuestion, question);
                }
            }
        }
    }

    /**
     * Copies mQuestions first, so answers given or cleared while the background work runs do not
     * change this submission. getOptions, which also writes preferences, runs on an IO thread, and
     * the request is then started from the main thread.
     */
    @Override
    public void makePlan(final String birthday, final String height, final String weight) {
        final List<Question> questions = new ArrayList<>(mQuestions);
        Observable.defer(new Func0<Observable<String[]>>() {
            @Override
            public Observable<String[]> call() {
                String[] options = getOptions(questions, MakePlanPresenter.this.mNewUser);
                return Observable.just(options);
            }
        })
                .compose(RxSchedulers.<String[]>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<String[]>() {
                    @Override
                    protected void success(String[] options) {
                        makePlan(
                                MakePlanPresenter.this.mNewUser, birthday, height, weight,
                                options[INDEX_GENDER], options[INDEX_LEVEL],
                                options[INDEX_SHAPE], options[INDEX_PURPOSE], options[INDEX_BODYPART]);
                    }
                });
    }

    /**
     * Clears all saved answers. Then, for each non-plan-type question, it puts the selected option
     * id into the slot for that id's prefix and saves it under the question id. Example: ids
     * gender, level_a and bodypart with option ids 1, 2 and 3 give ["1", "2", null, null, "3"].
     * Slots with no matching question stay null. A question with an unmatched prefix is saved but
     * fills no slot, and a later question with the same prefix overwrites the earlier slot value.
     */
    @NonNull
    private String[] getOptions(List<Question> questions, boolean newUser) {
        mPreferences.clearAll();
        String[] result = new String[MAX_QUESTION];
        for (Question question : questions) {
            if (!question.id.startsWith(QUESTION_PLAN_TYPE)) {
                String optionId = question.getSelectedOption().id;
                if (question.id.startsWith("gender")) {
                    result[INDEX_GENDER] = optionId;
                } else if (question.id.startsWith("level")) {
                    result[INDEX_LEVEL] = optionId;
                } else if (question.id.startsWith("shape")) {
                    result[INDEX_SHAPE] = optionId;
                } else if (question.id.startsWith("purpose")) {
                    result[INDEX_PURPOSE] = optionId;
                } else if (question.id.startsWith("bodypart")) {
                    result[INDEX_BODYPART] = optionId;
                }
                mPreferences.putString(question.id, optionId);
            }
        }
        // Returning users never see the gender question, so their slot comes from the stored user
        // gender.
        if (!newUser) {
            result[INDEX_GENDER] = String.valueOf(LoggedInUser.getUserInfo().gender);
        }
        return result;
    }

    /**
     * The new-user flag is sent as 1 or 0. For new users, the stored profile is updated from the
     * submitted values before the response data is passed on.
     */
    private void makePlan(final boolean newUser, final String birthday, final String height,
                          final String weight, final String gender, final String level, final String shape, final String purpose, final String bodypart) {

        // Milliseconds, kept for the minimum-duration wait in makePlanSuccess.
        final long startTime = System.currentTimeMillis();

        // 开始时间，单位秒
        long startTrainDate = TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);

        // startTrainDate is the current time truncated to whole seconds; for example, 5,999 ms
        // becomes 5 s.
        Subscription subscription = RepositoryFactory.getTrainingRepo().makePlan(startTrainDate, newUser ? 1 : 0, birthday, height, weight, gender, level, shape, purpose, bodypart)

                .map(new Func1<Resp<MakePlanResponse>, MakePlanResponse>() {
                    @Override
                    public MakePlanResponse call(Resp<MakePlanResponse> makePlanResponse) {
                        if (newUser) {
                            updateUserInfo(birthday, weight, height, gender);
                        }
                        return makePlanResponse.getData();
                    }
                })
                .compose(RxSchedulers.<MakePlanResponse>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<MakePlanResponse>() {
                    @Override
                    public void onSuccess(MakePlanResponse makePlanResponse) {
                        // A null body ends silently, and the view gets neither success nor error.
                        if (makePlanResponse == null) {
                            return;
                        }
                        if (mView != null) {
                            if (newUser) {
                                // Recommended lessons are cached only for new users, and only when
                                // the list is non-empty.
                                if (makePlanResponse.getRecommendLessons() != null
                                        && !makePlanResponse.getRecommendLessons().isEmpty()) {
                                    cacheRecommendLessons(makePlanResponse.getRecommendLessons());
                                }
                            }
                            // Only the first plan in the list is used; an empty or missing list is
                            // reported as an error with no cause.
                            if (makePlanResponse.getTrainPlan() != null && !makePlanResponse.getTrainPlan().isEmpty()) {
                                makePlanSuccess(makePlanResponse.getTrainPlan().get(0), startTime);
                            } else {
                                mView.makePlanError(null);
                            }

                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);
                        // Drops the answers getOptions just saved, so a failed submission leaves
                        // no preselections behind.
                        mPreferences.clearAll();
                        if (mView != null) {
                            mView.makePlanError(exception.getCause());
                        }
                    }
                });
        // Registered so that detachView cancels the request; once the composite is unsubscribed,
        // RxJava unsubscribes anything added later at once.
        mSubscription.add(subscription);
    }

    /**
     * Runs inside the response mapping, so the stored user is updated before success reaches the
     * view. Birthday is parsed with pattern yyyy-MM and stored in seconds, and weight, height and
     * gender must be whole numbers. On any parse failure setUserInfo is skipped, but fields
     * assigned before the failing one stay changed on userResult. For example, weight "60.5"
     * throws after birthday is already set.
     */
    private void updateUserInfo(String birthday, String weight, String height, String gender) {
        UserResult userResult = LoggedInUser.getUserInfo();

        if (userResult == null) {
            return;
        }

        try {

            userResult.birthday = TimeUnit.SECONDS.convert(TimeUtils.parserDate("yyyy-MM", birthday).getTime(), TimeUnit.MILLISECONDS);
            userResult.weight = Integer.parseInt(weight);
            userResult.height = Integer.parseInt(height);
            userResult.gender = Integer.parseInt(gender);

            LoggedInUser.setUserInfo(userResult);

        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delays success until at least MIN_DURATION has passed since startTime. A response after 700
     * ms waits 1300 ms more, while one after 2500 ms leaves a negative remainder and is delivered
     * at once.
     */
    private void makePlanSuccess(final TrainingPlanDetail.Plan plan, long startTime) {
        long duration = System.currentTimeMillis() - startTime;
        long last = MIN_DURATION - duration;

        if (last > 0) {
            Observable.timer(last, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionOnSubscriber<Long>() {
                        @Override
                        protected void success(Long aLong) {
                            if (mView != null) {
                                mView.makePlanSuccess(plan);
                            }
                        }
                    });
        } else {
            // Reached only from onSuccess after its mView null check, on the main thread.
            mView.makePlanSuccess(plan);
        }
    }

    /**
     * Wraps the lessons in a Resp envelope and writes the JSON and the version with immediate
     * writes on a computation thread. It also clears SplashActivity's register-step check, then
     * posts RecommendLessonsEvent on the main thread. The map emits null, which the subscriber
     * ignores.
     */
    private void cacheRecommendLessons(List<Lesson> recommendLessons) {
        Observable.just(recommendLessons)
                .map(new Func1<List<Lesson>, String>() {
                    @Override
                    public String call(List<Lesson> lessons) {
                        Resp<List<Lesson>> response = new Resp<>();
                        response.setData(lessons);
                        String json = GsonUtils.toJson(response);
                        SplashActivity.setNeedCheckRegisterStep(false);
                        PreferencesUtils.getExitRemovePreferences().putStringImmediately("recommend_lessons", json);
                        PreferencesUtils.getExitRemovePreferences().putIntImmediate("recommend_lessons_version", RECOMMEND_LESSON_VERSION);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .subscribe(new ActionOnSubscriber<String>() {
                    @Override
                    protected void success(String s) {
                        BusUtils.mainThreadPost(new RecommendLessonsEvent());
                    }
                });
    }

    /**
     * For returning users, answers to the plan-type question are tracked as analytics events, with
     * a separate event name for each plan kind. Choosing option 1 on plan_type switches to the
     * plan list without recording the answer. Any other answer is recorded once per question
     * object, even when re-answered after going back, so mQuestions always reads the latest
     * selection. The view then gets either the next question or the finished signal.
     */
    @Override
    public void answerQuestion(Question question) {

        if (!mNewUser && isChoosePlanQuestion(question)) {
            String eventId;
            if (isChoicePlanOption(question)) {
                eventId = "开始新计划 - 精选计划 - 点击";
            } else {
                eventId = "开始新计划 - 定制计划 - 点击";
            }
            ZhuGeIO.Event.id(eventId).track();
        }

        if (isChoicePlanOption(question)) {
            mView.showChoicePlans();
        } else {
            Question.QuestionOption option = question.getSelectedOption();
            if (!mQuestions.contains(question)) {
                mQuestions.add(question);
            }
            if (option.nextQuestion != null) {
                mView.showNextQuestion(option.nextQuestion);
            } else {
                mView.allQuestionAnswered();
            }
            // For a gender answer, decides on a computation thread whether to update the stored
            // user and notify the view.
            if (isGenderQuestion(question)) {
                // Captured before mSelectedGender changes. The first gender answer always counts
                // as a change; later ones count only when they differ from the stored user gender.
                // A non-numeric option id keeps the previous value.
                final boolean preSelectedGender = mSelectedGender != NO_GENDER;
                try {
                    mSelectedGender = Integer.valueOf(option.id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Observable.defer(new Func0<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() {
                        UserResult userResult = LoggedInUser.getUserInfo();
                        boolean changed;
                        if (!preSelectedGender) {
                            changed = true;
                        } else {
                            if (userResult != null) {
                                changed = userResult.gender != mSelectedGender;
                            } else {
                                changed = false;
                            }
                        }

                        // The first answer notifies the view even when there is no stored user,
                        // but only a present user is updated.
                        if (changed && userResult != null) {
                            userResult.gender = mSelectedGender;
                            LoggedInUser.setUserInfo(userResult);
                        }

                        return Observable.just(changed);
                    }
                })
                        .compose(RxSchedulers.<Boolean>applyComputationToMainThreadSchedulers())
                        .subscribe(new ActionOnSubscriber<Boolean>() {
                            @Override
                            protected void success(Boolean genderChanged) {
                                if (genderChanged && mView != null) {
                                    mView.onGenderChanged(mSelectedGender);
                                }
                            }
                        });
            }
        }
    }

    private boolean isGenderQuestion(Question question) {
        return question != null && question.id.startsWith(QUESTION_GENDER_PREFIX);
    }

    /**
     * On the main thread, re-marks every option in the tree from the saved preferences and empties
     * the collected answers, then tells the view to restart. The preferences hold the answers
     * saved by the last submission, cleared again if that submission failed.
     */
    @Override
    public void startOver() {
        Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                reInitializeSelectedOptions(mFirstQuestion);
                mQuestions.clear();
                return Observable.just(null);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionOnSubscriber<Void>() {
                    @Override
                    protected void success(Void aVoid) {
                        if (mView != null) {
                            mView.onStartOver();
                        }
                    }
                });
    }

    /**
     * Unlike initOptions, this sets each flag to true or false, so marks from earlier loads are
     * cleared, and it reuses the loaded tree without reading assets.
     */
    private void reInitializeSelectedOptions(Question question) {
        if (question != null) {
            String optionId = mPreferences.getString(question.id);
            for (Question.QuestionOption option : question.options) {
                option.isPreSelected = TextUtils.equals(optionId, option.id);
                reInitializeSelectedOptions(option.nextQuestion);
            }
        }
    }

    @Override
    public void attachView(MakePlanContract.MakePlanView view) {
        mView = view;
    }

    /**
     * Drops the context and view and cancels tracked requests; pending callbacks then skip the
     * view through their null checks.
     */
    @Override
    public void detachView() {
        mContext = null;
        mView = null;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

}
