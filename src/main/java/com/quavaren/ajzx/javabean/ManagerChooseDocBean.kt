/*
 * Models a response whose data list feeds a multi-type list adapter; each Data entry chooses its
 * row layout through getItemType and holds nested Doctor entries.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ManagerChooseDocBean(
    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: Any?
) {
    /**
     * Every property is nullable and has no default, so building an entry by hand means passing
     * all eleven values.
     */
    data class Data(
        var DETERMINE_DAY: String?,
        var LAST_FOLLOWUP_DAY: String?,
        var SURGERY_TIME: String?,
        var doctorList: List<Doctor>?,
        var isShowDangerous: Int?,
        var isShowFollowUpInfo: Int?,
        var reportList: ArrayList<String>?,
        var FOLLOWUP_TIME: String?,
        var type: Int?,
        var REMIND_TYPE: Int?,
        var TYPE_LIST: ArrayList<Int>?,
    ) : MultiItemEntity {

        override fun getItemType(): Int {
            // A null type gives -1 rather than failing, so such entries still get an item type.
            return type ?: -1
        }

        data class Doctor(
            var DOCTOR_ID: String?,
            var DOCTOR_NAME: String?,
            var DOCTOR_TITLE: Int?,
            var EXTRA_FEE: String?,
            var FOLLOWUP_FREE_TIME: String?,
            var FOLLOWUP_NUM: Int?,
            var HEAD_PIC: String?,
            var isSelect: Int?
        )
    }
}
