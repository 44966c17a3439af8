package com.quavaren.ajzx.javabean;

/**
 * Whether a chapter's practice is done (ISDONEEXERCISE 1), and when it was answered.
 */
public class IsPracticeDoneBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int ISDONEEXERCISE;
        private String ANSWER_TIME;

        public int getISDONEEXERCISE() {
            return ISDONEEXERCISE;
        }

        public String getANSWER_TIME() {
            return ANSWER_TIME;
        }
    }
}
