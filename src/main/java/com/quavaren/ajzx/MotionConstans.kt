package com.quavaren.ajzx

/**
 * 情绪评测结论
 */
object MotionConstans {
    const val motionOk = "您的情绪状态良好，请继续保持。"
    const val motionNotOk = "您有轻度的焦虑或抑郁情绪，建议适当放松、调节。"
    const val motionBad = "您的焦虑或抑郁情绪较明显，建议及时咨询医生。"
}
