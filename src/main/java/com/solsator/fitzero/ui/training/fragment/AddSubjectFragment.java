/*
 * Shows the all-training page: a looping banner pager, a two-column category grid, and buttons for
 * the latest courses, all courses and the training plan list, with pull-to-refresh. onViewCreated
 * binds the grid and the refresh listener and then posts a RefreshTask that calls loadData.
 * loadData fetches the user's training plan and the subject data, keeps the plan in trainingPlan
 * and passes the subjects to showSubjects. The banner loop runs between onResume and onPause,
 * pauses while the banner is touched, and is destroyed with the view. Both Otto handlers finish
 * the host activity.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.common.util.ObservableRetryWhenUtils;
import com.solsator.fitzero.common.util.ViewPagerAutoLoop;
import com.solsator.fitzero.common.util.preferences.PreferencesUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.api.ErrorAction;
import com.solsator.fitzero.data.bean.event.AddTrainPlanEvent;
import com.solsator.fitzero.data.bean.event.CloseFragmentEvent;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.ui.adapter.BasePagerAdapter;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.search.activity.SearchActivity;
import com.solsator.fitzero.ui.training.adapter.SubjectCategoryAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.NoScrollGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class AddSubjectFragment
	extends BaseFragment
	implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

	public static AddSubjectFragment newInstance() {
		return new AddSubjectFragment();
	}

	/**
	 * Opens the page inside SimpleFragmentActivity with the ref stored under JUMP_REF.
	 * onViewCreated reads that key back, so the fragment needs these arguments, and launch is the
	 * path that sets them.
	 */
	public static void launch(Context context, String ref) {
		Bundle args = new Bundle();
		args.putString("JUMP_REF", ref);
		Intent intent = SimpleFragmentActivity.newIntent(context,
			context.getString(R.string.title_training_subject), AddSubjectFragment.class, args);
		context.startActivity(intent);
	}

	/**
	 * Set in onAttach and used by the Otto handlers, the search icon and the navigation calls.
	 */
	private Activity hostActivity;
	/**
	 * Created in onViewCreated and nulled in onDestroyView, so it exists only while the view does.
	 * onResume, onPause and the touch handler all rely on that.
	 */
	private ViewPagerAutoLoop bannerLoop;

	/**
	 * Created once for each fragment instance, so it outlives view recreation and keeps its last
	 * categories.
	 */
	private SubjectCategoryAdapter categoryAdapter = new SubjectCategoryAdapter();

	@Bind(R.id.vp_everyone_training) ViewPager mVpEveryoneTraining;
	@Bind(R.id.nsgv_subject_category) NoScrollGridView mGvSubjectCategory;
	@Bind(R.id.srl_training_subject) SwipeRefreshLayout mSrlTrainingSubject;
	@Bind(R.id.ll_root_view) LinearLayout mLlRootView;
	@Bind(R.id.sv_root_view) ScrollView mSlRootView;
	@BindDimen(R.dimen.add_subject_loop_banner_item_space) int mAddSubjectLoopBannerItemSpace;
	@BindDimen(R.dimen.add_subject_tips_hint_margin_bottom_space) int mAddSubjectTipsHintMarginBottomSpace;

	@BindDimen(R.dimen.add_subject_tips_hint_margin_left_space) int mAddSubjectTipsHintMarginLeftSpace;
	/**
	 * Assigned as a side effect while loadData combines its sources. The plan button reads it to
	 * choose which plan list to open.
	 */
	private TrainingPlan trainingPlan;

	@Subscribe
	public void onCloseFragmentEvent(CloseFragmentEvent event) {
		hostActivity.finish();
	}

	@Subscribe
	public void onAddTrainPlanEvent(AddTrainPlanEvent event) {
		hostActivity.finish();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored here so that onCreate, which runs after attach, can reach the host's title-bar
		// search icon.
		hostActivity = activity;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_add_subject;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar icon action_image_1 is looked up only when the host is a
		// SimpleFragmentActivity. Any other host leaves the search icon alone.
		if (hostActivity instanceof SimpleFragmentActivity) {
			ImageView mIvSearch = (ImageView) hostActivity.findViewById(R.id.action_image_1);
			if (mIvSearch != null) {
				mIvSearch.setVisibility(View.VISIBLE);
				mIvSearch.setImageResource(R.drawable.selector_ic_search);
				mIvSearch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						trackEvent("全部训练 - 搜索 - 点击");
						SearchActivity.start(hostActivity, SearchActivity.SearchScope.Lesson);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// JUMP_REF is set by launch, and its value is sent as a property of the page-view
		// analytics event.
		String entry = getArguments().getString("JUMP_REF");
		Analytics.EventBuilder.create("全部训练 - 页面展示")
							  .put("来源", entry)
							  .send();

		// The loop wraps the banner pager. onResume starts it, which works because onViewCreated
		// runs before onResume.
		bannerLoop = new ViewPagerAutoLoop(mVpEveryoneTraining);

		mGvSubjectCategory.setAdapter(categoryAdapter);
		mGvSubjectCategory.setOnItemClickListener(this);

		mSrlTrainingSubject.setOnRefreshListener(this);
		// Posting runs the first load on a later UI-thread pass instead of inside onViewCreated.
		// RefreshTask holds the fragment only weakly.
		mSrlTrainingSubject.post(new RefreshTask(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		bannerLoop.startLoop();
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerLoop.stopLoop();
	}

	@Override
	public void onDestroyView() {
		bannerLoop.onDestroy();
		bannerLoop = null;
		// Resetting the flag makes showSubjects build a fresh SelectedPagerAdapter for the next
		// view. The new pager starts without an adapter, so the else branch would find nothing to
		// update.
		firstBannerLoad = true;
		super.onDestroyView();
	}


	@Override
	public void onRefresh() {
		// Pull-to-refresh goes through the same loading path as the first load.
		this.loadData();
	}

	private void loadData() {
		Observable<TrainingPlan> myObs =
			RepositoryFactory.getTrainingRepo().getMyTrainingPlan().getObservable();
		Observable<Resp<AddSubject>> subjectObs =
			RepositoryFactory.getTrainingRepo().addSubjectData().getObservable();
		// merges the user's plan with the subject data; the plan is kept for the plan button
		Observable<AddSubject> dataObs =
			Observable.c(myObs, subjectObs, new Func2<TrainingPlan, Resp<AddSubject>, AddSubject>() {
				@Override
				public AddSubject call(TrainingPlan plan, Resp<AddSubject> availableSubject) {
					// The plan is stored before the subject data is returned, and getData unwraps
					// the Resp envelope for showSubjects.
					trainingPlan = plan;
					return availableSubject.getData();
				}
			});

		addSubscription(
			ObservableRetryWhenUtils.reTryWhen(dataObs)
									.d(Schedulers.io())
									.a(AndroidSchedulers.mainThread())
									.e(new Action0() {
										@Override
										public void call() {
											// The null check covers this callback arriving after
											// the binder's unbind has set the field to null.
											if (mSrlTrainingSubject != null) {
												mSrlTrainingSubject.setRefreshing(false);
											}
										}
									})
									.subscribe(new Action1<AddSubject>() {
										@Override
										public void call(AddSubject addSubject) {
											showSubjects(addSubject);
										}
									}, new ErrorAction())
		);
	}

	private void showSubjects(AddSubject subject) {
		// The first successful load reveals the root layout and builds the banner adapter. Later
		// loads only swap the banner list inside the existing adapter.
		if (firstBannerLoad) {
			firstBannerLoad = false;
			mLlRootView.setVisibility(View.VISIBLE);
			mVpEveryoneTraining.setAdapter(new SelectedPagerAdapter(subject.getBanner()));
		} else {
			// If the pager has no adapter, this branch does nothing and the banner stays
			// unchanged.
			PagerAdapter adapter = mVpEveryoneTraining.getAdapter();
			if (adapter != null) {
				((SelectedPagerAdapter) adapter).setBanners(subject.getBanner());
			}
		}

		List<AddSubject.ClassificationBean> categories = subject.getClassification();
		categoryAdapter.setCategories(padWithPlaceholder(categories));
	}

	// the grid has two columns, so an odd count gets an empty filler item
	private List<AddSubject.ClassificationBean> padWithPlaceholder(List<AddSubject.ClassificationBean> categories) {
		// For example, 5 categories become 6, the last with id "-1", which SubjectCategoryAdapter
		// draws as a blank cell, while 4 categories stay 4. The list passed in is modified and
		// returned, not copied.
		if (categories.size() % 2 != 0) {
			AddSubject.ClassificationBean placeHolder = new AddSubject.ClassificationBean();
			placeHolder.setId("-1");
			categories.add(placeHolder);
		}
		return categories;
	}

	/**
	 * True until the first showSubjects call and again after onDestroyView, so each new view
	 * builds its own banner adapter.
	 */
	private boolean firstBannerLoad = true;

	@OnTouch(R.id.vp_everyone_training)
	public boolean vpEveryoneTrainingOnTouchListener(View view, MotionEvent motionEvent) {
		// Pull-to-refresh is off while the banner is touched, so a drag is not taken as a refresh.
		// Only ACTION_UP or ACTION_CANCEL resumes the loop and re-enables refresh.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			bannerLoop.stopLoop();
			mSrlTrainingSubject.setEnabled(false);
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP
			|| motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
			bannerLoop.startLoop();
			mSrlTrainingSubject.setEnabled(true);
		} else {
			// Move and other actions keep refresh disabled and leave the loop as it is.
			mSrlTrainingSubject.setEnabled(false);
		}
		// Returning false leaves the event unconsumed so the pager still handles the swipe.
		return false;
	}

	@OnClick({ R.id.ll_popular_subject, R.id.ll_complete_subject, R.id.ll_training_plan })
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
			case R.id.ll_popular_subject:
				LatestCategoryListFragment.launch(getContext(),"最新课程点击",false);
				break;
			case R.id.ll_complete_subject:
				// 全部训练 - 全部课程 - 点击
				Analytics.EventBuilder.create("全部训练 - 全部课程 - 点击")
									  .send();
				V3CategoryListFragment.start(hostActivity);
				break;
			case R.id.ll_training_plan:
				// 全部训练 - 训练计划 - 点击
				Analytics.EventBuilder.create("全部训练 - 训练计划 - 点击")
									  .send();
				// The flag is written on every tap of the plan button, before navigating.
				PreferencesUtils.getExitRemovePreferences()
								.putBoolean("is_training_plan_hint_view_showed", true);
				// The plan from the most recent load picks the second argument: 0 when isNoAddPlan
				// is true, 1 otherwise.
				if (trainingPlan.isNoAddPlan()) {
					TrainPlanListFragment.startPlanList(getContext(), 0,"全部训练页面");
				} else {
					TrainPlanListFragment.startPlanList(getContext(), 1,"全部训练页面");
				}
				break;
			// Only the three bound ids are expected here. The exit trace call runs before the
			// throw so that enter and exit stay paired.
			default:
				IllegalArgumentException exception = new IllegalArgumentException("view id is wrong");
				NBSEventTraceEngine.onClickEventExit();
				throw exception;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public static final String ANALYTICS_LABEL_PLUS = "训练首页 - 加号";
	public static final String ANALYTICS_LABEL_ADD_FREE_TRAINING = "训练首页 - 添加自由训练";
	public static final String ANALYTICS_LABEL_LATEST_COURSE_RETURN = "训练首页 - 最新课程页面返回";
	public static final String ANALYTICS_LABEL_ADD_NOW = "训练首页 - 立即添加";


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Only the category grid is handled, and position indexes categoryAdapter's current list.
		switch (parent.getId()) {
			case R.id.nsgv_subject_category:
				AddSubject.ClassificationBean category = categoryAdapter.getCategory(position);
				ClassificationCategoryListFragment.start(hostActivity, category,"全部训练页");
				break;
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	@Override
	public String getPageName() {
		return "全部训练页面";
	}

	/**
	 * The constructor and setBanners both tolerate a null or empty list.
	 */
	public static class SelectedPagerAdapter extends BasePagerAdapter implements View.OnClickListener {

		/**
		 * Owned list: both the constructor and setBanners copy into it rather than keeping the
		 * caller's list.
		 */
		private List<AddSubject.BannerBean> banners = new ArrayList<>();

		public SelectedPagerAdapter(List<AddSubject.BannerBean> selectedBanners) {
			if (selectedBanners != null && !selectedBanners.isEmpty()) {
				banners.clear();
				banners.addAll(selectedBanners);
			}
		}

		@Override
		public View createPageView(ViewGroup container, int position) {
			// Each page gets its own inflated view. The banner is stored in the image's tag so the
			// shared onClick can recover it.
			AddSubject.BannerBean banner = banners.get(position);
			View itemView =
				LayoutInflater.from(container.getContext()).inflate(R.layout.item_subject, container, false);
			ExImageView exImageView = (ExImageView) itemView.findViewById(R.id.iv_subject_pic);
			exImageView.setTag(R.id.tag_attach_data, banner);
			exImageView.setOnClickListener(this);
			exImageView.loadImage(banner.getImage());
			return itemView;
		}

		@Override
		public int getCount() {
			return banners.size();
		}


		/**
		 * One adapter instance is the click listener for every page image, and it reads the banner
		 * back from the tag set in createPageView.
		 */
		@Override
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			AddSubject.BannerBean banner = (AddSubject.BannerBean) view.getTag(R.id.tag_attach_data);
			JumpUtils.jump(view.getContext(), banner.getCustom(), "全部训练" + " -" + " 精选 banner");
			NBSEventTraceEngine.onClickEventExit();
		}

		/**
		 * Clearing first means a null list empties the pager. notifyDataSetChanged makes the pager
		 * read getCount again.
		 */
		public void setBanners(List<AddSubject.BannerBean> banners) {
			this.banners.clear();
			if (banners != null) {
				this.banners.addAll(banners);
			}
			notifyDataSetChanged();
		}

	}

	/**
	 * The weak reference lets the fragment be collected if it goes away before the posted run; in
	 * that case run does nothing.
	 */
	public static final class RefreshTask implements Runnable {

		private WeakReference<AddSubjectFragment> fragmentRef;

		public RefreshTask(AddSubjectFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void run() {
			AddSubjectFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.loadData();
				// Setting refreshing by hand shows the spinner for this first load, which no pull
				// gesture started.
				fragment.mSrlTrainingSubject.setRefreshing(true);
			}
		}

	}

}
