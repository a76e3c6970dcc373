/*
 * Rewrites an image URL for the storage service that hosts it: OSS and Qiniu URLs get resize
 * parameters, any other URL comes back unchanged, and getOriginalUrl strips a query string.
 */
package com.solsator.fitzero.common.util.biz;

import android.text.TextUtils;

import com.solsator.fitzero.common.imageload.ImageLoadStrategy;
import com.solsator.fitzero.common.util.OssUtils;
import com.solsator.fitzero.common.util.api.QiniuUtils;

/**
 * 按图片处理 API 的格式生成图片链接的工具类
 */
public class ImageUrlUtils {

  /**
   * 宽高、质量和格式由加载策略决定
   */
  public static String getFormatUrl(String srcUrl, ImageLoadStrategy imageLoadStrategy) {
      return getFormatUrl(srcUrl,
          imageLoadStrategy.getWidth(),
          imageLoadStrategy.getHeight(),
          imageLoadStrategy.getQuality(),
          imageLoadStrategy.getFormat());
  }

  public static String getFormatUrl(String srcUrl, int width, int height) {
      // Defaults to quality 90 and jpg format.
      return getFormatUrl(srcUrl, width, height, 90, "jpg");
  }

  public static String getFormatUrl(String srcUrl, int width, int height, int quality, String format) {
    // OSS is tested first and its builder receives only width and height, so quality and format
    // affect Qiniu URLs alone.
    return OssUtils.isOssUrl(srcUrl) ?
          OssUtils.getPngUrl(srcUrl, width, height) :
          QiniuUtils.isQiniuUrl(srcUrl) ?
              QiniuUtils.getUrl(srcUrl, width, height, quality, format) : srcUrl;
  }

  public static String getOriginalUrl(String originalUrl) {
    // Cuts at the first question mark, e.g. a.jpg?x=1 gives a.jpg; null or empty input gives an
    // empty string.
    return TextUtils.isEmpty(originalUrl) ? "" :
        originalUrl.contains("?") ?
            originalUrl.substring(0, originalUrl.indexOf("?")) : originalUrl;
  }

}
