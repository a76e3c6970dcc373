/*
 * Shows a horizontally scrolling row of user cells, with each cell filled by a ButterKnife.Setter
 * that the caller supplies. setUsers creates the private adapter on its first call and afterwards
 * only replaces the adapter's data. The setter and the has-more listener are therefore fixed at
 * that first call. When a has-more listener is set, the adapter appends one extra trailing item,
 * an image that forwards clicks to the listener. All cells are built in code rather than inflated
 * from a layout.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.HorizontalBaseRecyclerView;
import com.solsator.fitzero.ui.widget.decoration.ScrollingUsersDecoration;

import java.util.List;

public class ScrollingUsersView extends HorizontalBaseRecyclerView {

    private View.OnClickListener mHasMoreClickListener;

    public ScrollingUsersView(Context context) {
        this(context, null);
    }

    public ScrollingUsersView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingUsersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The same 8dp value pads both ends of the row and is passed to ScrollingUsersDecoration.
        int padding8 = DisplayUtils.dp2px(getContext(), 8f);
        setPadding(padding8, 0, padding8, 0);
        addItemDecoration(new ScrollingUsersDecoration(padding8));
    }

    /**
     * This has an effect only if it is called before the first setUsers, because the adapter
     * copies the listener when it is created.
     */
    public void setHasMoreListener(View.OnClickListener listener) {
        this.mHasMoreClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <M> void setUsers(List<M> users, ButterKnife.Setter<UserInfoView, M> setter) {
        // Later calls keep the first adapter along with its setter, so any setter passed on a
        // later call is ignored.
        if (getAdapter() == null) {
            setAdapter(new UsersAdapter<>(users, setter, mHasMoreClickListener));
        } else {
            ((UsersAdapter<M>) getAdapter()).setNewData(users);
        }
    }

    private static class UsersAdapter<M> extends RecyclerViewBaseAdapter<M, BaseViewHolder> {

        private final ButterKnife.Setter<UserInfoView, M> mSetter;

        private final View.OnClickListener mHasMoreClickListener;

        UsersAdapter(List<M> data, ButterKnife.Setter<UserInfoView, M> setter, View.OnClickListener hasMoreClickListener) {
            // The layout id 0 is never used, because onCreateDefViewHolder builds every cell in
            // code.
            super(0);
            mSetter = setter;
            mHasMoreClickListener = hasMoreClickListener;
            setNewData(data);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int itemType) {
            if (itemType == 0) {
                // Passing 1 as the orientation selects UserInfoView's vertical layout; only 0
                // picks the horizontal one.
                UserInfoView userInfoView = new UserInfoView(parent.getContext(), 1);
                userInfoView.setFromWhere("达人用户 - 头像点击");
                return new BaseViewHolder(userInfoView);
            } else {
                int size = DisplayUtils.dp2px(parent.getContext(), 50f);
                ImageView ivMoreAvatar = new ImageView(parent.getContext());
                ivMoreAvatar.setImageResource(R.drawable.selector_ic_avatar_more);
                ivMoreAvatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                // This branch runs only for view type 1, which getDefItemViewType returns only
                // when the listener is non-null.
                ivMoreAvatar.setOnClickListener(mHasMoreClickListener);
                return new BaseViewHolder(ivMoreAvatar);
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, M m) {
            // The trailing more cell is an ImageView, so the setter is skipped for it. For user
            // cells, the index passed is the adapter position.
            if (holder.itemView instanceof UserInfoView) {
                mSetter.set((UserInfoView) holder.itemView, m, holder.getAdapterPosition());
            }
        }

        @Override
        protected int getDefItemViewType(int position) {
            // The trailing "more" item gets its own view type
            if (mHasMoreClickListener != null && (position == getItemCount() - 1)) {
                return 1;
            } else {
                return super.getDefItemViewType(position);
            }
        }

        @Override
        public int getItemCount() {
            // With a listener set, 3 users give a count of 4, and position 3 becomes the
            // view-type-1 more cell.
            int hasMore = mHasMoreClickListener == null ? 0 : 1;
            return super.getItemCount() + hasMore;
        }
    }
}
