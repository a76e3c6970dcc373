/*
 * Loads pages of lessons filtered by body part, level and apparatus, and supplies the filter model
 * for the tab bar. initialize is overridden to fetch the filter model first, from an online config
 * JSON with a bundled asset as fallback. The base initialize runs only after that model arrives.
 * Each load reads the current filter's three condition ids. Refreshes also request which filters
 * are still enabled and push the result to the view, or push null on failure.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson;

import android.content.Context;

import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.AssetUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.bean.model.EnableFilters;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.vo.FilterModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.LoadRefreshPresenter;

import java.util.List;

import rx.Observable;

public class AllLessonListPresenter extends LoadRefreshPresenter<AllLessonListContract.View, List<Lesson>> {

    /**
     * Used for reading the online config and the asset file; the fragment passes its activity.
     */
    private Context mContext;

    /**
     * Page size sent with every lesson request.
     */
    public static final int CATEGORY_LIST_LIMIT = 20;

    /**
     * Null until setFilter is called; while null, all three condition ids are null.
     */
    private FilterModel.Filter mFilter;

    public AllLessonListPresenter(Context context) {
        mContext = context;
    }

    public void getFilterModel(){
        // defer makes the config and asset reading run at subscription time on the computation
        // scheduler, not on the calling thread.
        Observable
                .defer(() -> Observable.just(fetchFilterModel()))
                .compose(RxSchedulers.applyComputationToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<FilterModel>() {
                    @Override
                    protected void success(FilterModel filterModel) {
                        // The base initialize runs only here, after a filter model has been
                        // delivered, so the first page loads only after the model is ready.
                        AllLessonListPresenter.super.initialize();
                        if (getView() != null) {
                            getView().onFilterModel(filterModel);
                        }
                    }
                });
    }

    public void setFilter(FilterModel.Filter filter) {
        mFilter = filter;
    }

    private FilterModel fetchFilterModel(){
        String filterKeys = OnlineConfig.getOnlineConfigParams(mContext, "filter_keys");
        FilterModel filterModel = GsonUtils.fromJson(filterKeys, FilterModel.class);
        // If the online value parses to null, the bundled default JSON is used instead.
        if (filterModel == null){
            filterModel = getDefaultFilterModel();
        }
        return filterModel;
    }

    private FilterModel getDefaultFilterModel() {
        String filterKeys = AssetUtils.readAssetFile(mContext, "jsons/expand_tab_defaultJson.json");
        return GsonUtils.fromJson(filterKeys, FilterModel.class);
    }

    @Override
    public void initialize() {
        getFilterModel();
    }

    @Override
    protected Observable<List<Lesson>> doInitialize() {
        // The first load and refresh both start at offset 0; only refresh passes true.
        return load(0, false);
    }

    @Override
    protected Observable<List<Lesson>> doRefresh() {
        return load(0, true);
    }

    @Override
    protected Observable<List<Lesson>> doLoadMore(int offset) {
        return load(offset, false);
    }

    private Observable<List<Lesson>> load(int offset, boolean refresh) {
        // Condition indices follow getField: 0 is body part, 1 is level, 2 is apparatus.
        String bodyPart = getField(0);
        String level = getField(1);
        String apparatus = getField(2);
        // Only refreshes re-request enabled filters; the initial load and load-more do not.
        if (refresh) {
            getEnableFilters(apparatus, level, bodyPart);
        }
        return RepositoryFactory.getTrainingRepo()
                .getAllLesson(bodyPart,level, apparatus, offset, CATEGORY_LIST_LIMIT)
                .map(listResp -> listResp.getData());
    }

    private void getEnableFilters(String apparatus,String level,String bodyPart){
        // This request takes apparatus, level, bodyPart, the reverse of the order used by
        // getAllLesson.
        RepositoryFactory.getTrainingRepo().getEnableFilters(apparatus,level,bodyPart)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<EnableFilters>>() {
                    @Override
                    public void onSuccess(Resp<EnableFilters> enableFiltersResp) {
                        if (getView() != null) {
                            getView().onFilterEnableChange(enableFiltersResp.getData());
                        }
                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException e) {
                        // No network-error toast is shown for this background request.
                        return false;
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        if (getView() != null) {
                            // null tells the view that the enabled-filter information is
                            // unavailable.
                            getView().onFilterEnableChange(null);
                        }
                    }
                });
    }

    /**
     * @param type 0 部位 1 等级 2器械
     * @return 对应id
     */
    private String getField(int type) {
        // Returns null when no filter is set or it has no condition of that type. For example, a
        // filter holding only a level gives null for both body part and apparatus.
        String id = null;
        if (mFilter != null) {
            FilterModel.FilterItem item = mFilter.getCondition(type);
            if (item != null) {
                id = item.getId();
            }
        }
        return id;
    }
}
