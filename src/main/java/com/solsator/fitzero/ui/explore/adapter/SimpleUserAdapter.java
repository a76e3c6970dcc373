package com.solsator.fitzero.ui.explore.adapter;

import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.profile.adapter.UserListAdapter;

/**
 * The rows of a plain user list (a feed's likers or recommenders): each user with a follow button.
 */
public class SimpleUserAdapter extends UserListAdapter<UserResult> {
}
