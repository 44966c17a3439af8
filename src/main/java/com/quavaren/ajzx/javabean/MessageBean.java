/*
 * Represents one chat message for a multi-type list: messageType, usually one of the class
 * constants, is returned by getItemType so the adapter picks a layout per message. The other
 * fields hold the message's content, media address, voice length, time, id and upload progress.
 * pariseMsg is a factory that fills five of the fields in one call.
 */
package com.quavaren.ajzx.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageBean implements MultiItemEntity {
    /**
     * Type codes 1 to 9 for the messageType field, and therefore for the adapter's item type.
     */
    public static int SendText = 1, SendIMG = 2, SendVoice = 3, RecText = 4, RecIMG = 5, RecVoice = 6, IllFile = 7,FREE_TIMES = 8,REFUSE= 9;
    private String url;
    private String content;
    private int messageType;
    /**
     * Starts at 100, and pariseMsg does not touch it, so only setUpProgress moves it away from
     * 100.
     */
    private int upProgress=100;
    private int voiceLength;
    private String time,ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUpProgress() {
        return upProgress;
    }

    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    @Override
    public int getItemType() {
        return messageType;
    }

    /**
     * ID stays null; for example, pariseMsg(SendText, null, "hi", 0, t) yields a message whose
     * item type is 1.
     */
    public static MessageBean pariseMsg(int messageType, String url, String content,int voiceLength,String time) {
        MessageBean messageBean = new MessageBean();
        messageBean.setMessageType(messageType);
        messageBean.setUrl(url);
        messageBean.setContent(content);
        messageBean.setTime(time);
        messageBean.setVoiceLength(voiceLength);
        return messageBean;
    }
}
