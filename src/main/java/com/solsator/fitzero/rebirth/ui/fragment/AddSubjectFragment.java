/*
 * Shows the training-subject screen, filled from one server response: a looping pager of popular
 * punches, a category grid, a banner list and an optional footer link. onViewCreated wires the
 * adapters and listeners, then posts RefreshRunnable, which starts loadSubjects; pull-to-refresh
 * calls loadSubjects again. Each successful response goes through bindSubject, which creates the
 * pager adapter on the first load and updates it on later loads. The callbacks check
 * mSrlTrainingSubject for null, so a response that arrives after the views were unbound is
 * dropped.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.activity.PunchRankListActivity;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.model.event.CloseFragmentEvent;
import com.solsator.fitzero.rebirth.model.response.AddSubject;
import com.solsator.fitzero.rebirth.model.response.Resp;
import com.solsator.fitzero.rebirth.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.rebirth.ui.adapter.BasePagerAdapter;
import com.solsator.fitzero.rebirth.ui.adapter.SubjectCategoryAdapter;
import com.solsator.fitzero.rebirth.ui.widget.LoopingViewPager;
import com.solsator.fitzero.rebirth.ui.widget.NoScrollGridView;
import com.solsator.fitzero.rebirth.ui.widget.NoScrollListView;
import com.solsator.fitzero.ui.fragment.V3CategoryListFragment;
import com.solsator.fitzero.util.JumpUtils;
import com.solsator.fitzero.util.TutorialUtils;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance listens for both refresh and item clicks on the grid and the list. onItemClick
 * tells the grid and the list apart by the AdapterView's id.
 */
