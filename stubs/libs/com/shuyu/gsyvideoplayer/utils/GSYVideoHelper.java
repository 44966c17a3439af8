/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: sets up a
 * player with a URL, a cover, its list position and a progress listener.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    public static class GSYVideoHelperBuilder {
        private String url;
        private View thumbImageView;
        private int playPosition = GSYVideoManager.NO_POSITION;
        private GSYVideoProgressListener progressListener;
        private boolean autoFullWithSize, showFullAnimation = true;

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GSYVideoHelperBuilder setThumbImageView(View thumbImageView) {
            this.thumbImageView = thumbImageView;
            return this;
        }

        public GSYVideoHelperBuilder setPlayPosition(int playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public GSYVideoHelperBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
            progressListener = listener;
            return this;
        }

        /** Full screen follows the video's shape (kept; nothing is shown full screen here). */
        public GSYVideoHelperBuilder setAutoFullWithSize(boolean autoFullWithSize) {
            this.autoFullWithSize = autoFullWithSize;
            return this;
        }

        /** Full screen opens with an animation (kept; nothing is animated here). */
        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            this.showFullAnimation = showFullAnimation;
            return this;
        }

        public void build(StandardGSYVideoPlayer player) {
            player.setUp(url);
            if (thumbImageView != null) player.setThumbImageView(thumbImageView);
            player.setPlayPosition(playPosition);
            player.setGSYVideoProgressListener(progressListener);
        }
    }
}
