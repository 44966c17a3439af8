/*
 * Holds a remote response of code, message and daily plan entries, whose info items implement
 * MultiItemEntity so a multi-type list adapter can pick a layout by item type.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RemotePlanBean(var code: Int?, var data: ArrayList<Data>?, var msg: String?) {
    data class Data(
        var FOLLOWUP_STATE: Int?,
        var PLAN_DAY: String?,
        var PLAN_ID: String?,
        var planInfo: List<PlanInfo>?,
        var timeState: Int?
    ) {
        data class PlanInfo(
            var itemName: String?,
            var itemType: Int?,
            var itemValue: ArrayList<String?>?,
            var value: String?
        ):MultiItemEntity{
            override fun getItemType(): Int {
                // A missing itemType becomes -1, so the adapter always gets a non-null type.
                return itemType?: -1
            }
        }
    }
}
