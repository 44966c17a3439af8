/*
 * Holds a result envelope made of a numeric code, a message and a list of coupon records, with
 * plain getters and setters over each field. Each record is a DataBean that implements the adapter
 * library's MultiItemEntity interface, so a multi-type list adapter asks each row for getItemType,
 * which answers with the record's GET_STATUS value. Nothing is validated, parsed or defaulted:
 * unset ints read 0, unset doubles 0.0, and unset Strings and the list read null, while dates,
 * discounts and screening ranges stay as raw strings. Six record fields are public, so they can be
 * read or written both directly and through their accessors, and both routes see the same value.
 */
package com.quavaren.ajzx.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GetCouponListBean {


    /**
     * Status value of the envelope; it reads 0 until something writes it, and no code here
     * interprets it.
     */
    private int code;
    private String msg;
    /**
     * Null until set; getData hands back this same list object, so a caller that adds or removes
     * entries changes the bean's contents.
     */
    private List<DataBean> data;

    public int getCode() {
        return this.code;
    }

    public void setCode(int paramInt) {
        this.code = paramInt;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String paramString) {
        this.msg = paramString;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public void setData(List<DataBean> paramList) {
        this.data = paramList;
    }


    /**
     * One coupon record; implementing MultiItemEntity lets a multi-type adapter pick a row layout
     * per record through getItemType.
     */
    public static class DataBean implements MultiItemEntity {
        private String COUPONID;
        /**
         * COUPON_NAME, VALIDITYTIME, the two amounts, VALIDITYTYPE and USELIMITS are public while
         * the rest are private; for those six the field and its getter are interchangeable.
         */
        public String COUPON_NAME;
        private String DESCRPTION;
        private String DISCOUNT;
        private String GET_END_TIME;
        private String GET_START_TIME;
        public String VALIDITYTIME;
        /**
         * Amounts are doubles that default to 0.0, so a missing amount cannot be told apart from a
         * real zero.
         */
        public double COUPON_MONEY;
        public double FULLREDUCTIONAMOUNT;
        private int COUPON_NUM;
        /**
         * Coupon kind as an int; unlike GET_STATUS it plays no part in getItemType.
         */
        private int COUPON_TYPE;
        private int CREATE_USERID;
        private int DELETE_STATUS;
        private int GET_NUM;
        /**
         * Also serves as the row's view type through getItemType.
         */
        private int GET_STATUS;
        private int IS_DRAW_OVER;
        private int IS_GET;
        private int IS_MANY_GET;
        private int IS_ONLYONE_USED;
        private int OPERATOR_USERID;
        private int PUSH_MSG_APP;
        private int STATUS;
        private int USERSCREENTYPE;
        public int VALIDITYTYPE;

        /**
         * These strings are null until set, and none is checked for format, so callers must handle
         * null before parsing them.
         */
        private String CREATE_TIME;
        private String CREATOR;
        private String OPERATOR;
        private String OPERATOR_TIME;
        private String PATIENT_COUPON_ID;
        private String SCREEN_AGE_HIGH;
        private String SCREEN_AGE_LOW;
        private String SCREEN_DISEASE_TYPE;
        private String SCREEN_HOS_ID;
        private String SCREEN_IS_OPER;
        private String SCREEN_PHONE;
        private String SCREEN_SEX;
        public String USELIMITS;

        /**
         * @return getGET_STATUS
         */
        @Override
        public int getItemType() {
            // Reads through the getter instead of the field, so the item type is always whatever
            // getGET_STATUS reports; for example, a record with GET_STATUS 2 is rendered with
            // whatever layout the adapter registered for type 2.
            return this.getGET_STATUS();
        }

        public String getCOUPONID() {
            return this.COUPONID;
        }

        public void setCOUPONID(String paramString) {
            this.COUPONID = paramString;
        }

        public String getCOUPON_NAME() {
            return this.COUPON_NAME;
        }

        public void setCOUPON_NAME(String paramString) {
            this.COUPON_NAME = paramString;
        }

        public int getCOUPON_TYPE() {
            return this.COUPON_TYPE;
        }

        public void setCOUPON_TYPE(int paramInt) {
            this.COUPON_TYPE = paramInt;
        }

        public String getDESCRPTION() {
            return this.DESCRPTION;
        }

        public void setDESCRPTION(String paramString) {
            this.DESCRPTION = paramString;
        }

        /**
         * Returns the same value as reading the public COUPON_MONEY field directly.
         */
        public double getCOUPON_MONEY() {
            return this.COUPON_MONEY;
        }

        public void setCOUPON_MONEY(double paramDouble) {
            this.COUPON_MONEY = paramDouble;
        }

        public double getFULLREDUCTIONAMOUNT() {
            return this.FULLREDUCTIONAMOUNT;
        }

        public void setFULLREDUCTIONAMOUNT(double paramDouble) {
            this.FULLREDUCTIONAMOUNT = paramDouble;
        }

        /**
         * Unlike the two amount fields, the discount is kept as text, so any numeric use needs
         * parsing by the caller.
         */
        public String getDISCOUNT() {
            return this.DISCOUNT;
        }

        public void setDISCOUNT(String paramString) {
            this.DISCOUNT = paramString;
        }

        public int getSTATUS() {
            return this.STATUS;
        }

        public void setSTATUS(int paramInt) {
            this.STATUS = paramInt;
        }

        public int getVALIDITYTYPE() {
            return this.VALIDITYTYPE;
        }

        public void setVALIDITYTYPE(int paramInt) {
            this.VALIDITYTYPE = paramInt;
        }

        public String getVALIDITYTIME() {
            return this.VALIDITYTIME;
        }

        public void setVALIDITYTIME(String paramString) {
            this.VALIDITYTIME = paramString;
        }

        public String getUSELIMITS() {
            return this.USELIMITS;
        }

        public void setUSELIMITS(String paramString) {
            this.USELIMITS = paramString;
        }

        /**
         * COUPON_NUM and GET_NUM are independent ints; nothing here relates one to the other or
         * stops either from going negative.
         */
        public int getCOUPON_NUM() {
            return this.COUPON_NUM;
        }

        public void setCOUPON_NUM(int paramInt) {
            this.COUPON_NUM = paramInt;
        }

        public int getGET_NUM() {
            return this.GET_NUM;
        }

        public void setGET_NUM(int paramInt) {
            this.GET_NUM = paramInt;
        }

        /**
         * The claim window's start and end are raw strings; nothing here parses them or checks
         * that the start comes before the end.
         */
        public String getGET_START_TIME() {
            return this.GET_START_TIME;
        }

        public void setGET_START_TIME(String paramString) {
            this.GET_START_TIME = paramString;
        }

        public String getGET_END_TIME() {
            return this.GET_END_TIME;
        }

        public void setGET_END_TIME(String paramString) {
            this.GET_END_TIME = paramString;
        }

        /**
         * The IS_ flags are plain ints with no range check, so any int value is accepted and
         * stored as given.
         */
        public int getIS_DRAW_OVER() {
            return this.IS_DRAW_OVER;
        }

        public void setIS_DRAW_OVER(int paramInt) {
            this.IS_DRAW_OVER = paramInt;
        }

        public int getIS_GET() {
            return this.IS_GET;
        }

        public void setIS_GET(int paramInt) {
            this.IS_GET = paramInt;
        }

        public int getIS_ONLYONE_USED() {
            return this.IS_ONLYONE_USED;
        }

        public void setIS_ONLYONE_USED(int paramInt) {
            this.IS_ONLYONE_USED = paramInt;
        }

        public int getIS_MANY_GET() {
            return this.IS_MANY_GET;
        }

        public void setIS_MANY_GET(int paramInt) {
            this.IS_MANY_GET = paramInt;
        }

        public int getUSERSCREENTYPE() {
            return this.USERSCREENTYPE;
        }

        public void setUSERSCREENTYPE(int paramInt) {
            this.USERSCREENTYPE = paramInt;
        }

        public String getSCREEN_PHONE() {
            return this.SCREEN_PHONE;
        }

        public void setSCREEN_PHONE(String paramString) {
            this.SCREEN_PHONE = paramString;
        }

        public String getSCREEN_HOS_ID() {
            return this.SCREEN_HOS_ID;
        }

        public void setSCREEN_HOS_ID(String paramString) {
            this.SCREEN_HOS_ID = paramString;
        }

        /**
         * Age bounds are strings and are never compared, so a low bound above the high bound is
         * stored as given.
         */
        public String getSCREEN_AGE_LOW() {
            return this.SCREEN_AGE_LOW;
        }

        public void setSCREEN_AGE_LOW(String paramString) {
            this.SCREEN_AGE_LOW = paramString;
        }

        public String getSCREEN_AGE_HIGH() {
            return this.SCREEN_AGE_HIGH;
        }

        public void setSCREEN_AGE_HIGH(String paramString) {
            this.SCREEN_AGE_HIGH = paramString;
        }

        public String getSCREEN_SEX() {
            return this.SCREEN_SEX;
        }

        public void setSCREEN_SEX(String paramString) {
            this.SCREEN_SEX = paramString;
        }

        public String getSCREEN_DISEASE_TYPE() {
            return this.SCREEN_DISEASE_TYPE;
        }

        public void setSCREEN_DISEASE_TYPE(String paramString) {
            this.SCREEN_DISEASE_TYPE = paramString;
        }

        public String getSCREEN_IS_OPER() {
            return this.SCREEN_IS_OPER;
        }

        public void setSCREEN_IS_OPER(String paramString) {
            this.SCREEN_IS_OPER = paramString;
        }

        public int getPUSH_MSG_APP() {
            return this.PUSH_MSG_APP;
        }

        public void setPUSH_MSG_APP(int paramInt) {
            this.PUSH_MSG_APP = paramInt;
        }

        public int getDELETE_STATUS() {
            return this.DELETE_STATUS;
        }

        public void setDELETE_STATUS(int paramInt) {
            this.DELETE_STATUS = paramInt;
        }

        public String getCREATOR() {
            return this.CREATOR;
        }

        public void setCREATOR(String paramString) {
            this.CREATOR = paramString;
        }

        public int getCREATE_USERID() {
            return this.CREATE_USERID;
        }

        public void setCREATE_USERID(int paramInt) {
            this.CREATE_USERID = paramInt;
        }

        public String getCREATE_TIME() {
            return this.CREATE_TIME;
        }

        public void setCREATE_TIME(String paramString) {
            this.CREATE_TIME = paramString;
        }

        public String getOPERATOR() {
            return this.OPERATOR;
        }

        public void setOPERATOR(String paramString) {
            this.OPERATOR = paramString;
        }

        public int getOPERATOR_USERID() {
            return this.OPERATOR_USERID;
        }

        public void setOPERATOR_USERID(int paramInt) {
            this.OPERATOR_USERID = paramInt;
        }

        public String getOPERATOR_TIME() {
            return this.OPERATOR_TIME;
        }

        public void setOPERATOR_TIME(String paramString) {
            this.OPERATOR_TIME = paramString;
        }

        public String getPATIENT_COUPON_ID() {
            return this.PATIENT_COUPON_ID;
        }

        public void setPATIENT_COUPON_ID(String paramString) {
            this.PATIENT_COUPON_ID = paramString;
        }

        public int getGET_STATUS() {
            return this.GET_STATUS;
        }

        /**
         * Changing this also changes the value getItemType returns on its next call, so a row's
         * layout type follows this field.
         */
        public void setGET_STATUS(int paramInt) {
            this.GET_STATUS = paramInt;
        }
    }


}
