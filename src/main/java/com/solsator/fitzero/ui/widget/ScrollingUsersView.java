/*
 * Shows a horizontal row of user avatars that can end in a "more" button. setUsers builds a
 * UserAvatarAdapter on the first call and afterwards only pushes new data into it, while a
 * caller-supplied ButterKnife setter fills each UserInfoView from its model. The more listener is
 * read only when the adapter is created, so setHasMoreListener must be called before the first
 * setUsers to have any effect.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.base.HorizontalBaseRecyclerView;

import java.util.List;

public class ScrollingUsersView extends HorizontalBaseRecyclerView {

  private View.OnClickListener hasMoreListener;

  public ScrollingUsersView(Context context) {
    this(context, null);
  }

  public ScrollingUsersView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScrollingUsersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // Spacing comes from two places: 8dp of horizontal padding on the list and 8dp on each side of
    // every item. Two neighbours therefore sit 16dp apart, and the outer items sit 16dp from the
    // edges.
    final int padding = DisplayUtils.dp2px(8.0F);
    setPadding(padding, 0, padding, 0);
    addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(padding, 0, padding, 0);
      }
    });
  }

  public void setHasMoreListener(View.OnClickListener hasMoreListener) {
    this.hasMoreListener = hasMoreListener;
  }

  /**
   * The cast assumes the current adapter was installed by this method; any other adapter type
   * fails with a ClassCastException.
   */
  public <M> void setUsers(List<M> users, ButterKnife.Setter<UserInfoView, M> binder) {
    if (getAdapter() == null) {
      setAdapter(new UserAvatarAdapter<>(users, binder, hasMoreListener));
    } else {
      ((UserAvatarAdapter) getAdapter()).updateUsers(users);
    }
  }

  /**
   * The item count is the number of users plus one when a more listener exists, and that extra
   * slot is always the last position.
   */
  private static class UserAvatarAdapter<M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<M> users;
    private final ButterKnife.Setter<UserInfoView, M> binder;
    private final View.OnClickListener moreClickListener;

    UserAvatarAdapter(List<M> users, ButterKnife.Setter<UserInfoView, M> binder, View.OnClickListener moreClickListener) {
      // The list is kept by reference, so the caller's first list is the one updateUsers later
      // clears and refills; it must be mutable.
      this.users = users;
      this.binder = binder;
      this.moreClickListener = moreClickListener;
    }

    public void updateUsers(List<M> users) {
      // If the caller passes the list the adapter already holds, nothing is copied, but the
      // change is still notified, as the caller may have edited it.
      if (this.users != users) {
        this.users.clear();
        this.users.addAll(users);
      }
      notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      // Type 0 is a user avatar and type 1 is the more button, matching getItemViewType.
      if (viewType == 0) {
        UserInfoView userInfoView = new UserInfoView(parent.getContext(), 1);
        userInfoView.setFromWhere("达人用户 - 头像点击");
        holder = new RecyclerView.ViewHolder(userInfoView){};
      } else {
        int size = DisplayUtils.dp2px(50.0F);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setImageResource(R.drawable.selector_ic_avatar_more);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setOnClickListener(moreClickListener);
        holder = new RecyclerView.ViewHolder(imageView){};
      }
      return holder;
    }

    @Override
    public int getItemViewType(int position) {
      // For example, three users with a listener give four items: positions 0 to 2 return the
      // default type 0 and position 3 returns 1. Without a listener, every position is type 0.
      return moreClickListener != null && position == getItemCount() - 1 ? 1 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The more button has no model, so only UserInfoView holders are bound, and the position is
      // passed on for the setter.
      if (holder.itemView instanceof UserInfoView) {
        binder.set((UserInfoView) holder.itemView, users.get(position), position);
      }
    }

    @Override
    public int getItemCount() {
      return users.size() + (moreClickListener == null ? 0 : 1);
    }
  }
}
