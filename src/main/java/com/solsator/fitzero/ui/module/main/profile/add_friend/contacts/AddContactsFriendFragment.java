/*
 * Shows the list of contacts matched to registered users, loaded once with no paging. start()
 * opens it inside a generic fragment host activity, titled with the contacts_friends string. The
 * base fragment gets its presenter and adapter from the two factory methods and hands the grouped
 * result to onInitDone. Each list item is a pair of a section title and that section's users. A
 * failed load replaces the list with an empty view reworded as a contacts-permission notice.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.contacts;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.profile.add_friend.adapter.AddFriendAdapter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

/**
 * 通讯录添加好友页
 */
public class AddContactsFriendFragment extends LoadRefreshRecyclerViewBaseFragment<Pair<String, List<UserResult>>> {

    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, context.getString(R.string.contacts_friends), AddContactsFriendFragment.class, null));
    }

    private TextView mOpenPermissionDescTv;

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The presenter returns no stream for refresh or load-more, so pull-to-refresh is turned
        // off after the base setup and only the initial load ever runs.
        setRefreshEnable(false);
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        // The base setup runs first so that the image, text and margins set below override its
        // defaults instead of being overwritten by them.
        super.initEmptyView(emptyView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dp2px(getContext(), 7);

        mOpenPermissionDescTv = new TextView(getContext());
        mOpenPermissionDescTv.setLayoutParams(layoutParams);
        mOpenPermissionDescTv.setTextSize(12);
        mOpenPermissionDescTv.setTextColor(Color.parseColor("#808080"));
        mOpenPermissionDescTv.setText("无法找到通讯录好友，请到「设置-应用权限-通讯录」打开");

        // The extra hint line is added to the empty view 7dp below its content and stays there for
        // the fragment's life.
        emptyView.addView(mOpenPermissionDescTv, layoutParams);

        emptyView.setEmptyImage(R.drawable.ic_empty_no_permission);
        emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(getContext(), 92));
        emptyView.setEmptyText("通讯录权限已被禁止获取");
        emptyView.setEmptyTextTopMargin(DisplayUtils.dp2px(getContext(), 61));
        emptyView.getEmptyTextView().setTextColor(getResources().getColor(R.color.text_common));
        emptyView.getEmptyTextView().setTextSize(14);
    }

    @Override
    protected LoadRefreshPresenter<LoadRefreshView<List<Pair<String, List<UserResult>>>>, List<Pair<String, List<UserResult>>>> createPresenter() {
        return new AddContactsFriendPresenter(getContext());
    }

    @Override
    protected RecyclerViewBaseAdapter<Pair<String, List<UserResult>>, BaseViewHolder> createAdapter() {
        return new AddFriendAdapter(getContext());
    }

    @Override
    public void onInitDone(Throwable throwable, List<Pair<String, List<UserResult>>> data) {
        // The loading indicator is cleared on both the success and the error path.
        setRefreshing(false);
        if (throwable != null) {
            // Any error, including a contacts read that fails, shows the permission notice built
            // in initEmptyView. A successful load with zero sections still takes the else branch,
            // so it sets an empty list and hides the notice.
            showEmptyView();
        } else {
            setNewData(data);
            hideEmptyView();
        }
    }

    @Override
    public String getDesc() {
        return "通讯录好友页面";
    }
}
