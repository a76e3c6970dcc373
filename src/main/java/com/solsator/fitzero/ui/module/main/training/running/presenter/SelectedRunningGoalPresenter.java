/*
 * Supplies the list of running goal types read from a bundled JSON asset and remembers the last
 * goal the user chose. getRunningType parses the asset and, when a previous choice was saved,
 * inserts it as a pre-selected entry at index 1 before showing the list. saveRunningType writes
 * that choice to preferences. The two methods share only the two preference keys and the
 * mPreSelectedType field, which is filled while loading and passed to the view with the list.
 */
package com.solsator.fitzero.ui.module.main.training.running.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.AssetUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.vo.RunningType;
import com.solsator.fitzero.ui.module.main.training.running.contract.SelectedRunningGoalContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class SelectedRunningGoalPresenter extends SelectedRunningGoalContract.Presenter {

    private static final String RUNNING_TYPE_JSON = "jsons/running_type.json";
    private static final String KEY_PRE_GOAL_TYPE = "pre_running_goal_type";
    private static final String KEY_PRE_GOAL_TYPE_VALUE = "pre_running_goal_type_value";

    /**
     * Built from the saved preferences during getRunningType and handed to the view alongside the
     * list.
     */
    private RunningType mPreSelectedType;

    @Override
    public void getRunningType(final Context context) {
        Observable.just(RUNNING_TYPE_JSON)
                .map(new Func1<String, List<RunningType>>() {

                    @Override
                    public List<RunningType> call(String jsonPath) {
                        List<RunningType> runningTypes = parseJson(AssetUtils.readAssetFile(context, jsonPath));

                        // A stored type id of 0 is read as nothing saved, because 0 is also the
                        // default; a goal type whose id is 0 can therefore never be restored.
                        int preSelectedTypeId = PreferencesUtils.getExitNotRemovePreferences().getInt(KEY_PRE_GOAL_TYPE, 0);
                        if (preSelectedTypeId != 0) {
                            String valueJson = PreferencesUtils.getExitNotRemovePreferences().getString(KEY_PRE_GOAL_TYPE_VALUE);
                            // Both a non-zero id and non-empty value JSON are required. The
                            // restored type carries only that one saved value and a localized
                            // label instead of its original name.
                            if (!TextUtils.isEmpty(valueJson)) {
                                RunningType.TypeValue value = GsonUtils.fromJson(valueJson, RunningType.TypeValue.class);
                                List<RunningType.TypeValue> values = new ArrayList<>(1);
                                values.add(value);

                                mPreSelectedType = new RunningType();
                                mPreSelectedType.id = preSelectedTypeId;
                                mPreSelectedType.name = context.getString(com.solsator.fitzero.R.string.pre_selected);
                                mPreSelectedType.values = values;

                                // Inserted after the first type from the asset, so the asset must
                                // yield at least one type or this insert throws; for example,
                                // types A, B and C become A, the pre-selected entry, B and C.
                                runningTypes.add(1, mPreSelectedType);
                            }
                        }

                        return runningTypes;
                    }
                }).compose(RxSchedulers.<List<RunningType>>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<List<RunningType>>() {
                    @Override
                    protected void success(List<RunningType> result) {
                        // The view may be gone by the time parsing finishes, in which case the
                        // result is dropped.
                        if (getMvpView() != null) {
                            getMvpView().showRunningType(result, mPreSelectedType);
                        }
                    }
                });
    }

    @Override
    public void saveRunningType(final RunningType type, final RunningType.TypeValue value) {
        Observable.just(null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The writes run when the chain is subscribed and only when both type and
                        // value are present; the value is stored as JSON so getRunningType can
                        // parse it back into a TypeValue.
                        if (type != null && value != null) {
                            PreferencesUtils.getExitNotRemovePreferences().putInt(KEY_PRE_GOAL_TYPE, type.id);
                            PreferencesUtils.getExitNotRemovePreferences().putString(KEY_PRE_GOAL_TYPE_VALUE, GsonUtils.toJson(value));
                        }
                    }
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(NoActionOnSubscriber.newInstance());
    }

    private List<RunningType> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the generic List<RunningType> type, so Gson
        // builds typed RunningType elements instead of generic maps.
        return GsonUtils.fromJson(json, new TypeToken<List<RunningType>>() {}.getType());
    }
}
