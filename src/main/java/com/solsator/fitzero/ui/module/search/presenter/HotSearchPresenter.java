/*
 * Supplies the hot-search list to an attached view. getHotSearchs reads the "hot_search" online
 * config entry on a computation thread and parses it as a JSON list. If that yields nothing, it
 * falls back to a bundled asset; otherwise it drops entries outside their time window. The result
 * is delivered on the main thread. attachView and detachView set and clear the receiving view, and
 * a result that arrives after detach is dropped.
 */
package com.solsator.fitzero.ui.module.search.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.AssetUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.bean.config.HotSearch;
import com.solsator.fitzero.ui.module.search.contract.HotSearchContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HotSearchPresenter implements HotSearchContract.Presenter{

    /**
     * Key looked up in the online config; it is also the single value sent through the observable.
     */
    private static final String KEY = "hot_search";

    private Activity mActivity;
    private HotSearchContract.HotSearchView mView;

    public HotSearchPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void getHotSearchs() {
        Observable.just(KEY)
                .map(new Func1<String, List<HotSearch>>() {
                    @Override
                    public List<HotSearch> call(String key) {
                        List<HotSearch> data = getOnlineConfigData(key);
                        // Only a missing or empty online list uses the asset. If every online
                        // entry has expired, the view receives an empty list rather than the
                        // defaults.
                        if (data == null || data.isEmpty()) {
                            return getDefaultData();
                        } else {
                            return filterOutExpireData(data);
                        }
                    }
                })
                .compose(RxSchedulers.<List<HotSearch>>applyComputationToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<List<HotSearch>>() {
                    @Override
                    protected void success(List<HotSearch> result) {
                        // mView is read on the main thread when the result arrives, so a view
                        // detached during the load is not touched.
                        if (result != null && mView != null) {
                            mView.showContent(result);
                        }
                    }
                });
    }

    @NonNull
    private List<HotSearch> filterOutExpireData(List<HotSearch> data) {
        int size = data.size();
        List<HotSearch> validData = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            HotSearch hotSearch = data.get(i);
            // Both bounds are inclusive: an entry with start 1000 and end 2000 is kept at times
            // 1000 through 2000. The clock is read separately for each bound.
            if (System.currentTimeMillis() <= hotSearch.getEndTime() &&
                    System.currentTimeMillis() >= hotSearch.getStartTime()) {
                validData.add(hotSearch);
            }
        }
        return validData;
    }

    private List<HotSearch> getDefaultData() {
        // mActivity is used only here, as the context for reading the bundled asset.
        String defaultJson = AssetUtils.readAssetFile(mActivity, "jsons/hot_search.json");
        return parseJson(defaultJson);
    }

    private List<HotSearch> getOnlineConfigData(String key) {
        return parseJson(OwnOnlineConfigAgent.getInstance().getConfigParams(key));
    }

    private List<HotSearch> parseJson(String json) {
        return GsonUtils.fromJson(json, new TypeToken<List<HotSearch>>(){}.getType());
    }

    @Override
    public void attachView(HotSearchContract.HotSearchView view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
