/*
 * Pairs a short URL with its long URL and an int type, all set by the constructor and read through
 * getters only.
 */
package com.solsator.fitzero.models;

public class SinaShortUrl {
    int type;
    String url_short;
    String url_long;

    /**
     * shortUrl goes to url_short and longUrl to url_long.
     */
    public SinaShortUrl(int type, String shortUrl, String longUrl) {
        this.type = type;
        this.url_short = shortUrl;
        this.url_long = longUrl;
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
