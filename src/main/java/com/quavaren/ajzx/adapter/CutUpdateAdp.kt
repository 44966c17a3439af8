/*
 * Binds each reduced-price package row: name, price, duration, remaining and minimum days,
 * discount, a price formula text and a selection mark. Glide fetches the icon, its main color is
 * extracted on an io thread and brought back to the main thread, where it becomes the border
 * stroke and a half-transparent card start color. Rows are recycled, so the icon view's tag holds
 * the bound item and both asynchronous callbacks compare against it before touching any view.
 * Results that arrive for an earlier item are dropped.
 */
package com.quavaren.ajzx.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigman.wmzx.customcardview.library.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.ColorUtil
import com.quavaren.ajzx.atys.CutUpdateAty
import com.quavaren.ajzx.javabean.CutupdateListBean
import com.quavaren.ajzx.rxjava.SimplerObserver2

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CutUpdateAdp(private val datas: ArrayList<CutupdateListBean.Data.ReducedPack>, private var selectP:Int):
        BaseQuickAdapter<CutupdateListBean.Data.ReducedPack, BaseViewHolder>(R.layout.aty_cutupdate_listitem, datas){
    override fun convert(helper: BaseViewHolder, item: CutupdateListBean.Data.ReducedPack?) {
        val packageIcon=helper.getView<ImageView>(R.id.packageIcon)
        val packageSelectImg=helper.getView<ImageView>(R.id.packageSelectImg)
        val itemName=helper.getView<TextView>(R.id.itemName)
        val itemCard=helper.getView<CardView>(R.id.itemCard)
        val loStorke=helper.getView<RelativeLayout>(R.id.loStorke)

        if(item!=null){
            if(!item.isLoadBorder){
                item.isLoadBorder=true
            }
        }
        // The tag records which item this view now shows. The callbacks compare it by identity
        // (!==), so a late result for a recycled view is ignored.
        packageIcon.setTag(R.id.packageIcon, item)
        Glide.with(mContext).load(item?.PUBLICITY_PICTURES).into(object : SimpleTarget<GlideDrawable>() {
                override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                    if (packageIcon.getTag(R.id.packageIcon) !== item) return
                    val bitmap= ColorUtil.drawable2Bit(resource)
                    packageIcon.setImageBitmap(bitmap)
                    Observable.create(ObservableOnSubscribe<Int> {
                        // Main-color extraction runs on the io scheduler and the result is
                        // delivered on the main thread via observeOn; bitmap!! throws if
                        // drawable2Bit returned null.
                        it.onNext(ColorUtil.getMainColor(bitmap!!))
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimplerObserver2<Int>(mContext, false) {
                        override fun onNext(t: Int) {
                            if (packageIcon.getTag(R.id.packageIcon) !== item) return
                            //设置边框颜色
                            val ge = loStorke.background.mutate() as GradientDrawable
                            // The stroke is 2 pixels wide in the extracted main color.
                            ge.setStroke(2, t)
                            loStorke.background=ge
                            //计算渐变的颜色
                            val myStart = Color.argb(0x80, Color.red(t), Color.green(t), Color.blue(t))
                            itemCard.setMyStart(myStart)
                            itemCard.refresh()
                        }
                    })

                }

            })

        // In the formula text below, price 300, remainingDay 20 and packDay 30 with
        // isUsedDoctorService 1 read as ＝300*(20/30-20%). Its !! on remainingDay and packDay
        // throws if either is null.
        itemName.text=item?.PACK_NAME
        //价格
        helper.setText(R.id.itemPrice, "价格："+item?.PACKPRICE)
        // 时长
        helper.setText(R.id.itemDay, "时长："+item?.packDay+"天")
        //剩余时间
        helper.setText(R.id.itemLeftDay, item?.remainingDay.toString() + " 天")
        //使用天数
        helper.setText(R.id.itemMinDay, item?.MIN_REDUCED_DAYS.toString() + " 天")
        //独家优惠
        helper.setText(R.id.itemCost, item?.reducedPrice.toString())
        //计算公式
        helper.setText(R.id.itemFormule, StringBuilder().append("＝").append(item?.PACKPRICE).append("*(")
                .append(item?.remainingDay!!).append('/').append(item?.packDay!!)
                .append(if (item?.isUsedDoctorService == 1) "-20%" else "").append(')').toString())
        // The adapter position is shifted down by one before it is compared with the static
        // CutUpdateAty.selectP, so position 3 is marked when selectP is 2. Every other row gets
        // the unselected image, which also resets recycled views.
        if(helper.adapterPosition-1== CutUpdateAty.selectP){
            packageSelectImg.setImageResource(R.mipmap.coupon_right)
        }else{
            packageSelectImg.setImageResource(R.mipmap.coupon_no)
        }
    }
}
