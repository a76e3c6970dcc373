/*
 * Marker event with no fields; instances can only be made through createEvent because the
 * constructor is private.
 */
package com.solsator.fitzero.component.videoplayer.event;

/**
 * 片头播放完毕事件。
 */
public final class TitleFilmFinishEvent {
    public static TitleFilmFinishEvent createEvent(){
        return new TitleFilmFinishEvent();
    }

    private TitleFilmFinishEvent(){}
}
