/*
 * Lays out a vertical, horizontally centred stack of an image, a line of text and an optional
 * button, all created in code. Values come in layers. Top margins start from dimension resources.
 * XML attributes then override those margins along with the image, text and button settings. The
 * init methods copy the resulting fields into the child views. After construction the public
 * setters update both the stored field and the matching child, and the getters hand out the text
 * view and button for further styling.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;

/**
 * 通用的「空状态」:
 * 存在一些图片， 文字说明以及按钮的「空状态」。
 */
public class EmptyView extends LinearLayout {

    private ImageView mIvEmptyImage;
    private TextView mTvEmptyText;

    private int mEmptyImageResId;
    private CharSequence mEmptyText;

    private int mEmptyImageTopMargin;
    private int mEmptyTextTopMargin;

    private Button mBtnEmptyButton;
    private boolean mEmptyButtonVisible = false;
    private CharSequence mEmptyButtonText;
    private int mEmptyButtonTopMargin;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These resource defaults have to be read before initAttrs, which passes them as fallbacks
        // when the matching attributes are absent.
        mEmptyImageTopMargin = getResources().getDimensionPixelSize(R.dimen.empty_image_top_margin);
        mEmptyTextTopMargin = getResources().getDimensionPixelSize(R.dimen.empty_text_top_margin);
        mEmptyButtonTopMargin = getResources().getDimensionPixelSize(R.dimen.empty_button_top_margin);

        // Attributes are read before initView because the child views are built from these fields.
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // With no attribute set the image id is 0 and the text fields below are null.
        mEmptyImageResId = typedArray.getResourceId(R.styleable.EmptyView_empty_image, 0);
        mEmptyImageTopMargin = typedArray.getDimensionPixelSize(R.styleable.EmptyView_empty_image_top_margin, mEmptyImageTopMargin);
        mEmptyText = typedArray.getString(R.styleable.EmptyView_empty_text);
        mEmptyTextTopMargin = typedArray.getDimensionPixelSize(R.styleable.EmptyView_empty_text_top_margin, mEmptyTextTopMargin);
        // Falls back to false from the field initialiser, so the button stays hidden unless the
        // XML turns it on.
        mEmptyButtonVisible = typedArray.getBoolean(R.styleable.EmptyView_empty_button_visible, mEmptyButtonVisible);
        mEmptyButtonText = typedArray.getString(R.styleable.EmptyView_empty_button_text);
        mEmptyButtonTopMargin = typedArray.getDimensionPixelSize(R.styleable.EmptyView_empty_button_top_margin, mEmptyButtonTopMargin);
        // Returns the TypedArray to the framework; every value needed has already been copied into
        // fields.
        typedArray.recycle();
    }

    private void initView() {
        initSelf();
        initEmptyImage();
        initEmptyText();
        initEmptyButton();
    }

    private void initSelf() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void initEmptyImage() {
        LayoutParams ivEmptyImageLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivEmptyImageLayoutParams.topMargin = mEmptyImageTopMargin;
        mIvEmptyImage = new ImageView(getContext());
        // Fixed ids let a layout or caller look up the image and text; the button is given no id.
        mIvEmptyImage.setId(R.id.iv_empty_image);
        mIvEmptyImage.setLayoutParams(ivEmptyImageLayoutParams);
        mIvEmptyImage.setImageResource(mEmptyImageResId);
        addView(mIvEmptyImage);
    }

    private void initEmptyText() {
        LayoutParams tvEmptyLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvEmptyLayoutParams.topMargin = mEmptyTextTopMargin;
        mTvEmptyText = new TextView(getContext());
        mTvEmptyText.setId(R.id.tv_empty_text);
        mTvEmptyText.setGravity(Gravity.CENTER);
        mTvEmptyText.setLayoutParams(tvEmptyLayoutParams);
        // Unlike the button below, the size unit is stated explicitly here.
        mTvEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvEmptyText.setTextColor(Color.parseColor("#808080"));
        mTvEmptyText.setText(mEmptyText);
        addView(mTvEmptyText);
    }

    private void initEmptyButton() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mEmptyButtonTopMargin;
        mBtnEmptyButton = new Button(getContext());
        mBtnEmptyButton.setLayoutParams(layoutParams);
        mBtnEmptyButton.setTextSize(14);
        mBtnEmptyButton.setTextColor(getResources().getColor(R.color.main_red));
        mBtnEmptyButton.setText(mEmptyButtonText);
        mBtnEmptyButton.setBackgroundResource(R.drawable.bg_btn_empty_view_button);
        addView(mBtnEmptyButton);
        // Visibility is applied last, once the button has been added; GONE also removes its top
        // margin from the layout.
        setEmptyButtonVisible(mEmptyButtonVisible);
    }

    public void setEmptyImageTopMargin(int emptyImageTopMargin) {
        mEmptyImageTopMargin = emptyImageTopMargin;
        // The cast holds because the init methods gave each child LinearLayout.LayoutParams;
        // setting the params again asks for a new layout with the changed margin, and the two
        // setters below work the same way.
        LayoutParams params = (LayoutParams) mIvEmptyImage.getLayoutParams();
        params.topMargin = mEmptyImageTopMargin;
        mIvEmptyImage.setLayoutParams(params);
    }

    public void setEmptyTextTopMargin(int emptyTopMargin) {
        mEmptyTextTopMargin = emptyTopMargin;
        LayoutParams params = (LayoutParams) mTvEmptyText.getLayoutParams();
        params.topMargin = mEmptyTextTopMargin;
        mTvEmptyText.setLayoutParams(params);
    }

    public void setEmptyButtonTopMargin(int emptyButtonTopMargin){
        mEmptyButtonTopMargin = emptyButtonTopMargin;
        LayoutParams params = (LayoutParams) mBtnEmptyButton.getLayoutParams();
        params.topMargin = emptyButtonTopMargin;
        mBtnEmptyButton.setLayoutParams(params);
    }

    public TextView getEmptyTextView(){
        return mTvEmptyText;
    }

    public void setEmptyImage(@DrawableRes int emptyImageResId) {
        mEmptyImageResId = emptyImageResId;
        // The field is kept in step with the child so both hold the last image id set.
        mIvEmptyImage.setImageResource(mEmptyImageResId);
    }

    /**
     * @param emptyTextResId R.string.xxx
     */
    public void setEmptyText(@StringRes int emptyTextResId) {
        // The resource id is resolved to its string right away and stored the same way as in the
        // CharSequence variant.
        mEmptyText = getResources().getString(emptyTextResId);
        mTvEmptyText.setText(mEmptyText);
    }

    public void setEmptyText(@NonNull CharSequence emptyText) {
        mEmptyText = emptyText;
        mTvEmptyText.setText(emptyText);
    }

    public void setEmptyButtonVisible(boolean visible) {
        mEmptyButtonVisible = visible;
        // GONE takes the button out of the layout so it uses no space, while the field keeps the
        // last requested state.
        mBtnEmptyButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmptyButtonText(CharSequence emptyButtonText){
        mEmptyButtonText = emptyButtonText;
        mBtnEmptyButton.setText(emptyButtonText);
        // Visibility follows the text: null or "" hides the button, while "Retry" shows it,
        // overriding any earlier setEmptyButtonVisible call.
        setEmptyButtonVisible(!TextUtils.isEmpty(emptyButtonText));
    }

    public void setEmptyButtonClickListener(OnClickListener listener) {
        // The listener is attached to the button only; taps elsewhere in this view are not handled
        // here.
        mBtnEmptyButton.setOnClickListener(listener);
    }

    public Button getEmptyButton() {
        return mBtnEmptyButton;
    }

}
