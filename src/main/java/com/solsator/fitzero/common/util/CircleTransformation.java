/*
 * Cuts a centered circle out of a bitmap for Glide: it takes the square of the shorter side,
 * paints a circle filled by a shader over the source shifted to the center, and returns the result
 * wrapped with Glide's bitmap pool.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 圆形头像转换类
 */
public class CircleTransformation implements Transformation<Bitmap> {

	private BitmapPool mBitmapPool;

    public CircleTransformation(Context context){
        this(Glide.get(context).getBitmapPool());
    }

	public CircleTransformation(BitmapPool pool) {
		this.mBitmapPool = pool;
	}

	@Override
	public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {

		// outWidth and outHeight are not used; the output side is the source's shorter side.
		// Example: 300x400 gives min 300, dx 0 and dy 50, so the shader moves up 50 pixels and the
		// middle 300 rows fill the circle.
		Bitmap source = resource.get();

		// 不同手机headImage宽高不同，获取最小值作为正方形截取边长
		int min = Math.min(source.getWidth(), source.getHeight());

		// 计算出最小正方形距离源图各边的距离
		int dx = (source.getWidth() - min) / 2;
		int dy = (source.getHeight() - min) / 2;

		// 获取复用池
		Bitmap result = mBitmapPool.get(min, min, Bitmap.Config.ARGB_8888);
		// Reuses a pooled bitmap of that size when one exists, else allocates one.
		if (result == null) {
			result = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
		}

		// 用创建好的result创建一个画布
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();

		// 给画布的画笔设置Shader对象（着色），
		paint.setShader(
				new BitmapShader(
						source,
						BitmapShader.TileMode.CLAMP,
						BitmapShader.TileMode.CLAMP
				)
		);

		// 矫正位置，让headImage居中
		if (dx != 0 || dy != 0) {
			Matrix matrix = new Matrix();
			matrix.setTranslate(-dx, -dy);
			paint.getShader().setLocalMatrix(matrix);
		}

		// 设置抗锯齿
		paint.setAntiAlias(true);

		// A circle of radius min/2 centered at (r, r) touches all four sides of the square; the
		// corners are left unpainted.
		float r = min / 2f;
		canvas.drawCircle(r, r, r, paint);

		return BitmapResource.obtain(result, mBitmapPool);
	}

	/**
	 * Glide uses this id in cache keys, so a change to the output must come with a new id.
	 */
	@Override
	public String getId() {
		return "CircleTransformation()";
	}
}
