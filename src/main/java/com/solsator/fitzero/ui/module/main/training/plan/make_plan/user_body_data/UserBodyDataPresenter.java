/*
 * Loads the logged-in user's birthday, height and weight into three picker descriptions for the
 * view, and later sends back only the fields that differ from what was loaded. createData runs off
 * the caller's thread inside a deferred Observable and fills in defaults for missing values. It
 * also records the stored values in the mOriginal fields. updateUserParameters compares its
 * arguments against those fields, builds a new request map and either calls the user repository or
 * tells the view nothing changed. Until createData has recorded a value its field stays 0, so any
 * argument for that field counts as a change.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.user_body_data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.DietaryGuidelinesEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.UserParameter;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.subscriber.UserSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func0;

public class UserBodyDataPresenter extends UserBodyDataContract.Presenter {

    private int mOriginalYear;
    private int mOriginalMonth;
    private int mOriginalHeight;
    private int mOriginalWeight;

    /**
     * Replaced by a fresh map on every update, so only the values changed in that call are sent.
     */
    private Map<String, String> mUserParams = new HashMap<>(3);

    @Override
    public void initData() {
        // defer delays createData until subscription, so the user lookup and list building run on
        // the thread chosen by the composed schedulers instead of inside initData. An exception
        // from parseInt inside the factory is delivered to the subscriber as an error.
        Observable.defer(new Func0<Observable<List<UserParameter>>>() {
            @Override
            public Observable<List<UserParameter>> call() {
                return Observable.just(createData());
            }
        })
                .compose(RxSchedulers.<List<UserParameter>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<List<UserParameter>>() {
                    @Override
                    public void onSuccess(List<UserParameter> userParameters) {
                        // The view may be detached by the time the result arrives on the main
                        // thread, so every callback checks it first.
                        if (getMvpView() != null) {
                            getMvpView().showContent(userParameters);
                        }
                    }
                });
    }

    /**
     * 更新参数
     *
     * @param birthdayYear  出生年份
     * @param birthdayMonth 出生月份
     * @param height        当前高
     * @param weight        当前重
     */
    @Override
    public void updateUserParameters(int birthdayYear, int birthdayMonth, int height, int weight) {
        boolean paramsChanged = false;
        mUserParams = new HashMap<>(3);

        // Year and month are compared as a pair, so changing either one resends the whole
        // birthday.
        if (birthdayYear != mOriginalYear || birthdayMonth != mOriginalMonth) {
            paramsChanged = true;

            // Starts from the stored birthday so that time of day is kept, the day is kept where the
            // new month has it, and only year and month are replaced.
            Calendar calendar = Calendar.getInstance();
            // 生日
            calendar.setTimeInMillis(TimeUnit.MILLISECONDS.convert(LoggedInUser.getUserInfo().birthday, TimeUnit.SECONDS));
            // Setting day 1 before changing year and month stops rollover. For a stored 31 January
            // moved to February 2001, day is 31 and the month's maximum is 28, so the result is 28
            // February, not a date in March.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, birthdayYear);
            calendar.set(Calendar.MONTH, birthdayMonth - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

            // 生日, 以秒为单位
            mUserParams.put("birthday", String.valueOf(calendar.getTimeInMillis() / 1000));
        }
        if (height != mOriginalHeight) {
            paramsChanged = true;
            // 当前高
            mUserParams.put("height", String.valueOf(height));
        }
        if (weight != mOriginalWeight) {
            paramsChanged = true;
            // 当前重
            mUserParams.put("weight", String.valueOf(weight));
        }

        // When nothing differs from the loaded values, no request is made and the view gets
        // userParamsNotChanged instead.
        if (paramsChanged) {
            Subscription subscription = RepositoryFactory.getUserRepo().updateUserInfo(mUserParams)
                    .compose(RxSchedulers.<Resp<UserResult>>applyIOToMainThreadSchedulers())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (getMvpView() != null) {
                                getMvpView().showBlockLoadingDialog();
                            }
                        }
                    })
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (getMvpView() != null) {
                                getMvpView().dismissBlockLoadingDialog();
                            }
                        }
                    })
                    .subscribe(new UserSubscriber() {
                        @Override
                        public void onSuccess(Resp<UserResult> data) {
                            // 通知饮食指南刷新
                            BusUtils.mainThreadPost(DietaryGuidelinesEvent.replaceEvent());

                            if (getMvpView() != null) {
                                getMvpView().onUpdateUserParamsSuccess();
                            }
                        }
                    });
            mCompositeSubscription.add(subscription);
        } else {
            if (getMvpView() != null) {
                getMvpView().userParamsNotChanged();
            }
        }
    }

    private List<UserParameter> createData() {
        UserResult userResult = LoggedInUser.getUserInfo();

        // 默认值
        int birthdayYear;
        int birthdayMonth;
        int height;
        int weight;
        // Gender 0 gets a default of 160 cm and 50 kg; any other value gets 170 cm and 70 kg. Both
        // use January 1990 as the default birthday.
        if (userResult.gender == 0) {
            birthdayYear = 1990;
            birthdayMonth = 1;
            height = 160;
            weight = 50;
        } else {
            birthdayYear = 1990;
            birthdayMonth = 1;
            height = 170;
            weight = 70;
        }

        boolean birthdayUseDefaultValue = true;
        boolean heightUseDefaultValue = true;
        boolean weightUseDefaultValue = true;

        // Both year and month strings must be non-empty to use the stored birthday; otherwise the
        // default birthday is shown and mOriginalYear and mOriginalMonth are left unchanged.
        if (!TextUtils.isEmpty(userResult.getBirthdayYear()) && !TextUtils.isEmpty(userResult.getBirthdayMonth())) {
            birthdayUseDefaultValue = false;

            birthdayYear = Integer.parseInt(userResult.getBirthdayYear());
            birthdayMonth = Integer.parseInt(userResult.getBirthdayMonth());
            // 保存初始值, 用于对比
            mOriginalYear = birthdayYear;
            mOriginalMonth = birthdayMonth;
        }

        // A height or weight of 0 or below counts as missing, so the default is shown and
        // isDefaultValue stays true.
        if (userResult.getHeight() > 0) {
            heightUseDefaultValue = false;

            height = userResult.getHeight();
            // 保存初始值, 用于对比
            mOriginalHeight = height;
        }

        if (userResult.getWeight() > 0) {
            weightUseDefaultValue = false;

            weight = userResult.getWeight();
            // 保存初始值, 用于对比
            mOriginalWeight = weight;
        }

        // The list order fixes the display order: birthday, height, then weight. The type values
        // 1, 2 and 3 set in the builders tag each entry.
        List<UserParameter> dataList = new ArrayList<>(3);

        // 1. 生日, 包含年和月两个子参数
        UserParameter birthdayDate = createBirthdayParameter(birthdayYear, birthdayMonth, birthdayUseDefaultValue);
        dataList.add(birthdayDate);

        // 2. 身高
        UserParameter height_parameter = createHeightParameter(height, heightUseDefaultValue);
        dataList.add(height_parameter);

        // 3. 体重
        UserParameter weightParameter = createWeightParameter(weight, weightUseDefaultValue);
        dataList.add(weightParameter);

        return dataList;
    }

    @NonNull
    private UserParameter createBirthdayParameter(int year, int month, boolean useDefaultValue) {
        UserParameter birthdayDate = new UserParameter();
        birthdayDate.type = 1;
        birthdayDate.name = "生日";
        birthdayDate.selectedDesc = "选择出生日期";
        birthdayDate.subParameters = new ArrayList<>(2);
        birthdayDate.unit = "%s 年 %s 月";
        birthdayDate.isDefaultValue = useDefaultValue;

        // 生日 -- 年, 作为整体下标的第 0 项
        UserParameter yearParameter = createYearParameter(year);
        birthdayDate.subParameters.add(yearParameter);

        // 生日 -- 月, 作为整体下标的第 1 项
        UserParameter monthParameter = createMonthParameter(month);
        birthdayDate.subParameters.add(monthParameter);
        return birthdayDate;
    }

    @NonNull
    private UserParameter createMonthParameter(int month) {
        UserParameter month_parameter = new UserParameter();
        month_parameter.unit = "月";
        month_parameter.values = buildValueList(1, 12);
        // The month index is zero-based, so month 3 becomes offsetFromMin(3, 1, 12) = 2.
        month_parameter.selectedIndex = offsetFromMin(month, 1, 12);
        return month_parameter;
    }

    @NonNull
    private UserParameter createYearParameter(int year) {
        UserParameter year_parameter = new UserParameter();
        year_parameter.unit = "年";
        // The range 1930 to 2015 gives 86 entries, and the default year 1990 sits at index 60. A
        // stored year outside the range is clamped to the nearest end before the index is taken.
        year_parameter.values = buildValueList(1930, 2015);
        // 将值限制在范围内
        year_parameter.selectedIndex = offsetFromMin(year, 1930, 2015);
        return year_parameter;
    }

    @NonNull
    private UserParameter createWeightParameter(int weight, boolean useDefaultValue) {
        UserParameter weightParameter = new UserParameter();
        weightParameter.type = 3;
        weightParameter.name = "体重";
        weightParameter.selectedDesc = "选择体重";
        weightParameter.unit = "kg";
        weightParameter.values = buildValueList(30, 150);
        // 将值限制在范围内
        weightParameter.selectedIndex = offsetFromMin(weight, 30, 150);
        weightParameter.isDefaultValue = useDefaultValue;

        return weightParameter;
    }

    @NonNull
    private UserParameter createHeightParameter(int height, boolean useDefaultValue) {
        UserParameter height_parameter = new UserParameter();
        height_parameter.type = 2;
        height_parameter.name = "身高";
        height_parameter.selectedDesc = "选择身高";
        height_parameter.unit = "cm";
        height_parameter.values = buildValueList(140, 220);
        // 将值限制在范围内
        height_parameter.selectedIndex = offsetFromMin(height, 140, 220);
        height_parameter.isDefaultValue = useDefaultValue;

        return height_parameter;
    }

    /**
     * Converts a value into its position in a list built by buildValueList with the same bounds.
     * The result is always between 0 and max - min.
     */
    private int offsetFromMin(int value, int min, int max) {
        int validValue = validValue(value, min, max);
        return validValue - min;
    }

    private int validValue(int value, int min, int max) {
        // Clamps value into [min, max]: 250 with bounds 140 and 220 gives min(250, 220) = 220 and
        // then max(220, 140) = 220.
        return Math.max(Math.min(value, max), min);
    }

    private List<Integer> buildValueList(int min, int max) {
        // Both bounds are included, so 140 to 220 gives 81 consecutive integers starting at min.
        int length = max - min + 1;

        List<Integer> list = new ArrayList<>(length);

        for (int i = 0; i < length; i++) {
            list.add(min + i);
        }
        return list;
    }
}
