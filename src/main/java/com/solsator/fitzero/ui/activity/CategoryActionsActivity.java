/*
 * Shows one training category with its header stats, lesson actions, related questions and a start
 * button that also controls video downloads. The category arrives either as a parcelable extra or
 * as an id; when its lesson is missing, CategoryLessonGet fetches it and populateCategory fills
 * the screen again. The activity binds to DownloadTutorialService, and applyLessonState is called
 * from both the service connection and the load callback. It acts only once both the service and
 * the lesson are present, so either may arrive first. isDownloading and isLeaving track download
 * and exit state across clicks, results and progress callbacks, and scrolling fades in the top bar
 * colour.
 */
package com.solsator.fitzero.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryAllActionsResult;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.bean.RelativeQuestion;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.CategoryGetAllActions;
import com.solsator.fitzero.io.net.CategoryLessonGet;
import com.solsator.fitzero.io.net.CategoryUnregister;
import com.solsator.fitzero.io.net.LessonRelativeQuestion;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.service.DownloadTutorialService;
import com.solsator.fitzero.ui.adapter.ActionListAdapter;
import com.solsator.fitzero.ui.image.ImageHelper;
import com.solsator.fitzero.ui.fragment.QaAskQuestionFragment;
import com.solsator.fitzero.ui.fragment.QaQuestionDetailFragment;
import com.solsator.fitzero.ui.fragment.QaRelatedQuestionsFragment;
import com.solsator.fitzero.ui.view.ObservableScrollView;
import com.solsator.fitzero.ui.widget.view.imageview.ColorProgressBar;
import com.solsator.fitzero.ui.widget.viewgroup.StatusBarHelper;
import com.solsator.fitzero.util.AndroidBarUtils;
import com.solsator.fitzero.util.DisplayUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.ToastUtils;
import com.solsator.fitzero.util.TutorialUtils;

import java.util.ArrayList;

public class CategoryActionsActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, DownloadTutorialService.ProgressListener, ObservableScrollView.OnScrollListener {

	/**
	 * Takes the day or count number first and then the unit string; showIdleState fills it.
	 */
	private static final String titleFormat = "第%d%s训练";
	private CategoryResult category;
	private long categoryId;
	private LessonResult lesson;
	private ListView actionsListView;
	/**
	 * On connect this activity registers as a progress listener and applies the lesson state; if
	 * the lesson has not loaded yet, applyLessonState does nothing and loadCategory's success
	 * handler calls it again.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			DownloadTutorialService.LocalBinder binder = (DownloadTutorialService.LocalBinder) service;
			downloadService = binder.getService();
			downloadService.addProgressListener(CategoryActionsActivity.this);
			applyLessonState(downloadService, lesson);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			downloadService.removeProgressListener(CategoryActionsActivity.this);
			downloadService = null;
		}
	};
	private DownloadTutorialService downloadService;
	/**
	 * Local view of whether the service is actively downloading this category; pause, resume and
	 * start toggle it, and showDownloadProgress clears it at 0 or 100 percent.
	 */
	private boolean isDownloading;
	private TextView startButton;
	private TextView statusText;
	private ImageView statusIcon;
	private ProgressBar downloadProgress;
	/**
	 * Set before the screen finishes so that a 100 percent progress callback does not start
	 * playVideo again; reset when unregistering fails or when request 131 returns without
	 * RESULT_OK.
	 */
	private boolean isLeaving;
	/**
	 * Category used for the "download all videos" option; looping categories reuse category
	 * itself, others fetch it once in downloadAllActions and keep it here.
	 */
	private CategoryResult allActionsCategory;
	private RelativeLayout moreQuestionLayout;
	private LinearLayout questionList;
	private TextView calorieText;
	private TextView bonusText;
	private TextView scheduleText;
	private ColorProgressBar progressBar;
	private TextView lessonDescText;
	private TextView trainStatusText;
	/**
	 * These header views are looked up in bindHeader rather than initViews, so
	 * updateTrainingProgress works only after bindHeader has run.
	 */
	private LinearLayout traineesProgressLayout, trainStatusLayout;

	private View topBar;
	/**
	 * RGB of the title bar background with the alpha byte cleared, so onScrollChanged can OR in
	 * its own alpha.
	 */
	private int titleBarColor;
	private StatusBarHelper statusBarHelper;

