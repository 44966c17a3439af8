/*
 * Plays one clip at a time through static state that every caller shares. playSound releases the
 * previous player and timer, then prepares a new player asynchronously. When preparation finishes,
 * it starts the clip and a ticker that reports progress once a second. pause and resume use the
 * isPause flag, so resume only restarts a player this class paused. The player stays alive until
 * release or the next playSound.
 */
package com.quavaren.ajzx.customviews.Record;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音消息播放：全局只有一个 MediaPlayer，播放时每秒回调一次已播放的秒数
 */
public class MediaManager {

    /**
     * The only player; null before the first playSound and after release.
     */
    private static MediaPlayer mMediaPlayer;
    private static String url;
    /**
     * Set by pause and cleared by resume and release, so resume does nothing on a player that was
     * never paused here.
     */
    private static boolean isPause;
    /**
     * The progress ticker of the current clip; created in onPrepared and cancelled by clearTimer.
     */
    private static Timer timer;

    public interface PlayCallBack {
        void onPro(int p);
    }

    public static MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * The url of the clip last passed to playSound.
     */
    public static String getUrl() {
        return url;
    }

    /**
     * Stops whatever is playing and plays url. onPro runs on a timer thread.
     */
    public static void playSound(String url, MediaPlayer.OnCompletionListener onComplete, final PlayCallBack callBack) {
        // Releasing first clears the old player and its ticker before the fields are reused.
        release();
        MediaManager.url = url;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer also call the completion listener after this
                // reset.
                mp.reset();
                clearTimer();
                return false;
            }
        });
        mMediaPlayer.setOnCompletionListener(onComplete);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.start();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The player may have been released since the task was scheduled.
                        try {
                            // The identity check drops ticks from a timer whose player was
                            // replaced; at 2500 ms the callback receives 2.
                            if (mMediaPlayer == mp && mp.isPlaying()) {
                                callBack.onPro(mp.getCurrentPosition() / 1000);
                            }
                        } catch (IllegalStateException e) {
                            // Released on another thread while this tick was running.
                        }
                    }
                }, 0, 1000);
            }
        });
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // Returns at once; playback and the ticker start only in onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failing setDataSource or prepareAsync is reported through the completion listener,
            // with the unprepared player as its argument.
            if (onComplete != null) {
                onComplete.onCompletion(mMediaPlayer);
            }
        }
    }

    public static void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // Only a player paused by pause() is restarted.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        clearTimer();
        if (mMediaPlayer != null) {
            // The field is nulled, so pause and resume do nothing until the next playSound.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPause = false;
    }
}
