package com.quavaren.ajzx

/**
 * Status codes are distinct integers 1 to 7, one per state.
 */
object TodayStatus {
    //未登陆
    val unlogin=1
    //只登录没购买课程
    val loginedNoServe=2
    //有服务，但没有档案
    val haveServer_NOProfile=3
    //有服务时间，还没上课
    val classNotStarted=4
    //有服务时间，已开课
    val classStarted=5
    //有服务时间，未加入课程
    val classNotJoined=6
    //服务过期
    val serviceOutOfTime=7

}
