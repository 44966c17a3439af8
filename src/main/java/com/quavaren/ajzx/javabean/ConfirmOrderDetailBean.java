/*
 * Models an order-confirmation reply: an int code, an untyped msg and one DataBean with the
 * order's identifiers, amounts, status codes, timing values and applied coupon. Each accessor only
 * reads or writes its own field, with no checks or conversions. As a result, unset ints read 0,
 * unset doubles read 0.0, and unset String or Object fields read null. Several coupon fields reuse
 * the names and types of ChooseCouponListBean's coupon entries.
 */
package com.quavaren.ajzx.javabean;

import io.reactivex.annotations.Nullable;

public class ConfirmOrderDetailBean {

    private int code;
    private DataBean data;
    private Object msg;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Many fields are public and also have getters; since no getter transforms its field, both
     * routes give the same value.
     */
    public static class DataBean {

        private String ORDER_ID;
        /**
         * Amounts are doubles, so a sum such as 0.1 + 0.2 comes out as 0.30000000000000004; round
         * before displaying or comparing.
         */
        public double ORDER_AMOUNT_TOTAL;
        private String PATIENT_COUPON_ID;
        private int IS_PAY_LOCK;//支付锁
        private double USEDPRICE;
        private int VALIDITYTYPE;
        private int COUPON_TYPE;
        private String PATIENTID;
        public String ORDER_TIME;
        private int FOREIGN_KEY;
        public String RELATION_NAME;
        public String RELATION_ID;
        public String ORDER_NO;

        public int ORDER_STATUS;
        /**
         * Nothing here links TIME_LIMIT to TIME_UNIT; a caller that treats them as one duration
         * must read both.
         */
        public int TIME_LIMIT;
        public String COUPON_NAME;
        public String TIME_UNIT;
        public String PACK_ID;
        public double PAY_PRICE;
        /**
         * USED_TIME and VALIDITYTIME are Object, not String, so they may hold any type; check
         * before casting.
         */
        private Object USED_TIME;
        private String USELIMITS;
        private Object VALIDITYTIME;
        private int STATUS;
        /**
         * couponStatus is separate from STATUS; both default to 0 when never set.
         */
        private int couponStatus;
        public double PREFERENTIAL_PRICE;
        private int IS_ORDERBCAK;
        private String CREATE_TIME;
        /**
         * remainingTime has no unit stated here and does not count down by itself; it changes only
         * through setRemainingTime.
         */
        private int remainingTime;

        public int getIS_PAY_LOCK() {
            return IS_PAY_LOCK;
        }

        public void setIS_PAY_LOCK(int IS_PAY_LOCK) {
            this.IS_PAY_LOCK = IS_PAY_LOCK;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public double getORDER_AMOUNT_TOTAL() {
            return ORDER_AMOUNT_TOTAL;
        }

        public void setORDER_AMOUNT_TOTAL(double ORDER_AMOUNT_TOTAL) {
            this.ORDER_AMOUNT_TOTAL = ORDER_AMOUNT_TOTAL;
        }

        public String getPATIENTID() {
            return PATIENTID;
        }

        public void setPATIENTID(String PATIENTID) {
            this.PATIENTID = PATIENTID;
        }

        public String getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(String ORDER_TIME) {
            this.ORDER_TIME = ORDER_TIME;
        }


        public String getRELATION_NAME() {
            return RELATION_NAME;
        }

        public void setRELATION_NAME(String RELATION_NAME) {
            this.RELATION_NAME = RELATION_NAME;
        }

        public String getRELATION_ID() {
            return RELATION_ID;
        }

        public void setRELATION_ID(String RELATION_ID) {
            this.RELATION_ID = RELATION_ID;
        }

        public String getORDER_NO() {
            return ORDER_NO;
        }

        public void setORDER_NO(String ORDER_NO) {
            this.ORDER_NO = ORDER_NO;
        }

        public int getORDER_STATUS() {
            return ORDER_STATUS;
        }

        public void setORDER_STATUS(int ORDER_STATUS) {
            this.ORDER_STATUS = ORDER_STATUS;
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

        public String getPACK_ID() {
            return PACK_ID;
        }

        public void setPACK_ID(String PACK_ID) {
            this.PACK_ID = PACK_ID;
        }

        public double getPAY_PRICE() {
            return PAY_PRICE;
        }

        public void setPAY_PRICE(double PAY_PRICE) {
            this.PAY_PRICE = PAY_PRICE;
        }


        public int getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getPATIENT_COUPON_ID() {
            return PATIENT_COUPON_ID;
        }

        public void setPATIENT_COUPON_ID(String PATIENT_COUPON_ID) {
            this.PATIENT_COUPON_ID = PATIENT_COUPON_ID;
        }

        public int getCOUPON_TYPE() {
            return COUPON_TYPE;
        }

        public void setCOUPON_TYPE(int COUPON_TYPE) {
            this.COUPON_TYPE = COUPON_TYPE;
        }

        public int getFOREIGN_KEY() {
            return FOREIGN_KEY;
        }

        public void setFOREIGN_KEY(int FOREIGN_KEY) {
            this.FOREIGN_KEY = FOREIGN_KEY;
        }

        public int getVALIDITYTYPE() {
            return VALIDITYTYPE;
        }

        public void setVALIDITYTYPE(int VALIDITYTYPE) {
            this.VALIDITYTYPE = VALIDITYTYPE;
        }

        public Object getVALIDITYTIME() {
            return VALIDITYTIME;
        }

        public void setVALIDITYTIME(Object VALIDITYTIME) {
            this.VALIDITYTIME = VALIDITYTIME;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }


        public int getIS_ORDERBCAK() {
            return IS_ORDERBCAK;
        }

        public void setIS_ORDERBCAK(int IS_ORDERBCAK) {
            this.IS_ORDERBCAK = IS_ORDERBCAK;
        }

        /**
         * Returns the raw field, unlike the same-named getter on the coupon list bean, which
         * reformats. A primitive double cannot be null, so an unset price reads 0.0.
         */
        @Nullable
        public double getPREFERENTIAL_PRICE() {
            return PREFERENTIAL_PRICE;
        }

        public void setPREFERENTIAL_PRICE(double PREFERENTIAL_PRICE) {
            this.PREFERENTIAL_PRICE = PREFERENTIAL_PRICE;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public Object getUSED_TIME() {
            return USED_TIME;
        }

        public void setUSED_TIME(Object USED_TIME) {
            this.USED_TIME = USED_TIME;
        }

        public String getUSELIMITS() {
            return USELIMITS;
        }

        public void setUSELIMITS(String USELIMITS) {
            this.USELIMITS = USELIMITS;
        }

        public double getUSEDPRICE() {
            return USEDPRICE;
        }

        public void setUSEDPRICE(double USEDPRICE) {
            this.USEDPRICE = USEDPRICE;
        }

        public String getCOUPON_NAME() {
            return COUPON_NAME;
        }

        public void setCOUPON_NAME(String COUPON_NAME) {
            this.COUPON_NAME = COUPON_NAME;
        }

        public int getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }
    }
}