	/**
	 * Passes the whole category; onCreate still refetches it when its lesson is null.
	 */
	public static void startWithCategory(Context context, CategoryResult category) {
		Bundle data = new Bundle();
		data.putParcelable("extra_category_category", category);
		Intent starter = new Intent(context, CategoryActionsActivity.class);
		starter.putExtras(data);
		context.startActivity(starter);
	}

	/**
	 * Passes only the id; onCreate reads it only when the category extra is absent.
	 */
	public static void startWithCategoryId(Context context, long categoryId) {
		Intent starter = new Intent(context, CategoryActionsActivity.class);
		starter.putExtra("extra_category_category_id", categoryId);
		context.startActivity(starter);
	}

	@Override
	protected int getStatusBarColor() {
		return R.color.status_bar_color_transparent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_actions);
		initViews();

		// statusBarHelper exists only from KitKat on, so the scroll helpers below repeat the same
		// version check before using it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View statusBar = findViewById(R.id.top_bar);
			statusBarHelper = new StatusBarHelper(this);
			statusBarHelper.attach(statusBar);
		}

		// Binding is asynchronous, so the connection may complete before or after the category has
		// loaded.
		Intent intent = new Intent(this, DownloadTutorialService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

		Bundle data = getIntent().getExtras();
		category = data.getParcelable("extra_category_category");
		if (category == null) {
			// getLong returns 0 when the id extra is absent.
			categoryId = data.getLong("extra_category_category_id");
			loadCategory(categoryId);
		} else {
			// A passed category is shown at once; if it has no lesson, loadCategory fetches it and
			// populates the screen a second time on success.
			this.lesson = category.lesson;
			if (lesson == null) {
				loadCategory(category.id);
			}
			populateCategory();
		}
	}

	/**
	 * bindHeader must run first because it looks up the views that updateTrainingProgress writes
	 * to.
	 */
	private void populateCategory(){
		bindHeader(category);
		bindTopBar(category);
		updateTrainingProgress(category);
		loadRelativeQuestions(category);
	}

	private void initViews() {
		topBar = findViewById(R.id.top_bar);
		findViewById(R.id.top_bar_back).setOnClickListener(this);
		// Masking with 0xffffff drops the alpha byte and keeps only the RGB part.
		titleBarColor = getResources().getColor(R.color.title_bar_background) & 0xffffff;
		actionsListView = (ListView) findViewById(R.id.actions_listView);
		// Disabling the list makes its action rows unclickable.
		actionsListView.setEnabled(false);
		startButton = (TextView) findViewById(R.id.category_start);
		startButton.setOnClickListener(this);
		statusText = (TextView) findViewById(R.id.text);
		statusIcon = (ImageView) findViewById(R.id.icon);
		downloadProgress = (ProgressBar) findViewById(R.id.category_download_progress);
		findViewById(R.id.more_actions).setOnClickListener(this);
		moreQuestionLayout = (RelativeLayout)findViewById(R.id.more_quetion_rl);
		questionList = (LinearLayout)findViewById(R.id.question_list);

		findViewById(R.id.ask_question).setOnClickListener(this);
		findViewById(R.id.more_question).setOnClickListener(this);
		startButton.setBackgroundResource(R.drawable.background_category_add);

		ObservableScrollView scrollOption = (ObservableScrollView) findViewById(R.id.my_scrollview);
		scrollOption.setOnScrollListener(this);

	}

	/**
	 * Looping categories show a completed-training count, while others show a day schedule and
	 * progress bar. For example, index 3 and lesson_count 10 give "3/10" with 7 days left and the
	 * bar at 3 of 10. A null category changes nothing.
	 */
	private void updateTrainingProgress(CategoryResult category){
		if(category != null) {
			if (category.isLooping()) {
				traineesProgressLayout.setVisibility(View.GONE);
				trainStatusLayout.setVisibility(View.VISIBLE);
				//显示训练次数等统计信息
				if (category.train_count > 0) {
					trainStatusText.setText(String.format("累计完成训练%d次", category.train_count));
				} else {
					trainStatusText.setText("未完成训练");
				}
				lessonDescText.setText(String.format("功效:%s  器材:%s  部位:%s", category.getEffectString(),
						category.equipment, category.bodypart));
			} else {
				traineesProgressLayout.setVisibility(View.VISIBLE);
				trainStatusLayout.setVisibility(View.GONE);
				scheduleText.setText(String.format("完成%d/%d天，距离完成还需%d天", category.index, category.lesson_count, category.lesson_count - category.index));
				progressBar.setProgressAnimated(category.index, category.lesson_count, true);
				lessonDescText.setText(String.format("功效:%s  器材:%s  部位:%s", category.getEffectString(),
						category.equipment, category.bodypart));
			}
		}
	}

	/**
	 * On success this replaces category and lesson, redraws everything, and then applies the
	 * download state, which stays a no-op until the service is bound.
	 */
	private void loadCategory(long categoryId) {
		ApiManager.getInstance().run(new ApiRequest<CategoryResult>(this, new CategoryLessonGet(categoryId)) {
			@Override
			public void onSuccess(CategoryResult response) {
				category = response;
				lesson = response.lesson;
				populateCategory();
				applyLessonState(downloadService, lesson);
			}
		});
	}

	/**
	 * The tag is hidden only for non-looping categories with difficulty 0 or less. Looping ones
	 * first get drawable level 0, and any positive difficulty then overrides the level with its
	 * own value.
	 */
	private void bindTopBar(CategoryResult category) {
		((TextView) findViewById(R.id.top_bar_text)).setText(category.name);
		ImageView difficultyTag = (ImageView) findViewById(R.id.top_bar_tag);
		if(!category.isLooping() && category.difficulty <= 0) {
			difficultyTag.setVisibility(View.GONE);
		}
		if (category.isLooping()) {
			difficultyTag.getDrawable().setLevel(0);
		}
		if (category.difficulty > 0) {
			difficultyTag.getDrawable().setLevel(category.difficulty);
		}
		findViewById(R.id.top_bar_option).setOnClickListener(this);
	}

	/**
	 * Looks up the header views, fills instruction, background image, duration, calorie and bonus,
	 * and fixes the header at 16:9.
	 */
	private void bindHeader(CategoryResult category) {
		View head = findViewById(R.id.layout_header);
		RelativeLayout header = (RelativeLayout) head.findViewById(R.id.header);
		traineesProgressLayout = (LinearLayout)head.findViewById(R.id.trainees_progress);
		lessonDescText = (TextView)head.findViewById(R.id.one_lesson_desc);
		trainStatusLayout = (LinearLayout)head.findViewById(R.id.train_status);
		trainStatusText = (TextView)head.findViewById(R.id.train_status_text);
		scheduleText = (TextView)head.findViewById(R.id.category_tv_schedule);
		progressBar = (ColorProgressBar)head.findViewById(R.id.category_color_progress);
		TextView trainingNum = (TextView) head.findViewById(R.id.training_num);
		trainingNum.setText(category.instruction);
		SimpleDraweeView background = (SimpleDraweeView) head.findViewById(R.id.category_background);
		ImageHelper.displayImage(background, category.background_image);

		TextView trainingDay = (TextView) head.findViewById(R.id.category_training_day);
		trainingDay.setText(String.valueOf(category.duration_in_minute));

		calorieText = (TextView) head.findViewById(R.id.category_calorie);
		calorieText.setText(String.valueOf(category.calorie_count));

		bonusText = (TextView) head.findViewById(R.id.category_bonus);
		bonusText.setText(String.valueOf(category.bonus));

		applyHeaderAspectRatio(header);

		// From KitKat on, the title view is pushed below the status bar, and a one-shot layout
		// listener later grows the header by the status bar height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View titleView = findViewById(R.id.title_view);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
			params.topMargin = AndroidBarUtils.getStatusBarHeight();
			titleView.setLayoutParams(params);
			head.getViewTreeObserver().addOnGlobalLayoutListener(this);
		}
	}

	/**
	 * Sets the header height to 9/16 of the window width using integer division, so a 1080 px wide
	 * window gives 9720 / 16 = 607 px.
	 */
	private void applyHeaderAspectRatio(RelativeLayout header) {
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int windowWidth = manager.getDefaultDisplay().getWidth();
		int headerHeight = windowWidth * 9 / 16;
		((LinearLayout.LayoutParams) header.getLayoutParams()).height = headerHeight;
	}

	/**
	 * Fetches questions by the category's effect and shows at most four. For example, 6 results
	 * show 4 rows and keep the "more" link, while 2 results show 2 rows and hide it.
	 */
	private void loadRelativeQuestions(CategoryResult category){
		ApiManager.getInstance().run(new ApiRequest<ArrayList<RelativeQuestion>>(this, new LessonRelativeQuestion(category.effect)) {
			@Override
			public void onSuccess(ArrayList<RelativeQuestion> response){
				if(response.size() < 4){
					moreQuestionLayout.setVisibility(View.GONE);
				}
				// Clearing old rows matters because populateCategory, and so this request, can run
				// twice.
				questionList.removeAllViews();
				int size = Math.min(4, response.size());
				for(int i = 0; i < size; i ++){
					addQuestionView(response.get(i));
				}
			}
		});
	}

	/**
	 * Each row reuses questionList's id, so onClick handles it in the question_list case, and the
	 * row keeps its question as the tag.
	 */
	private void addQuestionView(RelativeQuestion question){
		TextView questionTextView = new TextView(CategoryActionsActivity.this);
		questionTextView.setId(questionList.getId());
		questionTextView.setTag(question);
		questionTextView.setOnClickListener(this);
		questionTextView.setLines(1);
		questionTextView.setEllipsize(TextUtils.TruncateAt.END);
		questionTextView.setGravity(Gravity.CENTER_VERTICAL);
		questionTextView.setBackgroundResource(R.drawable.lesson_relative_question_selector);
		questionTextView.setTextColor(AppConfig.getColor(R.color.general2_999999));
		questionTextView.setTextSize(12);
		SpannableString spannableString = new SpannableString(String.format("%s  %s", question.getUsername(),
				question.getTitle()));
		// Both spans cover only the username prefix, so the two spaces and the title keep the 12sp
		// grey style.
		spannableString.setSpan(new AbsoluteSizeSpan(AppConfig.getDimensionPixelSize(R.dimen.text_13sp)), 0, question.getUsername().length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(AppConfig.getColor(R.color.main2_333333)), 0, question.getUsername().length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		questionTextView.setText(spannableString);
		questionTextView.setPadding(DisplayUtils.dp2px(10), 0, DisplayUtils.dp2px(10), 0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(32));
		layoutParams.leftMargin = DisplayUtils.dp2px(7);
		layoutParams.rightMargin = DisplayUtils.dp2px(7);
		questionList.addView(questionTextView, layoutParams);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ask_question:
				if (category != null) {
					QaAskQuestionFragment.startAskQuestion(this, category.effect, category.id, view);
				}
				break;
			// The tag set in addQuestionView supplies the question id string; Long.parseLong
			// throws NumberFormatException if that id is not numeric.
			case R.id.question_list:
				RelativeQuestion relativeQuestion = (RelativeQuestion) view.getTag();
				QaQuestionDetailFragment.start(this, Long.parseLong(relativeQuestion.getQuestion_id()));
				break;
			case R.id.more_question:
				QaRelatedQuestionsFragment.start(this, category);
				break;
			case R.id.top_bar_option:
				// Item index 0 removes the category and index 1 downloads all videos.
				new MaterialDialog.Builder(this).items("退出训练计划", "下载全部视频")
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog materialDialog, View view, int index, CharSequence charSequence) {
								if (index == 0) {
									confirmRemoveCategory();
								} else if (index == 1) {
									// Reusing the category lets downloadAllActions skip the fetch
									// for looping categories.
									if (category.isLooping()) {
										allActionsCategory = category;
									}
									// On mobile data the user must confirm first, on Wi-Fi the
									// download starts directly, and with no connection only a
									// toast appears.
									if (NetworkUtils.isMobileConnected()) {
										new AlertDialog.Builder(CategoryActionsActivity.this)
												.setMessage(R.string.mobile_network_warning)
												.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialogInterface, int i) {
														downloadAllActions();

													}
												}).setNegativeButton("取消", null)
												.show();
									} else if (NetworkUtils.isWifiConnected()) {
										downloadAllActions();
									} else {
										ToastUtils.showToast(R.string.net_status_error_no_connection);
									}
								}
							}
						})
						.show();
				break;
			case R.id.category_start:
				// When some files are still missing, the button's background is removed before the
				// click is handled.
				if(!TutorialUtils.isAllFilesDownloaded(category)){
					startButton.setBackgroundDrawable(null);
				}
				handleStartClick();
				break;
			case R.id.more_actions:
				EventTracker.getInstance().onEvent(getApplicationContext(), "qa_more_click");
				// Expands the list to its full height and hides the row holding the "more" link.
				expandActionList();
				findViewById(R.id.more_rl).setVisibility(View.GONE);
				break;
			case R.id.top_bar_back:
				onBackPressed();
				break;
		}
	}


	/**
	 * Request 130 forwards its result to the caller and closes this screen. Request 131 resumes
	 * the service download and redraws either progress or the idle state, and it closes only when
	 * the result is RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 130:
				setResult(resultCode, data);
				isLeaving = true;
				finish();
				break;
			case 131:
				isDownloading = true;
				downloadService.resumeDownload();
				// Progress is shown only when this category is the one downloading and its files
				// are still incomplete.
				if (!TutorialUtils.isAllFilesDownloaded(category) && downloadService.getDownloadingCategoryId() == category.id) {
					showDownloadProgress(downloadService.getProgress());
				} else {
					showIdleState();
				}
				isLeaving = false;
				if (resultCode == RESULT_OK) {
					isLeaving = true;
					finish();
				}
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A paused download is cancelled when the screen is destroyed. downloadService is null if the
	 * connection never completed, but unbinding runs in every case.
	 */
	@Override
	protected void onDestroy() {
		if (downloadService != null) {
			downloadService.removeProgressListener(this);
			if (downloadService.isPaused()) {
				downloadService.cancelDownload();
			}
		}
		unbindService(serviceConnection);
		super.onDestroy();
	}

	/**
	 * Does nothing until both the service and the lesson are present. It then overwrites the
	 * header's calorie and bonus with the lesson's values and installs the action list adapter. If
	 * this category is pending and not fully downloaded, it shows the paused or running progress;
	 * otherwise it shows the idle state.
	 */
	private void applyLessonState(DownloadTutorialService downloadService, LessonResult lesson) {
		if (downloadService != null && lesson != null) {
			calorieText.setText(String.valueOf(lesson.calorie));
			bonusText.setText(String.valueOf(lesson.bonus));
			actionsListView.setAdapter(new ActionListAdapter(lesson.actions));

			if (!TutorialUtils.isAllFilesDownloaded(category) && downloadService.getPendingCategoryId() == category.id) {
				startButton.setBackgroundDrawable(null);
				// isDownloading is true only when the service is running, not paused.
				isDownloading = !downloadService.isPaused();
				int progress = downloadService.getProgress();
				if (downloadService.isPaused()) {
					statusText.setText("已暂停");
					downloadProgress.setProgress(progress);
				} else {
					showDownloadProgress(progress);
				}
			} else {
				showIdleState();
			}
		}
	}

	/**
	 * A bar below 100 means a download is running or paused, so the click toggles it. At 100, the
	 * idle value, the click plays the video when all files exist, or starts a download after the
	 * network check. For example, progress 42 with isDownloading true pauses the download.
	 */
	private void handleStartClick() {
		if (lesson != null) {
			if (downloadProgress.getProgress() < 100) {
				if (isDownloading) {
					pauseDownload();
				} else {
					resumeDownload();
				}
			} else {
				if (TutorialUtils.isAllFilesDownloaded(category)) {
					playVideo();
				} else {
					if (NetworkUtils.isMobileConnected()) {
						new AlertDialog.Builder(CategoryActionsActivity.this)
								.setMessage(R.string.mobile_network_warning)
								.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										startDownload();

									}
								}).setNegativeButton("取消", null)
								.show();
					} else if (NetworkUtils.isWifiConnected()){
						startDownload();
					} else {
						ToastUtils.showToast(R.string.net_status_error_no_connection);
					}
				}
				// Logged on every idle-state click, whether it plays, downloads or stops at the
				// network check.
				EventTracker.getInstance().onEvent(this, "start_training_btn_start_click");
			}
		}
	}

	/**
	 * Changes only the icon, so the status text keeps showing the last percentage.
	 */
	private void pauseDownload() {
		if (isDownloading) {
			downloadService.pauseDownload();
			statusIcon.setImageResource(R.drawable.icon_pause);
			isDownloading = false;
		}
	}

	/**
	 * Redraws using the bar's current value, because no new progress has arrived yet.
	 */
	private void resumeDownload() {
		if (!isDownloading) {
			downloadService.resumeDownload();
			showDownloadProgress(downloadProgress.getProgress());
			isDownloading = true;
		}
	}

	/**
	 * If the service already has this category pending, only a toast appears, although
	 * isDownloading is still set to true.
	 */
	private void startDownload() {
		EventTracker.getInstance().onEvent(this, "training_start_click", category.id);
		isDownloading = true;
		if (downloadService.getPendingCategoryId() == category.id) {
			ToastUtils.showToast("正在下载全部视频，请耐心等待");
		} else {
			downloadService.downloadCategory(category);
		}
	}

	private void playVideo() {
		isLeaving = true;
		PlayVideoActivity.start(CategoryActionsActivity.this, category);
		finish();
	}

	/**
	 * Ignores progress for other categories. At 100 percent, and only when getActivityState()
	 * returns 4, it plays the video if every action is downloaded and the screen is not leaving.
	 * It shows a toast when a download-all run finished without that flag. showDownloadProgress
	 * then switches a value of 100 to the idle state.
	 */
	@Override
	public void onProgress(long categoryId, int progress, boolean areAllActionsDownloaded) {
		if (category != null && categoryId == category.id) {
			if (progress == 100 &&
					getActivityState() == 4) {
				if (areAllActionsDownloaded && !isLeaving) {
					playVideo();
				}
				if (!areAllActionsDownloaded && allActionsCategory != null) {
					ToastUtils.showToast(R.string.text_already_downloaded_all_actions);
				}
			}
			showDownloadProgress(progress);
		}
	}

	/**
	 * Values from 1 to 99 show a percentage, such as 37 giving "下载37%" where %% prints a literal
	 * percent sign. Any other value, including 0 and 100, shows the idle state and clears
	 * isDownloading.
	 */
	private void showDownloadProgress(int progress) {
		if (progress > 0 && progress != 100) {
			statusText.setText(String.format("下载%d%%", progress));
			statusIcon.setImageResource(R.drawable.icon_download);
			downloadProgress.setProgress(progress);
		} else {
			showIdleState();
			isDownloading = false;
		}
	}

	/**
	 * isLeaving is set before the request so that progress callbacks cannot launch playback
	 * meanwhile. On success the service download is cancelled only if it belongs to this category,
	 * and the screen returns RESULT_OK. On failure isLeaving is reset.
	 */
	private void confirmRemoveCategory() {
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.remove_category_tips, category.name))
				.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isLeaving = true;
						showLoading();
						ApiManager.getInstance().run(new ApiRequest<Void>(CategoryActionsActivity.this, new CategoryUnregister(category.id)) {
							@Override
							public void onSuccess(Void response) {
								if (downloadService != null && downloadService.getDownloadingCategoryId() == category.id) {
									downloadService.cancelDownload();
								}
								hideLoading();
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void onFailure(VolleyError error) {
								isLeaving = false;
								onLoadingFailed();
							}
						});
					}
				}).setNegativeButton("取消", null)
				.show();
	}

	/**
	 * Fetches the full action list once and caches the category built from it. isActivityAlive
	 * stops the callback from touching views after the screen is gone.
	 */
	private void downloadAllActions() {
		if (allActionsCategory == null) {
			showLoading();
			ApiManager.getInstance().run(new ApiRequest<ArrayList<CategoryAllActionsResult>>(this, new CategoryGetAllActions(category.id)) {
				@Override
				public void onSuccess(ArrayList<CategoryAllActionsResult> response) {
					if (isActivityAlive()) {
						hideLoading();
						allActionsCategory = category.createAllActionsCategory(response);
						downloadAllActionsIfNeeded();
					}
				}

				@Override
				public void onFailure(VolleyError error) {
					onLoadingFailed();
				}
			});
		} else {
			downloadAllActionsIfNeeded();
		}

	}

	/**
	 * When every action file already exists, only a toast appears. Otherwise this compares against
	 * the service's running category id, unlike the pending id that startDownload checks, and
	 * starts a silent download only when a different category is running.
	 */
	private void downloadAllActionsIfNeeded() {
		if (TutorialUtils.isAllActionFilesDownloaded(allActionsCategory, false)) {
			ToastUtils.showToast(R.string.text_already_downloaded_all_actions);
		} else {
			isDownloading = true;
			if (downloadService.getRunningCategoryId() == category.id) {
				ToastUtils.showToast("正在下载全部视频，请耐心等待");
			} else {
				startButton.setBackgroundDrawable(null);
				downloadService.downloadCategorySilently(allActionsCategory);
			}
		}
	}

	/**
	 * Cancels this activity's in-flight requests before navigating back.
	 */
	@Override
	public boolean onNavigateBack() {
		ApiManager.getInstance().cancelAllRequest(this);
		return true;
	}

	/**
	 * Non-looping categories count days from index and looping ones count sessions from
	 * train_count, each plus one. For example, index 2 gives "第3天训练" and train_count 5 gives
	 * "第6次训练". The bar is set to 100, which handleStartClick reads as idle.
	 */
	private void showIdleState() {
		int index = category.isLooping() ? category.train_count : category.index;
		int nowDay = index + 1;
		String unit = category.isLooping() ? "次" : "天";
		statusText.setText(String.format(titleFormat, nowDay, unit));
		statusIcon.setImageResource(R.drawable.icon_play);
		downloadProgress.setProgress(100);
	}

	/**
	 * Set by expandActionList so that later focus changes do not shrink the expanded list back.
	 */
	boolean listMeasured = false;
	/**
	 * Until the list is expanded, each focus change resizes it to the first two rows plus one
	 * divider. measure(0, 0) measures each row with an unspecified size.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!listMeasured) {
			ListAdapter adapter = actionsListView.getAdapter();
			if (adapter != null) {
				int totalHeight = 0;
				for (int i = 0; i < 2; i++) {
					View view = adapter.getView(i, null, actionsListView);
					view.measure(0, 0);
					totalHeight += view.getMeasuredHeight();
				}
				ViewGroup.LayoutParams layoutParams = actionsListView.getLayoutParams();
				layoutParams.height = totalHeight + actionsListView.getDividerHeight();
				actionsListView.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * Sums every row height plus one divider between each pair of rows. For example, 5 rows of 120
	 * px with 2 px dividers give 600 + 8 = 608 px.
	 */
	private void expandActionList() {
		ListAdapter adapter = actionsListView.getAdapter();
		if (adapter != null) {
			int len = adapter.getCount();
			int totalHeight = 0;
			for (int i = 0; i < len; i++) {
				View view = adapter.getView(i, null, actionsListView);
				view.measure(0, 0);
				totalHeight += view.getMeasuredHeight();
			}
			ViewGroup.LayoutParams layoutParams = actionsListView.getLayoutParams();
			layoutParams.height = totalHeight + actionsListView.getDividerHeight() * (len - 1);
			actionsListView.setLayoutParams(layoutParams);

			listMeasured = true;
		}
	}

	/**
	 * Removes itself first so that its own height change does not trigger it again, then grows the
	 * measured header by the status bar height.
	 */
	@Override
	public void onGlobalLayout() {
		View headerLayout = findViewById(R.id.header);
		ViewTreeObserver observer = headerLayout.getViewTreeObserver();
		observer.removeGlobalOnLayoutListener(this);
		ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
		layoutParams.height = headerLayout.getMeasuredHeight() + AndroidBarUtils.getStatusBarHeight();
		headerLayout.setLayoutParams(layoutParams);
	}

	/**
	 * The alpha scales linearly with scroll position and is clamped between 0 and 255. For
	 * example, a threshold of 60 with scrollY 30 gives 0.5 and alpha 127, placed in the top byte
	 * above titleBarColor.
	 */
	@Override
	public void onScrollChanged(int scrollY) {
		int scrollThreshold = getScrollThreshold();
		float scale = (float) scrollY / scrollThreshold;
		float realScale = scale > 1 ? 1 : scale < 0 ? 0 : scale;
		int alpha = (int) (255 * realScale);
		setTopBarColor((alpha << 24) | titleBarColor);
	}

	/**
	 * Uses the status bar helper's height from KitKat on and the top bar's height on earlier
	 * versions.
	 */
	private int getScrollThreshold() {
		int threshold;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			threshold = statusBarHelper.getHeight();
		} else {
			threshold = topBar.getHeight();
		}
		return threshold;
	}

	/**
	 * Uses the same version split as getScrollThreshold, so the colour lands on the view whose
	 * height set the threshold.
	 */
	private void setTopBarColor(int barColor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarHelper.setBackgroundColor(barColor);
		} else {
			topBar.setBackgroundColor(barColor);
		}
	}
}
