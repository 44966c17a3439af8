package com.quavaren.ajzx.javabean;

import java.util.List;

/**
 * The provinces. DZSZZXSZZQ (the province's name) is public because a picker reads the field
 * itself.
 */
public class ProvenceBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String DZSZZXSZZQ;
        private String SF_ID;

        public String getDZSZZXSZZQ() {
            return DZSZZXSZZQ;
        }

        public String getSF_ID() {
            return SF_ID;
        }
    }
}
