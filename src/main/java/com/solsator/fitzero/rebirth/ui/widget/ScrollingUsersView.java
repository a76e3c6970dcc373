/*
 * A horizontal RecyclerView strip of user items. setUsers creates a UsersAdapter on the first call
 * and hands later lists to updateUsers. A caller-supplied ButterKnife.Setter fills each
 * UserInfoView. When a has-more listener exists at adapter creation, the adapter adds a trailing
 * ImageView that fires it, so setHasMoreListener must come before the first setUsers to have any
 * effect.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsator.fitzero.util.DisplayUtils;

import java.util.List;

public class ScrollingUsersView extends RecyclerView {

    private OnClickListener hasMoreClickListener;

    public ScrollingUsersView(Context context) {
        this(context, null);
    }

    public ScrollingUsersView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingUsersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipChildren(false);
        setClipToPadding(false);
        // The strip gets 8dp of padding and each item gets 8dp more on each side, so neighbouring
        // items sit 16dp apart and the first item starts 16dp from the edge. Because clipToPadding
        // is false, items scroll through the padded area.
        final int padding = DisplayUtils.dp2px(8);

        setPadding(padding, 0, padding, 0);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(padding, 0, padding, 0);
            }
        });
    }

    public void setHasMoreListener(OnClickListener clickListener) {
        this.hasMoreClickListener = clickListener;
    }

    public <M> void setUsers(List<M> users, ButterKnife.Setter<UserInfoView, M> binder) {
        if (getAdapter() == null) {
            setAdapter(new UsersAdapter<>(users, binder, hasMoreClickListener));
        } else {
            ((UsersAdapter) getAdapter()).updateUsers(users);
        }
    }

    /**
     * The adapter holds the users list by reference and clears and refills that list in
     * updateUsers.
     */
    private static class UsersAdapter<M> extends Adapter<ViewHolder> {

        private final List<M> users;
        private final ButterKnife.Setter<UserInfoView, M> binder;
        private final OnClickListener moreClickListener;

        UsersAdapter(List<M> users, ButterKnife.Setter<UserInfoView, M> binder, OnClickListener clickListener) {
            this.users = users;
            this.binder = binder;
            this.moreClickListener = clickListener;
        }

        public void updateUsers(List<M> users) {
            // The same instance is not copied because clearing it would also empty the source
            // before addAll, but the caller may have edited it, so the strip is refreshed either
            // way. Otherwise the first list passed in is kept and refilled, so the caller's
            // list changes.
            if (this.users != users) {
                this.users.clear();
                this.users.addAll(users);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder;
            // Type 0 comes from super.getItemViewType for user rows, and type 1 marks the trailing
            // more button.
            if (viewType == 0) {
                UserInfoView userInfoView = new UserInfoView(parent.getContext(), 1);
                userInfoView.setFromWhere("达人用户 - 头像点击");
                viewHolder = new ViewHolder(userInfoView) {
                };
            } else {
                // The more button is a fixed 50dp square that uses the listener captured when the
                // adapter was built.
                int width = DisplayUtils.dp2px(50);

                ImageView showMoreView = new ImageView(parent.getContext());
                showMoreView.setImageResource(com.solsator.fitzero.R.drawable.selector_ic_avatar_more);
                showMoreView.setLayoutParams(new RecyclerView.LayoutParams(width, width));
                showMoreView.setOnClickListener(moreClickListener);
                viewHolder = new ViewHolder(showMoreView) {
                };
            }
            return viewHolder;
        }

        // the last item is the "more" button when a listener is set
        @Override
        public int getItemViewType(int position) {
            // With three users and a listener set, getItemCount() gives 4, so position 3 returns 1.
            return (moreClickListener != null && position == getItemCount() - 1) ? 1 : super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // The type check skips the more button, so users.get is reached only for positions
            // below users.size().
            if (viewHolder.itemView instanceof UserInfoView) {
                binder.set((UserInfoView) viewHolder.itemView, users.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            // For example, 3 users give 3 items, or 4 items when a more listener is set.
            return users.size() + (moreClickListener == null ? 0 : 1);
        }
    }
}
