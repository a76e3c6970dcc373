/*
 * Lists the users that can be mentioned, with an alphabetic side bar for jumping through the list.
 * Data comes once from the presenter's initial load, because refresh and load-more are turned off.
 * After a successful load, the distinct first characters of the users become the side bar entries.
 * Row and avatar taps hand the user to the hosting AtListActivity, and the search icon asks it to
 * switch to user search. This fragment therefore relies on being hosted by AtListActivity.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.follow_user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.AtListActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.AtListAdapter;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AtListFollowUserFragment
        extends LoadRefreshRecyclerViewBaseFragment<AtList.UserBean>
        implements WaveSideBar.OnSelectIndexItemListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title_iv_back) ImageView mTitleIvBack;
    @BindView(R.id.title_tv_text) TextView mTitleTvText;
    @BindView(R.id.action_image_1) ImageView mActionImage1;
    @BindView(R.id.title_view) LinearLayout mTitleView;
    @BindView(R.id.wsb_bar) WaveSideBar mWsbBar;

    public static AtListFollowUserFragment newInstance() {
        AtListFollowUserFragment fragment = new AtListFollowUserFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitleTvText.setText("选择要提到的人");
        mActionImage1.setImageResource(R.drawable.selector_icon_red_search);
        mActionImage1.setVisibility(View.VISIBLE);
        // Called with no entries, so the bar starts empty until processIndexCharsData supplies the
        // real ones.
        mWsbBar.setIndexItems();
        mWsbBar.setOnSelectIndexItemListener(this);
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleView)
                .init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_at_list_follow_user;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Both are off because the presenter only provides an initial load.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
    }

    @Override
    protected LoadRefreshPresenter<? extends LoadRefreshView<List<AtList.UserBean>>, List<AtList.UserBean>> createPresenter() {
        return new AtListFollowUserPresenter();
    }

    @Override
    protected RecyclerViewBaseAdapter<AtList.UserBean, BaseViewHolder> createAdapter() {
        AtListAdapter atListAdapter = new AtListAdapter(AtListAdapter.FOLLOW_USER_TYPE);
        // Receives the avatar taps that the adapter registers as child clicks.
        atListAdapter.setOnItemChildClickListener(this);
        return atListAdapter;
    }

    @Override
    public void onInitDone(Throwable e, List<AtList.UserBean> data) {
        super.onInitDone(e, data);
        // The index is rebuilt only on success; after a failure the bar keeps its earlier entries.
        if (e == null) {
            processIndexCharsData(data);
        }
    }

    /**
     * 处理字典索引
     */
    private void processIndexCharsData(List<AtList.UserBean> data) {
        // The early return on empty data also protects the result[0] access below.
        if (data == null || data.isEmpty()) {
            return;
        }

        // The set removes duplicates; for example, users starting with A, A and B give {A, B}.
        Set<String> temp = new HashSet<>();
        for (AtList.UserBean userBean : data) {
            temp.add(userBean.getFirstChar());
        }

        String[] result = temp.toArray(new String[0]);
        // Natural string order places "#" ahead of letters, because '#' sorts below 'A'.
        Arrays.sort(result);

        /**
         * 处理字典索引中有"#"的特殊情况
         */
        if ("#".equals(result[0])) {
            // Shifts the rest left by one and moves "#" to the end, so ["#","A","B"] becomes
            // ["A","B","#"].
            System.arraycopy(result,1,result,0,result.length-1);
            result[result.length-1] = "#";
        }

        mWsbBar.setIndexItems(result);
    }

    /**
     * Row tap: passes the tapped user to the host activity.
     */
    @Override
    protected void onItemClick(View view, int position, AtList.UserBean item) {
        ((AtListActivity) getActivity()).onSelectedUser(item);
    }

    /**
     * Avatar tap: position indexes the adapter's data list to find the user.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ((AtListActivity) getActivity()).onSelectedUser(getAdapter().getData().get(position));
    }

    @Override
    public void onSelectIndexItem(String index) {
        // Scans from the top and scrolls the first user whose first character matches to the top
        // edge (offset 0). If nothing matches, the list does not move.
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getFirstChar().equals(index)) {
                ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i,0);
                return;
            }
        }
    }

    @OnClick(R.id.title_iv_back)
    void onBack() {
        getActivity().finish();
    }

    @OnClick(R.id.action_image_1)
    void onSearch() {
        ((AtListActivity) getActivity()).onJumpToSearchUsers();
    }
}
