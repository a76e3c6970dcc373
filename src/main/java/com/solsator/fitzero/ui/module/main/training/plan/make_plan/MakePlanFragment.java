/*
 * Runs a questionnaire that ends in generating a training plan, acting as the view of a
 * MakePlanContract presenter. The presenter feeds questions through showQuestion, showNextQuestion
 * and allQuestionAnswered. Each step first plays the outgoing SlideAlphaLayoutAnimator's hide
 * animation. The shared mAnimatorListener then decides, when that animation ends, whether to show
 * the next question, the previous one, the body-data form or plan generation. Back navigation
 * depends on mCanBackToPreviousPage and mIsBackToPrevious, which onPressBack sets before hiding so
 * that the end handler moves backwards. Success opens plan detail and an error shows a retry
 * layout; both plan screens report back through onActivityResult.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.animation.AnimationTool;
import com.solsator.fitzero.common.animation.SlideAlphaLayoutAnimator;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.vo.Question;
import com.solsator.fitzero.data.network.utils.RequestErrorMessageUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.choice_plan.ChoicePlanListFragment;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data.UserBodyDataFragment;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.widget.CalendarLoadingView;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.widget.QuestionLayout;
import com.solsator.fitzero.ui.module.main.training.plan.plan_detail.PlanDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.concurrent.atomic.AtomicBoolean;

public class MakePlanFragment extends BaseFragment implements SimpleFragmentActivity.OnPressBackListener,
		MakePlanContract.MakePlanView {

	/**
	 * Request code shared by the choice-plan list and the plan detail screen; onActivityResult
	 * finishes on RESULT_OK and restarts the questionnaire on any other result.
	 */
	private static final int REQUEST_START_PLAN = 1;

	private static final int LAYOUT_DURATION = 300;

	/**
	 * The VISIBLE pair fades the back button in from showBack; the GONE pair fades it out when a
	 * question or the body-data form starts hiding.
	 */
	private static final int ANIM_TITLE_VISIBLE_OFFSET = 200;
	private static final int ANIM_TITLE_VISIBLE_DURATION = 400;
	private static final int ANIM_TITLE_GONE_OFFSET = 0;
	private static final int ANIM_TITLE_GONE_DURATION = 300;

	@BindView(R.id.iv_back)
	View mBackView;

	@BindView(R.id.layout_questions)
	QuestionLayout mQuestionsLayout;

	@BindView(R.id.layout_making_plan)
	ViewGroup mMakingPlanView;

	@BindView(R.id.layout_make_plan_error)
	ViewGroup mPlanView;
	@BindView(R.id.btn_start)
	Button mBtnStart;
	@BindView(R.id.tv_make_plan_error)
	TextView mErrorTv;
	@BindView(R.id.iv_make_plan_error)
	ImageView mErrorIv;
	@BindView(R.id.loading_view)
	CalendarLoadingView mLoadingView;
	@BindView(R.id.iv_close)
	ImageView mCloseIv;

	@BindDimen(R.dimen.dimen_50)
	int mSlideDistance;

	@BindDimen(R.dimen.dimen_5)
	int mCornerRadius;

	private UserBodyDataFragment mUserBodyDataFragment;
	/**
	 * Kept in step with mBackView clickability by setCanBackToPreviousPage.
	 */
	private boolean mCanBackToPreviousPage;
	/**
	 * Set by onPressBack just before a hide animation and consumed by compareAndSet in
	 * onAnimationEnd, so only that one hide-end is treated as a step back; showNextQuestion clears
	 * it.
	 */
	private AtomicBoolean mIsBackToPrevious = new AtomicBoolean(false);

	/**
	 * Target of a back step: question.prevQuestion from showOtherQuestion, or mLastQuestion once
	 * every question is answered, so that back from the body-data form returns to the last
	 * question.
	 */
	private Question mPrevQuestion;
	/**
	 * The question animator currently on screen, which showNextQuestion and allQuestionAnswered
	 * hide.
	 */
	private SlideAlphaLayoutAnimator mQuestionAnimator;
	/**
	 * Lets onAnimationEnd recognise the first question and apply the new-user rule that forbids
	 * going back from it.
	 */
	private SlideAlphaLayoutAnimator mFirstQuestionAnimator;
	/**
	 * Null while the first question is shown, which makes showPrevQuestion fall through to the
	 * body-data form or report that nothing can go back.
	 */
	private SlideAlphaLayoutAnimator mCurrentAnimator;

	private Question mFirstQuestion;
	private Question mLastQuestion;
	/**
	 * Null when the pending hide animation ends means the questionnaire is finished.
	 */
	private Question mNextQuestion;

	private boolean mNewUser;
	private int mAccountType;
	/**
	 * Passed unchanged to the choice-plan and plan detail screens.
	 */
	private String mPhoneNumber;

	/**
	 * Prefix of every analytics event name, picked from mNewUser in onCreate.
	 */
	private String mAction;
	private MakePlanContract.Presenter mPresenter;

	/**
	 * Both start overloads mark the user as new; startMakePlan passes no arguments, so mNewUser
	 * stays false.
	 */
	public static void start(Context context) {
		Bundle args = new Bundle(1);
		args.putBoolean("new_user", true);
		context.startActivity(SimpleFragmentActivity.newIntent(context, null, MakePlanFragment.class, args));
	}

	public static void start(Context context, int accountType, String phoneNumber) {
		Bundle args = new Bundle(2);
		args.putBoolean("new_user", true);
		args.putInt("RE_LOGIN_MAIN_ACCOUNT", accountType);
		args.putString("RE_LOGIN_PHONE", phoneNumber);
		context.startActivity(SimpleFragmentActivity.newIntent(context, null, MakePlanFragment.class, args));
	}

	public static void startMakePlan(Context context) {
		context.startActivity(SimpleFragmentActivity.newIntent(context, null, MakePlanFragment.class, null));
	}

	/**
	 * Enables back first, so the button is clickable as soon as it fades in.
	 */
	private void showBack() {
		setCanBackToPreviousPage(true);
		AnimationTool.startVisibleAnimation(ANIM_TITLE_VISIBLE_OFFSET, ANIM_TITLE_VISIBLE_DURATION, mBackView);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this fragment so the host activity routes back presses to onPressBack.
		if (getActivity() instanceof SimpleFragmentActivity) {
			SimpleFragmentActivity activity = (SimpleFragmentActivity) getActivity();
			activity.onPressBackListener(this);
		}

		getActivity().getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.background_color1));
		// With no arguments, as from startMakePlan, the fields keep Java defaults: false, 0 and
		// null.
		if (getArguments() != null) {
			mNewUser = getArguments().getBoolean("new_user");
			mAccountType = getArguments().getInt("RE_LOGIN_MAIN_ACCOUNT", -1);
			mPhoneNumber = getArguments().getString("RE_LOGIN_PHONE", "");
		}

		mAction = mNewUser ? "注册" : "选计划";
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_questionnaire;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Selections go to mOptionSelectedListener, which forwards each answer to the presenter.
		mQuestionsLayout.setOnOptionSelectedListener(mOptionSelectedListener);

		mPresenter = new MakePlanPresenter(getActivity());
		mPresenter.attachView(this);
		// The presenter answers through showQuestion.
		mPresenter.getQuestion(mNewUser);
	}

	@Override
	protected void onImmersionBarInit(ImmersionBar immersionBar) {
		immersionBar.statusBarDarkFont(true, 0.2f).titleBar(mBackView).init();
	}


	/**
	 * Replaces anything in layout_body_data with a new form that shares mAnimatorListener, so its
	 * show and hide animations pass through the same end handler as the questions;
	 * commitAllowingStateLoss lets this run from animation and presenter callbacks.
	 */
	private void initUserBodyView() {
		mUserBodyDataFragment = UserBodyDataFragment.createInMakePlan();
		mUserBodyDataFragment.setAnimatorListener(mAnimatorListener);
		mUserBodyDataFragment.setFragmentListener(new UserBodyDataFragment.FragmentListener() {
			@Override
			public void onViewClick(View v) {
				switch (v.getId()) {
					case R.id.btn_done:
						onQuestionnaireDone();
						break;
				}
			}
		});
		getChildFragmentManager().beginTransaction().replace(R.id.layout_body_data, mUserBodyDataFragment).commitAllowingStateLoss();
	}

	private boolean isCanBackToPreviousPage() {
		return mCanBackToPreviousPage;
	}

	/**
	 * Blocks or allows both the back button and onPressBack together.
	 */
	private void setCanBackToPreviousPage(boolean canBack) {
		mCanBackToPreviousPage = canBack;
		mBackView.setClickable(canBack);
	}

	/**
	 * Also reached from the retry button. Birthday is "year-month", e.g. year 1990 and month 5
	 * give "1990-5". With no body-data form, as for a returning user who never triggered
	 * onGenderChanged, all three values stay null.
	 */
	private void onQuestionnaireDone() {
		String birthday = null;
		String height = null;
		String weight = null;

		if (mUserBodyDataFragment != null) {
			// 获取刚刚填写的资料
			birthday = String.format("%s-%s", mUserBodyDataFragment.getYear(), mUserBodyDataFragment.getMonth());
			height = String.valueOf(mUserBodyDataFragment.getHeight());
			weight = String.valueOf(mUserBodyDataFragment.getWeight());
			// 隐藏掉资料填写页
			mUserBodyDataFragment.hide(false);
		}
		// 显示制定计划Loading页面
		showMakingPlanView();
		// 禁止回退
		setCanBackToPreviousPage(false);
		mPresenter.makePlan(birthday, height, weight);
	}

	private void showMakingPlanView() {
		eventLog(mAction + " - 生成计划 - 展示");
		AnimationTool.startGoneAnimation(0, LAYOUT_DURATION, mBackView);
		AnimationTool.startVisibleAnimation(0, LAYOUT_DURATION, mMakingPlanView);
		mLoadingView.showLoading();
	}

	@OnClick(R.id.iv_back)
	public void onBackClick() {
		// onPressBack returns false only for a returning user with no earlier step, e.g. on the
		// first question, so the activity closes.
		if (!onPressBack()) {
			getActivity().finish();
		}
	}

	@OnClick(R.id.iv_close)
	public void onCloseClick() {
		getActivity().finish();
	}

	/**
	 * 显示第一个问题
	 *
	 * @param question 问题
	 */
	@Override
	public void showQuestion(Question question) {
		// Kept so onStartOver and back steps can return to the first question.
		mFirstQuestion = question;
		showFirstQuestion(question);
	}

	/**
	 * 回答当前问题，显示下一个问题
	 *
	 * @param question 下一题
	 */
	@Override
	public void showNextQuestion(Question question) {
		// Clears any back request so the coming hide-end moves forward, and blocks back until the
		// next question has appeared.
		mIsBackToPrevious.set(false);
		setCanBackToPreviousPage(false);
		mNextQuestion = question;
		// The end callback's type 2 branch then shows mNextQuestion.
		mQuestionAnimator.invisibleAnimation(View.GONE);
	}

	/**
	 * 所有问题回答完毕
	 */
	@Override
	public void allQuestionAnswered() {
		// A null next question makes the end handler leave the questions for the body-data form or
		// plan generation.
		mNextQuestion = null;
		mQuestionAnimator.invisibleAnimation(View.GONE);
	}

	/**
	 * 性别改变
     */
	@Override
	public void onGenderChanged(int gender) {
		// New users get a fresh form on every gender change; returning users create it only once.
		if (mNewUser || mUserBodyDataFragment == null) {
			initUserBodyView();
		}
	}

	/**
	 * 选择计划
	 */
	@Override
	public void showChoicePlans() {
		// Re-enables the options, which setupQuestionLayout disabled, then opens the plan list for
		// a result.
		mQuestionsLayout.setAllChildClickable(true);
		ChoicePlanListFragment.startInMakePlan(this, REQUEST_START_PLAN, mNewUser, mAccountType, mPhoneNumber);
	}

	/**
	 * 计划生成成功
	 *
	 * @param trainingPlan 计划
	 */
	@Override
	public void makePlanSuccess(final TrainingPlanDetail.Plan trainingPlan) {
		eventLog(mAction + " - 生成计划 - 成功");
		mLoadingView.showSuccess(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The success animation can end after the fragment has left its activity, so the
				// check avoids touching a detached fragment.
				if (getActivity() != null) {
					// 隐藏Loading页面
					AnimationTool.startGoneAnimation(0L, LAYOUT_DURATION, mMakingPlanView);
					// 展示计划详情
					PlanDetailActivity.startInMakePlan(MakePlanFragment.this, REQUEST_START_PLAN, String.valueOf(trainingPlan.getId()), mNewUser, mAccountType, mPhoneNumber);
				}
			}
		});
	}

	@Override
	public void makePlanError(Throwable error) {
		eventLog(mAction + " - 生成计划 - 失败");
		showErrorView(error);
	}

	@Override
	public void onStartOver() {
		showFirstQuestion(mFirstQuestion);
	}

	/**
	 * Retry hides this layout and reruns onQuestionnaireDone with the values still held by the
	 * body-data form. Close is offered only to returning users.
	 */
	private void showErrorView(Throwable error) {
		mPlanView.setVisibility(View.VISIBLE);
		mErrorTv.setVisibility(View.VISIBLE);
		mErrorTv.setText(RequestErrorMessageUtils.getMessage(getContext(), error));
		mErrorIv.setVisibility(View.VISIBLE);
		mBtnStart.setText(R.string.try_again);
		mBtnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				eventLog(mAction + " - 生成计划 - 重试 - 点击");
				mPlanView.setVisibility(View.GONE);
				onQuestionnaireDone();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		if (!mNewUser) {
			mCloseIv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets mCurrentAnimator to null so a back press here finds no question to hide. New users
	 * always get FirstQuestionAdapter, whatever the question type, in one column.
	 */
	private void showFirstQuestion(Question question) {
		questionShowLog(question);
		mCurrentAnimator = null;
		setCanBackToPreviousPage(false);
		mFirstQuestionAnimator = new SlideAlphaLayoutAnimator(mQuestionsLayout);
		mFirstQuestionAnimator.setSlideDistance(mSlideDistance);
		mFirstQuestionAnimator.setAnimatorListener(mAnimatorListener);
		mQuestionAnimator = mFirstQuestionAnimator;
		QuestionView.QuestionAdapter adapter;
		if (mNewUser) {
			adapter = new FirstQuestionAdapter();
		} else {
			adapter = createAdapter(question);
		}
		adapter.setQuestion(question);
		setupQuestionLayout(adapter, 1);
		// 显示出来
		mQuestionsLayout.post(new Runnable() {
			@Override
			public void run() {
				mFirstQuestionAnimator.visibleAnimation();
			}
		});
	}

	private void questionShowLog(Question question) {
		getEvent(mAction + " - 问卷 - 展示").put("问卷标题", question.name).track();
	}

	/**
	 * Type 1 questions use two columns; all others use one. mCurrentAnimator is set so a back
	 * press can hide this question.
	 */
	private void showOtherQuestion(Question question) {
		if (question != null) {
			questionShowLog(question);
			mPrevQuestion = question.prevQuestion;
			QuestionView.QuestionAdapter otherAdapter = createAdapter(question);
			int columnsNum = 1;
			if (question.type == 1) {
				columnsNum = 2;
			}
			setupQuestionLayout(otherAdapter, columnsNum);
			// 创建其他Question的Animator
			mQuestionAnimator = new SlideAlphaLayoutAnimator(mQuestionsLayout);
			mQuestionAnimator.setSlideDistance(mSlideDistance);
			mCurrentAnimator = mQuestionAnimator;
			mQuestionAnimator.setAnimatorListener(mAnimatorListener);
			// 显示出来
			mQuestionAnimator.visibleAnimation();
		}
	}

	private void setupQuestionLayout(QuestionView.QuestionAdapter otherAdapter, int columnsNum) {
		if (mQuestionsLayout != null) {
			mQuestionsLayout.setNumColumns(columnsNum);
			mQuestionsLayout.setAdapter(otherAdapter);
			// Options stay unclickable until the show animation ends, where onAnimationEnd enables
			// them.
			mQuestionsLayout.setAllChildClickable(false);
		}
	}

	/**
	 * The selection is reset to -1 and type 3 preselects option 0. Type 1 also sets horizontal
	 * spacing, while unknown types reuse the type one adapter without setting that spacing.
	 */
	private QuestionView.QuestionAdapter createAdapter(Question question) {
		QuestionView.QuestionAdapter adapter;
		mQuestionsLayout.setSelectedOption(-1);
		if (question.type == 3) {
			adapter = new QuestionTypeThreeAdapter();
			mQuestionsLayout.setSelectedOption(0);
		} else if (question.type == 2) {
			adapter = new QuestionTypeTwoAdapter();
		} else if (question.type == 1) {
			adapter = new QuestionTypeOneAdapter();
			mQuestionsLayout.setHorizontalSpacing(getResources().getDimensionPixelOffset(R.dimen.dimen_15));
		} else { // 默认采用类型一的样式
			adapter = new QuestionTypeOneAdapter();
		}
		adapter.setQuestion(question);
		return adapter;
	}

	/**
	 * Returns true to consume the press. When back is not allowed the press is still consumed.
	 * When it is allowed, the flag is disabled at once so a second press cannot start another hide
	 * before the first ends.
	 */
	@Override
	public boolean onPressBack() {
		boolean handled = true;
		if (isCanBackToPreviousPage()) {
			mIsBackToPrevious.set(true);
			setCanBackToPreviousPage(false);
			handled = showPrevQuestion();
			// 如果是新用户，总是需要处理返回事件，这会让整个问卷停留在第一题
			if (!handled && mNewUser) {
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * Returns whether a hide animation was started; the earlier step is shown only when that
	 * animation ends, from mAnimatorListener.
	 */
	private boolean showPrevQuestion() {
		boolean pendingAnimation;
		if (mCurrentAnimator != null) {
			mCurrentAnimator.invisibleAnimation(View.GONE);
			pendingAnimation = true;
		} else if (mUserBodyDataFragment != null && mUserBodyDataFragment.isShowing()) {
			mUserBodyDataFragment.hide(true);
			pendingAnimation = true;
		} else {
			pendingAnimation = false;
		}
		return pendingAnimation;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_START_PLAN) {
			if (resultCode == Activity.RESULT_OK) {
				getActivity().finish();
			} else {
				// Any result other than OK, including the user backing out of the plan screen,
				// asks the presenter to restart the questionnaire.
				mPresenter.startOver();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Only the question animator is cancelled; the body-data form's animator is left alone.
		if (mQuestionAnimator != null) {
			mQuestionAnimator.cancel();
		}
		super.onDestroyView();
		if (mPresenter != null) {
			mPresenter.detachView();
		}
	}

	/**
	 * Shared by every question animator and the body-data form's layout animator; the type
	 * argument picks the show or hide branch.
	 */
	private SlideAlphaLayoutAnimator.SlideAlphaAnimatorListener mAnimatorListener = new SlideAlphaLayoutAnimator.SlideAlphaAnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation, int type) {
			if (getActivity() != null) {
				if (type == 2) {
					// Other animators sharing this listener do not hide the back button on type 2.
					if (animation == mQuestionAnimator ||
							(mUserBodyDataFragment != null && animation == mUserBodyDataFragment.mLayoutAnimator)) {
						// 只按问卷动画间的切换执行返回按钮显示隐藏的动画
						AnimationTool.startGoneAnimation(ANIM_TITLE_GONE_OFFSET, ANIM_TITLE_GONE_DURATION, mBackView);
					}
				} else {
					// Options are disabled while a question or the form animates, so no answer can
					// be given mid-transition.
					if (mQuestionsLayout != null) {
						mQuestionsLayout.setAllChildClickable(false);
					}
				}
			}
		}

		@Override
		public void onAnimationEnd(Animator animation, int type) {
			if (getActivity() != null) {
				if (type == 2) {
					// compareAndSet consumes the back request, so only this one hide-end goes
					// backwards. Returning to the first question goes through showFirstQuestion to
					// restore its adapter and back rule.
					if (mIsBackToPrevious.compareAndSet(true, false)) {
						if (mPrevQuestion == mFirstQuestion) {
							showFirstQuestion(mFirstQuestion);
						} else {
							showOtherQuestion(mPrevQuestion);
						}
					} else if (mNextQuestion == null) {
						mCurrentAnimator = null;
						// 所有问题回答完毕
						mPrevQuestion = mLastQuestion;
						// New users fill in body data before generation; returning users generate
						// at once with null body data unless the form exists.
						if (mNewUser) {
							// 开始填写信息
							if (mUserBodyDataFragment == null) {
								initUserBodyView();
							}
							mUserBodyDataFragment.show();
						} else {
							// 生成计划
							onQuestionnaireDone();
						}
					} else {
						// 按照业务逻辑显示下一题
						showOtherQuestion(mNextQuestion);
					}
				} else {
					// 显示第一题或显示其他问卷时，需要开启返回按钮的点击
					// 包括手动填写信息的显示动画
					if (animation == mFirstQuestionAnimator) {
						// 第一题需要根据是否是新用户采取不同的显示逻辑(老用户可以回退,新用不可回退)
						if (mNewUser) {
							setCanBackToPreviousPage(false);
						} else {
							showBack();
						}
					} else {
						showBack();
					}
					// Options become clickable only after the show animation has fully run.
					mQuestionsLayout.setAllChildClickable(true);
				}
			}
		}
	};


	private QuestionView.OnOptionSelectedListener mOptionSelectedListener = new QuestionView.OnOptionSelectedListener() {
		@Override
		public void onOptionsSelected(QuestionView view, View optionView, Question question, Question.QuestionOption option) {
			// Option views for plan-choice questions are not marked selected.
			if (!MakePlanPresenter.isChoicePlanOption(question)) {
				optionView.setSelected(true);
			}

			mPresenter.answerQuestion(question);
			// 记录最后一个问题
			if (option.nextQuestion == null) {
				mLastQuestion = question;
			}

			// 页面日志记录
			getEvent(mAction + " - 问卷 - 提交").put("选项", option.name).track();
		}
	};
}
