/*
 * Carries one boolean, isClearAllVideos, set by the constructor.
 */
package com.solsator.fitzero.data.bean.event;

public class VideoEvent {

    public boolean isClearAllVideos;

    public VideoEvent(boolean isClearAllVideos) {
        this.isClearAllVideos = isClearAllVideos;
    }

}
