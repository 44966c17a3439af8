/*
 * Models a reply holding an int code, an untyped msg and a list of chapter entries. Each DataBean
 * describes one chapter through its ids and SEQUENCE number, name and content text, and creator
 * and operator audit fields. It also carries int flags for study state and for two locks.
 * Accessors only read and write their fields; nothing here sorts, filters or validates the list.
 */
package com.quavaren.ajzx.javabean;

import java.util.List;

public class CurriculumListBean {

    private int code;
    private Object msg;
    /**
     * Unlike the other reply beans here, data is a list; it stays null until setData is called and
     * keeps whatever order it was given.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * CHAPTER_ID, CHAPTER_NAME, IS_STUDY and ISLOCK are public and also have getters; both
         * routes read the same value.
         */
        public String CHAPTER_ID;
        private String CUR_ID;
        /**
         * SEQUENCE is only stored; list position decides the order unless a caller sorts by this
         * number.
         */
        private int SEQUENCE;
        public String CHAPTER_NAME;
        private String CHAPTER_CONTENT;
        /**
         * Typed Object rather than a number, so it may be null or any type and must be checked
         * before arithmetic.
         */
        private Object HOMEWORK_COUNT;
        /**
         * No filtering happens here, so entries with any DELETE_STATUS stay in the list.
         */
        private int DELETE_STATUS;
        private String CREATOR;
        private int CREATE_USERID;
        private String CREATE_TIME;
        /**
         * OPERATOR, OPERATOR_USERID and OPERATOR_TIME are Object, while the creator fields are
         * String and int, so the two audit groups cannot be handled alike.
         */
        private Object OPERATOR;
        private Object OPERATOR_USERID;
        private Object OPERATOR_TIME;
        /**
         * The int flags read 0 when never set.
         */
        public int IS_STUDY;
        public int ISLOCK;//章节是否加锁
        private int ISLOCKTEST;//课后作业是否加锁

        public String getCHAPTER_ID() {
            return CHAPTER_ID;
        }

        public void setCHAPTER_ID(String CHAPTER_ID) {
            this.CHAPTER_ID = CHAPTER_ID;
        }

        public String getCUR_ID() {
            return CUR_ID;
        }

        public void setCUR_ID(String CUR_ID) {
            this.CUR_ID = CUR_ID;
        }

        public int getSEQUENCE() {
            return SEQUENCE;
        }

        public void setSEQUENCE(int SEQUENCE) {
            this.SEQUENCE = SEQUENCE;
        }

        public String getCHAPTER_NAME() {
            return CHAPTER_NAME;
        }

        public void setCHAPTER_NAME(String CHAPTER_NAME) {
            this.CHAPTER_NAME = CHAPTER_NAME;
        }

        public String getCHAPTER_CONTENT() {
            return CHAPTER_CONTENT;
        }

        public void setCHAPTER_CONTENT(String CHAPTER_CONTENT) {
            this.CHAPTER_CONTENT = CHAPTER_CONTENT;
        }

        public Object getHOMEWORK_COUNT() {
            return HOMEWORK_COUNT;
        }

        public void setHOMEWORK_COUNT(Object HOMEWORK_COUNT) {
            this.HOMEWORK_COUNT = HOMEWORK_COUNT;
        }

        public int getDELETE_STATUS() {
            return DELETE_STATUS;
        }

        public void setDELETE_STATUS(int DELETE_STATUS) {
            this.DELETE_STATUS = DELETE_STATUS;
        }

        public String getCREATOR() {
            return CREATOR;
        }

        public void setCREATOR(String CREATOR) {
            this.CREATOR = CREATOR;
        }

        public int getCREATE_USERID() {
            return CREATE_USERID;
        }

        public void setCREATE_USERID(int CREATE_USERID) {
            this.CREATE_USERID = CREATE_USERID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public Object getOPERATOR() {
            return OPERATOR;
        }

        public void setOPERATOR(Object OPERATOR) {
            this.OPERATOR = OPERATOR;
        }

        public Object getOPERATOR_USERID() {
            return OPERATOR_USERID;
        }

        public void setOPERATOR_USERID(Object OPERATOR_USERID) {
            this.OPERATOR_USERID = OPERATOR_USERID;
        }

        public Object getOPERATOR_TIME() {
            return OPERATOR_TIME;
        }

        public void setOPERATOR_TIME(Object OPERATOR_TIME) {
            this.OPERATOR_TIME = OPERATOR_TIME;
        }

        public int getIS_STUDY() {
            return IS_STUDY;
        }

        public void setIS_STUDY(int IS_STUDY) {
            this.IS_STUDY = IS_STUDY;
        }

        public int getISLOCK() {
            return ISLOCK;
        }

        public void setISLOCK(int ISLOCK) {
            this.ISLOCK = ISLOCK;
        }

        public int getISLOCKTEST() {
            return ISLOCKTEST;
        }

        public void setISLOCKTEST(int ISLOCKTEST) {
            this.ISLOCKTEST = ISLOCKTEST;
        }
    }
}
