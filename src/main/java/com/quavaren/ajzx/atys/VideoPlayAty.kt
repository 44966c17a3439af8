/*
 * Plays a single video whose address comes from the "url" intent extra, using GSYVideoPlayer. The
 * screen needs no data layer, so its presenter is an empty anonymous BasePresenter. logicStart
 * binds GSYVideoHelper to the player view, wires the fullscreen and back buttons, then starts
 * playback itself. onPause and onDestroy pause and release playback through the static
 * GSYVideoManager.
 */
package com.quavaren.ajzx.atys

import android.view.View
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoPlayAty :BaseAty<BaseView,BasePresenter<BaseModule,BaseView>>(),BaseView{

    override fun initView() {

    }

    override fun bindView() = this

    override fun createPresenter(): BasePresenter<BaseModule, BaseView> {

        return object :BasePresenter<BaseModule,BaseView>(){

            override fun createModule() {

            }

        }

    }

    override fun getLayout(): Int {

        return R.layout.aty_video

    }

    override fun logicStart() {


        // Full screen is sized to the video and is entered without the transition animation.
        GSYVideoHelper.GSYVideoHelperBuilder()
                .setUrl(intent.getStringExtra("url"))
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .build(findViewById<StandardGSYVideoPlayer>(R.id.player))

        findViewById<StandardGSYVideoPlayer>(R.id.player).fullscreenButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                findViewById<StandardGSYVideoPlayer>(R.id.player).startWindowFullscreen(this@VideoPlayAty,false,true)

            }

        })

        findViewById<StandardGSYVideoPlayer>(R.id.player).backButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                finish()

            }

        })

        // Simulating a tap on the start button begins playback as soon as the screen opens, with
        // no user action.
        findViewById<StandardGSYVideoPlayer>(R.id.player).startButton.performClick()

    }
    override fun setListener() {

    }

    override fun onPause() {

        super.onPause()

        GSYVideoManager.onPause()

    }

    override fun onDestroy() {

        super.onDestroy()

        // GSYVideoManager holds playback state outside this activity, so it is released here as
        // the screen goes away.
        GSYVideoManager.releaseAllVideos()
    }
}
