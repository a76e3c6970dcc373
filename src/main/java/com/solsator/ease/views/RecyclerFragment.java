/*
 * Fragment base that implements the load listener with empty callbacks, so subclasses override
 * only the load, refresh and load-more events they care about. Error callbacks receive the
 * throwable together with the list of data involved.
 */
package com.solsator.ease.views;

import android.support.v4.app.Fragment;

import com.solsator.ease.loader.LoadContract;
import com.solsator.ease.model.ListItem;

import java.util.List;

public abstract class RecyclerFragment<T extends ListItem> extends Fragment implements LoadContract.LoadListener<T> {


    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadError(Throwable e, List<T> data) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRefreshError(Throwable e, List<T> data) {
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onLoadMoreError(Throwable e, List<T> data) {

    }

    @Override
    public void onRefreshComplete() {
    }
}
