/*
 * Completion screen for a training series. It shows the name of the finished series and offers
 * three choices: go back, restart the series, or pick a new one. The CategoryResult given to
 * newInstance travels through the arguments and is read in onCreate. Every later step reads it, so
 * it must be supplied. Both network actions are added to one CompositeSubscription, which is
 * unsubscribed in onDestroyView. Each user step is logged through trackEvent.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.data.api.subscriber.ApiSubscriberWithType;
import com.solsator.fitzero.rebirth.model.response.ResetCategoryProgress;
import com.solsator.fitzero.ui.fragment.V3CategoryListFragment;
import com.solsator.fitzero.util.BusUtils;

/**
 * Description:训练系列完成页
 */

public class TrainCompleteFragment extends BaseFragment {

    @Bind(R.id.tv_complete_des)
    TextView mCompleteDesTv;

    private CategoryResult categoryResult;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private ApiSubscriberWithType newLessonSubscriber;


    public static TrainCompleteFragment newInstance(CategoryResult result) {
        TrainCompleteFragment fragment = new TrainCompleteFragment();
        Bundle args = new Bundle(1);
        args.putParcelable("categoryResult", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryResult = getArguments().getParcelable("categoryResult");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_complete;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logged on every view creation, not just once per fragment.
        trackEvent("category_finish_show");
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // For a name of Core and a tag of Beginner, buildCompleteText returns "Core(Beginner)".
        // The label then shows 已完成 on one line and that text on the next.
        mCompleteDesTv.setText(String.format("已完成\n%s", buildCompleteText(categoryResult)));
        return view;
    }

    /**
     * Missing parts are dropped: with no tag the result is just the name, and with neither name
     * nor tag it is an empty string. categoryResult itself must not be null.
     */
    private static String buildCompleteText(CategoryResult categoryResult) {
        String tagText = categoryResult.getTagText();
        String tagTextResult = !TextUtils.isEmpty(tagText) ?
                String.format("(%s)", tagText) : "";

        return String.format("%s%s",
                TextUtils.isEmpty(categoryResult.name) ? "" : categoryResult.name, tagTextResult);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View v) {
        getActivity().finish();
    }


    @OnClick(R.id.btn_train_again)
    public void onTrainAgainClick(View v) {
        trackEvent("category_finish_btn_again_click");
        // Sends the reset request for this series, and the reply reaches onNext as a
        // ResetCategoryProgress.
        Subscription subscription =
                AccountApi.ApiClient.resetCategoryProgress(categoryResult.id)
                .toObservable(true)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleReset((ResetCategoryProgress) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so a failed request leaves the screen as it is.
                    @Override
                    public void onError(Throwable e) {
                    }

                    public void handleReset(ResetCategoryProgress result) {
                        // Runs only on success. It notifies listeners through the main-thread bus
                        // and rewinds the local copy's index to 0 before handing that copy to the
                        // detail screen. It then closes this screen. A result that is not a
                        // success does nothing.
                        if (result.isSuccess()) {
                            BusUtils.mainThreadPost(new CategoryEvent(5));
                            categoryResult.index = 0;
                            NewLessonDetailFragment.start(getActivity(),
                                    categoryResult, "训练完成页");
                            getActivity().finish();
                        }
                    }
                });
        // Added to the composite so that onDestroyView can cancel it if the screen closes before
        // the reply arrives.
        subscriptions.add(subscription);
    }


    @OnClick(R.id.btn_select_new_lesson)
    public void onSelectNewLessonClick(View v) {
        trackEvent("category_finish_btn_choose_new_category_click");
        showChooseNewCategoryDialog();
    }

    /**
     * Asks for confirmation first. Only the positive button sends the request; cancel just logs an
     * event.
     */
    private void showChooseNewCategoryDialog() {
        trackEvent("dialog_choose_new_category_show");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.hint_select_new_lesson_dialog_msg);
        builder.setPositiveButton(R.string.hint_select_new_lesson, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trackEvent("dialog_choose_new_category_btn_ok_click");
                // The subscriber acts only in onSuccess: it opens the category list and then
                // finishes this screen.
                newLessonSubscriber = new ApiSubscriberWithType(3) {
                    @Override
                    public void onSuccess(Object o) {
                        navigateToCategoryList((Void) o);
                    }

                    public void navigateToCategoryList(Void result) {
                        V3CategoryListFragment.start(TrainCompleteFragment.this.getActivity());
                        TrainCompleteFragment.this.getActivity().finish();
                    }
                };
                subscribeNewLesson(newLessonSubscriber);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trackEvent("dialog_choose_new_category_btn_cancel_click");
            }
        });
        builder.create().show();
    }

    private void subscribeNewLesson(ApiSubscriberWithType subscriber) {
        Subscription subscription =
                AccountApi.ApiClient.selectNewCategory(categoryResult.id).toObservable(true)
                        .subscribe(subscriber);
        // Shares the composite with the reset request, so both are cancelled together.
        subscriptions.add(subscription);
    }

    private void trackEvent(String event) {
        // Needs the fragment to be attached, since getActivity must not be null here.
        Analytics.getInstance().onEvent(getActivity().getApplicationContext(), event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unsubscribing cancels pending reset or select requests, so their callbacks do not run
        // against a destroyed view.
        subscriptions.unsubscribe();

    }

}
