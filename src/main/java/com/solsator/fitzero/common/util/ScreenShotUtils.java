/*
 * Renders views into bitmaps and can also stack several bitmaps into one. It can capture a whole
 * RecyclerView adapter list top to bottom, a single view at its full measured height, or a view as
 * it is drawn now. The list capture binds every item into a fresh view holder off screen and
 * measures it at the list's width. It keeps each item's drawing cache in an LruCache keyed by
 * position, then draws the cached bitmaps in order onto one canvas and recycles them.
 * getMaxTextureSize sets up and tears down a temporary EGL context to read one GL integer, which
 * the list capture and the vertical combine use as a height cap.
 */
package com.solsator.fitzero.common.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES10;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.LruCache;
import android.view.View;
import android.view.View.MeasureSpec;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ScreenShotUtils {
    public ScreenShotUtils() {
    }

    public static Bitmap getScreenshotFromRecyclerViewIgnoreSizeLimit(RecyclerView recyclerView) {
        // Passing clipping true leaves limitMaxSize at -1, so no height cap applies, and maxCount
        // -1 takes every item.
        return getScreenshotFromRecyclerView(recyclerView, true, -1, -1);
    }

    @UiThread
    public static Bitmap getScreenshotFromRecyclerView(RecyclerView recyclerView, boolean clipping, int maxCount, int reservedHeight) {
        int recyclerViewSize = recyclerView.getHeight();
        Adapter adapter = recyclerView.getAdapter();
        Bitmap bigBitmap = null;
        if(adapter != null) {
            int size = adapter.getItemCount();
            // A maxCount of 0 or less means all items; e.g. 50 items with maxCount 20 renders
            // positions 0 to 19.
            size = maxCount > 0 ? Math.min(size, maxCount) : size;
            int height = 0;
            Paint paint = new Paint();
            // This is the max heap in KB, and an eighth of it becomes the cache size. LruCache's
            // default sizeOf counts each entry as 1, so this bounds the number of cached item
            // bitmaps: a 256 MB heap gives 262144 / 8 = 32768 entries. Positions evicted past that
            // are skipped when drawing.
            int cacheSize = (int)(Runtime.getRuntime().maxMemory() / 1024L);
            int limitMaxSize = -1;
            // The total height is capped only when clipping is false, at the GL integer minus
            // reservedHeight, e.g. 4096 - 200 = 3896. If that comes out at 0 or less, the check in
            // the loop never fires.
            if(!clipping) {
                int lruCache = getMaxTextureSize();
                limitMaxSize = lruCache - reservedHeight;
            }

            int maxCacheSize = cacheSize / 8;
            LruCache bitmapCache = new LruCache(maxCacheSize);

            for(int i = 0; i < size; ++i) {
                // Each position gets a new holder from the adapter and is bound directly, so no
                // on-screen view is touched or reused.
                ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Exact list width with unspecified height lets each item take its natural height,
                // which is what gets summed into height.
                holder.itemView.measure(MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                height += holder.itemView.getMeasuredHeight();
                // The item that would cross the cap is taken back out of the height and its bitmap
                // recycled; the loop then stops, so no later item is rendered.
                if(limitMaxSize > 0 && height > limitMaxSize) {
                    height -= holder.itemView.getMeasuredHeight();
                    if(drawingCache != null) {
                        drawingCache.recycle();
                    }
                    break;
                }

                if(drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
            }

            // Nothing is drawn if the list has no measured width or the items have no height; the
            // result is then null, as it is with no adapter.
            if(recyclerView.getMeasuredWidth() > 0 && height > 0) {
                // The result is at least as tall as the list on screen; any area below the items
                // stays transparent.
                bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), Math.max(height, recyclerViewSize), Config.ARGB_8888);
                Canvas bigCanvas = new Canvas(bigBitmap);
                int top = 0;

                // Items are drawn in position order, each directly below the last, stepping by the
                // cached bitmap's own height; each bitmap is recycled once drawn.
                for(int i = 0; i < size; ++i) {
                    Bitmap bitmap = (Bitmap)bitmapCache.get(String.valueOf(i));
                    if(bitmap != null) {
                        bigCanvas.drawBitmap(bitmap, 0.0F, (float)top, paint);
                        top += bitmap.getHeight();
                        bitmap.recycle();
                    }
                }
            }
        }

        return bigBitmap;
    }

    @UiThread
    public static Bitmap shot(View v) {
        // Measures at the view's current width with unspecified height, so content beyond the
        // visible height is included.
        v.measure(MeasureSpec.makeMeasureSpec(v.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The view's own drawing cache is returned, and caching is left enabled on the view.
        Bitmap toReturn = v.getDrawingCache();
        return toReturn;
    }

    /** The view as it shows now, drawn into a bitmap of its own. */
    public static Bitmap getViewBitmap(View view) {
        // Bitmap.createBitmap rejects zero sizes, so a view not yet laid out yields a 1x1 bitmap
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap combineBitmapVertical(boolean recycleSourceBitmap, Bitmap... source) {
        // No gap, a 0 background, and the height cap from getMaxTextureSize applied.
        return combineBitmapVertical(false, recycleSourceBitmap, 0, 0, source);
    }

    public static Bitmap combineBitmapVertical(int gapSpace, boolean recycleSourceBitmap, Bitmap... source) {
        return combineBitmapVertical(false, recycleSourceBitmap, gapSpace, 0, source);
    }

    public static Bitmap combineBitmapVertical(boolean rotation, boolean recycleSourceBitmap, int gapSpace, int backgroundColor, Bitmap... source) {
        Bitmap result = null;
        int sourceBitmapLength = source.length;
        int widthMax = 0;
        int totalHeight = 0;

        // The first pass sizes the result: width is the widest non-null bitmap, and height is the
        // sum of the heights plus gapSpace after each non-null bitmap not at the last index. E.g.
        // 100x50 and 80x30 with gap 10 give 100x90.
        for(int tempHeight = 0; tempHeight < sourceBitmapLength; ++tempHeight) {
            Bitmap destBitmap = source[tempHeight];
            if(destBitmap != null) {
                totalHeight += destBitmap.getHeight();
                if(tempHeight < sourceBitmapLength - 1) {
                    totalHeight += gapSpace;
                }

                if(destBitmap.getWidth() > widthMax) {
                    widthMax = destBitmap.getWidth();
                }
            }
        }

        // Empty or all-null input, or bitmaps of zero size, give a null result.
        if(widthMax != 0 && totalHeight != 0) {
            // Unless rotation is true, the height is clamped to getMaxTextureSize when that is
            // positive; whatever falls below the clamp is cut off by the smaller canvas.
            if(!rotation) {
                int i = getMaxTextureSize();
                if(i > 0) {
                    totalHeight = Math.min(i, totalHeight);
                }
            }

            result = Bitmap.createBitmap(widthMax, totalHeight, Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(backgroundColor);
            int y = 0;

            for(int i = 0; i < sourceBitmapLength; ++i) {
                Bitmap bmp = source[i];
                if(bmp != null) {
                    // Narrower bitmaps are centred: in the example, the 80-wide one is drawn at x
                    // = 10, y = 60.
                    int left = (widthMax - bmp.getWidth()) / 2;
                    canvas.drawBitmap(bmp, (float)left, (float)y, (Paint)null);
                    y += bmp.getHeight();
                    if(i < sourceBitmapLength - 1) {
                        y += gapSpace;
                    }

                    // Sources are recycled right after being drawn, so callers must not use them
                    // again when recycleSourceBitmap is true.
                    if(recycleSourceBitmap) {
                        bmp.recycle();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Creates a pbuffer surface and context on the default EGL display and makes them current so
     * the GLES10 query has a context, then unbinds, destroys and terminates it all.
     */
    public static int getMaxTextureSize() {
        int maximumTextureSize = 0;
        EGL10 egl = (EGL10)EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        int[] totalConfigurations = new int[]{12351, 12430, 12329, 0, 12339, 1, 12344};
        EGLConfig[] configurationsList = new EGLConfig[1];
        int[] numberOfConfigurations = new int[1];
        egl.eglChooseConfig(display, totalConfigurations, configurationsList, 1, numberOfConfigurations);
        if(numberOfConfigurations[0] == 0) {
        }

        EGLConfig config = configurationsList[0];
        int[] attributeListSurface = new int[]{12375, 64, 12374, 64, 12344};
        EGLSurface eglSurface = egl.eglCreatePbufferSurface(display, config, attributeListSurface);
        int[] attributeList = new int[]{12440, 1, 12344};
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributeList);
        egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
        // The array starts at 0, so if the query writes nothing the method returns 0; both callers
        // treat 0 or less as no cap.
        int[] maximumTextureSizeList = new int[1];
        GLES10.glGetIntegerv(3379, maximumTextureSizeList, 0);
        maximumTextureSize = maximumTextureSizeList[0];
        // Unbinding comes before destroying the surface and context, and the display is terminated
        // last, releasing what this method created.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, eglSurface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        return maximumTextureSize;
    }
}
