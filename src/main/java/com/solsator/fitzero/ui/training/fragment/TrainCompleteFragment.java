/*
 * Shows the screen reached after finishing a training category, with its name and tag, and offers
 * three actions. Back closes the activity. Train again resets the category progress through the
 * repository; on success it posts a refresh event, rewinds the local index to 0 and reopens the
 * lesson detail before closing. Selecting a new lesson first asks for confirmation, then
 * unregisters the category and opens the category list. Both requests are added through
 * addSubscription, and the reset path does nothing on error.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.bean.model.ResetCategoryProgress;
import com.solsator.fitzero.data.network.subscriber.SubjectSubscriber;
import com.solsator.fitzero.ui.fragment.BaseFragment;

import rx.Subscriber;

public class TrainCompleteFragment extends BaseFragment {

    @Bind(R.id.tv_complete_des)
    TextView mCompleteDesTv;

    private CategoryResult category;
    private SubjectSubscriber subscriber;

    /**
     * The category is passed as a Serializable argument under categoryResult, the key onCreate
     * reads back.
     */
    public static TrainCompleteFragment newInstance(CategoryResult category) {
        TrainCompleteFragment fragment = new TrainCompleteFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("categoryResult", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends the tag in parentheses after the name, so a name Core with tag Beginner gives
     * Core(Beginner); an empty tag adds nothing, and a null or empty name becomes empty.
     */
    private static String buildCompleteText(CategoryResult category) {
        String left = category.getTagText();
        if (!TextUtils.isEmpty(left)){
            left = String.format("(%s)", left);
        }
        String name = TextUtils.isEmpty(category.name) ? "" : category.name;
        return String.format("%s%s", name, left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the category written by newInstance; without arguments the field stays null.
            category = (CategoryResult) getArguments().getSerializable("categoryResult");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_complete;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);

        // Two lines: a fixed completed label, then the name and tag from buildCompleteText.
        mCompleteDesTv.setText(String.format("已完成\n%s", buildCompleteText(category)));

        return ret;
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.btn_train_again)
    public void onTrainAgainClick(View view) {
        // A raw Subscriber is used, so onNext casts the emitted value to ResetCategoryProgress;
        // completion and errors are left empty.
        addSubscription(RepositoryFactory.getTrainingRepo().resetCategoryProgress(category.id).getObservable(true)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResetProgress((ResetCategoryProgress) o);
                    }

                    public void handleResetProgress(ResetCategoryProgress result) {
                        if (result.isSuccess()) {
                            //因为更新了锻炼进度， 所以需要把锻炼信息刷新一遍
                            BusUtils.mainThreadPost(new CategoryEvent(5));
                            // Rewinds to the first lesson before reopening, so the detail screen
                            // starts again from index 0.
                            category.index = 0;
                            NewLessonDetailFragment.openFreeTrainLesson(getActivity(), category, null);
                            // Closes this screen after opening the detail, so pressing back does
                            // not return here.
                            getActivity().finish();
                        }
                    }
                }));
    }

    @OnClick(R.id.btn_select_new_lesson)
    public void onSelectNewLessonClick(View view) {
        showSelectNewLessonDialog();
    }

    private void showSelectNewLessonDialog() {
        //确认后退出当前课程并跳转到课程列表
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.hint_select_new_lesson_dialog_msg);
        builder.setPositiveButton(R.string.hint_select_new_lesson, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Created only after the user confirms; kept in a field and passed to the
                // unregister request.
                subscriber = new SubjectSubscriber(3) {
                    @Override
                    public void onSuccess(Void o) {
                        handleSubscribed(o);
                    }

                    public void handleSubscribed(Void result) {
                        // On success opens the category list and closes this screen.
                        V3CategoryListFragment.start(getActivity());
                        getActivity().finish();
                    }
                };
                subscribeUnregister(subscriber);
            }
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void subscribeUnregister(SubjectSubscriber subscriber) {
        // Unregisters the category by its id and sends the result to the given subscriber, tracked
        // through addSubscription like the reset request.
        addSubscription(RepositoryFactory.getTrainingRepo().unregisterSubject(category.id).getObservable(true).subscribe(subscriber));
    }

}
