/*
 * Int codes for player states: PLAYER_NONE is -1, and play through end run 0 to 5.
 */
package com.solsator.fitzero.component.videoplayer.utils;

public class PlayerStatus {
    public static final int PLAYER_NONE = -1;
    public static final int PLAYER_PLAY = 0;
    public static final int PLAYER_START = 1;
    public static final int PLAYER_RESUME = 2;
    public static final int PLAYER_PAUSE = 3;
    public static final int PLAYER_STOP = 4;
    public static final int PLAYER_END = 5;
}
