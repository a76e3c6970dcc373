/*
 * Lightweight user entry that adds an author id and a creation time to the inherited user fields.
 * Entries are compared by id or author_id, and the class can build an entry for the logged-in
 * user.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.common.account.AccountManager;

import java.io.Serializable;

public class SimpleUserResult extends BaseUserResult implements Serializable {
    public long author_id;
    public long created_at;

    /**
     * Two entries match only when both have author_id 0 and equal ids, or both have id 0 and equal
     * author_ids. For example, author_id 5 on both with id 0 on both is equal, but an entry with
     * only id set never equals one with only author_id set.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SimpleUserResult) {
            SimpleUserResult result = (SimpleUserResult) obj;
            if (result.author_id == 0 && this.author_id == 0) {
                return result.id == this.id;
            } else if (result.id == 0 && this.id == 0) {
                return result.author_id == this.author_id;
            }
        }
        return false;
    }

    /**
     * Creates a like entry for the currently logged-in user.
     */
    public static SimpleUserResult newLoggedInUserLike() {
        UserResult userResult = AccountManager.getLoggedInUser();
        SimpleUserResult userLike = new SimpleUserResult();
        // The logged-in user's id goes into author_id while id stays 0, so equals compares such
        // entries by author_id.
        userLike.author_id = userResult.id;
        userLike.avatar = userResult.avatar;
        userLike.username = userResult.username;
        userLike.verify = userResult.verify;
        userLike.medal = userResult.medal;
        return userLike;
    }

}
