/*
 * Lists training videos as cards and opens a video's introduction screen when one is tapped. Each
 * bound row carries its TrainingVideo as its item view's tag. A tap reads the tag back and asks a
 * LiveVideoDetailPresenter for that video's details. The presenter's view callbacks drive a
 * blocking loading dialog and launch the introduction activity. The context for both is taken when
 * the adapter attaches to a RecyclerView and dropped when it detaches.
 */
package com.solsator.fitzero.ui.module.main.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.live.detail.LiveVideoDetailContract;
import com.solsator.fitzero.ui.module.main.live.detail.LiveVideoDetailPresenter;
import com.solsator.fitzero.ui.module.main.live.live_introduction.LiveVideoIntroductionActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.concurrent.TimeUnit;

public class LiveVideoAdapter extends RecyclerViewBaseAdapter<TrainingVideo, BaseViewHolder>
        implements View.OnClickListener, LiveVideoDetailContract.LiveVideoDetailView {

    private Context mContext;
    /**
     * Starts at construction time, so taps within two seconds of creating the adapter are also
     * ignored.
     */
    private long mLastClickItemTime = System.currentTimeMillis();
    private LiveVideoDetailPresenter mPresenter;

    public LiveVideoAdapter() {
        super(R.layout.item_live_video);
        mPresenter = new LiveVideoDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingVideo item) {
        // onClick reads this tag back to learn which video was tapped.
        helper.itemView.setTag(item);
        ExImageView exImageView = (ExImageView) helper.getView(R.id.iv_live_img);
        exImageView.load(item.getBannerImage());
        helper.setText(R.id.tv_live_name, item.getLiveName());
        // The coach name and course time are shown after fixed Chinese labels.
        helper.setText(R.id.tv_teacher_name, String.format("上课老师：%s",item.getCoachName()));
        helper.setText(R.id.tv_live_time, String.format("上课时间：%s",item.getCourseTime()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every row shares the adapter as its listener and is told apart by its tag.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Used by showLoading and onLiveDetail to show the dialog and launch the activity.
        mContext = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mPresenter.detachView();
        mContext = null;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 两秒内的重复点击不响应
        if (System.currentTimeMillis() - mLastClickItemTime < TimeUnit.SECONDS.toMillis(2)) {
            // Each return path calls onClickEventExit, so it always pairs with onClickEventEnter.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The time is updated before the tag is checked, so a tap on a row without a video still
        // starts a new two-second window.
        mLastClickItemTime = System.currentTimeMillis();
        TrainingVideo video = (TrainingVideo) v.getTag();
        if (video == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        mPresenter.getDetail(video.getId());
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showLoading() {
        BlockLoadingDialog.showLoading(mContext, "加载中");
    }

    @Override
    public void dismissLoading() {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void error(Throwable e) {
        // Any error shows the same retry prompt, and the error itself is not shown.
        BlockLoadingDialog.showFailure("请重试");
    }

    @Override
    public void onLiveDetailWithLongClick(TrainingVideo liveVideo) {

    }

    @Override
    public void onLiveDetail(TrainingVideo liveVideo) {
        // Launches with the context saved in onAttachedToRecyclerView.
        LiveVideoIntroductionActivity.launch(mContext, liveVideo);
    }
}
