/*
 * Share card that shows the session's stats. newInstance stores the data under the key the base
 * class reads. Once the view exists, it fills the user header, loads the picture for key
 * share_data_pic and binds the four stat numbers.
 */
package com.solsator.fitzero.ui.module.main.training.training_result.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TrainingFinishShareData;

public class DataShareFragment extends BaseTrainingFinishShareFragment {

    /**
     * The key must match the one read in the base onViewCreated, otherwise the data field stays
     * null and only the user header is filled.
     */
    public static DataShareFragment newInstance(TrainingFinishShareData trainingFinishShareData) {
        DataShareFragment dataShareFragment = new DataShareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("training_finish_share_data", trainingFinishShareData);
        dataShareFragment.setArguments(bundle);
        return dataShareFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_data_share;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        initUserView();
        initDataView();
    }

    private void initDataView() {
        // Without data, only the user header is filled; the picture and stats keep their layout
        // defaults.
        if (mTrainingFinishShareData == null) {
            return;
        }

        loadTrainingPicture("share_data_pic");
        bindTrainingData();
    }


}
