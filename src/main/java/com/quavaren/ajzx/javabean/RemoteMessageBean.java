/*
 * Holds one chat message for a multi-type list adapter: getItemType returns messageType, so the
 * type code picks the row's view type. The two static factories build a bean and fill different
 * field sets. pariseMsg fills the url, voice length and content fields, while pariseReportMsg
 * fills the picture and report-time fields. Any field a factory does not set stays at its default:
 * null, 0, or 100 for upProgress.
 */
package com.quavaren.ajzx.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class RemoteMessageBean implements MultiItemEntity {
    private int messageType;

    private String url;

    private String content;

    private String time;

    private String ID;
    private int selfStatus;

    /**
     * Starts at 100, so a bean from either factory reports a finished upload until setUpProgress
     * is called.
     */
    private int upProgress=100;
    private int voiceLength;

    /**
     * These type codes are plain ints compared against messageType through getItemType. The values
     * shown run 1 to 9 and 13 to 20.
     */
    public static int SendText = 1;
    public static int SendIMG = 2;
    public static int SendVoice = 3;
    public static int RecText = 4;
    public static int RecIMG = 5;
    public static int RecVoice = 6;
    public static int IllFile = 7;
    public static int FREE_TIMES = 8;
    public static int REFUSE = 9;

    public static int HINT = 13;
    public static int SENDFAIL = 14;
    public static int CONFIRM = 15;
    public static int TIMEOUT = 16;
    public static int CONTINUE = 17;
    public static int CHANGE = 18;
    public static int REMIND = 19;
    public static int OVER = 20;

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    private String reportTime;
    private String showPic;
    private ArrayList<String>allPic;

    public ArrayList<RemotePlanBean.Data.PlanInfo> getPlans() {
        return plans;
    }

    public void setPlans(ArrayList<RemotePlanBean.Data.PlanInfo> plans) {
        this.plans = plans;
    }

    private ArrayList<RemotePlanBean.Data.PlanInfo>plans;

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

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public ArrayList<String> getAllPic() {
        return allPic;
    }

    public void setAllPic(ArrayList<String> allPic) {
        this.allPic = allPic;
    }

    /**
     * Returns messageType directly, so calling setMessageType changes the view type the adapter
     * uses for this row.
     */
    @Override
    public int getItemType() {
        return messageType;
    }

    /**
     * Returns an int rather than a boolean: whatever value was last passed to setSelf or given as
     * a factory's aSelf argument, and 0 if neither was called.
     */
    public int isSelf() {
        return selfStatus;
    }

    public void setSelf(int aSelf) {
        selfStatus = aSelf;
    }

    /**
     * Sets type, url, content, time, the self value and voice length. showPic, allPic, reportTime,
     * plans and ID stay null.
     */
    public static RemoteMessageBean pariseMsg(int type, String url, String content, int voiceLength, String time,
                                              int aSelf) {
        RemoteMessageBean remoteMessageBean = new RemoteMessageBean();
        remoteMessageBean.setMessageType(type);
        remoteMessageBean.setUrl(url);
        remoteMessageBean.setContent(content);
        remoteMessageBean.setTime(time);
        remoteMessageBean.setSelf(aSelf);
        remoteMessageBean.setVoiceLength(voiceLength);
        return remoteMessageBean;
    }
    /**
     * Stores the given raw list itself as allPic, so later changes to that list show through the
     * bean. url, voiceLength, ID and plans stay unset.
     */
    public static RemoteMessageBean pariseReportMsg(int type, String showPic, ArrayList list, String time,
                                                    String reportTime, String content,
                                              int aSelf) {
        RemoteMessageBean remoteMessageBean = new RemoteMessageBean();
        remoteMessageBean.setMessageType(type);
        remoteMessageBean.setShowPic(showPic);
        remoteMessageBean.setContent(content);
        remoteMessageBean.setAllPic(list);
        remoteMessageBean.setSelf(aSelf);
        remoteMessageBean.setTime(time);
        remoteMessageBean.setReportTime(reportTime);
        return remoteMessageBean;
    }

}
