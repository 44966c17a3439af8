package com.quavaren.ajzx

/**
 * Status codes are distinct integers 1 to 7, one per state.
 */
object TodayStatus {
    //未登陆
    val Unlogin=1
    //只登录没购买课程
    val LoginedNoServe=2
    //有服务，但没有档案
    val HaveServer_NOProfile=3
    //有服务时间，还没上课
    val ClassNotStarted=4
    //有服务时间，已开课
    val ClassStarted=5
    //有服务时间，未加入课程
    val ClassNotJoined=6
    //服务过期
    val ServiceOutOfTime=7

}
