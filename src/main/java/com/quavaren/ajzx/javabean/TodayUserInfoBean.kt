/*
 * Nested data classes hold a response made of an integer code, a message and an optional Data
 * record of flat string and integer fields, with every property mutable.
 */
package com.quavaren.ajzx.javabean

/**
 * All three properties are nullable, so callers must handle a missing code, data or msg.
 */
data class TodayUserInfoBean(

    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    /**
     * Every property here is nullable except ISDIETCLOCK, which must be given a non-null Int
     * whenever Data is constructed.
     */
    data class Data(
        var HEADIMGURL: String?,
        var IS_COMPLETE: Int?,
        var IS_HASMEDICANT: Int?,
        var IsHaveBasicInfo: Int?,
        var MEDICANTNAME: String?,
        var ORDER_ID: String?,
        var PACK_ID: String?,
        var PACK_NAME: String?,
        var PATIENT_PACK_ID: String?,
        var TAKE_MEDICINE_TIME: String?,
        var USERNAME: String?,
        var allDay: Int?,
        var flag: Int?,
        var packNum: Int?,
        var theDay: Int?,
        var toDay: String?,
        var DOCTOR_NAME: String?,
        var studyStage: Int?,
        var chapter_name: String?,
        var chapterNum: String?,
        var IsHaveDietPlan: Int?,
        var IsHaveMotionPlan: Int?,
        var IsHaveMeditationPlan: Int?,
        var MENU_NAME: String?,
        var TARGETWALKSTEP: Int?,
        var WALKING_STEPS: Int?,
        var ISDIETCLOCK: Int,
        var ISWALKCLOCK: Int?,
        var ISMEDITATIONCLOCK: Int?,
        var MUSIC_NAME: String?,
        var START_TIME: String?
    )
}