public class AddSubjectFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

  @Bind(R.id.ll_root_view)
  LinearLayout mLlRootView;
  @Bind(R.id.srl_training_subject)
  SwipeRefreshLayout mSrlTrainingSubject;

  @Bind(R.id.ll_view_raiders_container)
  LinearLayout mLlViewRaidersContainer;
  @Bind(R.id.tv_view_raiders)
  TextView mTvViewRaiders;

  @Bind(R.id.tv_top_view)
  TextView mTvTopView;

  @Bind(R.id.vp_everyone_training)
  LoopingViewPager mVpEveryoneTraining;

  @Bind(R.id.tv_all_category)
  TextView mTvAllCategory;
  @Bind(R.id.nsgv_subject_category)
  NoScrollGridView mGvSubjectCategory;
  @Bind(R.id.ll_choice_container)
  LinearLayout mLlChoiceContainer;
  @Bind(R.id.nslv_choice_list)
  NoScrollListView mNslvChoiceList;

  @Bind(R.id.rl_popular_subject)
  RelativeLayout mRlPopularSubject;
  @Bind(R.id.rl_complete_subject)
  RelativeLayout mRlCompleteSubject;

  /**
   * Both adapters are created with the fragment, and bindSubject replaces their contents on each
   * successful load.
   */
  private SubjectCategoryAdapter categoryAdapter = new SubjectCategoryAdapter();
  private ChoiceListAdapter choiceAdapter = new ChoiceListAdapter();

  /**
   * Stays true until the first successful bindSubject, which reveals the root layout and creates
   * the pager adapter.
   */
  private boolean firstLoad = true;

  /**
   * Link target for the footer, parsed from remote config in bindSubject. It stays null until that
   * parse succeeds.
   */
  private String footerUrl;

  /**
   * Holds the last bound response and stays null until a load succeeds. onClick reads its full
   * category list for the all-categories screen.
   */
  private AddSubject subject;

  public static final String REF_TRAINING_HOME_PLUS = "训练首页 - 加号";
  public static final String REF_TRAINING_HOME_ADD_FREE_TRAINING = "训练首页 - 添加自由训练";
  public static final String REF_TRAINING_HOME_LATEST_COURSE_RETURN = "训练首页 - 最新课程页面返回";

  /**
   * Opens this fragment in the generic host activity. The jump reference travels in the arguments
   * under JUMP_REF and is read only for the display analytics event.
   */
  public static void start(Context context, String jumpRef) {
    Bundle bundle = new Bundle();
    bundle.putString("JUMP_REF", jumpRef);

    context.startActivity(SimpleFragmentActivity.newIntent(context, context.getString(R.string.title_training_subject), AddSubjectFragment.class, bundle));
  }

  /**
   * The binder fills this with a pixel size from resources, and onViewCreated uses it as the gap
   * between pager pages.
   */
  @BindDimen(R.dimen.add_subject_loop_banner_item_space)
  int mAddSubjectLoopBannerItemSpace;

  public static AddSubjectFragment newInstance() {
    return new AddSubjectFragment();
  }

  /**
   * Finishes the host activity whenever a CloseFragmentEvent is delivered to this subscriber.
   */
  @Subscribe
  public void onCloseEvent(CloseFragmentEvent event) {
    getActivity().finish();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_add_subject;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // A fragment built through newInstance has no arguments, so the reference falls back to null.
    String jumpRef = getArguments() != null ? getArguments().getString("JUMP_REF") : null;
    Analytics2.EventBuilder.create("训练课程页 - 展示").put("来源", jumpRef).track();

    mVpEveryoneTraining.setPageMargin(mAddSubjectLoopBannerItemSpace);

    mGvSubjectCategory.setAdapter(categoryAdapter);
    mGvSubjectCategory.setOnItemClickListener(this);

    mNslvChoiceList.setAdapter(choiceAdapter);
    mNslvChoiceList.setOnItemClickListener(this);

    mSrlTrainingSubject.setOnRefreshListener(this);
    // Posting defers the first load and the spinner until the view's message queue runs the
    // runnable, rather than doing them during view creation.
    mSrlTrainingSubject.post(new RefreshRunnable(this));
  }

  @Override
  public void onRefresh() {
    loadSubjects();
  }

  private void loadSubjects() {
    // The result arrives through callbacks, which can run after the fragment's views have been
    // unbound.
    AccountApi.ApiClient.getSubjectService().getAddSubject().subscribe(new ApiCallback<Resp<AddSubject>>() {
      @Override
      public void onSuccess(Resp<AddSubject> data) {
        // A null field means the views were unbound, so the response is dropped instead of
        // touching released views.
        if (mSrlTrainingSubject != null)
          bindSubject(data.getData());
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // Clears the spinner, guarded against unbound views in the same way as onSuccess.
        if (mSrlTrainingSubject != null)
          mSrlTrainingSubject.setRefreshing(false);
      }
    });
  }


  private void bindSubject(AddSubject subject) {
    this.subject = subject;

    // The pager adapter is created only once. Later loads reuse it through setPunches, and the
    // cast relies on no other adapter type having been set on the pager.
    if (firstLoad) {
      firstLoad = false;
      mLlRootView.setVisibility(View.VISIBLE);
      mVpEveryoneTraining.setAdapter(new EveryoneTrainingPagerAdapter(subject.getMostPunch()));
    } else {
      PagerAdapter adapter = mVpEveryoneTraining.getAdapter();
      if (adapter != null)
        ((EveryoneTrainingPagerAdapter) adapter).setPunches(subject.getMostPunch());
    }
    ArrayList<AddSubject.ClassificationBean> categories = subject.getClassification();

    // With 9 categories the grid shows the first 6 and the all-categories link appears. With 5,
    // the list is padded to 6 cells and the link is hidden.
    if (categories.size() > 6) {
      categoryAdapter.setItems(firstSixCategories(categories));
      mTvAllCategory.setVisibility(View.VISIBLE);
    } else {
      // Padding adds to the response's own list. This happens only when the all-categories link is
      // hidden, so the list that link opens is never the padded one.
      categoryAdapter.setItems(padToEvenSize(categories));
      mTvAllCategory.setVisibility(View.GONE);
    }

    // A null or empty banner list hides the section but leaves the adapter's previous banners in
    // place.
    if (subject.getBanner() != null && !subject.getBanner().isEmpty()) {
      choiceAdapter.setBanners(subject.getBanner());
      mLlChoiceContainer.setVisibility(View.VISIBLE);
    }
    else
      mLlChoiceContainer.setVisibility(View.GONE);

    try {
      // The footer text and link come from a remote-config JSON string with the keys text and url.
      // An empty url hides the footer.
      String footerJson = Analytics.getInstance().getConfig(getContext(), "add_category_footer");
      JSONObject jsonObject = new JSONObject(footerJson);
      String title = jsonObject.getString("text");
      footerUrl = jsonObject.getString("url");
      if (!TextUtils.isEmpty(footerUrl)) {
        mLlViewRaidersContainer.setVisibility(View.VISIBLE);
        mTvViewRaiders.setText(title);
      } else {
        mLlViewRaidersContainer.setVisibility(View.GONE);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  /**
   * Copies at most the first six entries into a new list and leaves the input unchanged.
   */
  private List<AddSubject.ClassificationBean> firstSixCategories(List<AddSubject.ClassificationBean> categories) {
    List<AddSubject.ClassificationBean> result = new ArrayList<>();
    for (int i = 0; i < categories.size(); i++) {
      if (i == 6)
        break;
      result.add(categories.get(i));
    }
    return result;
  }

  // Adds an empty cell (id "-1") so the two-column grid is always filled evenly
  private List<AddSubject.ClassificationBean> padToEvenSize(List<AddSubject.ClassificationBean> categories) {
    // Only odd sizes are padded: 5 becomes 6, 4 stays 4, and an empty list stays empty.
    if (categories.size() % 2 != 0) {
      AddSubject.ClassificationBean pad = new AddSubject.ClassificationBean();
      pad.setId("-1");
      categories.add(pad);
    }
    return categories;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // The grid and the banner list share this listener; the switch picks by the view's id and
    // ignores any other id.
    switch (adapterView.getId()) {
      case R.id.nsgv_subject_category: {
        AddSubject.ClassificationBean item = categoryAdapter.getItemAt(i);
        ClassificationCategoryListFragment.open(getActivity(), item, "训练课程页");
        break;
      }

      case R.id.nslv_choice_list: {
        AddSubject.BannerBean banner = choiceAdapter.getBannerAt(i);

        // Position, type and name are tracked before the jump, with the position sent as a
        // zero-based string.
        Analytics2.EventBuilder.create("训练课程页 - 精选 - 点击")
                               .put("banner 位置", String.valueOf(i))
                               .put("banner 类型", banner.getType())
                               .put("banner 名称", banner.getName())
                               .track();

        // The banner's custom field is handed to JumpUtils as the jump target.
        JumpUtils.jump(getContext(), banner.getCustom());
        break;
      }
    }
  }

  // Keeps pull-to-refresh from stealing horizontal drags on the pager
  @OnTouch(R.id.vp_everyone_training)
  public boolean vpEveryoneTrainingOnTouchListener(View v, MotionEvent event) {
    // Every action except ACTION_UP and ACTION_CANCEL keeps refresh disabled. Returning false
    // leaves the event to the pager.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      mSrlTrainingSubject.setEnabled(false);
    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
      mSrlTrainingSubject.setEnabled(true);
    else
      mSrlTrainingSubject.setEnabled(false);
    return false;
  }

  @OnClick({R.id.tv_top_view, R.id.tv_all_category, R.id.rl_popular_subject, R.id.rl_complete_subject,
      R.id.tv_view_raiders})
  public void onClick(View v) {
    // Each id listed in the annotation has its own case. The default throws, so an id added to the
    // annotation without a matching case fails at the first click.
    switch (v.getId()) {
      case R.id.tv_top_view:
        Analytics2.EventBuilder.create("大家都在练 - 查看排行 - 点击")
                               .track();
        PunchRankListActivity.start(getActivity());
        break;
      case R.id.tv_all_category:
        Analytics2.EventBuilder.create("训练课程页 - 全部分类 - 点击")
                               .track();
        // Passes the last loaded subject's category list, so this relies on a load having
        // succeeded before the link is tapped.
        AllCategoryFragment.start(getContext(), subject.getClassification());
        break;

      case R.id.rl_popular_subject:
        // Unlike the other entries, this one tracks no analytics event before launching.
        LatestCategoryListFragment.launch(getContext(), "最新课程点击", false);
        break;
      case R.id.rl_complete_subject:
        Analytics2.EventBuilder.create("训练课程页 - 全部课程 - 点击")
                               .track();
        V3CategoryListFragment.start(getActivity());
        break;
      case R.id.tv_view_raiders:
        // 查看攻略
        Analytics2.EventBuilder.create("训练课程页 - 攻略 - 点击")
                               .track();
        // Jumps to the footerUrl parsed during the last bindSubject.
        JumpUtils.jump(getContext(), footerUrl);
        break;

      default:
        throw new IllegalArgumentException("view id is wrong");
    }
  }


  /**
   * Starts the first load and shows the spinner; it does nothing if the fragment has already been
   * collected or its views are unbound.
   */
  public static final class RefreshRunnable implements Runnable {

    /**
     * Held weakly so that a runnable still queued on the view does not keep a finished fragment in
     * memory.
     */
    private WeakReference<AddSubjectFragment> fragmentRef;

    public RefreshRunnable(AddSubjectFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
      AddSubjectFragment fragment = fragmentRef.get();

      if (fragment != null && fragment.mSrlTrainingSubject != null) {
        fragment.loadSubjects();
        fragment.mSrlTrainingSubject.setRefreshing(true);
      }
    }
  }

  /**
   * Feeds the banner list from its own private copy of the banners, which setBanners replaces in
   * full.
   */
  public static final class ChoiceListAdapter extends BaseAdapter {

    private List<AddSubject.BannerBean> banners = new ArrayList<>();

    @Override
    public int getCount() {
      return banners.size();
    }

    @Override
    public Object getItem(int position) {
      return getBannerAt(position);
    }

    public AddSubject.BannerBean getBannerAt(int position) {
      return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Positions double as ids, so an id is not stable across setBanners calls.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      AddSubject.BannerBean banner = banners.get(position);

      ViewHolder holder;

      // A recycled row already carries its holder in the plain tag; a new row is inflated and gets
      // a fresh holder stored there.
      if (convertView != null) {
        holder = (ViewHolder) convertView.getTag();
      } else {
        convertView = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.item_subject_category_choice, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }

      // The banner is stored under a keyed tag, separate from the holder tag, so the same view can
      // carry both.
      convertView.setTag(R.id.tag_attach_data, banner);

      Glide.with(parent.getContext())
           .load(banner.getImage())
           .j()
           .f()
           .b(R.drawable.placeholder_banner)
           .d(R.drawable.placeholder_banner)
           .into(holder.mIvChoiceBackground);

      return convertView;
    }


    /**
     * Replaces the banners rather than appending to them. The adapter copies the caller's list, so
     * later changes to that list reach the adapter only through another call.
     */
    public void setBanners(List<AddSubject.BannerBean> banners) {
      this.banners.clear();
      this.banners.addAll(banners);
      notifyDataSetChanged();
    }


    /**
     * Holds the row's image view, which its generated binder fills in the constructor.
     */
    public static class ViewHolder {

      @Bind(R.id.iv_choice_background)
      ImageView mIvChoiceBackground;

      ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }
  }

  /**
   * Supplies the looping pager's pages from a private list of punches and handles clicks on those
   * pages itself.
   */
  public static class EveryoneTrainingPagerAdapter extends BasePagerAdapter implements View.OnClickListener {

    private List<AddSubject.MostPunchBean> punches = new ArrayList<>();

    public EveryoneTrainingPagerAdapter(List<AddSubject.MostPunchBean> punches) {
      // A null or empty list leaves the adapter with zero pages.
      if (punches == null || punches.isEmpty()) {
        return;
      }
      this.punches.clear();
      this.punches.addAll(punches);
    }

    @Override public View createView(ViewGroup container, int position) {
      // Each page keeps its punch in the view tag, so the shared click handler can find it.
      AddSubject.MostPunchBean punch = punches.get(position);

      // The page is inflated without a parent, so the root's layout parameters from the XML are
      // not applied.
      View root = LayoutInflater.from(container.getContext()).inflate(R.layout.item_subject, null, false);

      root.setTag(punch);

      root.setOnClickListener(this);

      ImageView ivSubjectPic = ((ImageView) root.findViewById(R.id.iv_subject_pic));
      Glide.with(container.getContext())
           .load(punch.getBackgroundImage())
           .j()
           .f()
           .b(R.drawable.placeholder_everyone_training_banner)
           .d(R.drawable.placeholder_everyone_training_banner)
           .into(ivSubjectPic);

      ((TextView) root.findViewById(R.id.tv_subject_name)).setText(punch.getName());

      return root;
    }

    @Override
    public int getCount() {
      return punches.size();
    }

    @Override
    public void onClick(View view) {
      AddSubject.MostPunchBean punch = (AddSubject.MostPunchBean) view.getTag();
      // The punch id is a string parsed to a long, so a non-numeric id throws
      // NumberFormatException.
      TutorialUtils.startTutorialActivity(view.getContext(), Long.parseLong(punch.getId()),
          "大家都在练");
    }

    /**
     * Like the constructor, a null list leaves the adapter with zero pages.
     */
    public void setPunches(List<AddSubject.MostPunchBean> punches) {
      this.punches.clear();
      if (punches != null)
        this.punches.addAll(punches);
      // Notifying tells the pager that the page count and contents changed.
      notifyDataSetChanged();
    }
  }
}
