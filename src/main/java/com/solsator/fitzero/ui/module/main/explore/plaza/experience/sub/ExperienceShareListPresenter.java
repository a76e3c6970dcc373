/*
 * Supplies the feed pages for one experience-sharing category to the timeline base presenter.
 * Initial load and refresh both request the first page, with offset 0 and no last feed uid.
 * Loading more passes on the offset and lastFeedUid it receives, and all three paths go through
 * getObservable.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ExperienceShareListPresenter extends FeedTimeLineBasePresenter<FeedTimeLineView> {

    private String mCategoryId;

    public ExperienceShareListPresenter(String categoryId) {
        mCategoryId = categoryId;
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
        return getObservable(0, null);
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
        return getObservable(0, null);
    }

    @Override
    public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset, String lastFeedUid) {
        // Both offset and lastFeedUid are forwarded unchanged, and how they combine is left to the
        // repository.
        return getObservable(offset, lastFeedUid);
    }

    private Observable<List<FeedTimeLineItemModelWrapper>> getObservable(int offset, String lastFeedUid) {
        // Each request asks for getLimitSize() items of mCategoryId, and map unwraps the Resp so
        // subscribers see only its data list.
        return RepositoryFactory.getPlazaRepo().getExperienceShare(mCategoryId, getLimitSize(), offset, lastFeedUid)
                .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                    @Override
                    public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                        return listResp.getData();
                    }
                });
    }
}
