/*
 * Loads the course classifications and shows each one's detail in a list. load asks the training
 * repo for the classification list, then fetches each classification's level-1 detail in turn. It
 * records the classification's id against the returned detail object in mIds and collects the
 * details into one list for the adapter. A header or card click looks that id up by object
 * identity and opens ClassificationLevel1Activity with it. The refresh indicator is turned on
 * before the first load and off when a load succeeds or fails.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson.ClassificationLevel1Activity;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * "Add a course": every course classification with the row of its sub-classifications. A header
 * or a card opens the classification's lessons; pulling down loads them again.
 */
public class AddSubjectFragment extends BaseFragment implements SubjectCategoryLevel1Adapter.ClassificationClickListener {

    /**
     * Argument key for the entry ref; onViewCreated reads it once for tracking.
     */
    private static final String ARG_REF = "ref";

    @BindView(R.id.rv_subject_category)
    RecyclerView mRvSubjectCategory;
    @BindView(R.id.srl_training_subject)
    SwipeRefreshLayout mSrlTrainingSubject;

    /**
     * Holds the last loaded list; each successful load replaces it through setNewData.
     */
    private final SubjectCategoryLevel1Adapter mAdapter = new SubjectCategoryLevel1Adapter();
    /**
     * The loaded classifications carry no id: each keeps the one it was loaded by.
     */
    private final Map<AddSubject.ClassificationLevel1, String> mIds = new IdentityHashMap<>();

    /** The middle screens' name for start. */
    public static void launch(Context context, String ref) {
        start(context, ref);
    }

    /**
     * ref names the entry the user came from, for the tracking.
     */
    public static void start(Context context, String ref) {
        // The fragment is shown inside SimpleFragmentActivity under the add-subject title, with
        // the ref as its only argument.
        Bundle args = new Bundle(1);
        args.putString(ARG_REF, ref);
        Intent intent = SimpleFragmentActivity.newIntent(context, context.getString(R.string.add_subject_title),
                AddSubjectFragment.class, args);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_subject_v2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, no show event is tracked.
        if (getArguments() != null) {
            ZhuGeIO.Event.id("添加课程页 - 展示").put("来源", getArguments().getString(ARG_REF)).track();
        }
        mRvSubjectCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSubjectCategory.setAdapter(mAdapter);
        mAdapter.setClassificationClickListener(this);
        mSrlTrainingSubject.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        // Turns the indicator on for the first load, which no pull has started.
        mSrlTrainingSubject.setRefreshing(true);
        load();
    }

    private void load() {
        addSubscription(RepositoryFactory.getTrainingRepo().addSubjectData()
                .concatMap(new Func1<Resp<AddSubject>, Observable<AddSubject.ClassificationBean>>() {
                    @Override
                    public Observable<AddSubject.ClassificationBean> call(Resp<AddSubject> resp) {
                        List<AddSubject.ClassificationBean> beans = resp.getData() == null ? null
                                : resp.getData().getClassification();
                        return beans == null ? Observable.<AddSubject.ClassificationBean>empty() : Observable.from(beans);
                    }
                })
                .concatMap(new Func1<AddSubject.ClassificationBean, Observable<Resp<AddSubject.ClassificationLevel1>>>() {
                    @Override
                    public Observable<Resp<AddSubject.ClassificationLevel1>> call(final AddSubject.ClassificationBean bean) {
                        return RepositoryFactory.getTrainingRepo().getClassificationLevel1Detail(bean.getId())
                                .doOnNext(resp -> mIds.put(resp.getData(), bean.getId()));
                    }
                })
                .map(new Func1<Resp<AddSubject.ClassificationLevel1>, AddSubject.ClassificationLevel1>() {
                    @Override
                    public AddSubject.ClassificationLevel1 call(Resp<AddSubject.ClassificationLevel1> resp) {
                        return resp.getData();
                    }
                })
                .toList()
                .compose(RxSchedulers.<List<AddSubject.ClassificationLevel1>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<List<AddSubject.ClassificationLevel1>>() {
                    @Override
                    public void onSuccess(List<AddSubject.ClassificationLevel1> list) {
                        // The null check skips the update when the view field is no longer set, as
                        // when the result arrives late. The adapter is given a copy of the list.
                        if (mSrlTrainingSubject != null) {
                            mSrlTrainingSubject.setRefreshing(false);
                            mAdapter.setNewData(new ArrayList<>(list));
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        if (mSrlTrainingSubject != null) {
                            mSrlTrainingSubject.setRefreshing(false);
                        }
                    }
                }));
    }

    @Override
    public void onClassificationClick(AddSubject.ClassificationLevel1 classification, AddSubject.SubClassification sub,
                                      int position) {
        // A card click is tracked and then handled exactly like a click on its header.
        eventLog("添加课程页 - 分类 - 点击");
        onHeaderClick(classification);
    }

    @Override
    public void onHeaderClick(AddSubject.ClassificationLevel1 classification) {
        // The lookup uses the object the adapter passes back, so it must be one of the instances
        // from load; an unknown object gives null and nothing opens.
        String id = mIds.get(classification);
        if (id != null) {
            ClassificationLevel1Activity.start(getContext(), id);
        }
    }
}
