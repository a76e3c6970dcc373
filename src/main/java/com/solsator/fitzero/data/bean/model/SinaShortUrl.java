/*
 * Immutable serializable triple of a type code, a short URL and its long URL, set once by the
 * constructor and read through getters.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class SinaShortUrl implements Serializable {

  int type;
  String url_short;
  String url_long;

  public SinaShortUrl(int type, String shortUrl, String longUrl) {
    this.type = type;
    url_short = shortUrl;
    url_long = longUrl;
  }

  public String getLongUrl() {
    return url_long;
  }

  public String getShortUrl() {
    return url_short;
  }

  public int getType() {
    return type;
  }

}
