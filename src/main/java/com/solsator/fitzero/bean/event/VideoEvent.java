/*
 * Carries a single flag, isClearAllVideos, for video-related receivers.
 */
package com.solsator.fitzero.bean.event;

public class VideoEvent {

    public boolean isClearAllVideos;

    public VideoEvent(boolean isClearAllVideos) {
        this.isClearAllVideos = isClearAllVideos;
    }
}
