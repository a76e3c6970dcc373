/*
 * Shows a circular user avatar at one of five fixed sizes chosen by an XML attribute, can overlay
 * a VIP medal in its bottom-right corner, and opens the user's profile when tapped. setupHierarchy
 * reads the size index, sets the placeholder, center-crop scaling and circular rounding, registers
 * the click listener and creates the paint. setAvatar stores the user id and medal flag, then
 * loads the image scaled to the fixed pixel size. onMeasure forces that size, and onDraw paints
 * the medal after the image.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 头像.
 */
public class AvatarView extends SquareFrescoView implements View.OnClickListener {
  
  private String fromWhere;
  private String userId;
  private boolean showMedal;
  private int avatarSize;
  private int sizePx;
  private int medalSize;
  private Paint paint;
  /**
   * Decoded once at class load and shared by every instance; the 14, 12 and 9 variants correspond
   * to the values in avatarBadgeSizes.
   */
  private static final Bitmap medalVipBitmap14 = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), R.drawable.ic_avatar_medal_vip_14);
  private static final Bitmap medalVipBitmap12 = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), R.drawable.ic_avatar_medal_vip_12);
  private static final Bitmap medalVipBitmap9 = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtils.getResources(), R.drawable.ic_avatar_medal_vip_9);

  /**
   * Parallel tables indexed by avatarSize - 1: index 1 gives a 60dp avatar with a 14dp medal, and
   * index 5 gives 24dp with 9dp. Both must keep five entries to match the 1..5 check in
   * setAvatarSize.
   */
  private static final int[] avatarSizes = { 60, 50, 48, 28, 24 };
  private static final int[] avatarBadgeSizes = { 14, 12, 12, 9, 9};

  public AvatarView(Context context) {
    super(context);
  }

  public AvatarView(Context context, GenericDraweeHierarchy hierarchy) {
    super(context, hierarchy);
  }

  public AvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AvatarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void setupHierarchy(Context context, AttributeSet attrs, int defStyle) {
    super.setupHierarchy(context, attrs, defStyle);
    // Must run before anything reads sizePx or medalSize, which onMeasure and drawMedal both
    // depend on.
    readAttributes(attrs);
    setupAvatarHierarchy();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RebirthAvatarView);
    // A missing attribute yields 0, which setAvatarSize rejects, so every AvatarView built through
    // this path needs avatar_size.
    setAvatarSize(typedArray.getInt(0, 0));
    typedArray.recycle();
  }

  private void setAvatarSize(int avatarSize) {
    if (avatarSize < 1 || avatarSize > 5) {
      throw new RuntimeException("Avatar view need avatar_size attr.");
    }
    this.avatarSize = avatarSize;
    // For example, index 3 reads 48dp for the avatar and 12dp for the medal, then converts both to
    // pixels.
    sizePx = DisplayUtils.dp2px(avatarSizes[avatarSize - 1]);
    medalSize = DisplayUtils.dp2px(avatarBadgeSizes[avatarSize - 1]);
  }

  private void setupAvatarHierarchy() {
    GenericDraweeHierarchy hierarchy = getHierarchy();
    hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.selector_placeholder_avatar), ScalingUtils.ScaleType.FIT_XY);
    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    hierarchy.setRoundingParams(RoundingParams.asCircle());

    setOnClickListener(this);
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // Ignores the parent's specs entirely, so the view is always exactly sizePx in both width and
    // height.
    int size = MeasureSpec.makeMeasureSpec(sizePx, MeasureSpec.EXACTLY);
    super.onMeasure(size, size);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawMedal(canvas);
  }

  private void drawMedal(Canvas canvas) {
    if (showMedal) {
      // Placing the medal's top-left at sizePx - medalSize aligns its bottom-right with the view's
      // corner; for a 60dp avatar this is 46dp. The bitmap is drawn at its own pixel size, not
      // scaled to medalSize.
      int left = sizePx - medalSize;
      int top = sizePx - medalSize;
      canvas.drawBitmap(getMedalVipBitmap(), left, top, paint);
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // With no user id there is nothing to open, so it returns early; the exit event still pairs
    // with the enter call above.
    if (TextUtils.isEmpty(userId)) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    ProfileFragment2.start(getContext(), userId);
    // The analytics event is sent only if setFromWhere was given a non-empty name.
    if (!TextUtils.isEmpty(fromWhere)) {
      Analytics2.EventBuilder.create(fromWhere).send();
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  //----------------------------------------------------------------------------
  //
  // interface
  //
  //----------------------------------------------------------------------------

  public void setAvatar(String userId, String avatar) {
    setAvatar(userId, avatar, null);
  }

  public void setAvatar(String userId, String avatar, String medal) {
    this.userId = userId;
    // Any non-empty medal string shows the same VIP bitmap; its content is otherwise unused.
    this.showMedal = !TextUtils.isEmpty(medal);
    loadScaledImage(avatar, sizePx, sizePx);
  }

  private Bitmap getMedalVipBitmap() {
    Bitmap resultBitmap = null;
    // Sizes 2 and 3 share the 12 bitmap, and 4 and 5 share the 9 bitmap. The default branch is
    // reached only if avatarSize was never set and is still 0.
    switch (avatarSize) {
      case 1:
        resultBitmap = medalVipBitmap14;
        break;
      case 2:
        resultBitmap = medalVipBitmap12;
        break;
      case 3:
        resultBitmap = medalVipBitmap12;
        break;
      case 4:
        resultBitmap = medalVipBitmap9;
        break;
      case 5:
        resultBitmap = medalVipBitmap9;
        break;
      default:
        throw new IllegalArgumentException("Wrong avatar size index.");
    }
    return resultBitmap;
  }

  public void setFromWhere(String fromWhere) {
    this.fromWhere = fromWhere;
  }

}
