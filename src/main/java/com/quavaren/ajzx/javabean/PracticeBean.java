/*
 * Holds a question-list response made of an int code, an untyped msg and a list of DataBean
 * question items. Each item carries the question text, four option texts A to D, a reference
 * ANSWER, the user's MYANSWER and an ANALYSIS. Each DataBean implements MultiItemEntity, so a
 * multi-type list adapter from that library can choose a view per item, and getItemType supplies
 * QUEST_TYPE as that choice. Apart from this the classes only store values.
 */
package com.quavaren.ajzx.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PracticeBean {

    private int code;
    /**
     * msg is typed Object and may hold any value, so callers must check its type before casting.
     * Calling toString on a null msg throws NullPointerException.
     */
    private Object msg;
    /**
     * data is a list here, unlike the single-object data of the other envelopes, and it stays null
     * until set.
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

    public static class DataBean implements MultiItemEntity {

        /**
         * QUEST_ID, FOREIGN_KEY, CREATE_USERID, TYPE, SEQUENCE and DELETE_STATUS are ints that
         * read 0 when unset. TYPE is a separate field from QUEST_TYPE, and only QUEST_TYPE feeds
         * getItemType.
         */
        private int QUEST_ID;
        /**
         * The accessors use the field name QUECSTION exactly, so any rename must change the field,
         * getter and setter together.
         */
        public String QUECSTION;
        public int QUEST_TYPE;
        public String A;
        public String B;
        public String C;
        public String D;
        private int FOREIGN_KEY;
        /**
         * ANSWER and MYANSWER are both Strings, and this class never compares them. Checking the
         * user's choice means comparing them in calling code, where either may be null.
         */
        public String ANSWER;
        private String CREATOR;
        private int CREATE_USERID;
        private String CREATE_TIME;
        private int TYPE;
        private int SEQUENCE;
        private int DELETE_STATUS;
        public String MYANSWER;
        public String ANALYSIS;

        public String getANALYSIS() {
            return ANALYSIS;
        }

        public void setANALYSIS(String ANALYSIS) {
            this.ANALYSIS = ANALYSIS;
        }

        /**
         * getItemType returns the same field as getQUEST_TYPE. Changing QUEST_TYPE through its
         * setter or the public field also changes the item type the adapter reads for this
         * question.
         */
        @Override
        public int getItemType() {
            return QUEST_TYPE;
        }

        public String getMYANSWER() {
            return MYANSWER;
        }

        public void setMYANSWER(String MYANSWER) {
            this.MYANSWER = MYANSWER;
        }

        public int getQUEST_ID() {
            return QUEST_ID;
        }

        public void setQUEST_ID(int QUEST_ID) {
            this.QUEST_ID = QUEST_ID;
        }

        public int getQUEST_TYPE() {
            return QUEST_TYPE;
        }

        public void setQUEST_TYPE(int QUEST_TYPE) {
            this.QUEST_TYPE = QUEST_TYPE;
        }

        public int getFOREIGN_KEY() {
            return FOREIGN_KEY;
        }

        public void setFOREIGN_KEY(int FOREIGN_KEY) {
            this.FOREIGN_KEY = FOREIGN_KEY;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public int getSEQUENCE() {
            return SEQUENCE;
        }

        public void setSEQUENCE(int SEQUENCE) {
            this.SEQUENCE = SEQUENCE;
        }

        public String getQUECSTION() {
            return QUECSTION;
        }

        public void setQUECSTION(String QUECSTION) {
            this.QUECSTION = QUECSTION;
        }

        public String getA() {
            return A;
        }

        public void setA(String A) {
            this.A = A;
        }

        public String getB() {
            return B;
        }

        public void setB(String B) {
            this.B = B;
        }

        public String getC() {
            return C;
        }

        public void setC(String C) {
            this.C = C;
        }

        public String getD() {
            return D;
        }

        public void setD(String D) {
            this.D = D;
        }

        public int getDELETE_STATUS() {
            return DELETE_STATUS;
        }

        public void setDELETE_STATUS(int DELETE_STATUS) {
            this.DELETE_STATUS = DELETE_STATUS;
        }

        public String getANSWER() {
            return ANSWER;
        }

        public void setANSWER(String ANSWER) {
            this.ANSWER = ANSWER;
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
    }
}
