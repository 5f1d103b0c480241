package com.letv.commonplayer.config;

/**
 * How the player's view fills the screen.
 */
public enum ScreenMode {
    FULLSCREEN, SMALLSCREEN
}
