/*
 * Loads punch-calendar data from the training repository and opens the share dialog, reporting to
 * an attached PunchCalendarContract.View. getCalendarData runs on the IO scheduler, delivers on
 * the main thread and keeps the Subscription, so detachView can cancel it. shareCalendarCard loads
 * the user's avatar and builds a CalendarShareModel for ShareDialogFragment. Every callback checks
 * mView, because results can arrive after detachView has cleared it.
 */
package com.solsator.fitzero.ui.module.main.training.calendar;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.component.thirdparty.share.model.CalendarShareModel;
import com.solsator.fitzero.data.bean.model.CalendarPunchData;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;

import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.internal.util.SubscriptionList;

public class PunchCalendarPresenter implements PunchCalendarContract.Presenter {

    /**
     * Position in the returned list whose date is passed to the view as the server's today.
     */
    private static final int ENSURE_CURRENT_MONTH_INDEX = 7;

    private PunchCalendarContract.View mView;
    private SubscriptionList mSubscriptionList;
    private Context mContext;

    public PunchCalendarPresenter(Context context) {
        mContext = context;
    }

    /**
     * The list is created on the first request.
     */
    private void addSubscription(Subscription subscription) {
        if (null == mSubscriptionList) {
            mSubscriptionList = new SubscriptionList();
        }
        mSubscriptionList.add(subscription);
    }

    private void unsubscribe() {
        if (null != mSubscriptionList && mSubscriptionList.hasSubscriptions()) {
            mSubscriptionList.unsubscribe();
        }
    }

    /**
     * @param date 查询的日期 当参数为null时获取的是服务器当天的日期数据.
     */
    @Override
    public void getCalendarData(Calendar date) {
        // A null date sends null year and month. Otherwise the year is sent as digits and the
        // month as two digits, e.g. a March date gives "03".
        boolean getServerCurrentDateData = date == null;
        String reqYear = null;
        String reqMonth = null;
        if (date != null) {
            reqYear = String.valueOf(date.get(Calendar.YEAR));
            reqMonth = TimeUtils.formatDate("MM", date.getTime());
        }
        Subscription subscription = RepositoryFactory.getTrainingRepo().getPunchCalendarData("1", reqYear, reqMonth)
                .compose(RxSchedulers.<Resp<CalendarPunchData>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<CalendarPunchData>>() {
                    @Override
                    public void onSuccess(Resp<CalendarPunchData> listResp) {
                        // A null response or null payload is reported as a failure rather than
                        // passed on.
                        if (listResp == null || listResp.getData() == null) {
                            if (mView != null) {
                                mView.onCalendarDataFailed(new Throwable("data is null"));
                            }
                            return;
                        }
                        CalendarPunchData punchData = listResp.getData();
                        List<NewPunchResult> dataList = punchData.getNewPunchResultList();
                        // Uses the device time when the list is empty; otherwise it takes the date
                        // of the eighth entry, so a non-empty list must hold at least eight
                        // entries.
                        Calendar calendar = Calendar.getInstance();
                        if (dataList != null && !dataList.isEmpty()) {
                            NewPunchResult dayData = dataList.get(ENSURE_CURRENT_MONTH_INDEX);
                            calendar.setTimeInMillis(dayData.getDateTimeMillis());
                        }
                        if (mView != null) {
                            mView.onCalendarDataSuccess(calendar, getServerCurrentDateData, punchData);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 分享
     */
    @Override
    public void shareCalendarCard(final Context context, final int totalPunchNum, final int continuousPunchNum, final Bitmap bitmap, final int padding) {
        // The avatar is loaded with the presenter's stored context, while the share model and
        // dialog use the context passed in; the card bitmap and padding go into the model beside a
        // circular crop of the avatar.
        LoggedInUser.getUserAvatar(mContext).subscribe(new ActionOnSubscriber<Bitmap>() {
            @Override
            protected void success(Bitmap result) {
                if (mView != null) {
                    Bitmap avatarBitmap = BitmapUtils.createCircleBitmapFromSource(result);
                    CalendarShareModel shareModel = new CalendarShareModel(context, totalPunchNum, continuousPunchNum, bitmap, avatarBitmap, padding);
                    new ShareDialogFragment.Builder(context).setShareModel(shareModel).setIsShowRecommendView(false).show();
                }
            }

            @Override
            protected void error(Throwable e) {
                if (mView != null) {
                    mView.dismissLoadingDialogAndShowToastWhenShareFailure();
                }
            }
        });
    }

    @Override
    public void attachView(PunchCalendarContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels pending calendar requests before dropping the view, so no result reaches a
        // detached screen.
        unsubscribe();
        mView = null;
    }
}
