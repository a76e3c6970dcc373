/*
 * Shows the categories of one classification, opened either with its full bean, where the title is
 * built from name and amount, or with only an id, where the title starts empty. The arguments
 * carry the id, an optional name and amount, and the referrer under "JUMP_REF". loadData creates a
 * ClassificationPresenter, attaches this view and asks it to load the classification. The
 * presenter answers through onClassificationLoaded or onLoadFailed, and onRefresh repeats the same
 * load. A successful load resets the title and name, gives the category list to the base class and
 * rebuilds the optional link header.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.event.LessonVideoPlayEvent;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.ClassificationResponse;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.training.contract.ClassificationContract;
import com.solsator.fitzero.ui.training.presenter.ClassificationPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

public class ClassificationCategoryListFragment extends CategoryListFragment implements ClassificationContract.View2 {

  private ClassificationContract.Presenter presenter;

  /**
   * Argument keys; launch adds the referrer under one more key, "JUMP_REF".
   */
  private static final String ARG_CLASSIFICATION_ID = "classification_id";
  private static final String ARG_CLASSIFICATION_NAME = "classification_name";
  private static final String ARG_CLASSIFICATION_AMOUNT = "classification_amount";

  private String classificationId;
  private String classificationName = "";
  private String jumpRef;

  public static final String REF_IN_APP_LINK = "应用内连接跳转";
  public static final String PAGE_NAME_ALL_TRAINING = "全部训练页";
  public static final String PAGE_NAME_ALL_CATEGORIES = "全部分类页";

  public @interface JumpRef {

  }

  public static void start(Context context, AddSubject.ClassificationBean classification, @JumpRef String referrer) {

    String title = buildTitle(context, classification);

    // The capacity of 3 is only a sizing hint; launch adds a fourth entry for the referrer.
    Bundle bundle = new Bundle(3);
    bundle.putString(ARG_CLASSIFICATION_ID, classification.getId());
    bundle.putString(ARG_CLASSIFICATION_NAME, classification.getName());
    bundle.putString(ARG_CLASSIFICATION_AMOUNT, classification.getAmount());
    launch(context, title, bundle, referrer);
  }

  private static String buildTitle(Context context, AddSubject.ClassificationBean classification) {
    // The format string receives the name first and the amount second.
    return String.format(context.getString(R.string.text_format_classification_title), classification.getName(), classification.getAmount());
  }

  public static void start(Context context, String classificationId, @JumpRef String referrer) {
    Bundle bundle = new Bundle(1);
    bundle.putString(ARG_CLASSIFICATION_ID, classificationId);
    // The title starts empty; onClassificationLoaded sets it once the data arrives.
    launch(context, "", bundle, referrer);
  }

  private static void launch(Context context, String title, Bundle bundle, @JumpRef String referrer) {
    bundle.putString("JUMP_REF", referrer);
    context.startActivity(SimpleFragmentActivity.newIntent(context, title, ClassificationCategoryListFragment.class, bundle));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    classificationId = getArguments().getString(ARG_CLASSIFICATION_ID);
    // Falls back to "" when the name is absent or null, as with an id-only launch, so getReferrer
    // does not format null before the first load.
    classificationName = getArguments().getString(ARG_CLASSIFICATION_NAME, "");
    jumpRef = getArguments().getString("JUMP_REF");
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // This local reads the activity's title text and hides the field of the same name; the
    // analytics event uses the title.
    String classificationName = ((SimpleFragmentActivity) getActivity()).getTitleText();
    Analytics.EventBuilder.create("全部训练 - 分类 - 点击")
        .put("来源", jumpRef)
        .put("分类名称", classificationName)
        .send();
  }

  /**
   * 分类列表头
   */
  private View headerView;

  /**
   * Any earlier header is removed first so that repeated loads, such as a refresh, do not stack
   * headers. A new header is added only when the classification has a valid relative link.
   */
  private void showHeader(final AddSubject.ClassificationBean classification) {
    removeHeader();
    if (classification.hasValidRelativeLink()) {
      buildHeader(classification);
      getCategoryAdapter().addHeaderView(headerView);
    }
  }

  private void buildHeader(final AddSubject.ClassificationBean classification) {
    headerView = View.inflate(getActivity(), R.layout.layout_header_lesson_classification, null);
    headerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Jumps to the link of the classification captured when this header was built.
        JumpUtils.jump(getActivity(), classification.getLink());
        NBSEventTraceEngine.onClickEventExit();
      }
    });

    TextView tvDescription = (TextView) headerView.findViewById(R.id.tv_article_name);
    tvDescription.setText(classification.getLinkDescription());
  }

  /**
   * The field is cleared after removal so a later call does nothing until a new header is built.
   */
  private void removeHeader() {
    if (headerView != null) {
      getCategoryAdapter().removeHeaderView(headerView);
      headerView = null;
    }
  }

  @Override
  protected void loadData() {
    // The presenter is created here, and onRefresh and onDestroyView both use it, so loadData has
    // to run before either of them.
    setRefreshing(true);

    presenter = new ClassificationPresenter();
    presenter.attachView(this);
    presenter.loadClassification(classificationId);
  }

  @Override
  public void onRefresh() {
    presenter.loadClassification(classificationId);
  }

  @Override
  protected String getReferrer() {
    return String.format("全部训练 - 具体分类列表页 banner(%s)", classificationName);
  }

  @Override
  public void onClassificationLoaded(ClassificationResponse classificationResult) {

    SimpleFragmentActivity activity = (SimpleFragmentActivity) getActivity();
    // Rebuilds the title and the name from the server result, which replace the empty ones of an
    // id-only launch.
    activity.setTitleText(buildTitle(activity, classificationResult.getData().getClassification()));
    // Kept for getReferrer, so taps after the load report the name the server returned.
    classificationName = classificationResult.getData().getClassification().getName();

    // Hands the category list to the base class's refresh handling before the header is rebuilt.
    onDataRefreshed(classificationResult.getData().getCategoryList());

    showHeader(classificationResult.getData().getClassification());
  }

  @Override
  public void onLoadFailed(Throwable e) {
    // Stops the refresh indicator and shows the empty view; nothing here clears previously shown
    // items.
    setRefreshing(false);
    showEmptyView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
  }

  @Override
  public String getPageName() {
    return "课程分类页面";
  }

  @Subscribe
  public void onVideoPlayEvent(LessonVideoPlayEvent event) {
    if (event.isPlayEnd()) {
      getActivity().finish();
    }
  }
}
