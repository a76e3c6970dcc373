/*
 * Lists the user's Weibo friends in pages. setItems starts at page 1, addItems appends the next
 * page and counts it, and hasMore compares the friend rows held with the total given to
 * setTotalNumber. getView picks the row by what the item holds: a UserResult gets a follow or
 * following button that calls AccountApi, a User with status STATUS_WEIBO_ONLY gets an invite
 * button that opens a share dialog, and anything else is a heading with no button. A successful
 * follow or unfollow posts a FollowEvent, and onFollowEvent, when the adapter is registered on the
 * bus, updates the matching rows and redraws.
 */
package com.solsator.fitzero.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.weibo.User;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.component.thirdparty.share.model.InvitationShareModel;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.ui.fragment.WeiboBilateralFragment.UserItem;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's Weibo friends, page by page: a friend with an account shows a follow button, one
 * without an invite button, a text item is a heading. A follow changes the row when its
 * FollowEvent comes (the fragment registers the adapter on the bus).
 */
public class UserListAdapter extends BaseAdapter {

    /**
     * Compared with UserItem.getStatus() in getView.
     */
    private static final int STATUS_NOT_FOLLOWED = 1;
    private static final int STATUS_FOLLOWED = 2;
    private static final int STATUS_WEIBO_ONLY = 4;

    /**
     * Anchors the invite dialog and gives its share model a context.
     */
    private final Fragment mFragment;
    private final List<UserItem> mItems = new ArrayList<>();
    /**
     * 0 until setItems runs; after setItems and two addItems calls it is 3.
     */
    private int mCurrentPage;
    /**
     * 0 until set, so hasMore is false before setTotalNumber runs.
     */
    private int mTotalNumber;

    public UserListAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Page 1's items.
     */
    public void setItems(List<UserItem> items) {
        mItems.clear();
        mItems.addAll(items);
        mCurrentPage = 1;
        notifyDataSetChanged();
    }

    /**
     * The next page's items.
     */
    public void addItems(List<UserItem> items) {
        // Each call counts as one more page, even if the list given is empty.
        mItems.addAll(items);
        mCurrentPage++;
        notifyDataSetChanged();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * How many Weibo friends the user has in all.
     */
    public void setTotalNumber(int totalNumber) {
        mTotalNumber = totalNumber;
    }

    public boolean hasMore() {
        // Headings are not counted: with 20 friend rows, 2 headings and a total of 25, 20 < 25
        // gives true.
        int friends = 0;
        for (UserItem row : mItems) {
            if (row.item instanceof UserResult || row.item instanceof User) {
                friends++;
            }
        }
        return friends < mTotalNumber;
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        for (UserItem row : mItems) {
            // An event with a null uid matches no row; every matching UserResult row is changed,
            // not just the first.
            if (row.item instanceof UserResult && event.uid != null && event.uid.equals(((UserResult) row.item).uid)) {
                ((UserResult) row.item).is_following = event.isAddFollow ? 1 : 0;
            }
        }
        // Redraws even when no row matched.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public UserItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(parent);
        TextView name = (TextView) row.getChildAt(0);
        TextView action = (TextView) row.getChildAt(1);
        final UserItem item = getItem(position);
        final int status = item.getStatus();
        // Cleared first, because a heading row reuses a view that may still hold a button
        // listener.
        action.setOnClickListener(null);
        if (item.item instanceof UserResult) {
            final UserResult user = (UserResult) item.item;
            name.setText(user.username + "\n" + (user.signature == null ? "" : user.signature));
            action.setVisibility(View.VISIBLE);
            action.setText(status == STATUS_FOLLOWED ? R.string.user_list_following : R.string.user_list_follow);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the status read when the row was bound: not followed means follow, and
                    // any other status means unfollow.
                    final boolean follow = status == STATUS_NOT_FOLLOWED;
                    ApiCall<Void> call = follow ? AccountApi.ApiClient.follow(user.uid) : AccountApi.ApiClient.unfollow(user.uid);
                    // Shows a progress indicator during the call; the FollowEvent that changes the
                    // rows is posted from onSuccess.
                    call.setShowProgress(true).execute(new ApiCallback<Void>() {
                        @Override
                        public void onSuccess(Void ignored) {
                            BusUtils.mainThreadPost(new FollowEvent(user.uid, follow));
                        }
                    });
                }
            });
        } else if (status == STATUS_WEIBO_ONLY) {
            // Reached only for non-UserResult items whose status is STATUS_WEIBO_ONLY; the item is
            // taken to be a User.
            name.setText(((User) item.item).getScreenName());
            action.setVisibility(View.VISIBLE);
            action.setText(R.string.user_list_invite);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareDialogFragment.Builder(mFragment)
                            .setShareModel(new InvitationShareModel(mFragment.getContext()))
                            .show();
                }
            });
        } else {
            // Any other item is shown through its String.valueOf text, with the button hidden.
            name.setText(String.valueOf(item.item));
            action.setVisibility(View.GONE);
        }
        return row;
    }

    private static LinearLayout newRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), DisplayUtils.dp2px(12), DisplayUtils.dp2px(12));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.main2_333333));
        // Weight 1 with zero width gives the name all the width the button leaves.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView action = new TextView(parent.getContext());
        action.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        action.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.main_red));
        action.setPadding(DisplayUtils.dp2px(12), DisplayUtils.dp2px(6), DisplayUtils.dp2px(12), DisplayUtils.dp2px(6));
        row.addView(action);
        return row;
    }
}
