/*
 * Share card that lists the session's lessons. On view creation it sets the share logo image and
 * fills the user header and the four stat numbers. It then shows getCustomPunchVOList in a
 * vertical RecyclerView through TrainingLessonListAdapter. No background picture is loaded.
 */
package com.solsator.fitzero.ui.module.main.training.training_result.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TrainingFinishShareData;
import com.solsator.fitzero.ui.module.main.training.training_result.TrainingLessonListAdapter;

public class TrainingShareFragment extends BaseTrainingFinishShareFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TrainingLessonListAdapter mAdapter;

    public static TrainingShareFragment newInstance(TrainingFinishShareData trainingFinishShareData) {
        TrainingShareFragment trainingShareFragment = new TrainingShareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("training_finish_share_data", trainingFinishShareData);
        trainingShareFragment.setArguments(bundle);
        return trainingShareFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_training_share;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Sets the image that the base getShareBitmap briefly reveals while it captures the view.
        mIvLogo.setImageResource(R.drawable.img_logo_share);
        initUserView();
        initTrainingViews();
    }

    private void initTrainingViews() {
        // There is no null check on the share data here, so the argument must be present: both
        // calls dereference it.
        bindTrainingData();
        bindActionDate();
    }

    private void bindActionDate() {
        // A new adapter is created each time the view is created, because a fresh RecyclerView
        // comes with each new view.
        mAdapter = new TrainingLessonListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter receives the list exactly as the share data returns it, with no sorting or
        // filtering here.
        mAdapter.setNewData(mTrainingFinishShareData.getCustomPunchVOList());
    }


}
