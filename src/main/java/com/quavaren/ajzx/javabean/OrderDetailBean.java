/*
 * Holds an order-detail response made of an int code, a text msg and one DataBean that describes a
 * single order with its package, prices, coupon and validity period. Both classes only store
 * values, and their accessors read or assign a field with no check or conversion. data is null
 * until set, so check getData() before reading order fields.
 */
package com.quavaren.ajzx.javabean;

public class OrderDetailBean {

    /**
     * code reads 0 when never set, the same as an explicit 0.
     */
    private int code;
    private String msg;
    private DataBean data;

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
     * This DataBean does not implement Serializable, unlike the profile DataBean. Writing it with
     * ObjectOutputStream throws NotSerializableException.
     */
    public static class DataBean {

        /**
         * ORDER_ID and PATIENTID are private and can only be reached through their accessors.
         * ORDER_NO and most other fields are public and may be written directly, which skips the
         * setters.
         */
        private String ORDER_ID;
        public String ORDER_NO;
        private String PATIENTID;
        /**
         * IS_COMPLETE and ORDER_STATUS are ints that read 0 when unset, and this class does not
         * interpret the codes they hold.
         */
        public int IS_COMPLETE;
        public int ORDER_STATUS;
        public String RELATION_ID;
        public String RELATION_NAME;
        public String QR_CODE_PATH;
        public String ID;
        public String PACK_ID;
        public String PACK_NAME;
        /**
         * The money amounts PRICE, PAY_PRICE, ORDER_AMOUNT_TOTAL and PREFERENTIAL_PRICE are
         * Strings, so their decimal text is kept exactly as set. For arithmetic, parsing with
         * BigDecimal keeps that precision: new BigDecimal("19.90") keeps both decimal places.
         */
        public String PRICE;
        /**
         * TIME_LIMIT is a bare number whose unit is stored separately in TIME_UNIT. The two must
         * be read together, and nothing here converts between units.
         */
        public int TIME_LIMIT;
        public String TIME_UNIT;
        /**
         * isNotHaveBaseInfo, couponStatus and back are private ints that are each 0 until set, and
         * they can only be read through their getters.
         */
        private int isNotHaveBaseInfo;
        /**
         * START_TIME and END_TIME are kept as text with no parsing or range check, so nothing here
         * makes sure the start comes before the end.
         */
        public String START_TIME;
        public String END_TIME;
        public String PAY_PRICE;
        public String ORDER_AMOUNT_TOTAL;
        public String COUPON_NAME;
        public String PREFERENTIAL_PRICE;
        private int couponStatus;
        public String ORDER_TIME;
        private int back;

        public int getBack() {
            return back;
        }

        public void setBack(int back) {
            this.back = back;
        }

        public String getPAY_PRICE() {
            return PAY_PRICE;
        }

        public void setPAY_PRICE(String PAY_PRICE) {
            this.PAY_PRICE = PAY_PRICE;
        }

        public String getORDER_AMOUNT_TOTAL() {
            return ORDER_AMOUNT_TOTAL;
        }

        public void setORDER_AMOUNT_TOTAL(String ORDER_AMOUNT_TOTAL) {
            this.ORDER_AMOUNT_TOTAL = ORDER_AMOUNT_TOTAL;
        }

        public int getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        public String getPREFERENTIAL_PRICE() {
            return PREFERENTIAL_PRICE;
        }

        public void setPREFERENTIAL_PRICE(String PREFERENTIAL_PRICE) {
            this.PREFERENTIAL_PRICE = PREFERENTIAL_PRICE;
        }

        public String getCOUPON_NAME() {
            return COUPON_NAME;
        }

        public void setCOUPON_NAME(String COUPON_NAME) {
            this.COUPON_NAME = COUPON_NAME;
        }

        public int getIS_COMPLETE() {
            return IS_COMPLETE;
        }

        public void setIS_COMPLETE(int IS_COMPLETE) {
            this.IS_COMPLETE = IS_COMPLETE;
        }

        /**
         * PATIENTID is a String here but an int in the order list rows, so moving a value between
         * the two beans needs String.valueOf or Integer.parseInt. Integer.parseInt throws
         * NumberFormatException on non-numeric text.
         */
        public String getPATIENTID() {
            return PATIENTID;
        }

        public void setPATIENTID(String PATIENTID) {
            this.PATIENTID = PATIENTID;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getORDER_NO() {
            return ORDER_NO;
        }

        public void setORDER_NO(String ORDER_NO) {
            this.ORDER_NO = ORDER_NO;
        }

        public String getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(String ORDER_TIME) {
            this.ORDER_TIME = ORDER_TIME;
        }

        public int getORDER_STATUS() {
            return ORDER_STATUS;
        }

        public void setORDER_STATUS(int ORDER_STATUS) {
            this.ORDER_STATUS = ORDER_STATUS;
        }

        /**
         * RELATION_ID is likewise a String here and an int in the list rows, so the same
         * conversion rule applies.
         */
        public String getRELATION_ID() {
            return RELATION_ID;
        }

        public void setRELATION_ID(String RELATION_ID) {
            this.RELATION_ID = RELATION_ID;
        }

        public String getRELATION_NAME() {
            return RELATION_NAME;
        }

        public void setRELATION_NAME(String RELATION_NAME) {
            this.RELATION_NAME = RELATION_NAME;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public String getQR_CODE_PATH() {
            return QR_CODE_PATH;
        }

        public void setQR_CODE_PATH(String QR_CODE_PATH) {
            this.QR_CODE_PATH = QR_CODE_PATH;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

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

        public int getIsNotHaveBaseInfo() {
            return isNotHaveBaseInfo;
        }

        public void setIsNotHaveBaseInfo(int isNotHaveBaseInfo) {
            this.isNotHaveBaseInfo = isNotHaveBaseInfo;
        }
    }
}
