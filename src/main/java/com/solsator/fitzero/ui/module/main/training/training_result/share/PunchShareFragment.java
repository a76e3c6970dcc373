/*
 * Share card for a check-in, showing the user header, the punch background picture, the
 * consecutive-day count and an optional quote. It reads the share-data argument again into its own
 * private field, which its own methods use. The inherited loadTrainingPicture reads the base field
 * instead, which super.onViewCreated fills from the same key.
 */
package com.solsator.fitzero.ui.module.main.training.training_result.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TrainingFinishShareData;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class PunchShareFragment extends BaseTrainingFinishShareFragment {

    @BindView(R.id.tv_sequence_punch_day_num)
    FontTextView mTvSequencePunchDayNum;

    @BindView(R.id.tv_punch_des)
    TextView mTvPunchDes;

    /**
     * Hides the base field of the same name; both fields are filled from the same argument key.
     */
    private TrainingFinishShareData mTrainingFinishShareData;

    public static PunchShareFragment newInstance(TrainingFinishShareData trainingFinishShareData) {
        PunchShareFragment scheduleShareFragment = new PunchShareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("training_finish_share_data", trainingFinishShareData);
        scheduleShareFragment.setArguments(bundle);
        return scheduleShareFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_punch_share;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills this class's own field; the base field was already set inside super.onViewCreated.
        mTrainingFinishShareData = (TrainingFinishShareData) getArguments().getSerializable("training_finish_share_data");

        initViews();
    }

    private void initViews() {
        initUserView();
        initPunchView();
    }

    private void initPunchView() {
        if (mTrainingFinishShareData == null) {
            return;
        }

        // When there is no URL for this key, the base method falls back to the bundled punch
        // background drawable.
        loadTrainingPicture("share_punch_pic");
        bindPunchData();
    }

    private void bindPunchData() {
        mTvSequencePunchDayNum.setText(String.valueOf(mTrainingFinishShareData.getSequencePunchDayNum()));
        String punchQuote = mTrainingFinishShareData.getPunchQuote(getContext());
        // An empty or null quote leaves the layout's default text in place.
        if (!TextUtils.isEmpty(punchQuote)) {
            mTvPunchDes.setText(punchQuote);
        }
    }

}
