/*
 * A screen that lists tracks from a presenter, plays the chosen one in an embedded player and
 * records completion once playback reaches the end. The list arrives through setList into
 * thinkList, which the adapter reads; a tapped row calls click, and a date-based detail request
 * comes back through setDetail. Both build the player with this fragment as progress listener.
 * onProgress then drives the countdown, the progress ring and the completion step. The start
 * button's label holds the play/pause state, together with the shared isPlaying flag and the pulse
 * animators that startVibe and stopVibe own.
 */
package com.quavaren.ajzx.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.adapter.CouponListAdp
import com.quavaren.ajzx.adapter.ThinkFragmentListAdp
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.customviews.CircleProgressView
import com.quavaren.ajzx.javabean.ThinkDetailInfoBean
import com.quavaren.ajzx.javabean.ThinkListBean
import com.quavaren.ajzx.presenter.ThinkFragmentPresenter
import com.quavaren.ajzx.views.ThinkFragmentView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ThinkFragment : BaseFgm<ThinkFragmentView, ThinkFragmentPresenter>(), ThinkFragmentView
                ,CouponListAdp.OnCouponClick, GSYVideoProgressListener {

    // Both animators stay null until startVibe creates them, and stopVibe sets them back to null,
    // so a later start always builds a fresh pair.
    var scaleXAnimator: ObjectAnimator? = null
    var scaleYAnimator: ObjectAnimator? = null

    var isOut=false

    // Assigned in initView; setList calls notifyDataSetChanged on it, so a list that arrives
    // before initView would hit an uninitialised property.
    private lateinit var listAdp: ThinkFragmentListAdp

    companion object {
        /**
         * Lives in the companion, so every instance shares it; getIns, the button handlers and
         * setDetail all write it.
         */
        var isPlaying=false
        /**
         * Stores the flag both in the arguments, which logicStart reads, and in the shared
         * isPlaying.
         */
        fun getIns(isPlay:Boolean):ThinkFragment{
            val fgm=ThinkFragment()
            val bundle=Bundle()
            bundle.putBoolean("isPlaying",isPlay)
            fgm.setArguments(bundle)
            isPlaying=isPlay
            return fgm
        }
    }

    override fun getContentId(): Int =R.layout.fgm_think

    override fun initView() {
        // The adapter gets the same thinkList instance, so setList refreshes rows by changing that
        // list in place.
        listAdp= ThinkFragmentListAdp(thinkList,this)
        rootView.findViewById<RecyclerView>(R.id.listView).adapter=listAdp
        rootView.findViewById<RecyclerView>(R.id.listView).layoutManager=
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)

    }

    override fun logicStart() {
        if(arguments!=null){
            if(arguments!!.getBoolean("isPlaying",false)){
                rootView.findViewById<RelativeLayout>(R.id.loPlay).visibility=View.VISIBLE
                // Any exception here, including a failed cast when the host is not MyJobAty, is
                // caught, and the detail request is skipped.
                try {
                    // Builds the date from the host's sY, sM and sD, zero-padding month and day
                    // below 10: sM=3, sD=7 gives the year followed by "-03-07".
                    presenter?.getDetail(context!!,
                            ""+(activity as MyJobAty).sY+"-"+if((activity as MyJobAty).sM<10){"0${(activity as MyJobAty).sM}"}
                            else{(activity as MyJobAty).sM}+"-"+
                                    if((activity as MyJobAty).sD<10){"0${(activity as MyJobAty).sD}"}else{(activity as MyJobAty).sD}
                            ,null,false)
                }catch (e:Exception){

                }
            }
        }

        // The list is requested whether or not the arguments asked for playback.
        presenter?.getList(context!!)
    }

    // Same date request as logicStart, but with true as the last argument, so the setDetail
    // callback resets running playback instead of starting it.
    fun setDetail(){
        try {
            presenter?.getDetail(context!!,
                    ""+(activity as MyJobAty).sY+"-"+if((activity as MyJobAty).sM<10){"0${(activity as MyJobAty).sM}"}
                    else{(activity as MyJobAty).sM}+"-"+
                            if((activity as MyJobAty).sD<10){"0${(activity as MyJobAty).sD}"}else{(activity as MyJobAty).sD}
                    ,null,true)
        }catch (e:Exception){

        }

    }


    fun getList(){
        presenter?.getList(context!!)
    }

    override fun doBeforInit() {

    }


    override fun setListener() {
        // Replay delegates to btStart. After completion its label is "开始", so that click takes the
        // start branch.
        rootView.findViewById<TextView>(R.id.btReplay).setOnClickListener(){
            isPlaying=true
            rootView.findViewById<TextView>(R.id.btStart).performClick()
        }
        rootView.findViewById<TextView>(R.id.btStart).setOnClickListener(){
            // The player's own start button toggles playback first. The label is then read to keep
            // the text, isPlaying and the pulse in step.
            rootView.findViewById<StandardGSYVideoPlayer>(R.id.player).startButton.performClick()

            if(rootView.findViewById<TextView>(R.id.btStart).text=="暂停"){
                rootView.findViewById<TextView>(R.id.btStart).text="开始"
                isPlaying=false
                stopVibe()
            }else{
                isPlaying=true
                rootView.findViewById<TextView>(R.id.btStart).text="暂停"
                startVibe()
            }

        }
        // Resets the ring, label, pulse and all players, then hides the panel. The zero-length
        // fade reports 0 on its update, and that hides loPlay.
        rootView.findViewById<TextView>(R.id.btSwitch).setOnClickListener(){
            isPlaying=false
            view!!.findViewById<CircleProgressView>(R.id.progressBar).setProgress(0f)

            rootView.findViewById<TextView>(R.id.btStart).setText("开始")
            stopVibe()
            GSYVideoManager.releaseAllVideos()
            if(activity is MyJobAty){
                (activity as MyJobAty).stopPlay()
            }
            ObjectAnimator.ofFloat(rootView.findViewById<RelativeLayout>(R.id.loPlay),"alpha",1f,0f)
                    .setDuration(0)
                    .also {
                        it.addUpdateListener {
                            if(it.animatedValue as Float==0f){
                                rootView.findViewById<RelativeLayout>(R.id.loPlay).visibility=View.GONE
                            }
                        }
                    }
                    .start()

        }
    }

    // Pauses only when the player is in a playing state and its manager reports playing. The
    // simulated btStart click then flips the label back and stops the pulse.
    fun doing(){
        //正在播放时暂停
        try {
            if(rootView.findViewById<StandardGSYVideoPlayer>(R.id.player).isInPlayingState){
                val nowState=rootView.findViewById<StandardGSYVideoPlayer>(R.id.player).gsyVideoManager.isPlaying
                if(nowState){
                    rootView.findViewById<TextView>(R.id.btStart).performClick()
                }
            }
        }catch (e:Exception){

        }

    }

    // Pulses the bg image between scale 1.2 and 0.7 over 2000 ms. A repeat count of -1 is
    // ValueAnimator.INFINITE, so it runs until stopVibe.
    private fun startVibe() {

        if(scaleXAnimator==null){
            scaleXAnimator = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.bg), "scaleX", 1.2f,0.7f,1.2f)
        }
        if(scaleYAnimator==null){
            scaleYAnimator = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.bg), "scaleY", 1.2f,0.7f,1.2f)
        }
        scaleXAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
            }
        })
        scaleXAnimator!!.duration = 2000
        scaleXAnimator!!.repeatCount=-1
        scaleYAnimator!!.duration = 2000
        scaleYAnimator!!.repeatCount=-1

        scaleXAnimator!!.start()
        scaleYAnimator!!.start()

    }

    // end() jumps each animator to its final value, which leaves the image at scale 1.2. Clearing
    // the fields then forces startVibe to recreate them.
    fun stopVibe(){
        scaleXAnimator?.end()
        scaleYAnimator?.end()
        scaleXAnimator=null
        scaleYAnimator=null
    }

    // Called after the save request that onProgress issues on completion.
    override fun saveCallBack() {
        Toast("冥想打卡成功")


    }



    // p indexes thinkList directly, so a position outside the list throws before any UI changes.
    // Each tap resets the completion UI and rebuilds the player for the chosen URL.
    override fun click(type: Int, p: Int) {
        if(activity is MyJobAty){
            (activity as MyJobAty).startPlay()
        }
        val nowItem=thinkList.get(p)
        rootView.findViewById<ImageView>(R.id.overTag).visibility=View.GONE
        rootView.findViewById<TextView>(R.id.btReplay).visibility=View.GONE
        rootView.findViewById<TextView>(R.id.btStart).visibility=View.VISIBLE
        rootView.findViewById<TextView>(R.id.btStart).setText("开始")
        if(nowItem!=null){
            nowId=nowItem?.MUSIC_ID
            nowUrl=nowItem?.MUSICPATH?:""

            GSYVideoHelper.GSYVideoHelperBuilder()
                    .setUrl(nowItem?.MUSICPATH)
                    .setGSYVideoProgressListener(this)
                    .build(rootView.findViewById(R.id.player))
            if(activity is MyJobAty){
                (activity as MyJobAty).startPlay()
            }

            // MEDITATIONTIME is split into minutes and seconds: 125 gives m=2, s=5 and shows
            // "02:05".
            val s=nowItem!!.MEDITATIONTIME!!%60
            val m=nowItem!!.MEDITATIONTIME!!/60
            val ss=if(s<10)"0$s" else s.toString()
            val mm=if(m<10)"0$m" else m.toString()
            rootView.findViewById<TextView>(R.id.tvTime).text="$mm:$ss"
            logIt("$p-----"+"$mm:$ss")
        }
        // Runs even when the item is null, so the panel still appears.
        showAni()
    }

    private fun showAni(){
        rootView.findViewById<RelativeLayout>(R.id.loPlay).visibility=View.VISIBLE
        ObjectAnimator.ofFloat(rootView.findViewById<RelativeLayout>(R.id.loPlay),"alpha",0f,1f)
                .setDuration(0)
                .start()
    }

    // The progress value is treated as a percentage: it feeds the ring and is compared with 100 to
    // detect completion.
    override fun onProgress(
        progress: Int,
        secProgress: Int,
        currentPosition: Int,
        duration: Int
    ) {

        // Shows the remaining time. With duration 600000 ms and position 125500 ms, 474 seconds
        // remain: m=7, s=54, shown as "07:54".
        val s=(duration-currentPosition)/1000%60
        val m=(duration-currentPosition)/1000/60
        val ss=if(s<10){"0$s"}else{s.toString()}
        val mm=if(m<10){"0$m"}else{m.toString()}



        rootView.findViewById<TextView>(R.id.tvTime).text="$mm:$ss"

        rootView.findViewById<CircleProgressView>(R.id.progressBar).setProgress(progress.toFloat())


        // Once progress reaches 100 the session counts as finished. The UI switches to replay, the
        // check-in is saved and all playback is released.
        if(progress>=100){
            rootView.findViewById<ImageView>(R.id.overTag).visibility=View.VISIBLE
            rootView.findViewById<TextView>(R.id.btReplay).visibility=View.VISIBLE
            rootView.findViewById<TextView>(R.id.btStart).visibility=View.GONE
            rootView.findViewById<TextView>(R.id.btStart).setText("开始")
            rootView.findViewById<TextView>(R.id.tvTime).text="00:00"
            stopVibe()

            rootView.findViewById<CircleProgressView>(R.id.progressBar).setProgress(0f)

            rootView.findViewById<TextView>(R.id.tvHintText).text="已完成冥想打卡"

            // The id comes from the last item or detail that was loaded; a null id is sent as an
            // empty string.
            presenter?.save(context!!,nowId?:"")

            GSYVideoManager.releaseAllVideos()

        }else{
            // Below 100, this keeps the playing layout in case an earlier completion had switched
            // to replay.
            rootView.findViewById<ImageView>(R.id.overTag).visibility=View.GONE
            rootView.findViewById<TextView>(R.id.btReplay).visibility=View.GONE
            rootView.findViewById<TextView>(R.id.btStart).visibility=View.VISIBLE
        }

    }

    // isChangeDate separates a date change from the first load. On a date change, playback is
    // stopped and old players are released before the new one is built, and the panel is not
    // shown. On the first load, the host's startPlay is called and the panel is faded in.
    override fun setDetail(thinkdetaiBean: ThinkDetailInfoBean,isChangeDate:Boolean) {
        val data=thinkdetaiBean.data
            if(isChangeDate){
                if(data!=null){
                    stopVibe()
                    isPlaying=false
                    rootView.findViewById<TextView>(R.id.btStart).setText("开始")
                    nowId=data?.MUSIC_ID
                    nowUrl=data?.MUSICPATH ?:""
                    GSYVideoManager.releaseAllVideos()
                    GSYVideoHelper.GSYVideoHelperBuilder()
                            .setUrl(thinkdetaiBean.data?.MUSICPATH)
                            .setGSYVideoProgressListener(this)
                            .build(rootView.findViewById(R.id.player))

                    // Same minutes:seconds formatting as in click; a null MEDITATIONTIME throws
                    // here.
                    val s=data!!.MEDITATIONTIME!!%60
                    val m=data!!.MEDITATIONTIME!!/60
                    val ss=if(s<10){"0$s"}else{s.toString()}
                    val mm=if(m<10){"0$m"}else{m.toString()}
                    rootView.findViewById<TextView>(R.id.tvTime).text="$mm:$ss"
                }


            }else{
                if(data!=null){
                    nowId=data?.MUSIC_ID
                    nowUrl=data?.MUSICPATH ?:""
                    GSYVideoHelper.GSYVideoHelperBuilder()
                            .setUrl(thinkdetaiBean.data?.MUSICPATH)
                            .setGSYVideoProgressListener(this)
                            .build(rootView.findViewById(R.id.player))
                    if(activity is MyJobAty){
                        (activity as MyJobAty).startPlay()
                    }

                    val s=data!!.MEDITATIONTIME!!%60
                    val m=data!!.MEDITATIONTIME!!/60
                    val ss=if(s<10){"0$s"}else{s.toString()}
                    val mm=if(m<10){"0$m"}else{m.toString()}
                    rootView.findViewById<TextView>(R.id.tvTime).text="$mm:$ss"
                }
                // Sits outside the null check, so the panel appears even when the response carries
                // no data.
                showAni()
            }

    }

    // Holds the id of the track now loaded, set by click and setDetail and read by the save call
    // in onProgress.
    private var nowId:String?=null
    private var nowUrl=""

    override fun onResume() {
        super.onResume()
        
    }

    // The list that the adapter also shows; only setList replaces its contents.
    private val thinkList=ArrayList<ThinkListBean.Data>()
    // Clears and refills rather than reassigning, because the adapter holds this exact list.
    override fun setList(datas: ArrayList<ThinkListBean.Data>) {
        thinkList.clear()
        thinkList.addAll(datas)
        listAdp.notifyDataSetChanged()
    }

    override fun bindView(): ThinkFragmentView =this

    override fun createPresenter(): ThinkFragmentPresenter =ThinkFragmentPresenter()


}
