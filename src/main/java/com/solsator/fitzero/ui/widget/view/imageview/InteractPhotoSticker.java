/*
 * Shows one bitmap as a sticker inside a parent layout that can be dragged, rotated and scaled.
 * While editable, it draws a white outline and close, rotate and scale icons on three corners. The
 * view positions itself. updateMatrix turns mScale and mDegree into the draw matrix, and through
 * calculateBounds into the rotated corner and handle points and the bounding size. adjustLayout
 * then lays the view out so that box, plus one icon size, is centred on mCenterPoint in parent
 * coordinates. ACTION_DOWN picks a mode (close, rotate, scale or move) and each ACTION_MOVE feeds
 * finger positions into it. loadImage shows a sized placeholder first, then swaps in the image
 * fetched off the main thread at the placeholder's displayed size.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.widget.InteractPhotoContainer;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InteractPhotoSticker extends View {


    // 图片缩放最小值
    public static final float MIN_SCALE = 0.1f;
    // 图片缩放最大值
    public static final float MAX_SCALE = 4f;

    /**
     * Corner indices that getHandlePoint uses to choose which rotated corner carries each handle.
     */
    public static final int POINT_TOP_LEFT = 0;
    public static final int POINT_TOP_RIGHT = 1;
    public static final int POINT_BOTTOM_RIGHT = 2;
    public static final int POINT_BOTTOM_LEFT = 3;

    /**
     * Gap in pixels between the bitmap and the drawn outline; calculateBounds grows the box by
     * this on every side.
     */
    public static final int DEFAULT_PADDING = 8;

    /**
     * In dp; initStrokeWidth converts it to pixels for the paint.
     */
    public static final int DEFAULT_STROKE_WIDTH = 1;
    public static final int DEFAULT_COLOR = 0xffffffff;
    public static final float DEFAULT_SCALE = 1f;
    public static final float DEFAULT_DEGREE = 0f;
    public static final boolean DEFAULT_EDITABLE = true;
    /**
     * Fallback bitmap size used by drawableToBitmap when a drawable reports no intrinsic size.
     */
    public static final int DEFAULT_WIDTH = 15;
    public static final int DEFAULT_HEIGHT = 15;

    /**
     * Gesture mode chosen on ACTION_DOWN by hitTestHandle and applied on each ACTION_MOVE.
     */
    public static final int TOUCH_NONE = 0;
    public static final int TOUCH_CLOSE = 1;
    public static final int TOUCH_ROTATE = 2;
    public static final int TOUCH_SCALE = 3;
    public static final int TOUCH_MOVE = 4;

    /**
     * Longest side, in pixels, that loadImage gives a placeholder: half the screen width, e.g. 540
     * on a 1080-pixel-wide screen.
     */
    public static final int DEFAULT_PLACEHOLDER_SIZE = ResourceUtils.getScreenWidth() / 2;
    public static final int SCREEN_WIDTH = ResourceUtils.getScreenWidth();
    /**
     * Finger travel between down and up at or below which ACTION_UP counts as a tap.
     */
    public static final int TOUCH_SLOP = DisplayUtils.dp2px(3);

    /**
     * mBitmap is what onDraw paints; mPlaceholder is only read by loadImage to size the loaded
     * image.
     */
    private Bitmap mBitmap, mPlaceholder;

    /**
     * Cap on the longer side of a fetched bitmap before it is shown; scaleBitmap reduces larger
     * images by a whole-number factor.
     */
    public int maxSize = SCREEN_WIDTH;

    /**
     * Parent centre recorded once by initCenter and restored by reset.
     */
    private int defaultCenterX, defaultCenterY;
    /**
     * Width and height of the bounding box of the rotated, padded bitmap, set by calculateBounds.
     */
    private int mContentWidth, mContentHeight;

    /**
     * Last layout origin in parent coordinates; touch handling adds it to event coordinates.
     */
    private int mLeft, mTop;
    /**
     * Rotated outline corners in view coordinates, rebuilt on every updateMatrix.
     */
    private Point mLeftTopPoint, mRightTopPoint, mRightBottomPoint, mLeftBottomPoint;

    private Drawable mCloseDrawable, mRotateDrawable, mScaleDrawable;
    private int mCloseHandle = POINT_TOP_RIGHT;
    private int mScaleHandle = POINT_BOTTOM_RIGHT;
    private int mRotateHandle = POINT_BOTTOM_LEFT;

    /**
     * Size of the close icon, used to size and hit-test all three handles and as the margin around
     * the content.
     */
    private int mIconWidth, mIconHeight;
    private int mPadding = DEFAULT_PADDING;
    private int mStrokeWidth = DEFAULT_STROKE_WIDTH;
    private int mColor = DEFAULT_COLOR;
    private float mScale = DEFAULT_SCALE;
    private float mDegree = DEFAULT_DEGREE;
    private boolean mEditable = DEFAULT_EDITABLE;

    private Paint mPaint;

    private int mTouchMode = TOUCH_NONE;

    /**
     * Sticker centre in parent coordinates; adjustLayout centres the view on it.
     */
    private PointF mCenterPoint = new PointF();
    private Matrix mMatrix = new Matrix();
    /**
     * Shift that moves the rotated box's top-left to the view origin, computed in calculateBounds.
     */
    private int mOffsetX, mOffsetY;
    /**
     * After calculateBounds these refer to the same Point objects as the matching corners.
     */
    private Point mClosePoint = new Point();
    private Point mRotatePoint = new Point();
    private Point mScalePoint = new Point();

    private Path mPath = new Path();
    /**
     * Touch points in parent coordinates: the down position for tap detection, and the previous
     * and current move positions for deltas.
     */
    private PointF mDownPoint = new PointF();
    private PointF mLastPoint = new PointF();
    private PointF mCurrentPoint = new PointF();

    /**
     * When true, close removes the view from its parent; otherwise close only hides it.
     */
    private boolean mDelOnClose = false;

    private OnCloseListener closeListener;
    private String mUrl;
    private Subscription mSubscription;
    /**
     * True while a fetch started by loadImage is in flight; cleared by either callback or by
     * closeSticker.
     */
    private boolean mIsLoading;

    public InteractPhotoSticker(final Context context) {
        this(context, null);
    }

    /**
     * Sets whether closing removes the view (true) or only hides it.
     */
    public InteractPhotoSticker(final Context context, boolean delOnClose) {
        this(context, null);
        mDelOnClose = delOnClose;
    }

    public InteractPhotoSticker(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractPhotoSticker(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStrokeWidth();
        initView();
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Rotates destPoint about point by degree degrees, clockwise on screen because y grows
     * downward. The offset's polar angle is built from asin per quadrant, degree is added, and the
     * result is rounded back to integer pixels. Example: centre (0,0), dest (3,4), 90 degrees
     * gives distance 5 and angle asin(0.8), about 53.13 degrees. The new angle is 143.13, which
     * gives (-4,3). When destPoint equals point, point itself is returned.
     */
    public static Point rotatePoint(Point point, Point destPoint, float degree) {
        Point center = point;
        Point src = new Point();
        src.x = destPoint.x - center.x;
        src.y = destPoint.y - center.y;

        double angle = 0;
        Point dest = new Point();
        double last_distance = Math.sqrt(src.x * src.x + src.y * src.y);
        if (src.x != 0 || src.y != 0) {
            if (src.x >= 0 && src.y >= 0) {
                angle = Math.asin(src.y / last_distance);
            } else if (src.x < 0 && src.y >= 0) {
                // In the second quadrant asin of |x| measures from the +y axis, so a right angle
                // is added; the other branches follow the same pattern.
                angle = Math.asin(Math.abs(src.x) / last_distance) + Math.PI / 2;
            } else if (src.x < 0 && src.y < 0) {
                angle = Math.asin(Math.abs(src.y) / last_distance) + Math.PI;
            } else if (src.x >= 0 && src.y < 0) {
                angle = Math.asin(src.x / last_distance) + Math.PI * 3 / 2;
            }
            double dest_angle = InteractPhotoSticker.degreesToRadians(InteractPhotoSticker.radiansToDegrees(angle) + degree);
            dest.x = (int) Math.round(Math.cos(dest_angle) * last_distance);
            dest.y = (int) Math.round(Math.sin(dest_angle) * last_distance);
            dest.x += center.x;
            dest.y += center.y;
            point = dest;
        }

        return point;
    }

    public static double radiansToDegrees(double radians) {
        return radians * 180 / Math.PI;
    }

    public static double degreesToRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    private void initStrokeWidth() {
        mStrokeWidth = DisplayUtils.dp2px(DEFAULT_STROKE_WIDTH);
    }

    /**
     * Prepares the stroke paint used for both the outline and the bitmap, and loads the three
     * handle icons. updateMatrix does nothing here because no bitmap is set yet.
     */
    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        if (mCloseDrawable == null) {
            mCloseDrawable = getResources().getDrawable(R.drawable.photo_sticker_close);
        }
        if (mRotateDrawable == null) {
            mRotateDrawable = getResources().getDrawable(R.drawable.photo_sticker_rotate);
        }
        if (mScaleDrawable == null) {
            mScaleDrawable = getResources().getDrawable(R.drawable.photo_sticker_scale);
        }
        // All three handles are sized from the close icon.
        mIconWidth = mCloseDrawable.getIntrinsicWidth();
        mIconHeight = mCloseDrawable.getIntrinsicHeight();
        updateMatrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Lays the view out so its box, the content bounding size plus one icon width and height, is
     * centred on mCenterPoint. Example: content 116x66, icon 40x40 and centre (300,400) give
     * bounds 222,347 to 378,453. Called after every change of size, angle or centre, and from
     * onDraw.
     */
    private void adjustLayout() {
        int width = mContentWidth + mIconWidth;
        int height = mContentHeight + mIconHeight;
        LogUtils.d("jdoe", "adjustLayout mCenterPoint: " + mCenterPoint);
        int left = (int) (mCenterPoint.x - width / 2);
        int top = (int) (mCenterPoint.y - height / 2);
        // Keeps the origin that onTouchEvent uses to turn local touches into parent coordinates.
        if (mLeft != left || mTop != top) {
            mLeft = left;
            mTop = top;
        }
        layout(left, top, left + width, top + height);
    }

    /**
     * Starts showing url as the sticker; a call with the url already set does nothing, and url
     * must not be null. Any fetch still running is cancelled and position, angle and scale go back
     * to defaults. The placeholder is shown with its longer side at half the screen width while
     * the image loads on the io scheduler.
     */
    public void loadImage(final String url, final Bitmap placeholderBitmap) {
        if (!url.equals(mUrl)) {
            if (mIsLoading && mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mIsLoading = true;
            mUrl = url;
            setVisibility(VISIBLE);
            reset();
            setImageSize(placeholderBitmap, DEFAULT_PLACEHOLDER_SIZE);
            setPlaceholder(placeholderBitmap);

            mSubscription = BitmapUtils.getUrlBitmap(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            mIsLoading = false;

                            // The loaded image's longer side is matched to the placeholder's
                            // displayed size using mScale as it is now, so scaling done during
                            // loading carries over. Example: a placeholder 200 wide shown at scale
                            // 2.7 gives 540, and a 1000-pixel image then gets scale 0.54.
                            Bitmap outBitmap = scaleBitmap(bitmap);
                            float maxSize = Math.max(mPlaceholder.getWidth(), mPlaceholder.getHeight()) * mScale;
                            setImageSize(outBitmap, maxSize);
                            setImageBitamp(scaleBitmap(bitmap));
                            invalidate();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the placeholder stays shown.
                            mIsLoading = false;
                        }
                    });
        }
    }

    /**
     * Returns to the parent centre from initCenter with no rotation, scale 1 and editing on, and
     * recomputes the matrix.
     */
    private void reset() {
        mCenterPoint.set(defaultCenterX, defaultCenterY);
        mDegree = 0f;
        mScale = 1f;
        mOffsetX = 0;
        mOffsetY = 0;
        setEditable(true);
        updateMatrix();
    }

    /**
     * Shrinks an image whose longer side exceeds maxSize by the smallest whole factor that fits.
     * Example: 3000x2000 with maxSize 1080 gives factor ceil(2.78)=3 and 1000x666. Smaller images
     * go through Bitmap.createBitmap at their own size; null gives null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int scale = (int) Math.ceil((float) Math.max(width, height) / maxSize);
            if (width > maxSize || height > maxSize) {
                return Bitmap.createScaledBitmap(bitmap, width / scale, height / scale, false);
            } else {
                return Bitmap.createBitmap(bitmap);
            }
        }
    }

    /**
     * Sets mScale so the bitmap's longer side is drawn greaterSize pixels long, e.g. 200x100 with
     * 540 gives 2.7. Does not redraw; a null bitmap leaves the scale as it was.
     */
    public void setImageSize(Bitmap bitmap, float greaterSize) {
        if (bitmap != null) {
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            mScale = greaterSize / max;
        }
    }

    /**
     * Null is ignored, so the previous bitmap stays.
     */
    public void setImageBitamp(Bitmap bm) {
        if (bm != null) {
            mBitmap = bm;
            updateMatrix();
        }
    }

    /**
     * A null drawable, or one that cannot be rendered for lack of memory, clears the bitmap, and
     * the view then draws nothing.
     */
    public void setImageDrawable(Drawable drawable) {
        mBitmap = drawableToBitmap(drawable);
        updateMatrix();
    }

    /**
     * Reuses a BitmapDrawable's own bitmap; other drawables are rendered at their intrinsic size,
     * or 15 pixels for a missing dimension.
     */
    private Bitmap drawableToBitmap(Drawable drawableIn) {
        if (drawableIn != null) {
            try{
            if (drawableIn instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawableIn).getBitmap();
            } else {
                int drawableWidth = drawableIn.getIntrinsicWidth();
                int drawableHeight = drawableIn.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(
                        drawableWidth > 0 ? drawableWidth : DEFAULT_WIDTH,
                        drawableHeight > 0 ? drawableHeight : DEFAULT_HEIGHT,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawableIn.setBounds(0, 0, canvas.getWidth(),
                        canvas.getHeight());
                drawableIn.draw(canvas);
                return bitmap;
            }}catch (OutOfMemoryError outOfMemoryError){
                 // out of memory: fall through and return null
            }
        }
        return null;
    }

    public void setImageResource(int drawable) {
        setImageDrawable(getResources().getDrawable(drawable));
    }

    /**
     * Paints the bitmap through mMatrix. While editable it also draws the outline through the four
     * rotated corners and the three handle icons centred on their corners. Nothing is drawn until
     * a bitmap is set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
            if (mEditable) {
                mPath.reset();
                mPath.moveTo(mLeftTopPoint.x, mLeftTopPoint.y);
                mPath.lineTo(mRightTopPoint.x, mRightTopPoint.y);
                mPath.lineTo(mRightBottomPoint.x, mRightBottomPoint.y);
                mPath.lineTo(mLeftBottomPoint.x, mLeftBottomPoint.y);
                mPath.lineTo(mLeftTopPoint.x, mLeftTopPoint.y);
                mPath.lineTo(mRightTopPoint.x, mRightTopPoint.y);
                canvas.drawPath(mPath, mPaint);

                drawHandle(mCloseDrawable, mClosePoint, canvas);
                drawHandle(mRotateDrawable, mRotatePoint, canvas);
                drawHandle(mScaleDrawable, mScalePoint, canvas);
            }
            // Re-lays out on each draw so the view bounds follow the latest centre and size.
            adjustLayout();
        }
    }

    /**
     * Centres the icon on the corner point, half outside the outline; the icon margin added in
     * adjustLayout keeps it inside the view.
     */
    private void drawHandle(Drawable drawable, Point point, Canvas canvas) {
        drawable.setBounds(
                point.x - mIconWidth / 2,
                point.y - mIconHeight / 2,
                point.x + mIconWidth / 2,
                point.y + mIconHeight / 2
        );
        drawable.draw(canvas);
    }

    /**
     * Rebuilds geometry from mScale and mDegree; calculateBounds must run first because the
     * translation below uses the offsets it sets. The matrix scales the bitmap and rotates it
     * about its scaled centre. It then shifts it so the rotated box starts half an icon from the
     * view edge, matching the corner points.
     */
    private void updateMatrix() {
        if (mBitmap != null) {
            int width = (int) (mBitmap.getWidth() * mScale);
            int height = (int) (mBitmap.getHeight() * mScale);
            calculateBounds(-mPadding, -mPadding,
                    width + mPadding, height + mPadding,
                    mDegree);

            mMatrix.setScale(mScale, mScale);
            mMatrix.postRotate(mDegree % 360, width / 2, height / 2);
            mMatrix.postTranslate(mOffsetX + mIconWidth / 2, mOffsetY + mIconHeight / 2);
            adjustLayout();
        }
    }

    /**
     * If this sticker is not its parent's top child, it asks the grandparent
     * InteractPhotoContainer to make the other stickers non-editable and brings itself to the
     * front. Points are stored in parent coordinates by adding mLeft and mTop, because the view
     * moves during a drag and local coordinates would shift with it. The event is always consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            ViewGroup container = (ViewGroup) getParent();
            View lastView = container.getChildAt(container.getChildCount() - 1);
            if (lastView != this) {
                ((InteractPhotoContainer) getParent().getParent()).setOtherStickersEditable(this, false);
                bringToFront();
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPoint.set(event.getX() + mLeft, event.getY() + mTop);
                mLastPoint.set(mDownPoint);

                // Hit testing uses local coordinates, the same frame as the handle points.
                mTouchMode = hitTestHandle(event.getX(), event.getY());

                // Close acts on the down event itself.
                if (mTouchMode == TOUCH_CLOSE) {
                    closeSticker();
                }
                break;
            case MotionEvent.ACTION_UP:
                mCurrentPoint.set(event.getX() + mLeft, event.getY() + mTop);
                // A tap on the body toggles editing; a tap on a handle does not.
                if (distance(mCurrentPoint, mDownPoint) <= TOUCH_SLOP) {
                    if (mTouchMode == TOUCH_CLOSE
                            || mTouchMode == TOUCH_ROTATE
                            || mTouchMode == TOUCH_SCALE) {

                    } else {
                        setEditable(!isEditable());
                    }
                }
                mTouchMode = TOUCH_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // No gesture is applied while the sticker is not editable.
                if (mEditable) {
                    mCurrentPoint.set(event.getX() + mLeft, event.getY() + mTop);
                    applyTouchMode(mTouchMode);
                    // Each move is measured from the previous event, not from the down point.
                    mLastPoint.set(mCurrentPoint);
                }
                break;
        }
        return true;
    }

    private void applyTouchMode(int touchMode) {
        PointF last, current;
        switch (touchMode) {
            case TOUCH_CLOSE:
                break;
            case TOUCH_ROTATE:
                // The turn between the previous and current finger positions around the centre
                // comes from the law of cosines on the triangle centre, last, current, giving an
                // unsigned angle.
                double lineAB = distance(mCenterPoint, mLastPoint);
                double lineBC = distance(mLastPoint, mCurrentPoint);
                double lineAC = distance(mCenterPoint, mCurrentPoint);
                double cosine = (lineAB * lineAB + lineAC * lineAC - lineBC * lineBC)
                        / (2 * lineAB * lineAC);
                // clamp so that rounding errors cannot push acos out of its domain
                float degree = (float) radiansToDegrees(Math.acos(cosine >= 1.0 ? 1.0 : cosine));

                last = new PointF(mLastPoint.x - mCenterPoint.x, mLastPoint.y - mCenterPoint.y);
                current = new PointF(mCurrentPoint.x - mCenterPoint.x, mCurrentPoint.y - mCenterPoint.y);
                // The sign of the 2D cross product gives the direction, and a negative product
                // makes the turn counter-clockwise on screen. Example: last (10,0) and current
                // (0,10) relative to the centre give cross 100 and +90 degrees.
                if (last.x * current.y - last.y * current.x < 0) {
                    degree = -degree;
                }

                mDegree += degree;
                updateMatrix();
                break;
            case TOUCH_SCALE:
                // Scale is the finger's distance from the centre divided by half the unscaled
                // bitmap's diagonal, so the scale handle tracks the finger. Example: a 600x800
                // bitmap gives radius 500, and a finger 750 away gives scale 1.5, kept within 0.1
                // to 4.
                int halfWidth = mBitmap.getWidth() / 2;
                int halfHeight = mBitmap.getHeight() / 2;
                float radius = (float) Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);
                float distance = distance(mCenterPoint, mCurrentPoint);
                float scale = distance / radius;

                if (scale <= MIN_SCALE) {
                    scale = MIN_SCALE;
                } else if (scale >= MAX_SCALE) {
                    scale = MAX_SCALE;
                }
                mScale = scale;
                updateMatrix();
                break;
            case TOUCH_MOVE:
                // Moves the centre by the finger's step; only the layout changes, not the matrix.
                mCenterPoint.x += mCurrentPoint.x - mLastPoint.x;
                mCenterPoint.y += mCurrentPoint.y - mLastPoint.y;
                adjustLayout();
                break;
        }
    }

    /**
     * Does nothing unless the sticker is editable. Clearing mUrl lets loadImage fetch the same url
     * again later.
     */
    private void closeSticker() {
        if (isEditable()) {
            if (mDelOnClose) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            } else {
                setVisibility(GONE);
            }
            if (mIsLoading && mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mIsLoading = false;
            mUrl = null;
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    /**
     * Rotates the padded bitmap rectangle about its centre, records the bounding box size, and
     * shifts the corners so the box starts half an icon from the origin. Example at 0 degrees with
     * a 100x50 scaled bitmap and padding 8: corners span -8 to 108 and -8 to 58. That makes the
     * box 116x66 with offsets 8 and 8.
     */
    private void calculateBounds(int left, int top, int right, int bottom, float degree) {
        Point lt = new Point(left, top);
        Point rt = new Point(right, top);
        Point rb = new Point(right, bottom);
        Point lb = new Point(left, bottom);
        Point center = new Point((left + right) / 2, (top + bottom) / 2);

        mLeftTopPoint = rotatePoint(center, lt, degree);
        mRightTopPoint = rotatePoint(center, rt, degree);
        mRightBottomPoint = rotatePoint(center, rb, degree);
        mLeftBottomPoint = rotatePoint(center, lb, degree);

        int maxX = maxOf(mLeftTopPoint.x, mRightTopPoint.x, mRightBottomPoint.x, mLeftBottomPoint.x);
        int minX = minOf(mLeftTopPoint.x, mRightTopPoint.x, mRightBottomPoint.x, mLeftBottomPoint.x);
        mContentWidth = maxX - minX;

        int maxY = maxOf(mLeftTopPoint.y, mRightTopPoint.y, mRightBottomPoint.y, mLeftBottomPoint.y);
        int minY = minOf(mLeftTopPoint.y, mRightTopPoint.y, mRightBottomPoint.y, mLeftBottomPoint.y);
        mContentHeight = maxY - minY;

        // The offset comes out as minus the box's minimum, up to integer rounding, which moves the
        // box's top-left to 0.
        Point offset = new Point((maxX + minX) / 2, (maxY + minY) / 2);
        mOffsetX = mContentWidth / 2 - offset.x;
        mOffsetY = mContentHeight / 2 - offset.y;

        int iw = mIconWidth / 2;
        int ih = mIconHeight / 2;
        mLeftTopPoint.x += mOffsetX + iw;
        mRightTopPoint.x += mOffsetX + iw;
        mRightBottomPoint.x += mOffsetX + iw;
        mLeftBottomPoint.x += mOffsetX + iw;

        mLeftTopPoint.y += mOffsetY + ih;
        mRightTopPoint.y += mOffsetY + ih;
        mRightBottomPoint.y += mOffsetY + ih;
        mLeftBottomPoint.y += mOffsetY + ih;

        // Handle points are the corner Point objects themselves, not copies.
        mClosePoint = getHandlePoint(mCloseHandle);
        mRotatePoint = getHandlePoint(mRotateHandle);
        mScalePoint = getHandlePoint(mScaleHandle);
    }

    /**
     * Unknown handle values fall back to the top-left corner.
     */
    private Point getHandlePoint(int handle) {
        Point point;
        switch (handle) {
            case POINT_TOP_LEFT:
                point = mLeftTopPoint;
                break;
            case POINT_TOP_RIGHT:
                point = mRightTopPoint;
                break;
            case POINT_BOTTOM_RIGHT:
                point = mRightBottomPoint;
                break;
            case POINT_BOTTOM_LEFT:
                point = mLeftBottomPoint;
                break;
            default:
                point = mLeftTopPoint;
        }
        return point;
    }

    /**
     * Sorts a list backed by the argument array and takes the last entry; needs at least one
     * value.
     */
    public int maxOf(Integer... values) {
        List<Integer> list = Arrays.asList(values);
        Collections.sort(list);
        return list.get(list.size() - 1);
    }

    public int minOf(Integer... values) {
        List<Integer> list = Arrays.asList(values);
        Collections.sort(list);
        return list.get(0);
    }

    /**
     * Checked in the order close, rotate, scale, so close wins where icons overlap; anywhere else
     * starts a move.
     */
    private int hitTestHandle(float x, float y) {
        PointF point = new PointF(x, y);
        if (isWithinTouchSlop(point, new PointF(mClosePoint))) {
            return TOUCH_CLOSE;
        } else if (isWithinTouchSlop(point, new PointF(mRotatePoint))) {
            return TOUCH_ROTATE;
        } else if (isWithinTouchSlop(point, new PointF(mScalePoint))) {
            return TOUCH_SCALE;
        } else {
            return TOUCH_MOVE;
        }
    }

    /**
     * Hit radius is half the smaller icon dimension, e.g. 20 pixels for a 40x40 icon.
     */
    private boolean isWithinTouchSlop(PointF p1, PointF p2) {
        return distance(p1, p2) < Math.min(mIconWidth / 2, mIconHeight / 2);
    }

    public float getImageDegree() {
        return mDegree;
    }

    /**
     * Equal values skip the rebuild.
     */
    public void setImageDegree(float degree) {
        if (this.mDegree != degree) {
            this.mDegree = degree;
            updateMatrix();
        }
    }

    public float getImageScale() {
        return mScale;
    }

    public void setImageScale(float scale) {
        if (this.mScale != scale) {
            this.mScale = scale;
            updateMatrix();
        }
    }

    /**
     * Returns the live object; changing it moves the sticker on the next layout.
     */
    public PointF getCenterPoint() {
        return mCenterPoint;
    }

    /**
     * Keeps the given object itself as the centre, so later drags change the caller's PointF.
     */
    public void setCenterPoint(PointF centerPoint) {
        this.mCenterPoint = centerPoint;
        adjustLayout();
    }

    /**
     * Records the parent centre only while both defaults are still zero, so later calls are
     * ignored; reset returns the sticker to this point.
     */
    public void initCenter(int parentWidth, int parentHeight) {
        if (defaultCenterX == 0 && defaultCenterY == 0) {
            defaultCenterX = parentWidth / 2;
            defaultCenterY = parentHeight / 2;
            mCenterPoint.set(defaultCenterX, defaultCenterY);
        }
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        invalidate();
    }

    /**
     * Sets both offsets to the same value and re-lays out; the next updateMatrix recomputes them
     * in calculateBounds.
     */
    public void setCenterPointOffset(int center) {
        this.mOffsetX = center;
        this.mOffsetY = center;
        adjustLayout();
    }

    private float distance(PointF p1, PointF p2) {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Shared by all instances; decoded once on first use.
     */
    private static Bitmap sDefaultPlaceholder;

    private Bitmap getDefaultPlaceholder() {
        if (sDefaultPlaceholder == null) {
            sDefaultPlaceholder = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.placeholder_icon_sticker);
        }
        return sDefaultPlaceholder;
    }

    /**
     * mPlaceholder, which loadImage uses for sizing, falls back to the shared default when
     * BitmapUtils reports the given bitmap invalid.
     */
    private void setPlaceholder(Bitmap placeholder) {
        if (BitmapUtils.isInvalid(placeholder)) {
            mPlaceholder = getDefaultPlaceholder();
        } else {
            mPlaceholder = placeholder;
        }
        setImageBitamp(placeholder);
    }

    /**
     * Called by closeSticker after the sticker is removed or hidden.
     */
    public interface OnCloseListener {
        public void onClose();
    }

    public void setCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }
}
