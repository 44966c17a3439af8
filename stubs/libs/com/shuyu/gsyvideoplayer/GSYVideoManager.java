/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: knows the
 * one player that is playing or paused (and its list position), and pauses or releases it.
 * Nothing is really played.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    /** The play position when no list row is playing. */
    public static final int NO_POSITION = -22;
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private int playPosition = NO_POSITION;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** The player becomes the one playing; the one before it is released. */
    public void setCurrent(StandardGSYVideoPlayer player, int playPosition) {
        if (current != null && current != player) current.release();
        current = player;
        this.playPosition = playPosition;
    }

    public StandardGSYVideoPlayer getCurrent() {
        return current;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
        INSTANCE.current = null;
        INSTANCE.playPosition = NO_POSITION;
    }

    public static void onPause() {
        if (INSTANCE.isPlaying()) INSTANCE.current.getStartButton().performClick();
    }

    /** Whether the player of this activity that is playing shows full screen. */
    public static boolean isFullState(Activity activity) {
        return INSTANCE.current != null && INSTANCE.current.isIfCurrentIsFullscreen() && INSTANCE.current.getFullContext() == activity;
    }
}
