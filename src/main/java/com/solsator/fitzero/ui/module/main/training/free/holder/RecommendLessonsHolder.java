/*
 * Shows up to three recommended lessons as banners with an optional close button, acting as the
 * view side of a recommendation presenter. The constructor wires click listeners and tags, hides
 * the close button, then asks the presenter for lessons. The reply arrives in onRecommendLessons,
 * which fills the banners by position or hides the whole item. A click on the close button records
 * an analytics event and asks the presenter to remove all recommendations, and every click is then
 * passed on through onHolderViewClick.
 */
package com.solsator.fitzero.ui.module.main.training.free.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.training.free.RecommendLessonContract;
import com.solsator.fitzero.ui.module.main.training.free.RecommendLessonsPresenter;
import com.solsator.fitzero.ui.module.main.training.widget.TutorialBannerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 推荐的课程
 */
public class RecommendLessonsHolder extends BaseHolder<Void> implements View.OnClickListener,
        RecommendLessonContract.View {

    /**
     * Values stored under R.id.tag_which so a click handler can tell a banner, which also carries
     * its Lesson under R.id.tag_attach_data, from the close button.
     */
    public static final int VIEW_ROOT = 1;
    public static final int VIEW_CLOSE = 2;

    private View mTopLine;

    private TutorialBannerView mBannerViewOne;
    private TutorialBannerView mBannerViewTwo;
    private TutorialBannerView mBannerViewThree;
    private View mCloseBtn;

    private List<Lesson> mEntities;

    /**
     * Holds the last requested close-button state; it defaults to false, so the button starts
     * hidden.
     */
    private boolean mCloseButtonVisible;

    /**
     * Created with the holder and attached in the constructor before any request, so its callbacks
     * reach this holder.
     */
    private RecommendLessonContract.Presenter mPresenter = new RecommendLessonsPresenter();

    private RecommendLessonsHolder(@NonNull View itemView, boolean filterData) {
        super(itemView);

        mPresenter.attachView(this);

        mBannerViewOne = (TutorialBannerView) itemView.findViewById(R.id.recommend_one);
        mBannerViewTwo = (TutorialBannerView) itemView.findViewById(R.id.recommend_two);
        mBannerViewThree = (TutorialBannerView) itemView.findViewById(R.id.recommend_three);
        mBannerViewOne.setOnClickListener(this);
        mBannerViewTwo.setOnClickListener(this);
        mBannerViewThree.setOnClickListener(this);
        mCloseBtn = itemView.findViewById(R.id.iv_close_recommend);
        mCloseBtn.setOnClickListener(this);
        mCloseBtn.setTag(R.id.tag_which, VIEW_CLOSE);
        mTopLine =  itemView.findViewById(R.id.top_line);

        // mCloseButtonVisible is still false here, so the close button stays GONE until a caller
        // enables it after create.
        setCloseButtonVisible(mCloseButtonVisible);

        mPresenter.getRecommendLessons();
    }

    public static RecommendLessonsHolder create(ViewGroup parent) {
        return create(parent, true);
    }

    public static RecommendLessonsHolder create(ViewGroup parent, boolean filterData) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_recommend_lesssons, parent, false);
        return new RecommendLessonsHolder(itemView, filterData);
    }

    public void setCloseButtonVisible(boolean visible) {
        mCloseButtonVisible = visible;

        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(mCloseButtonVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void removeLesson(String lessonId) {
        mPresenter.removeLesson(lessonId);
    }

    @Override
    public void onBind(Void entity) {

    }

    /**
     * Fills one banner with the lesson at the given index, or hides it when there is no such
     * lesson. A banner that is already GONE stays hidden and is never filled again. Example: with
     * two lessons, positions 0 and 1 are bound and the third banner is set GONE.
     */
    private void bind(TutorialBannerView v, int position) {
        if (v.getVisibility() == View.GONE || mEntities == null || mEntities.isEmpty() ||  position >= mEntities.size()) {
            v.setVisibility(View.GONE);
            return;
        }

        Lesson data = mEntities.get(position);

        v.bindAllTutorial(data);
        v.setTag(R.id.tag_attach_data, data);
        v.setTag(R.id.tag_which, VIEW_ROOT);
    }

    private void close() {
        mPresenter.removeAll();
    }

    @Override
    public void onRecommendLessons(List<Lesson> lessons) {
        // Stored before the check because bind reads mEntities by index.
        mEntities = lessons;
        if (lessons == null || lessons.isEmpty()) {
            itemView.setVisibility(View.GONE);
        } else {
            bind(mBannerViewOne, 0);
            bind(mBannerViewTwo, 1);
            bind(mBannerViewThree, 2);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the close button triggers tracking and removal; banner clicks go to
        // onHolderViewClick alone.
        if (v.getId() == R.id.iv_close_recommend) {
            ZhuGeIO.Event.id(v.getContext().getString(R.string.event_id_close_recommend_lessons))
                    .track();

            close();
        }

        onHolderViewClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setTopLineVisibility(int visibility) {
        mTopLine.setVisibility(visibility);
    }
}
