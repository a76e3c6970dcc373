/*
 * Base for rows bound to a UserResult or a subtype; it only passes the view on to BaseHolder.
 */
package com.solsator.fitzero.ui.module.search.holder;

import android.view.View;

import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;

public abstract class UserViewHolder<T extends UserResult> extends BaseHolder<T> {

    public UserViewHolder(View view) {
        super(view);
    }
}
