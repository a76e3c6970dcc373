/*
 * Shows a recommended CategoryV3.DataEntity in a FrameLayout. It inflates
 * item_recommend_lessons_list into itself and looks up its child views by id once, at
 * construction. bindEntity fills them much like V3CategoryListHolder.populate, but it always
 * clears the tag image, sets no trainee count and adds no click handling.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.ui.widget.view.imageview.TintableImageView;

/**
 * @Desc 用作推荐课程展示
 */
public class CategoryView extends FrameLayout {

    /**
     * Found in initViews. bindEntity assumes the layout contains every id, since any missing one
     * stays null.
     */
    private RatingBar levelView;
    private TextView nameView, descView, levelText;
    private ImageView tagView;
    private TintableImageView background;
    private Button enrollingButton;

    public CategoryView(Context context) {
        this(context, null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaches the inflated layout to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_lessons_list, this);
        background = (TintableImageView) findViewById(R.id.img_background);
        tagView = (ImageView) findViewById(R.id.img_tag);
        nameView = (TextView) findViewById(R.id.tv_name);
        descView = (TextView) findViewById(R.id.tv_desc);
        levelText = (TextView) findViewById(R.id.tv_level);
        levelView = (RatingBar) findViewById(R.id.level_view);
        enrollingButton = (Button) findViewById(R.id.btn_is_enrolling);
    }

    public void bindEntity(CategoryV3.DataEntity category) {
        nameView.setText(category.getName());

        // Resized to the screen width and the banner height dimension.
        FrescoUtils.loadResizedImage(background, category.getIcon(), ResourceHelper.getScreenWidth(), ResourceHelper.getDimensionPixelSize(R.dimen.tutorial_banner_height));
        // The tag is always cleared here, whatever the entity's flags are.
        tagView.setBackgroundResource(R.color.transparent);

        // A count of 1 reads as 单; any other count is printed as a number, so 3 gives "3".
        String lessonCountText = category.getLessonCount() == 1 ? "单" : category.getLessonCount() + "";
        descView.setText(ResourceHelper.getString(R.string.category_desc, category.getBodypart(), lessonCountText, category.getDurationText()));
        levelText.setText(category.getLevelStr());
        levelView.setRating(category.getLevel());
        // Only the button's visibility follows the enrolling flag.
        if (category.isEnrolling()) {
            enrollingButton.setVisibility(VISIBLE);
        } else {
            enrollingButton.setVisibility(GONE);
        }
    }

}
