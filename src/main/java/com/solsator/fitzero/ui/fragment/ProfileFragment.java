/*
 * Shows a user's profile as one pull-to-refresh list whose header is a banner that a
 * ProfileController manages, with two tabs that swap the list between a story adapter and a
 * category adapter. onViewCreated picks the user id, builds the controller and adapters, registers
 * both on the event bus and loads page 0 of each list. Scrolling fades in the title and top-bar
 * colour and shows a floating copy of the header's tab group once the header tab would pass under
 * the top bar. The two tab groups are kept checked alike, and a footer spacer is resized so that
 * short lists can still scroll the tab up to the bar.
 */
package com.solsator.fitzero.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.bean.UserRecommend;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.bean.event.ContactsEvent;
import com.solsator.fitzero.bean.event.FeedEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.AppResources;
import com.solsator.fitzero.global.UserManager;
import com.solsator.fitzero.io.net.CategoryAll;
import com.solsator.fitzero.io.net.StoryQuery;
import com.solsator.fitzero.io.net.UserRecommended;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.activity.SearchActivity;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.CategoryAdapter;
import com.solsator.fitzero.ui.adapter.StoryAdapter;
import com.solsator.fitzero.ui.controller.ProfileController;
import com.solsator.fitzero.ui.controller.UserInfoListener;
import com.solsator.fitzero.ui.widget.pulltorefresh.OnRefreshListener;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.RefreshMode;
import com.solsator.fitzero.ui.widget.viewgroup.StatusBarLayout;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.util.ContactsUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAccessTokenKeeper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, scroll, user-info and pull-to-refresh listener, so all of these callbacks
 * land on this instance.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, UserInfoListener, OnRefreshListener<ListView> {

	private static final String ARG_USER_ID = "id";

	/**
	 * Always passes a Bundle carrying the user id, so a profile opened this way takes the "other
	 * screen" branch in onViewCreated, showing a back button and hiding settings and add.
	 */
	public static void start(Context context, long userId) {
		Bundle arguments = new Bundle();
		arguments.putLong(ARG_USER_ID, userId);
        // Only this one fixed id also logs an analytics event before the screen opens.
        if (userId == 246L) {
            Analytics.getInstance().onEvent(context, "profile_xhl");
        }

		context.startActivity(SimpleFragmentActivity.createIntent(
				context,
				context.getString(R.string.profile),
				ProfileFragment.class.getName(),
				arguments,
				true
		));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	View rootView;
	View headerView;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Both layouts are inflated from the container's context, so a null container would fail
		// here.
		rootView = LayoutInflater.from(container.getContext())
				.inflate(R.layout.fragment_profile, null);
		ButterKnife.inject(this, rootView);
		headerView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_profile_banner, null);
		// The banner is added as the list's first header, which is why the scroll code works with
		// positions 0 and 1 near the top.
		mListView.getRefreshableView().addHeaderView(headerView);
		// The spacer footer starts at height 0 and is not selectable; refreshSpacer later sets its
		// real height.
		mListView.getRefreshableView().addFooterView(createSpacerView(container.getContext()), null, false);
		mListView.getRefreshableView().setDividerHeight(0);
		// Pull-to-refresh stays disabled until updateRefreshMode learns that the active adapter
		// has more pages.
		mListView.setMode(RefreshMode.DISABLED);
		initEmptyView(rootView);
		return rootView;
	}

	private void initEmptyView(View rootView) {
		emptyView = (ViewGroup) rootView.findViewById(R.id.rl_profile_empty);
		emptyView.setVisibility(View.GONE);
		ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_profile_empty);
		imageView.setImageResource(R.drawable.btn_user_watch_pressed);
		TextView textView = (TextView) rootView.findViewById(R.id.tv_profile_empty);
		textView.setText(AppResources.getString(R.string.empty_profile));
	}

	/**
	 * The empty placeholder is shown only when viewing someone else's profile; on one's own
	 * profile, and when no user is signed in, it stays hidden.
	 */
	private void showEmptyView() {
		if (UserManager.getCurrentUser() != null) {
			if (userId != UserManager.getCurrentUser().id) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	private View spacerView;
	ProfileController controller;
	private ViewGroup emptyView;
	private StatusBarLayout statusBarView;

	/**
	 * Keeps both the view and its params in fields so refreshSpacer can resize this same footer
	 * later.
	 */
	private View createSpacerView(Context context) {
		spacerView = new View(context);
		spacerParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				0
		);
		spacerView.setLayoutParams(spacerParams);
		spacerView.setBackgroundColor(getResources().getColor(R.color.app_layout_bg));
		return spacerView;
	}

	private AbsListView.LayoutParams spacerParams;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Without a signed-in user the activity is finished and nothing else is set up, so
        // controller stays null, which onResume checks for.
        if (UserManager.getCurrentUser() == null) {
            getActivity().finish();
        } else {
            Bundle arguments = getArguments();
            // Arguments are present only when opened through start; their absence means the
            // fragment shows the signed-in user's own profile, so the add and settings buttons are
            // wired instead.
            if (arguments != null) {
                userId = arguments.getLong(ARG_USER_ID, UserManager.getCurrentUser().id);
                getActivity().findViewById(R.id.activity_title_bar).setVisibility(View.GONE);
                getActivity().findViewById(R.id.setting_and_add).setVisibility(View.GONE);
                mAdd.setVisibility(View.GONE);
                mSetting.setVisibility(View.GONE);
                mTitleBarLogo.setVisibility(View.GONE);

                mTitleBarBack.setVisibility(View.VISIBLE);
                mTitleBarBack.setOnClickListener(this);

                mTitle.setVisibility(View.VISIBLE);
                // The title begins fully transparent; onScroll raises its alpha as the banner
                // scrolls away.
                mTitle.setAlpha(0);
            } else {
                userId = UserManager.getCurrentUser().id;
                mAdd.setOnClickListener(this);
                mSetting.setOnClickListener(this);
            }

            // The controller fills the header view and owns the in-header tab group, mTab, that
            // the listeners below mirror.
            controller = new ProfileController(this, userId, headerView);
            controller.setListener(this);
            bindTabListeners();

            mListView.setOnScrollListener(this);
            mListView.setOnRefreshListener(this);
            titleColor = getResources().getColor(R.color.general_white);

            // 初始化数据提供器
            categoryAdapter = new CategoryAdapter(this, UserManager.isCurrentUser(userId));
            // Both adapters are told whether the profile is the signed-in user's; the story
            // adapter is shown first.
            storyAdapter = new StoryAdapter(this, UserManager.isCurrentUser(userId), userId);

            mListView.setAdapter(storyAdapter);
            // Both this fragment and the controller receive bus events until onDestroyView
            // unregisters them.
            BusProvider.register(this);
            BusProvider.register(controller);
            loadStories(false, 0);
            loadCategories(false, 0);

            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.VERSION.SDK_INT >= 19) {
                    statusBarView = new StatusBarLayout(getActivity());
                    statusBarView.attachTo(mTopbar);
                }

                // Runs once after the first layout: the listener removes itself before adding the
                // status bar height to the floating tab's top margin, so the margin is not
                // increased again on later layout passes.
                mFloatingTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFloatingTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFloatingTab.getLayoutParams();
                        layoutParams.topMargin += getStatusBarHeight();
                        mFloatingTab.setLayoutParams(layoutParams);
                    }
                });
            }
        }
	}

	RadioGroup.OnCheckedChangeListener tabListener;
	RadioGroup.OnCheckedChangeListener floatingTabListener;
	/**
	 * Each listener copies a new selection to the other group with that group's listener detached,
	 * so the copy does not fire back and loop; then both restore the list for the chosen tab.
	 */
	private void bindTabListeners () {
		controller.mTab.setOnCheckedChangeListener(tabListener = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				controller.mTab.invalidate();
				mFloatingTab.invalidate();
				if (mFloatingTab.getCheckedRadioButtonId() != checkedId) {
					mFloatingTab.setOnCheckedChangeListener(null);
					mFloatingTab.check(checkedId);
					mFloatingTab.setOnCheckedChangeListener(floatingTabListener);
				}
				restoreTabScroll(checkedId);
			}
		});
		mFloatingTab.setOnCheckedChangeListener(floatingTabListener = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				mFloatingTab.invalidate();
				controller.mTab.invalidate();
				if (controller.mTab.getCheckedRadioButtonId() != checkedId) {
					controller.mTab.setOnCheckedChangeListener(null);
					controller.mTab.check(checkedId);
					controller.mTab.setOnCheckedChangeListener(tabListener);
				}
				restoreTabScroll(checkedId);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        ContactsUtils.cancel();
		// Each unregister is wrapped on its own, so a failure for this fragment still lets the
		// controller be unregistered.
		try { BusProvider.unregister(this); } catch (Exception e) { ExceptionUtils.handleException(e); }
		try { BusProvider.unregister(controller); } catch (Exception e) { ExceptionUtils.handleException(e); }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void restoreTabScroll(int checkId) {
		// offset is how far the header tab sits below the top bar; pulledFeed is how far the
		// header has scrolled up. With tab top 600, bar 100 and pulledFeed 200, 500 - 200 = 300 >
		// 0, so the floating copy stays hidden; at pulledFeed 520 it shows.
		int offset = controller.mTab.getTop() - mTopbar.getHeight();
		int pulledFeed = -controller.rootView.getTop();

		if (offset - pulledFeed > 0) {
			// 表头的 TAB 显示
			mFloatingTab.setVisibility(View.GONE);
		} else {
			// 表头的 TAB 隐藏
			mFloatingTab.setVisibility(View.VISIBLE);
		}

		switch (checkId) {
			case R.id.stories_tab:
				feedScrollPosition = mListView.getRefreshableView().getFirstVisiblePosition();
				View c = mListView.getRefreshableView().getChildAt(0);
				feedScrollOffset = (c == null) ? 0 : c.getTop();
				mListView.setAdapter(storyAdapter);
				if (offset - pulledFeed > 0) {
					mListView.getRefreshableView().setSelectionFromTop(feedScrollPosition, feedScrollOffset);
					mFloatingTab.setVisibility(View.GONE);
				} else {
					mFloatingTab.setVisibility(View.VISIBLE);
					// When the saved position is at or near the header and the header is scrolled
					// further than that save, the list is placed at -pulledFeed so the header
					// stays as far up as now; e.g. saved offset -100 and pulledFeed 300 gives a
					// top of -300.
					if (categoryScrollPosition <= 1) {
						if (pulledFeed > -categoryScrollOffset) {
							mListView.getRefreshableView().setSelectionFromTop(categoryScrollPosition, -pulledFeed);
						} else {
							mListView.getRefreshableView().setSelectionFromTop(categoryScrollPosition, categoryScrollOffset);
						}
					} else {
						mListView.getRefreshableView().setSelectionFromTop(categoryScrollPosition, categoryScrollOffset);
					}
				}
				break;
			case R.id.set_tab:
				categoryScrollPosition = mListView.getRefreshableView().getFirstVisiblePosition();
				View v = mListView.getRefreshableView().getChildAt(0);
				categoryScrollOffset = (v == null) ? 0 : v.getTop();
				mListView.setAdapter(categoryAdapter);
				if (offset - pulledFeed > 0) {
					mListView.getRefreshableView().setSelectionFromTop(categoryScrollPosition, categoryScrollOffset);
					mFloatingTab.setVisibility(View.GONE);
				} else {
					mFloatingTab.setVisibility(View.VISIBLE);
					if (feedScrollPosition <= 1) {
						if (pulledFeed > -feedScrollOffset) {
							mListView.getRefreshableView().setSelectionFromTop(feedScrollPosition, -pulledFeed);
						} else {
							mListView.getRefreshableView().setSelectionFromTop(feedScrollPosition, feedScrollOffset);
						}
					} else {
						mListView.getRefreshableView().setSelectionFromTop(feedScrollPosition, feedScrollOffset);
					}
				}
				break;
		}

		// Passes true, so only the spacer and empty state are updated and the adapter just set is
		// not reset again.
		refreshSpacer(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Own-profile data is rebound from the cached user before a fresh load, so the header
		// fills without waiting for the network.
		if (controller != null) {
			if (UserManager.isCurrentUser(userId)) controller.bindUser(UserManager.getCurrentUser());
			controller.loadUser(true);
		}
        // Contacts are only read on the own-profile screen (no arguments); loadContacts also
        // requires that userId match the signed-in user.
        if (controller != null && getArguments() == null) loadContacts();
	}

	@Subscribe
	public void onFeedEvent(FeedEvent event) {
		if (UserManager.isCurrentUser(userId))
			loadStories(true, 0);
	}

	@Subscribe
	public void onCategoryEvent(CategoryEvent event) {
		if (UserManager.isCurrentUser(userId))
			loadCategories(true, 0);
	}

	/**
	 * Requests 21 stories for the given page; both success and failure end the pull-to-refresh
	 * indicator.
	 */
	private void loadStories(boolean refresh, final int page) {
		StoryQuery request = new StoryQuery(userId, page, 21);
		ApiManager.getInstance().run(new ApiRequest<ArrayList<StoryResult>>(this, request) {
			@Override
			public void onSuccess(ArrayList<StoryResult> storyResults) {
				onStoriesReceived(storyResults);
			}

			private void onStoriesReceived(ArrayList<StoryResult> storyResults) {
				mListView.onRefreshComplete();
				onStoriesLoaded(page, storyResults);
			}

			@Override
			public void onFailure(VolleyError error) {
				mListView.onRefreshComplete();
			}
		}, refresh);
	}

	/**
	 * Page 0 replaces the adapter's data and later pages append, then the spacer and empty
	 * placeholder are updated for the new count.
	 */
	private void onStoriesLoaded(int page, List<StoryResult> storyResults) {
		if (storyAdapter != null) {
			if (page == 0) {
				storyAdapter.setData(storyResults);
			} else {
				storyAdapter.addData(storyResults);
			}
			refreshSpacer(false);
			if (storyAdapter.getCount() <= 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}
		}
	}

	/**
	 * Both branches send the same id, because isCurrentUser is true only when userId matches the
	 * signed-in user's id.
	 */
	private void loadCategories(boolean refresh, final int page) {
		CategoryAll request;
		if (UserManager.isCurrentUser(userId)) {
			request = new CategoryAll(UserManager.getCurrentUser().id, page);
		} else {
			request = new CategoryAll(userId, page);
		}
		ApiManager.getInstance().run(new ApiRequest<ArrayList<CategoryResult>>(this, request) {
			@Override
			public void onSuccess(ArrayList<CategoryResult> categoryResults) {
				onCategoriesReceived(categoryResults);
			}

			private void onCategoriesReceived(ArrayList<CategoryResult> categoryResults) {
				mListView.onRefreshComplete();
				onCategoriesLoaded(page, categoryResults);
			}

			@Override
			public void onFailure(VolleyError error) {
				mListView.onRefreshComplete();
			}
		}, refresh);
	}

	/**
	 * Mirrors onStoriesLoaded except that the empty placeholder is not changed here.
	 */
	private void onCategoriesLoaded(int page, ArrayList<CategoryResult> categoryResults) {
		if (categoryAdapter != null) {
			if (page == 0) {
				categoryAdapter.setData(categoryResults);
			} else {
				categoryAdapter.addData(categoryResults);
			}
			refreshSpacer(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int offset = controller.mTab.getTop() - getTopBarHeight();
		int pulledFeed = -controller.rootView.getTop();

		if (offset - pulledFeed > 0) {
			// 表头的 TAB 显示
			mFloatingTab.setVisibility(View.GONE);
		} else {
			// 表头的 TAB 隐藏
			mFloatingTab.setVisibility(View.VISIBLE);
		}

		// progress is how far the banner has moved relative to the banner height less the top bar,
		// clamped to 0..1; e.g. 150 / (400 - 100) = 0.5.
		float progress = ((float) pulledFeed) / (controller.getBannerHeight() - getTopBarHeight());
		if (progress > 1) {
			progress = 1;
		} else if (progress < 0) {
			progress = 0;
		}
		mTitle.setAlpha(progress);
		controller.setBannerProgress(progress);
		// Uses progress as the alpha byte over the RGB of titleColor; at 0.5, (int)127.5 gives
		// alpha 127.
		setTitleBarColor(((int)(255 * progress + 0x00) << 24) | (titleColor & 0x00FFFFFF));
	}

	private void setTitleBarColor(int titleColor) {
		if (Build.VERSION.SDK_INT >= 19) {
			statusBarView.setBackgroundColor(titleColor);
		} else {
			mTopbar.setBackgroundColor(titleColor);
		}
	}

	private int getTopBarHeight() {
		// From API 19 the status bar layout stands in for the top bar, so it supplies the height
		// and takes the colour.
		return Build.VERSION.SDK_INT >= 19 ? statusBarView.getHeight() : mTopbar.getHeight();
	}

	private int categoryScrollPosition;
	private int feedScrollPosition;
	private int categoryScrollOffset;
	private int feedScrollOffset;
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void refreshSpacer(boolean checkEmptyState) {
		// Nothing happens while the fragment is not resumed, so results that arrive earlier do not
		// resize the footer.
		if (!isResumed()) return;
		BaseAdapter adapter = null;
		switch (controller.mTab.getCheckedRadioButtonId()) {
			case R.id.stories_tab:
				adapter = storyAdapter;
				break;
			case R.id.set_tab:
				adapter = categoryAdapter;
				break;
		}
		updateRefreshMode(adapter);
		int h = computeSpacerHeight(adapter);
        // A zero height, meaning the items already fill the list, is replaced by the
        // pull_to_refresh_move dimension, so there is always footer room to pull.
        if (h == 0) h = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_move);
		spacerParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, h
		);
		spacerView.setLayoutParams(spacerParams);
		// Re-setting the adapter resets scrolling, so the first visible position and its top
		// offset are captured first and restored right after.
		if (!checkEmptyState) {
			int position = mListView.getRefreshableView().getFirstVisiblePosition();
			View c = mListView.getRefreshableView().getChildAt(0);
			int offset = (c == null) ? 0 : c.getTop();
			mListView.setAdapter(adapter);
			mListView.getRefreshableView().setSelectionFromTop(position, offset);
		}

		if (checkEmptyState) {
			if (adapter.getCount() <= 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}
		}
	}

	// Height still missing below the items so the tab can reach the top bar; 0 if the items already fill it
	private int computeSpacerHeight(BaseAdapter adapter) {
		// With a 1000 px list, 100 px bar and 50 px tab, 850 px is left; items of 300 and 300 px
		// give a spacer of 250, while reaching 850 stops the loop early and returns 0.
		int offsetHeight = mTopbar.getHeight() + controller.mTab.getHeight();
		int leftHeight = mListView.getHeight() - offsetHeight;
		int count = adapter.getCount();
		int currentHeight = 0;
		for (int i = 0; i < count; i++) {
			// Each row is built and measured at the list's exact width with unlimited height, so
			// every call costs one getView per item until the space is filled.
			View view = adapter.getView(i, null, mListView);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			));
			view.measure(
					View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(mListView.getHeight(), View.MeasureSpec.UNSPECIFIED)
			);
			currentHeight += view.getMeasuredHeight();
			if (currentHeight >= leftHeight) {
				return 0;
			}
		}
		return leftHeight - currentHeight;
	}

	/**
	 * Pulling from the end for the next page is enabled only while the active adapter reports more
	 * pages; otherwise refreshing is off.
	 */
	private void updateRefreshMode(BaseAdapter adapter) {
		if (adapter instanceof StoryAdapter) {
			if (((StoryAdapter) adapter).hasMore()) {
				mListView.setMode(RefreshMode.PULL_FROM_END);
			} else {
				mListView.setMode(RefreshMode.DISABLED);
			}
		} else if (adapter instanceof CategoryAdapter) {
			if (((CategoryAdapter) adapter).hasMore()) {
				mListView.setMode(RefreshMode.PULL_FROM_END);
			} else {
				mListView.setMode(RefreshMode.DISABLED);
			}
		}
	}

	private CategoryAdapter categoryAdapter;
	private StoryAdapter storyAdapter;
	private long userId = -1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_button:
                SearchActivity.start(getActivity(), searchKeyword);
				break;
			case R.id.setting_button:
                SettingsFragment.start(getActivity());
				break;
			case R.id.back_button:
				getActivity().finish();
				break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		mListView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The floating group is read here; the tab listeners keep it checked the same as the
		// header tab.
		if (mFloatingTab.getCheckedRadioButtonId() == R.id.stories_tab) {
			loadStories(true, storyAdapter.getNextPage());
		} else {
			loadCategories(true, categoryAdapter.getNextPage());
		}
	}

	@InjectView(R.id.listview)
	PullToRefreshListView mListView;
	@InjectView(R.id.radio_group)
	RadioGroup mFloatingTab;

	@InjectView(R.id.top_bar)
	View mTopbar;

	@InjectView(R.id.setting_button)
	ImageView mSetting;
	@InjectView(R.id.add_button)
	RelativeLayout mAdd;

	@InjectView(R.id.back_button)
	ImageView mTitleBarBack;
	@InjectView(R.id.title_bar_logo)
	ImageView mTitleBarLogo;
	@InjectView(R.id.title_bar_title)
	TextView mTitle;

    private int titleColor;

	@Override
	public void onUserLoaded(UserResult result) {
		mTitle.setText(result.username);
	}

    private String searchKeyword;
    @InjectView(R.id.recommend_friends)
    View recommendView;
    /**
     * Starts the contacts read only for the signed-in user's own profile; its result arrives as a
     * ContactsEvent.
     */
    private void loadContacts() {
        if (UserManager.getCurrentUser().id == userId) ContactsUtils.getContacts(getActivity());
    }

    /**
     * When no Weibo token is stored, empty strings are sent for its two values; the recommend view
     * shows if the reply has a positive phone or Weibo count and is hidden otherwise.
     */
    private void loadRecommendUsers(boolean refresh, String keyWords) {
        ApiManager.getInstance().run(new ApiRequest<UserRecommend>(this,
                        new UserRecommended(true, keyWords,
                                WeiboAccessTokenKeeper.readAccessToken(getActivity()) == null ? "" :
                                WeiboAccessTokenKeeper.readAccessToken(getActivity()).d(),
                                WeiboAccessTokenKeeper.readAccessToken(getActivity()) == null ? "" :
                                        WeiboAccessTokenKeeper.readAccessToken(getActivity()).c())) {
                    @Override
                    public void onSuccess(UserRecommend userRecommend) {
                        onRecommendReceived(userRecommend);
                    }

                    private void onRecommendReceived(UserRecommend userRecommend) {
                        super.onSuccess(userRecommend);
                        if (userRecommend.getPhone() > 0 || userRecommend.getWeibo() > 0) {
                            recommendView.setVisibility(View.VISIBLE);
                        } else {
                            recommendView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        super.onFailure(error);
                    }
                }, refresh
        );
    }

    @Subscribe
    public void onContactsEvent(ContactsEvent event) {
        searchKeyword = event.string;
        loadRecommendUsers(true, event.string);
    }

}
