package com.quavaren.ajzx.javabean;

import java.util.List;

/**
 * The hospitals. HOS_NAME is public because one screen reads the field itself.
 */
public class HosBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String HOS_NAME;
        private String HOS_ID;

        public String getHOS_NAME() {
            return HOS_NAME;
        }

        public String getHOS_ID() {
            return HOS_ID;
        }
    }
}
