/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a player
 * view with its cover, start, full-screen and back buttons. It keeps the URL and its state
 * (the start button toggles playing and paused) and plays nothing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected String mUrl;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected int mPlayPosition = GSYVideoManager.NO_POSITION;
    protected GSYVideoProgressListener mProgressListener;
    protected boolean mIfCurrentIsFullscreen;
    protected Context mFullContext;
    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mStartButton, mFullscreenButton, mBackButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartButton = button(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        mFullscreenButton = button(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        mBackButton = button(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
    }

    private ImageView button(Context context, int icon, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** A new URL stops what this player was playing. */
    public void setUp(String url) {
        if (mUrl != null && !mUrl.equals(url) && GSYVideoManager.instance().getCurrent() == this) GSYVideoManager.releaseAllVideos();
        mUrl = url;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public Context getFullContext() {
        return mFullContext;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Marks the player as shown full screen in that context's window. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored and this same view is returned,
        // whereas the library's player hides those bars and returns a new full-screen player that
        // it builds and adds to the window.
        mIfCurrentIsFullscreen = true;
        mFullContext = context;
        return this;
    }

    private void clickStart() {
        if (mUrl == null || mUrl.isEmpty()) return;
        // Goes straight from normal to playing, with no preparing state and no loading of the URL,
        // whereas the library's player passes through a preparing state while it opens the source.
        if (mCurrentState == CURRENT_STATE_NORMAL) GSYVideoManager.instance().setCurrent(this, mPlayPosition);
        setState(mCurrentState == CURRENT_STATE_PLAYING ? CURRENT_STATE_PAUSE : CURRENT_STATE_PLAYING);
    }

    /** Stops: back to the cover, out of full screen. */
    public void release() {
        mIfCurrentIsFullscreen = false;
        mFullContext = null;
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL ? View.VISIBLE : View.GONE);
    }
}
