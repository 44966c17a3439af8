/*
 * Wraps one service-detail response as a status code, a message and a DataBean payload. Both
 * classes hold plain getters and setters with no checks or conversion, so each value is exactly
 * what was last stored. Unset ints read 0 and unset strings and data read null.
 */
package com.quavaren.ajzx.javabean;

public class ServiceDetailBean {

    /**
     * Stored as given; nothing in this class reads or checks it before data is used.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers must check it before reading any pack field.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Describes one service pack: identity and type, price and time limit, images and description,
     * a delete flag, and creator and operator audit details.
     */
    public static class DataBean {

        private String PACK_ID;
        private String PACK_NAME;
        private int SERVICE_PACK_TYPE;
        /**
         * Held as a String with no numeric parsing here, so any arithmetic must convert it first.
         */
        private String PRICE;
        /**
         * Pairs with TIME_UNIT. This class does no unit math, so the two values only make sense
         * read together.
         */
        private int TIME_LIMIT;
        private String TIME_UNIT;
        /**
         * COVER_PHOTO and PUBLICITY_PICTURES are each a single String. Any list of pictures inside
         * PUBLICITY_PICTURES would have to be split by the caller.
         */
        private String COVER_PHOTO;
        private String PUBLICITY_PICTURES;
        private String DESCRIPTION;
        /**
         * An int flag that defaults to 0 when never set. Nothing here filters packs by it.
         */
        private int DELETE_STATUS;
        /**
         * CREATOR and CREATE_USERID give the creator's name and numeric id, and CREATE_TIME is
         * kept as an unparsed String.
         */
        private String CREATOR;
        private int CREATE_USERID;
        private String CREATE_TIME;
        /**
         * OPERATOR, OPERATOR_USERID and OPERATOR_TIME mirror the three creator fields for the last
         * operator, again with the time kept as a String.
         */
        private String OPERATOR;
        private int OPERATOR_USERID;
        private String OPERATOR_TIME;

        public String getPACK_ID() {
            return PACK_ID;
        }

        public void setPACK_ID(String PACK_ID) {
            this.PACK_ID = PACK_ID;
        }

        public String getPACK_NAME() {
            return PACK_NAME;
        }

        public void setPACK_NAME(String PACK_NAME) {
            this.PACK_NAME = PACK_NAME;
        }

        public int getSERVICE_PACK_TYPE() {
            return SERVICE_PACK_TYPE;
        }

        public void setSERVICE_PACK_TYPE(int SERVICE_PACK_TYPE) {
            this.SERVICE_PACK_TYPE = SERVICE_PACK_TYPE;
        }

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public int getTIME_LIMIT() {
            return TIME_LIMIT;
        }

        public void setTIME_LIMIT(int TIME_LIMIT) {
            this.TIME_LIMIT = TIME_LIMIT;
        }

        public String getTIME_UNIT() {
            return TIME_UNIT;
        }

        public void setTIME_UNIT(String TIME_UNIT) {
            this.TIME_UNIT = TIME_UNIT;
        }

        public String getCOVER_PHOTO() {
            return COVER_PHOTO;
        }

        public void setCOVER_PHOTO(String COVER_PHOTO) {
            this.COVER_PHOTO = COVER_PHOTO;
        }

        public String getPUBLICITY_PICTURES() {
            return PUBLICITY_PICTURES;
        }

        public void setPUBLICITY_PICTURES(String PUBLICITY_PICTURES) {
            this.PUBLICITY_PICTURES = PUBLICITY_PICTURES;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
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

        public String getOPERATOR() {
            return OPERATOR;
        }

        public void setOPERATOR(String OPERATOR) {
            this.OPERATOR = OPERATOR;
        }

        public int getOPERATOR_USERID() {
            return OPERATOR_USERID;
        }

        public void setOPERATOR_USERID(int OPERATOR_USERID) {
            this.OPERATOR_USERID = OPERATOR_USERID;
        }

        public String getOPERATOR_TIME() {
            return OPERATOR_TIME;
        }

        public void setOPERATOR_TIME(String OPERATOR_TIME) {
            this.OPERATOR_TIME = OPERATOR_TIME;
        }
    }
}
