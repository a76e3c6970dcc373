/*
 * Shows the logged-in user's saved feed items as a paged timeline, built on the shared timeline
 * fragment and presenter base classes. Bus events keep the list current: un-favouriting removes
 * the matching row locally, while adding a favourite or a plain timeline event reloads from the
 * server. The nested presenter requests pages, using the last item's saved time as the cursor, and
 * marks which items start a new day so a date label is shown only once per day. Its day-tracking
 * field carries over between pages and is reset on refresh.
 */
package com.solsator.fitzero.ui.module.main.profile.favourites;

import android.content.Context;
import android.view.View;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.LinkInApplicationEvent;
import com.solsator.fitzero.data.bean.event.NetworkStateChangeEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FavouritesFragment extends FeedTimeLineBaseFragment {

    public static void start(Context context) {
        // Opens the page inside the generic fragment host activity, with the title shown there and
        // no arguments.
        context.startActivity(SimpleFragmentActivity.newIntent(context, "我的收藏", FavouritesFragment.class, null));
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);
        emptyView.setEmptyText("现在就去发现精彩内容，存起来慢慢看吧");
        emptyView.setEmptyButtonText("立即发现");
        emptyView.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventLog("收藏页面 - 立即发现 - 点击");
                // The host activity is finished before the jump event is posted, so the app
                // returns to its main screen to show the reading section.
                getActivity().finish();
                BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToRead());
            }
        });
    }

    @Override
    protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
        return new FavouritesPresenter();
    }

    @Subscribe
    @Override
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        // Only events with no comment, comment-failure or like type trigger a reload; those typed
        // events concern single items and are left to other handling.
        if (feedTimeLineEvent.commentType == null && feedTimeLineEvent.commentFailType == null && feedTimeLineEvent.likeType == null) {
            refresh();
        }
    }

    @Subscribe
    @Override
    public void onEvent(FeedEvent event) {
        // Otto only registers @Subscribe methods declared on the registered class itself, so each
        // handler is overridden here and mostly delegates to the base class.
        super.onEvent(event);
        if (event.isFavouriteType()) {
            // On removal, the first row with the same feed id is dropped locally, without a
            // network call.
            if (!event.isAddFav()) {
                List<FeedTimeLineItemModelWrapper> data = getAdapter().getData();
                int target = -1;
                for (int i = 0; i < data.size(); ++i) {
                    FeedTimeLineItemModelWrapper model = data.get(i);
                    if (model.getFeedId().equals(event.getFeedId())) {
                        target = i;
                        break;
                    }
                }
                if (target >= 0) {
                    getAdapter().remove(target);
                }
                // When the last row is removed, a refresh reloads the list, which can then show
                // the empty view.
                if (getAdapter().getData().isEmpty()) {
                    refresh();
                }
            } else {
                // A newly added favourite is not in the loaded rows, so the whole list is
                // reloaded.
                refresh();
            }
        }
    }

    @Subscribe
    @Override
    public void onEvent(NetworkStateChangeEvent networkStateChangeEvent) {
        super.onEvent(networkStateChangeEvent);
    }

    @Override
    public String getDesc() {
        return "我的收藏页面";
    }

    @Override
    public String getFromWhereTag() {
        return "FavouritesFragment";
    }

    private static class FavouritesPresenter extends FeedTimeLineBasePresenter<FeedTimeLineView> {

        private final String mUid;
        /**
         * Saved time, in seconds, of the most recent item that showed a date label; 0 makes the
         * first item always differ unless it falls on the epoch day.
         */
        private long mCurrentFavedTime;
        private Calendar mCompareTime1;
        private Calendar mCompareTime2;

        FavouritesPresenter() {
            mUid = LoggedInUser.getUserInfo().uid;
            mCompareTime1 = Calendar.getInstance();
            mCompareTime2 = Calendar.getInstance();
        }

        @Override
        public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
            return getFeedData(0, "");
        }

        @Override
        public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
            // Cleared so the first item of the reloaded list shows its date label again.
            mCurrentFavedTime = 0;
            return getFeedData(0, "");
        }

        @Override
        public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset, String lastFeedUid) {
            return getFeedData(offset, lastFeedUid);
        }

        private Observable<List<FeedTimeLineItemModelWrapper>> getFeedData(int offset, String lastFeedUid) {
            // doOnNext marks the date flags on the models before map unwraps the response's data
            // list.
            return RepositoryFactory.getFeedRepo().getUserFavourites(mUid, offset, getFavedAt(offset), lastFeedUid)
                    .doOnNext(new Action1<Resp<List<FeedTimeLineItemModelWrapper>>>() {
                        @Override
                        public void call(Resp<List<FeedTimeLineItemModelWrapper>> feedTimeLineQueryResp) {
                            setModelsFavedAt(feedTimeLineQueryResp.getData());
                        }
                    })
                    .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                        @Override
                        public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> feedTimeLineQueryResp) {
                            return feedTimeLineQueryResp.getData();
                        }
                    });
        }

        private void setModelsFavedAt(List<FeedTimeLineItemModelWrapper> models) {
            for (FeedTimeLineItemModelWrapper model : models) {
                MetaModelWrapper metaModel = model.getMeta();
                // Items saved on the same day as the current label get no label. For saved days A,
                // A, B the flags are shown, hidden, shown, and the label day moves to B.
                if (getApartDays(mCurrentFavedTime, metaModel.getFavedAt()) == 0) {
                    metaModel.mNeedShowFavedTime = false;
                } else {
                    metaModel.mNeedShowFavedTime = true;
                    mCurrentFavedTime = metaModel.getFavedAt();
                }
            }
        }

        private long getApartDays(long timestamp1, long timestamp2) {
            // Saved times are in seconds; Calendar needs milliseconds. The two Calendar fields are
            // reused on every call, not created per call.
            mCompareTime1.setTimeInMillis(timestamp1 * 1000);
            mCompareTime2.setTimeInMillis(timestamp2 * 1000);
            // The result is the year difference when the years differ, otherwise the difference of
            // day-of-year in the default time zone; 0 means the same day.
            int yearDiff = mCompareTime1.get(Calendar.YEAR) - mCompareTime2.get(Calendar.YEAR);
            if (yearDiff != 0) {
                return yearDiff;
            }
            return mCompareTime1.get(Calendar.DAY_OF_YEAR) - mCompareTime2.get(Calendar.DAY_OF_YEAR);
        }

        private long getFavedAt(int offset) {
            // The first page, or an empty list, sends 0; later pages send the last loaded item's
            // saved time as the paging cursor, together with its feed uid.
            return offset == 0 || getData().isEmpty() ? 0 : getLastFeed().getMeta().getFavedAt();
        }
    }
}
