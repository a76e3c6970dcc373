/*
 * A placeholder for empty content: a horizontally centred image with grey 12sp text below it,
 * built in code. The margins start from dimension resources and can be overridden by XML
 * attributes, which can also supply the image and the text. The constructor reads attributes
 * before building the views, because the views take their values from those fields. The setters
 * replace the image or text later.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class EmptyView extends RelativeLayout {

    private Drawable emptyImage;

    private int imageTopMargin;
    private int textTopMargin;
    private int textBottomMargin;

    private String emptyText;

    private ImageView iconView;
    private TextView textView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        setupViews();
    }

    private void readAttributes(AttributeSet attrs) {
        // Resource defaults, used when the matching attribute is absent.
        imageTopMargin = getResources().getDimensionPixelSize(R.dimen.empty_image_top_margin);
        textTopMargin = getResources().getDimensionPixelSize(R.dimen.empty_text_top_margin);
        textBottomMargin = getResources().getDimensionPixelSize(R.dimen.empty_text_bottom_margin);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // Styleable indices as used here: 0 image top margin, 1 image, 2 text, 3 text top margin,
        // 4 text bottom margin.
        emptyImage = ta.getDrawable(1);
        imageTopMargin = ta.getDimensionPixelSize(0, imageTopMargin);
        textTopMargin = ta.getDimensionPixelSize(3, textTopMargin);
        textBottomMargin = ta.getDimensionPixelSize(4, textBottomMargin);
        emptyText = ta.getString(2);
        ta.recycle();
    }

    private void setupViews() {
        setupRootLayout();
        addImageView();
        addTextView();
    }

    private void setupRootLayout() {
        LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A parent that supplies its own params when adding this view replaces these.
        setLayoutParams(rootLayoutParams);
    }

    private void addImageView() {
        LayoutParams imageViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.addRule(CENTER_HORIZONTAL);
        imageViewLayoutParams.topMargin = imageTopMargin;

        iconView = new ImageView(getContext());
        // The id is needed so the text view's BELOW rule can refer to the image.
        iconView.setId(R.id.iv_empty_image);
        iconView.setLayoutParams(imageViewLayoutParams);
        iconView.setImageDrawable(emptyImage);
        addView(iconView);
    }

    private void addTextView() {
        LayoutParams textViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Depends on iconView already existing, so addImageView must run first.
        textViewLayoutParams.addRule(BELOW, iconView.getId());
        textViewLayoutParams.addRule(CENTER_HORIZONTAL);
        textViewLayoutParams.topMargin = textTopMargin;
        textViewLayoutParams.bottomMargin = textBottomMargin;

        textView = new TextView(getContext());
        textView.setId(R.id.tv_empty_text);
        textView.setLayoutParams(textViewLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#808080"));
        textView.setText(emptyText);
        addView(textView);
    }

    public void setEmptyImage(@DrawableRes int drawable) {
        // Both overloads update the field and the visible view together.
        emptyImage = getResources().getDrawable(drawable);
        iconView.setImageDrawable(emptyImage);
    }

    public void setEmptyImage(@NonNull Drawable drawable) {
        this.emptyImage = drawable;
        this.iconView.setImageDrawable(emptyImage);
    }

    public void setEmptyText(@StringRes int text) {
        emptyText = getResources().getString(text);
        textView.setText(emptyText);
    }

    public void setEmptyText(@NonNull String text) {
        this.emptyText = text;
        this.textView.setText(this.emptyText);
    }
}
