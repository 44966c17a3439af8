/*
 * A chat message with type, text, sender, receiver and time. The fields are private with no
 * setters, so pariseMsg is the only way this class fills them, and it sets all five at once.
 */
package com.quavaren.ajzx.javabean;

/**
 * A message sent on the online-chat socket.
 */
public class MsgBean {
    private String type;
    private String msg;
    private String fromId;
    private String toId;
    private String time;

    public static MsgBean pariseMsg(String type, String msg, String fromId, String toId, String time) {
        MsgBean msgBean = new MsgBean();
        msgBean.type = type;
        msgBean.msg = msg;
        msgBean.fromId = fromId;
        msgBean.toId = toId;
        msgBean.time = time;
        return msgBean;
    }
}
