package com.quavaren.ajzx.Util

import com.quavaren.ajzx.R

/**
 * The chat emotions, in panel order. On the web an emotion is the image
 * /static/myface/arclist/<n>.gif; in the app it is its name, such as [微笑].
 */
object EmotionUtils {
    private val names = listOf("[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]", "[睡]", "[大哭]",
            "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[吐]")
    private val images = listOf(R.drawable.emotion_1, R.drawable.emotion_2, R.drawable.emotion_3, R.drawable.emotion_4,
            R.drawable.emotion_5, R.drawable.emotion_6, R.drawable.emotion_7, R.drawable.emotion_8, R.drawable.emotion_9,
            R.drawable.emotion_10, R.drawable.emotion_11, R.drawable.emotion_12, R.drawable.emotion_13, R.drawable.emotion_14,
            R.drawable.emotion_15, R.drawable.emotion_16, R.drawable.emotion_17, R.drawable.emotion_18, R.drawable.emotion_19,
            R.drawable.emotion_20)

    //表情名 → 图片
    val EMOTION_STATIC_MAP: Map<String, Int> = names.zip(images).toMap()

    //网页表情编号 → 表情名
    val WEBNAME_NATIVENAME: Map<String, String> = names.withIndex().associate { "${it.index + 1}" to it.value }
}
