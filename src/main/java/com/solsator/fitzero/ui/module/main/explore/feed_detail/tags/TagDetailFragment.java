/*
 * Lists feed items that carry one tag, inside a generic fragment-hosting activity titled with the
 * tag name. start packs the tag into the arguments, and onCreate reads it back and closes the
 * activity if it is missing. The presenter then fetches pages of tagged items by tag id. Paging
 * offsets are rounded up to whole pages before each request, and screen views and item clicks are
 * sent as analytics events.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.tags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.read.feed.ReadFeedListBaseFragment;
import com.solsator.fitzero.ui.module.main.read.feed.ReadFeedListPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TagDetailFragment extends ReadFeedListBaseFragment {

    /**
     * Argument key under which start stores the serialized tag and onCreate reads it.
     */
    public static final String TAG = "tag";

    public static void start(Context context, MetaModel.TagEntity tagEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG, tagEntity);
        Intent intent = SimpleFragmentActivity.newIntent(
                context,
                tagEntity.getName(),
                TagDetailFragment.class,
                bundle
        );

        context.startActivity(intent);
    }

    private MetaModel.TagEntity mTagEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTagEntity = (MetaModel.TagEntity) getArguments().getSerializable(TAG);
        // Without a tag there is nothing to query. Returning here also skips the view event, and
        // later code relies on mTagEntity being set.
        if (null == mTagEntity) {
            getActivity().finish();
            return;
        }

        ZhuGeIO.Event.id("标签 - 详情页 - 展示")
                .put("标签", mTagEntity.getName())
                .track();
    }

    @Override
    protected ReadFeedListPresenter createPresenter() {
        return new ReadFeedListPresenter() {
            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> getObservable(int offset) {
                // The requested offset is replaced by the next page boundary before it is sent,
                // along with the tag id as a string.
                int fakeOffset = getFakeOffset(offset);

                Log.d("devlog", "getObservable: offset = " + offset);
                Log.d("devlog", "getObservable: fakeOffset = " + fakeOffset);

                Observable<List<FeedTimeLineItemModelWrapper>> observable = RepositoryFactory.getFeedRepo()
                        .fetchTagDetailData(String.valueOf(mTagEntity.getId()), fakeOffset, getLimitSize())
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                                return listResp.getData();
                            }
                        });

                return observable;
            }
        };
    }


    /**
     * 将 offset 向上取整为每页条数的整数倍
     */
    private int getFakeOffset(int offset) {
        // Uses float division and then a ceiling. With 10 per page, offset 13 gives ceil(1.3) = 2,
        // so 20; offset 20 stays 20 and offset 0 stays 0.
        return ((int) (getLimitSizePerPage() * Math.ceil(offset * 1.0f / getLimitSizePerPage())));
    }

    @Override
    protected void onItemClick(View view, int position, FeedTimeLineItemModelWrapper item) {
        // The base class handles the click first. The event then records the title and whether the
        // item is an article or a video.
        super.onItemClick(view, position, item);

        ZhuGeIO.Event.id("标签 - 详情页 - 点击内容")
                .put("标题", item.getMeta().getTitle())
                .put("类型", item.isBlogType() ? "文章" : "视频")
                .track();
    }

    @Override
    public boolean isVisibleToUser() {
        // Visibility here is taken only from the fragment's user-visible hint.
        return getUserVisibleHint();
    }
}
