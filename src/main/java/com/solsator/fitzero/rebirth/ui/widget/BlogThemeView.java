/*
 * Card showing a blog theme's image, name and article count, inflated from view_blog_theme into
 * this FrameLayout and bound with ButterKnife at construction. setBlogTheme always rebinds, while
 * updateBlogTheme skips null themes and ones equal to the current theme. Tapping the image opens
 * the featured-read screen for the theme's id and logs an analytics event carrying the theme name.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.data.bean.model.BlogTheme;
import com.solsator.fitzero.ui.module.main.explore.plaza.fitness_topic.sub.FeaturedReadFragment;
import com.solsator.fitzero.common.util.DisplayUtils;

public class BlogThemeView extends FrameLayout {

  @Bind(R.id.fv_plaza_blog_theme_image)
  FrescoView mFvPlazaBlogThemeImage;
  @Bind(R.id.tv_plaza_blog_theme_name)
  TextView mTvPlazaBlogThemeName;
  @Bind(R.id.tv_plaza_blog_theme_amount)
  TextView mTvPlazaBlogThemeAmount;

  /**
   * The last bound theme, read by the click handler and compared in updateBlogTheme; it is null
   * until the first setBlogTheme.
   */
  private BlogTheme theme;

  public BlogThemeView(Context context) {
    this(context, null);
  }

  public BlogThemeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BlogThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_blog_theme, this);
    // Binding must follow inflation so the ids exist among the children.
    ButterKnife.bind(this);
  }

  //----------------------------------------------------------------------------
  //
  // bind data
  //
  //----------------------------------------------------------------------------

  public void setBlogTheme(BlogTheme theme) {
    // There is no null check here; callers needing one should use updateBlogTheme.
    this.theme = theme;
    bindTheme(theme.getName(), theme.getImage(), theme.getAmount());
  }

  public void updateBlogTheme(BlogTheme theme) {
    // Compares with BlogTheme.equals, so passing an equal theme again does not reload the image or
    // reset the text.
    if (theme != null && (this.theme == null || !theme.equals(this.theme))) {
      setBlogTheme(theme);
    }
  }

  private void bindTheme(String themeName, String themeImage, int amount) {
    // Requests the image at screen width by 112dp.
    mFvPlazaBlogThemeImage.loadScaledImage(themeImage, ResourceUtils.getScreenWidth(), DisplayUtils.dp2px(112));
    mTvPlazaBlogThemeName.setText(themeName);
    // For example, an amount of 12 shows "共 12 篇".
    mTvPlazaBlogThemeAmount.setText(String.format("共 %s 篇", amount));
  }

  //----------------------------------------------------------------------------
  //
  // event
  //
  //----------------------------------------------------------------------------

  @OnClick(R.id.fv_plaza_blog_theme_image)
  void onClickBlogThemeImage(View view) {
    // Requires setBlogTheme to have run first, because it reads the id and name from the stored
    // theme.
    FeaturedReadFragment.start(view.getContext(), String.valueOf(this.theme.getId()));
    Analytics2.EventBuilder.create("精选阅读 - 主题分类 - 点击")
            .put("主题分类名称", theme.getName())
            .send();
  }

}
