package com.quavaren.ajzx.customviews

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 运动示范视频的播放器
 */
class MyPlayer @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(c, attrs)
