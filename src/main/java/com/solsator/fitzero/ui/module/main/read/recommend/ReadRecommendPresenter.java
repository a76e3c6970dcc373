/*
 * Fetches recommended read pages from the feed repository for initial load, refresh and load-more.
 * Initialize and refresh both request offset 0, and load-more uses the offset passed by the
 * fragment. Every response is mapped to its ReadRecommendModel payload. Further paging is switched
 * off when a page has no recommended items.
 */
package com.solsator.fitzero.ui.module.main.read.recommend;

import com.solsator.fitzero.data.bean.model.ReadRecommendModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ReadRecommendPresenter
        extends LoadRefreshPresenter<LoadRefreshView<ReadRecommendModel>, ReadRecommendModel> {

    @Override
    protected Observable<ReadRecommendModel> doInitialize() {
        // Initial load and refresh share the first page request, offset 0.
        return load(0);
    }

    @Override
    protected Observable<ReadRecommendModel> doRefresh() {
        return load(0);
    }

    @Override
    protected Observable<ReadRecommendModel> doLoadMore(int offset) {
        return load(offset);
    }

    private Observable<ReadRecommendModel> load(int offset) {
        // The page size comes from getLimitSize, which the fragment sets in onCreate.
        return RepositoryFactory.getFeedRepo()
                .getRecommendRead(getLimitSize(), offset)
                .map(new Func1<Resp<ReadRecommendModel>, ReadRecommendModel>() {
                    @Override
                    public ReadRecommendModel call(Resp<ReadRecommendModel> readRecommendModelResp) {
                        // getData() is dereferenced directly, so a response without data fails
                        // inside this map step.
                        List<ReadRecommendModel.ReadRecommendItem> readItems = readRecommendModelResp.getData().getRec();
                        // For example, a load at offset 40 that returns a null or empty rec list
                        // calls setAllowLoadMore(false), so later scrolling stops requesting
                        // pages.
                        if (readItems == null || readItems.isEmpty()) {
                            setAllowLoadMore(false);
                        }
                        return readRecommendModelResp.getData();
                    }
                });
    }
}
