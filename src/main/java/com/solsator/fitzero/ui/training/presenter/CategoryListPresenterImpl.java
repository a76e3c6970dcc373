/*
 * Loads the filter choices and pages of courses for the category list view. loadFilterModel reads
 * the choices and hands them to the view. loadCategories stores the filter, asks the repository
 * for PAGE_SIZE rows from an offset and sets mLastPage from the row count. loadMore reuses the
 * stored filter until a short page comes back. Offset 0 replaces the view's list and any other
 * offset appends; the same split picks the error callback.
 */
package com.solsator.fitzero.ui.training.presenter;

import android.content.Context;

import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.AssetUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.vo.FilterModel;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.training.contract.CategoryListContract;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * The filter choices come from the online config "filter_keys", else from the bundled
 * jsons/expand_tab_defaultJson.json; the courses come PAGE_SIZE at a time for the chosen body part
 * (condition 0), level (1) and equipment (2).
 */
public class CategoryListPresenterImpl extends RxMvpPresenter<CategoryListContract.CategoryListView>
        implements CategoryListContract.CategoryListPresenter {

    /**
     * A page shorter than this marks the last one. For example, 13 rows back from offset 40 means
     * there are no more.
     */
    static final int PAGE_SIZE = 20;

    private final Context mContext;
    private FilterModel.Filter mFilter;
    /**
     * Only a success sets this; a failure leaves it unchanged, so loadMore after a failed page
     * tries that page again.
     */
    private boolean mLastPage;

    public CategoryListPresenterImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void loadFilterModel() {
        // defer holds the config and asset reads until subscription, so they run on the schedulers
        // the compose step applies, not at the call.
        mCompositeSubscription.add(Observable.defer(new Func0<Observable<FilterModel>>() {
            @Override
            public Observable<FilterModel> call() {
                FilterModel model = GsonUtils.fromJson(OnlineConfig.getOnlineConfigParams(mContext, "filter_keys"),
                        FilterModel.class);
                // A null result from the online value falls back to the bundled asset. If that is
                // null too, success gets null and the view is not called.
                if (model == null) {
                    model = GsonUtils.fromJson(AssetUtils.readAssetFile(mContext, "jsons/expand_tab_defaultJson.json"),
                            FilterModel.class);
                }
                return Observable.just(model);
            }
        }).compose(RxSchedulers.<FilterModel>applyComputationToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<FilterModel>() {
                    @Override
                    protected void success(FilterModel model) {
                        if (getMvpView() != null && model != null) {
                            getMvpView().applyFilter(model);
                        }
                    }
                }));
    }

    @Override
    public void loadCategories(FilterModel.Filter filter, final int offset) {
        // Stored before the request because condition() reads mFilter to build the three query
        // ids, and loadMore reuses it later.
        mFilter = filter;
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo()
                .getAllCategory(condition(0), condition(1), condition(2), offset, PAGE_SIZE)
                .subscribe(new ApiSubscriber<CategoryV3>() {
                    @Override
                    public void onSuccess(CategoryV3 categories) {
                        List<CategoryV3.DataEntity> data = categories == null ? null : categories.getData();
                        // A null body or null data also counts as the last page.
                        mLastPage = data == null || data.size() < PAGE_SIZE;
                        // mLastPage is set before the view check, so isLastPage stays correct even
                        // when the result arrives with no view attached.
                        if (getMvpView() == null) {
                            return;
                        }
                        if (offset == 0) {
                            getMvpView().showCategoryList(data);
                        } else {
                            getMvpView().appendCategories(data);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (offset == 0) {
                            getMvpView().showLoadError(e);
                        } else {
                            getMvpView().showLoadMoreError(e);
                        }
                    }
                }));
    }

    @Override
    public void loadMore(int offset) {
        if (!mLastPage) {
            loadCategories(mFilter, offset);
        }
    }

    @Override
    public boolean isLastPage() {
        return mLastPage;
    }

    /**
     * The chosen item's id of this condition, null when there is none.
     */
    private String condition(int type) {
        // With no filter, or no chosen item for this type, null goes to the repository for that
        // condition.
        FilterModel.FilterItem item = mFilter == null ? null : mFilter.getCondition(type);
        return item == null ? null : item.getId();
    }
}
