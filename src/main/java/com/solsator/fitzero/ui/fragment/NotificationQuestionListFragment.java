/*
 * Shows the user's question notifications in a pull-to-refresh list, with paging and an
 * empty-state view. The fragment registers on the event bus in onCreate and unregisters in
 * onDestroy. The adapter is created only in onViewCreated, which then starts the first load.
 * loadQuestions sends one API request. A lastId of 0 replaces the list through showQuestions, and
 * any other value updates it as a further page. Tapping a row opens the question detail; if the
 * row is marked "1", it is switched to "0" and a read event is posted.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.NoticeQuestionListResult;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.event.QuestionReadEvent;
import com.solsator.fitzero.io.net.QuestionList;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.helper.NotificationTimestamps;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.QuestionAdapter;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NotificationQuestionListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

  public static void start(Context context) {
    // Opens the generic fragment host activity with the question title and this class name,
    // passing no arguments.
    context.startActivity(SimpleFragmentActivity.createIntent(context, context.getString(R.string.question), NotificationQuestionListFragment.class.getName(), null));
  }

  @Subscribe
  public void onNetworkChanged(NetworkEvent event) {
    // The adapter is null until the view is created, so a network change only triggers a forced
    // reload once the list exists and is still empty.
    if (event.isNetworkChanged && adapter != null && adapter.getCount() == 0) {
      loadQuestions(true,0);
    }
  }


  @InjectView(R.id.list)
  PullToRefreshListView mRefreshListView;

  private QuestionAdapter adapter;
  private ViewGroup emptyView;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BusUtils.register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The container's context is used for inflation, so this expects a non-null container, and the
    // view is inflated without a parent.
    View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_notifition_list, null);
    ButterKnife.inject(this, view);

    initEmptyView(view);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mRefreshListView.getRefreshableView().setDividerHeight(0);
    mRefreshListView.setAdapter(adapter = new QuestionAdapter());
    mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    mRefreshListView.setOnRefreshListener(this);

    // The first load passes refresh false and lastId 0, so its result goes through showQuestions
    // and replaces the list.
    loadQuestions(false, 0);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  private void initEmptyView(View view) {
    emptyView = (ViewGroup) view.findViewById(R.id.rlEmpty);
    emptyView.setVisibility(View.GONE);
    ((ImageView) view.findViewById(R.id.ivEmpty)).setImageResource(R.drawable.icon_empty_notification);
    ((TextView) view.findViewById(R.id.tvEmpty)).setText(R.string.empty_notifition_question_list);
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the empty state brings the list back and forces a fresh first-page load.
        showList();
        loadQuestions(true,0);
      }
    });
  }

  private void showEmpty() {
    // INVISIBLE keeps the list's layout space while the empty view covers it.
    mRefreshListView.setVisibility(View.INVISIBLE);
    emptyView.setVisibility(View.VISIBLE);
  }

  private void showList() {
    mRefreshListView.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BusUtils.unregister(this);
  }

  private void loadQuestions(boolean refresh, final long lastId) {
    ApiManager.getInstance().run(new ApiRequest<ArrayList<NoticeQuestionListResult>>(this, new QuestionList(lastId, 0)) {
      @Override
      public boolean onSuccess(ArrayList<NoticeQuestionListResult> result, boolean isCache) {
        return handleResult(result, isCache);
      }

      @Override
      public void onFailure(VolleyError error) {
        // On failure only the refresh indicator is stopped; the current rows and the empty/list
        // visibility stay as they were.
        mRefreshListView.onRefreshComplete();
      }

      public boolean handleResult(ArrayList<NoticeQuestionListResult> result, boolean isCache) {


        // save the timestamp
        if (!isCache && result.size() > 0) {
          // Stored in seconds. It is only stored for a non-empty network result, so a cached or
          // empty response leaves the previous timestamp.
          long timestamp = System.currentTimeMillis() / 1000;
          NotificationTimestamps.getInstance().setQuestionTimestamp(timestamp);
        }

        // A lastId of 0 is treated as a first page and goes through showQuestions; any other value
        // is a further page merged into the adapter.
        if (lastId == 0) {
          showQuestions(result);
        } else {
          adapter.updateQuestions(result);
          adapter.notifyDataSetChanged();

          mRefreshListView.onRefreshComplete();

          // A page shorter than 20 is taken as the last one. For example, 12 rows switch the mode
          // back to pull-from-start only, which turns off load-more.
          if (result.isEmpty() || result.size() < 20) {
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          }
        }

        return false;
      }


    }, refresh);
  }

  private void showQuestions(List<NoticeQuestionListResult> result) {
    adapter.updateQuestions(result);

    mRefreshListView.onRefreshComplete();

    if (result.isEmpty() || result.size() < 20) {
      mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    } else {
      // A full page of 20 or more enables BOTH, so pulling from the end can call onLoadMore.
      mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
    // The empty state depends on the adapter's count after the update, not on the size of this
    // result.
    if(adapter.getCount()<=0) {
      showEmpty();
    } else {
      showList();
    }
  }

  @OnItemClick(android.R.id.list)
  public void onItemClick(int position) {
    // The adapter index is one less than the list position, so a tap at position 1 reads question
    // 0.
    NoticeQuestionListResult result = adapter.getQuestion(position - 1);
    QaQuestionDetailFragment.start(getActivity(), result.getQuestion_id());

    // 已读 mark
    if ("1".equals(result.getReading_status())) {
      // A "1" status is switched to "0" locally and the list is redrawn. Rows with any other
      // status open without posting an event.
      result.setReading_status("0");
      adapter.notifyDataSetChanged();

      // notify that a question has been read
      BusUtils.mainThreadPost(new QuestionReadEvent());
    }
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView) {
    loadQuestions(true, 0);
  }

  @Override
  public void onLoadMore(PullToRefreshBase refreshView) {
    if (adapter.getCount() == 0) {
      mRefreshListView.onRefreshComplete();
    } else {
      // The current row count is sent as lastId. For example, with 20 rows loaded the next request
      // gets lastId 20, which goes through the paging branch.
      loadQuestions(true, adapter.getCount());
    }
  }

}
