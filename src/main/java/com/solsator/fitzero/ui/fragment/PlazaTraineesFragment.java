/*
 * Screen for one training category: a header describing the category above a pull-to-refresh list
 * of its trainees. start() opens it inside SimpleFragmentActivity with the category id as an
 * argument. onCreate reads that id and registers on the event bus, and onViewCreated fires two
 * requests, one filling the header and one loading the first page of trainees. Pulling down
 * reloads from offset 0 and pulling up loads from the current list size. The trainee list is
 * shared with the adapter and changed in place, and follow events from the bus update the matching
 * trainee's following flag.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoriesResult;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.CategoryTraineeResult;
import com.solsator.fitzero.bean.event.FollowEvent;
import com.solsator.fitzero.global.AppResources;
import com.solsator.fitzero.io.net.CategoryQuery;
import com.solsator.fitzero.io.net.CategoryTrainees;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.activity.CategoryTraineesActivity;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.CategoryTraineesAdapter;
import com.solsator.fitzero.ui.widget.pulltorefresh.OnRefreshListener;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.ui.widget.pulltorefresh.RefreshMode;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.util.FrescoUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;

public class PlazaTraineesFragment extends BaseFragment implements OnRefreshListener
{
    private TextView categoryName;
    private TextView englishName;
    private TextView lessonCount;
    private TextView traineeCount;
    private TextView bodyPart;
    private SimpleDraweeView categoryIcon;
    PullToRefreshListView traineeListView;
    private long categoryId;
    /**
     * Null until the first successful load. After that the adapter holds this same list, so
     * changing it in place and calling notifyDataSetChanged is enough to update the screen.
     */
    ArrayList<CategoryTraineeResult> trainees;
    private CategoryTraineesAdapter adapter;
    /**
     * Taken from the first element of the category response; bindCategory shows the first entry
     * and the icon click passes the whole list.
     */
    ArrayList<CategoryResult> categories;

    /**
     * The title is passed empty here; bindCategory sets it to the category name once the data
     * arrives.
     */
    public static void start(final Context context, final long categoryId) {
        final Bundle arguments = new Bundle();
        arguments.putLong("extra_category_id", categoryId);
        context.startActivity(SimpleFragmentActivity.newIntent(context, "", PlazaTraineesFragment.class.getName(), arguments));
    }

    @Subscribe
    public void onFollowEvent(final FollowEvent followEvent) {
        // 列表尚未加载时无需同步关注状态
        if (this.trainees == null) {
            return;
        }
        final Iterator<CategoryTraineeResult> iterator = this.trainees.iterator();
        while (iterator.hasNext()) {
            final CategoryTraineeResult categoryTraineeResult = iterator.next();
            if (categoryTraineeResult.id != followEvent.userId) {
                continue;
            }
            if (categoryTraineeResult.is_following == (followEvent.isAddFollow ? 1 : 0)) {
                return;
            }
            categoryTraineeResult.is_following = (followEvent.isAddFollow ? 1 : 0);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must be set, as start() does; a missing key gives 0.
        this.categoryId = this.getArguments().getLong("extra_category_id");
        // Registration lasts from onCreate to onDestroy, so events can arrive before any trainees
        // are loaded; the null check in onFollowEvent covers that case.
        BusProvider.register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        final View inflate = View.inflate(this.getActivity(), R.layout.fragment_plaza_trainees, null);
        this.bindViews(inflate);
        (this.traineeListView = (PullToRefreshListView)inflate.findViewById(R.id.plazza_fragment_list)).setMode(RefreshMode.BOTH);
        this.traineeListView.setOnRefreshListener(this);
        return inflate;
    }

    private void bindViews(final View view) {
        this.categoryIcon = (SimpleDraweeView)view.findViewById(R.id.plaza_fragment_category_avatar);
        this.categoryName = (TextView)view.findViewById(R.id.plaza_fragment_category_name);
        this.englishName = (TextView)view.findViewById(R.id.plaza_fragment_category_english_name);
        this.lessonCount = (TextView)view.findViewById(R.id.plaza_fragment_category_lesson_count);
        this.traineeCount = (TextView)view.findViewById(R.id.plaza_fragment_category_trainee_count);
        this.bodyPart = (TextView)view.findViewById(R.id.plaza_fragment_category_body_part);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle bundle) {
        // The two requests run independently, so either response may arrive first.
        this.loadCategories();
        this.loadTrainees(0);
    }

    private void loadCategories() {
        ApiManager.getInstance().run(new ApiRequest<ArrayList<CategoriesResult>>(this.getActivity(), new CategoryQuery(this.categoryId)) {
            @Override
            public void onSuccess(final ArrayList<CategoriesResult> list) {
                this.handleCategories(list);
            }

            public void handleCategories(final ArrayList<CategoriesResult> list) {
                if (list.size() > 0) {
                    PlazaTraineesFragment.this.categories = list.get(0).categories;
                    PlazaTraineesFragment.this.bindCategory();
                }
            }
        });
    }

    final void bindCategory() {
        // The activity check matters because a response can arrive after the fragment has left its
        // activity. The cast expects the SimpleFragmentActivity host that start() opens.
        if (this.categories != null && this.categories.size() > 0 && this.categories.get(0) != null && this.getActivity() != null) {
            final CategoryResult categoryResult = this.categories.get(0);
            ((SimpleFragmentActivity)this.getActivity()).setTitleText(categoryResult.name);
            // The image is resized to the screen width and the icon view's layout height.
            FrescoUtils.loadResizedImage(this.categoryIcon, categoryResult.icon, AppResources.getScreenWidth(), this.categoryIcon.getLayoutParams().height);
            this.categoryIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    CategoryTraineesActivity.start(PlazaTraineesFragment.this, PlazaTraineesFragment.this.categories);
                }
            });
            this.categoryName.setText(categoryResult.name);
            this.englishName.setText(categoryResult.english_name);
            // Looping categories show the fixed text "单次训练"; others show a day count, for example
            // lesson_count 7 gives "共7天".
            if (categoryResult.isLooping()) {
                this.lessonCount.setText("单次训练");
            }
            else {
                this.lessonCount.setText(String.format("共%d天", categoryResult.lesson_count));
            }
            // For example, trainee_count 120 gives "120在练".
            this.traineeCount.setText(String.format("%d在练", categoryResult.trainee_count));
            this.bodyPart.setText(categoryResult.bodypart);
        }
    }

    private void loadTrainees(final int offset) {
        ApiManager.getInstance().run(new ApiRequest<ArrayList<CategoryTraineeResult>>(this.getActivity(), new CategoryTrainees(this.categoryId, true, offset)) {
            @Override
            public void onSuccess(final ArrayList<CategoryTraineeResult> list) {
                this.handleTrainees(list);
            }
            public void handleTrainees(final ArrayList<CategoryTraineeResult> list) {
                // A page of fewer than 20 is taken as the last one, so pull-up is turned off. For
                // example, 15 results leave only pull-down, while a full 20 keeps both directions.
                if (list.isEmpty() || list.size() < 20) {
                    PlazaTraineesFragment.this.traineeListView.setMode(RefreshMode.PULL_FROM_START);
                }
                else {
                    PlazaTraineesFragment.this.traineeListView.setMode(RefreshMode.BOTH);
                }
                // The first response is kept as the list itself. Later, offset 0 clears and
                // refills that same instance so the adapter's reference stays valid, and any other
                // offset appends. For example, 20 loaded, then a pull-up requests offset 20 and
                // adds the next page.
                if (PlazaTraineesFragment.this.trainees == null) {
                    PlazaTraineesFragment.this.trainees = list;
                }
                else {
                    if (offset == 0) {
                        PlazaTraineesFragment.this.trainees.clear();
                    }
                    PlazaTraineesFragment.this.trainees.addAll(list);
                }
                PlazaTraineesFragment.this.refreshTrainees();
                PlazaTraineesFragment.this.stopRefreshing();
            }
            // A failure only ends the refresh indicator; the list and the pull mode stay as they
            // were.
            @Override
            public void onFailure(final VolleyError volleyError) {
                PlazaTraineesFragment.this.stopRefreshing();
            }
        });
    }

    final void refreshTrainees() {
        // The adapter is created once, on the first load, around the trainees list; later loads
        // only notify it.
        if (this.adapter == null) {
            this.adapter = new CategoryTraineesAdapter(this.getActivity(), this.trainees);
            this.traineeListView.setAdapter(this.adapter);
        }
        else {
            this.adapter.notifyDataSetChanged();
        }
    }

    final void stopRefreshing() {
        this.traineeListView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase pullToRefreshBase) {
        this.loadTrainees(0);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase pullToRefreshBase) {
        // Before the first load there is no offset to continue from, so the refresh indicator is
        // just closed after 300 ms.
        if (this.trainees == null) {
            pullToRefreshBase.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshBase.onRefreshComplete();
                }
            }, 300L);
        }
        else {
            // The offset is the number already loaded; for example, 40 trainees requests from
            // offset 40.
            this.loadTrainees(this.trainees.size());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering follow events to this
        // fragment.
        BusProvider.unregister(this);
    }
}
