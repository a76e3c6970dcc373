package com.solsator.fitzero.event;

/**
 * A sticker was chosen; its title names the screen that shows it.
 */
public class StickerSelectedEvent {

    public final String title;

    public StickerSelectedEvent(String title) {
        this.title = title;
    }
}
