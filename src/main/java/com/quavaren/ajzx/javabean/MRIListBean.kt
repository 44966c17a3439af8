/*
 * Same shape as the lab model but for MRI images: a code and message around groups of image
 * records whose items report a view type, with mutable isOpen per group.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * MRI检验列表JavaBean
 *
 */
data class MRIListBean(

    var code:Int?,
    var data:ArrayList<Data>?,
    var msg:String?
){
    data class Data(
        var imgData:ArrayList<ImgData>?,
        var imgName:String?,
        var imgType:Int?,
        var isOpen: Boolean = false
    ){
        /**
         * True only when imgData holds three or more records; null gives false.
         */
        val isShowMore: Boolean get() {
            return if(imgData == null || imgData!!.size <= 2) false else true
        }

        data class ImgData(
            var ID:String?,
            var imgItem:ArrayList<ImgItem>?

        ){
            data class ImgItem(
                var itemName:String?,
                var itemValue:String?,
                var type:Int?
            ):MultiItemEntity{
                /**
                 * A null type maps to view type 0.
                 */
                override fun getItemType(): Int
                    = type?:0
            }
        }

    }

}
