package com.quavaren.ajzx.javabean;

import java.util.List;

/**
 * The cities of a province. DZSQZZZM (the city's name) is public because the wheel dialog reads the
 * field itself.
 */
public class CityBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String DZSQZZZM;
        private String CITYID;

        public String getDZSQZZZM() {
            return DZSQZZZM;
        }

        public String getCITYID() {
            return CITYID;
        }
    }
}
