/*
 * Holder for small article items. It reuses the ReadItemBaseHolder binding with the
 * item_read_rec_article_layout layout, and create inflates that layout into the given parent.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;

public class ReadRectArticleSmallHolder extends ReadItemBaseHolder {

    protected ReadRectArticleSmallHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ReadRectArticleSmallHolder create(ViewGroup parent) {
        return new ReadRectArticleSmallHolder(
                createView(parent, R.layout.item_read_rec_article_layout));
    }
}
