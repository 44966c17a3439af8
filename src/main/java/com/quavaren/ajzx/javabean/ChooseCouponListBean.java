/*
 * Models a coupon-choice reply: an int code, an untyped msg, and data holding order and service
 * identifiers plus a list of coupons. Each coupon entry carries amount, limit and validity fields,
 * a selection flag, and an isUsed value that getItemType hands to a multi-item list adapter as its
 * view type. getPREFERENTIAL_PRICE is the one method that computes rather than returns a field. It
 * reformats the stored price through NumUtil before giving it back.
 */
package com.quavaren.ajzx.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavaren.ajzx.Util.NumUtil;

import java.util.List;

public class ChooseCouponListBean {

    private int code;
    private DataBean data;
    /**
     * Typed Object, so any value fits; callers must check its type before casting.
     */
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

    public static class DataBean {

        private String ORDER_ID;
        private String SERVICE_ID;
        private String SERVICE_TYPE;
        /**
         * Stays null unless setOrderCouponList is called, so callers should test for null as well
         * as for an empty list.
         */
        private List<OrderCouponListBean> orderCouponList;

        public String getSERVICE_TYPE() {
            return SERVICE_TYPE;
        }

        public void setSERVICE_TYPE(String SERVICE_TYPE) {
            this.SERVICE_TYPE = SERVICE_TYPE;
        }

        public String getSERVICE_ID() {
            return SERVICE_ID;
        }

        public void setSERVICE_ID(String SERVICE_ID) {
            this.SERVICE_ID = SERVICE_ID;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public List<OrderCouponListBean> getOrderCouponList() {
            return orderCouponList;
        }

        public void setOrderCouponList(List<OrderCouponListBean> orderCouponList) {
            this.orderCouponList = orderCouponList;
        }

        /**
         * Implements MultiItemEntity so one adapter can show several row layouts from a single
         * list.
         */
        public static class OrderCouponListBean implements MultiItemEntity {

            /**
             * Several fields are public and also have getters; for every one except
             * PREFERENTIAL_PRICE, a direct read and the getter return the same value.
             */
            public int VALIDITYTYPE;
            private String PATIENT_COUPON_ID;
            private int COUPON_TYPE;
            private double COUPON_MONEY;
            private double FULLREDUCTIONAMOUNT;
            /**
             * DISCOUNT and VALIDITYTIME are typed Object and need a type check before use.
             */
            private Object DISCOUNT;
            public String COUPON_NAME;
            public String USELIMITS;
            public Object VALIDITYTIME;
            public double USEDPRICE;
            /**
             * Starts at 0 for each new instance and changes only through setIsSelected.
             */
            private int isSelected=0;
            private int isUsed=1;//同时作为列表的条目类型

            public int getIsUsed() {
                return isUsed;
            }

            public void setIsUsed(int isUsed) {
                this.isUsed = isUsed;
            }

            public int getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            /**
             * Because the type comes from isUsed, calling setIsUsed changes the layout an adapter
             * picks for this row; a fresh bean reports type 1.
             */
            @Override
            public int getItemType() {
                return isUsed;
            }

            public int getVALIDITYTYPE() {
                return VALIDITYTYPE;
            }

            public void setVALIDITYTYPE(int VALIDITYTYPE) {
                this.VALIDITYTYPE = VALIDITYTYPE;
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

            public double getCOUPON_MONEY() {
                return COUPON_MONEY;
            }

            public void setCOUPON_MONEY(double COUPON_MONEY) {
                this.COUPON_MONEY = COUPON_MONEY;
            }

            public double getFULLREDUCTIONAMOUNT() {
                return FULLREDUCTIONAMOUNT;
            }

            public void setFULLREDUCTIONAMOUNT(double FULLREDUCTIONAMOUNT) {
                this.FULLREDUCTIONAMOUNT = FULLREDUCTIONAMOUNT;
            }

            public Object getDISCOUNT() {
                return DISCOUNT;
            }

            public void setDISCOUNT(Object DISCOUNT) {
                this.DISCOUNT = DISCOUNT;
            }

            public String getCOUPON_NAME() {
                return COUPON_NAME;
            }

            public void setCOUPON_NAME(String COUPON_NAME) {
                this.COUPON_NAME = COUPON_NAME;
            }

            public String getUSELIMITS() {
                return USELIMITS;
            }

            public void setUSELIMITS(String USELIMITS) {
                this.USELIMITS = USELIMITS;
            }

            public Object getVALIDITYTIME() {
                return VALIDITYTIME;
            }

            public void setVALIDITYTIME(Object VALIDITYTIME) {
                this.VALIDITYTIME = VALIDITYTIME;
            }

            public double getUSEDPRICE() {
                return USEDPRICE;
            }

            public void setUSEDPRICE(double USEDPRICE) {
                this.USEDPRICE = USEDPRICE;
            }

            /**
             * Formats the stored price instead of returning it. String concatenation turns the
             * double into text, so 20.0 gives "20.0" and 1.0E7 gives "1.0E7". NumUtil.formatNum
             * reshapes that text, and the result is parsed back into a double.
             */
            public double getPREFERENTIAL_PRICE() {
                String cash = "" + PREFERENTIAL_PRICE;
                String valueBig = NumUtil.INSTANCE.formatNum(cash);
                // A null from formatNum yields 0. A non-null result must be text that
                // Double.parseDouble accepts, or NumberFormatException reaches the caller.
                if (valueBig != null) {
                    return Double.parseDouble(valueBig);
                } else {
                    return 0;
                }
            }

            public void setPREFERENTIAL_PRICE(double PREFERENTIAL_PRICE) {
                this.PREFERENTIAL_PRICE = PREFERENTIAL_PRICE;
            }

            /**
             * Public, so code that reads the field directly skips the formatting the getter
             * applies.
             */
            public double PREFERENTIAL_PRICE;
        }
    }
}
