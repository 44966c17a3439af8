/*
 * Parses an HTML chat message with Jsoup and classifies it as voice, image, emoticon text or plain
 * text, filling one MessageBean and handing it to a MsgCallBack. The checks run in that order, and
 * each path ends in a single callback call followed by a return. The type argument picks the send,
 * receive or refuse variant of each kind; any other value falls to SendVoice. The time is always
 * the moment of parsing, not a time taken from the HTML.
 */
package com.quavaren.ajzx.Util

import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.MessageBean
import org.jsoup.Jsoup
import java.util.regex.Pattern

object MessageUtil {
    var bqUrl = "<img src=\"/static/myface/arclist/"// 表情开头
    var imgUrl = "<img style='width:75px !important;' src='/pic/showImage/?pic_type=5&path="// 图片开头
    var imgUrl2 = "' onclick='preViewImage(this)'></img>"

    interface MsgCallBack {
        fun callBack(messageBean: MessageBean)
    }

    fun formatHtmlMsg(msgStr: String, type: Int, callback: MsgCallBack) {
        var msg = msgStr
        val messageBean = MessageBean()
        val html = Jsoup.parse(msgStr)
        // Voice case: the first em.voiceshow must contain an audio element, because indexing [0]
        // on an empty selection throws.
        if (html.select("em.voiceshow").size > 0) {// 语音消息
            val audio = html.select("em.voiceshow")[0].select("audio")[0]
            val audioSrc = audio.attr("src")
            messageBean.messageType = when (type) {
                1 -> MessageBean.SendVoice
                2 -> MessageBean.RecVoice
                3 -> MessageBean.REFUSE
                else -> MessageBean.SendVoice
            }
            messageBean.url = audioSrc
            // The duration is the text after </audio> up to the ″ mark; for example
            // '...</audio>12.5″' yields "12.5", stored as 12 after the float-to-int truncation.
            val voiceTime = html.select("em.voiceshow")[0].toString().split("</audio>")[1].split("″")[0]
            // An empty duration leaves voiceLength unset.
            if (voiceTime.isNotEmpty())
                messageBean.voiceLength = voiceTime.toFloat().toInt()
            messageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
            callback.callBack(messageBean)
            return
        } else if (html.select("img").size > 0) {// 图片消息
            val style = html.select("img")[0].attr("style")
            // Only an img with a non-empty style counts as a picture; a styleless first img falls
            // through to the emoticon check below.
            if (style.isNotEmpty()) {
                val audio = html.select("img")[0]
                val audioSrc = audio.attr("src")
                messageBean.messageType = when (type) {
                    1 -> MessageBean.SendIMG
                    2 -> MessageBean.RecIMG
                    3 -> MessageBean.REFUSE
                    else -> MessageBean.SendVoice
                }
                // The stored URL is the img src with Urls.pubUrl prefixed.
                messageBean.url = Urls.pubUrl + audioSrc
                messageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                callback.callBack(messageBean)
                return
            }
        }
        // Reached with an img only when the first img has no style, so this is the emoticon case.
        if (html.select("img").size > 0) {// 表情消息
            val style = html.select("img")[0].attr("style")
            if (style.isEmpty()) {
                // Every img tag in the raw string is swapped for the native name looked up by its
                // file id: for <img src="/a/b/12.gif">, splitting on '.' keeps '<img src="/a/b/12'
                // and the last '/' segment gives id "12".
                val p = Pattern.compile("(<img[^>]*>)")
                val m = p.matcher(msgStr)
                while (m.find()) {
                    val match = m.group()
                    val arr = match.split(".")[0].split("/")
                    val id = arr[arr.size - 1]
                    var name = EmotionUtils.WEBNAME_NATIVENAME[id]
                    // Unknown ids map to an empty string, so their tags are simply removed from
                    // the text.
                    if (name == null)
                        name = ""
                    msg = msg.replace(match, name)
                }
                messageBean.content = msg
                messageBean.messageType = when (type) {
                    1 -> MessageBean.SendText
                    2 -> MessageBean.RecText
                    3 -> MessageBean.REFUSE
                    else -> MessageBean.SendVoice
                }
                messageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                callback.callBack(messageBean)
                return
            }
        }
        // Plain text case: the content is the raw input string, unchanged.
        messageBean.messageType = when (type) {
            1 -> MessageBean.SendText
            2 -> MessageBean.RecText
            3 -> MessageBean.REFUSE
            else -> MessageBean.SendVoice
        }
        messageBean.content = msgStr
        messageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
        callback.callBack(messageBean)
    }
}
