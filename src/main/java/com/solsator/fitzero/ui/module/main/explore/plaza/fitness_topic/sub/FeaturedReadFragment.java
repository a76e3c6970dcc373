/*
 * Shows the featured blog feed for one blog theme, either as a standalone screen hosted by
 * SimpleFragmentActivity or as an embedded fragment. The theme id and a label flag travel in the
 * fragment arguments, and onCreate reads them into fields that the adapter and presenter factories
 * use. The presenter's observable ignores the paging offset and unwraps the response payload, and
 * load-more is turned off, so one request supplies the whole list. Item clicks keep the base
 * behaviour and also send an analytics event when the item has a theme.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.read.feed.ReadFeedListBaseFragment;
import com.solsator.fitzero.ui.module.main.read.feed.ReadFeedListPresenter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FeaturedReadFragment extends ReadFeedListBaseFragment {

    private static final String BLOG_THEME_ID = "BLOG_THEME_ID";
    private static final String IS_SHOW_LABEL = "is_show_label";

    private String mBlogThemeId;

    private boolean mIsShowLabel;

    /**
     * Opening it as its own screen leaves IS_SHOW_LABEL unset, so onCreate falls back to true and
     * labels show; newInstance sets the flag to false, which hides them.
     */
    public static void start(Context context, String blogThemeId) {
        Bundle args = new Bundle();
        args.putString(BLOG_THEME_ID, blogThemeId);

        Intent intent = SimpleFragmentActivity.newIntent(context, "精选阅读", FeaturedReadFragment.class, args);
        context.startActivity(intent);
    }

    public static FeaturedReadFragment newInstance(String blogThemeId) {
        Bundle args = new Bundle();
        args.putString(BLOG_THEME_ID, blogThemeId);
        args.putBoolean(IS_SHOW_LABEL, false);

        FeaturedReadFragment featuredReadFragment = new FeaturedReadFragment();
        featuredReadFragment.setArguments(args);
        return featuredReadFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Load-more is disabled because the request below takes no offset, so the whole list
        // arrives in one response.
        setLoadMoreEnable(false);
        mBlogThemeId = getArguments().getString(BLOG_THEME_ID);
        // The default of true applies only when the flag is absent, which is the case for start();
        // newInstance always stores false.
        mIsShowLabel = getArguments().getBoolean(IS_SHOW_LABEL, true);
    }

    @Override
    protected RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> createAdapter() {
        return new ReadFeedListAdapter(mIsShowLabel);
    }

    @Override
    protected ReadFeedListPresenter createPresenter() {
        return new ReadFeedListPresenter() {
            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> getObservable(int offset) {
                return RepositoryFactory.getPlazaRepo()
                        .getFeaturedBlogs(mBlogThemeId)
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                                return listResp.getData();
                            }
                        });
            }
        };
    }

    @Override
    protected void onItemClick(View view, int position, FeedTimeLineItemModelWrapper feed) {
        super.onItemClick(view, position, feed);

        // The event is sent only for items that have a theme, since the theme name is one of its
        // properties; the position is reported exactly as the base click passed it in.
        if (feed.getMeta().getTheme() != null) {
            ZhuGeIO.Event.id("健身专题 - 分类 - item - 点击")
                    .put("分类", feed.getMeta().getTheme().getName())
                    .put("标题", feed.getMeta().getTitle())
                    .put("位置",position).track();
        }
    }
}
