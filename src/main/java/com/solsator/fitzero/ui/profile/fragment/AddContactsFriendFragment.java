/*
 * Lists friends found in the phone's contacts on top of the shared add-friend list, with
 * ContactsFriendAdapter doing the loading. The empty view is turned into a permission-denied
 * notice: the base fragment's empty text and image are set first and then replaced here, and a
 * gray tip line is appended. onStart refreshes the adapter whenever READ_CONTACTS is held, so a
 * grant made in system settings takes effect when the user returns.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.profile.adapter.ContactsFriendAdapter;
import com.solsator.fitzero.ui.profile.adapter.FriendListAdapter;
import com.solsator.fitzero.ui.widget.EmptyView;

public class AddContactsFriendFragment extends AddFriendBaseFragment {
    private TextView permissionTipView;

    @Override
    protected FriendListAdapter createFriendAdapter() {
        return new ContactsFriendAdapter(getActivity());
    }

    /**
     * Opens this fragment inside SimpleFragmentActivity, titled with the contacts_friends string
     * and with no arguments (null), started from the given context.
     */
    public static void launch(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(
                context,
                context.getString(R.string.contacts_friends),
                AddContactsFriendFragment.class,
                null
        );
        context.startActivity(intent);
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);

        // The same params, with a 7dp top margin, are used for setLayoutParams and for addView, so
        // the tip sits 7dp below whatever the empty view already holds.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = DisplayUtils.dp2px(7);
        permissionTipView = new TextView(getContext());
        permissionTipView.setLayoutParams(params);
        permissionTipView.setTextSize(12);
        permissionTipView.setTextColor(Color.parseColor("#808080"));
        permissionTipView.setText("无法找到通讯录好友，请到「设置-应用权限-通讯录」打开");
        // The tip is added as the last child of the empty view, after the base fragment's image
        // and text.
        emptyView.addView(permissionTipView, params);

        // These calls run after super.onEmptyViewReady, so the permission image and text here
        // replace the values from getEmptyImageRes and getEmptyMessage.
        emptyView.setEmptyImage(R.drawable.ic_permission);
        emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(92));

        emptyView.setEmptyText("通讯录权限已被禁止获取");
        emptyView.setEmptyTextTopMargin(DisplayUtils.dp2px(61));
        emptyView.getEmptyTextView().setTextColor(getResources().getColor(R.color.text_common));
        emptyView.getEmptyTextView().setTextSize(14);
    }

    @Override
    public void onStart() {
        super.onStart();

        //添加其后可能会授予权限，重新加载联系人
        if (((SimpleFragmentActivity)getActivity()).getPermissionHelper().hasPermission("android.permission.READ_CONTACTS")) {
            // onStart runs each time the fragment becomes visible, so this refresh repeats on
            // every return while the permission is held, not only on the first return after a
            // grant.
            getFriendAdapter().refresh();
        }
    }

    @Override
    protected String getEmptyMessage() {
        // Set by the base fragment, but onEmptyViewReady here overwrites it with the permission
        // text.
        return "未发现通讯录里的健身好友";
    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.contacts_list_empty_image;
    }

    /**
     * Returns a new ContactsFriendAdapter each time it is called, as the base fragment does.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createFriendAdapter();
    }

    @Override
    public String getPageName() {
        return "通讯录好友页面";
    }
}
