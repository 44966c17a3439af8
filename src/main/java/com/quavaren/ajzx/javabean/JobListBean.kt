/*
 * Mutable response holder in which every field is nullable, including the three Int fields in
 * Data.
 */
package com.quavaren.ajzx.javabean

data class JobListBean(
    var code:Int?,
    var msg:String?,
    var data:Data?
) {
    data class Data(
        var IsHaveDietPlan:Int?, // 饮食建议
        var IsHaveMotionPlan:Int?, // 运动建议
        var IsHaveMeditationPlan:Int?
    )
}
