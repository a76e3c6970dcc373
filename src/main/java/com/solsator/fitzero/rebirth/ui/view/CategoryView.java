/*
 * A card for one course category: views are found once after inflating into this FrameLayout, and
 * bindEntity fills them from a CategoryV3 entity. It sets the name, a background image sized to
 * screen width by banner height, the description, level text, rating and an enrolling button.
 * bindEntity can be called again to rebind the same view.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.CategoryV3;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.widget.view.imageview.TintableImageView;

public class CategoryView extends FrameLayout {

    private TintableImageView backgroundImage;
    private ImageView tagImage;
    private TextView nameText;
    private TextView descText;
    private TextView levelText;
    private RatingBar ratingBar;
    private Button enrollButton;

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
        LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_lessons_list, this);
        backgroundImage = (TintableImageView) findViewById(R.id.img_background);
        tagImage = (ImageView) findViewById(R.id.img_tag);
        nameText = (TextView) findViewById(R.id.tv_name);
        descText = (TextView) findViewById(R.id.tv_desc);
        levelText = (TextView) findViewById(R.id.tv_level);
        ratingBar = (RatingBar) findViewById(R.id.level_view);
        enrollButton = (Button) findViewById(R.id.btn_is_enrolling);
    }

    public void bindEntity(CategoryV3.DataEntity entity) {
        nameText.setText(entity.getName());
        ImageLoader.loadImage(backgroundImage, entity.getIcon(), ResourceUtils.getScreenWidth(), ResourceUtils.getDimensionPixelSize(R.dimen.tutorial_banner_height));
        // Resets the tag background to transparent, so a rebound view loses any earlier tag.
        tagImage.setBackgroundResource(R.color.transparent);
        // A count of 1 uses the character 单 instead of the digit; any other count becomes its
        // number as text, e.g. 5 gives "5".
        String lessonCountStr = entity.getLessonCount() == 1 ? "单" : entity.getLessonCount() + "";
        // Body part, lesson count text and duration text fill the three arguments of
        // category_desc.
        descText.setText(ResourceUtils.getString(R.string.category_desc, entity.getBodypart(), lessonCountStr, entity.getDurationText()));
        levelText.setText(entity.getLevelStr());
        // The rating uses the numeric level, while levelText shows the string form.
        ratingBar.setRating(entity.getLevel());
        // GONE rather than INVISIBLE, so the button takes no space when not enrolling.
        if(entity.isEnrolling()) {
            enrollButton.setVisibility(View.VISIBLE);

        } else {
            enrollButton.setVisibility(View.GONE);
        }
    }

}
