/*
 * Holds an order-list response made of an int code, a text msg and a DataBean that wraps a total
 * count, a list of RowsBean order rows and an untyped footer list. Data is reached through
 * getData(), then getRows(), then each row's accessors, and any of these can yield null if it was
 * never set. The classes only store values and do no filtering, sorting or counting of their own.
 */
package com.quavaren.ajzx.javabean;

import java.util.List;

public class OrderListBean {

    /**
     * code reads 0 when never set.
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
     * total is stored apart from rows, and nothing here keeps it equal to rows.size(). Code that
     * needs the number of loaded rows should use the list, and code that reads total must not
     * assume the two match; for example, total can be set to 25 while rows holds 10 entries.
     */
    public static class DataBean {

        private int total;
        /**
         * rows is null until set. getRows returns the stored list reference itself, so changes
         * made through it are seen by every holder of this DataBean.
         */
        private List<RowsBean> rows;
        /**
         * footer is a List<?>, so its elements can be read only as Object and nothing but null can
         * be added through this type. Callers must cast each element they read.
         */
        private List<?> footer;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public List<?> getFooter() {
            return footer;
        }

        public void setFooter(List<?> footer) {
            this.footer = footer;
        }

        /**
         * RowsBean is nested inside DataBean, so outside code names it
         * OrderListBean.DataBean.RowsBean.
         */
        public static class RowsBean {

            /**
             * Six fields are public and can be read or written directly: ORDER_ID, ORDER_STATUS,
             * ORDER_TIME, ORDER_TYPE, RELATION_NAME and PAY_PRICE. The rest are private and need
             * their accessors.
             */
            public String ORDER_ID;
            private String ORDER_NO;
            /**
             * PATIENTID and RELATION_ID are ints here but Strings in OrderDetailBean's DataBean,
             * so values crossing between the two need explicit conversion. As ints they read 0
             * when unset.
             */
            private int PATIENTID;
            public int ORDER_STATUS;
            /**
             * ORDER_AMOUNT_TOTAL is a double while PAY_PRICE is a String, so the two cannot be
             * compared without conversion. A double is binary floating point, and summing amounts
             * can drift: 0.1 + 0.2 evaluates to 0.30000000000000004. Totals shown to users
             * therefore need rounding or a decimal type.
             */
            private double ORDER_AMOUNT_TOTAL;
            public String ORDER_TIME;
            private String PAY_TIME;
            private String REAL_NAME;
            private String PAY_TYPE;
            /**
             * PAY_CLIENT_TYPE, IS_COUPONS, IS_PAY_LOCK, CREAT_CLIENT and ORDER_TYPE are int codes
             * that read 0 when unset, and this class does not interpret them.
             */
            private int PAY_CLIENT_TYPE;
            private int IS_COUPONS;
            private String PAY_NO;
            private String CREATOR;
            private int CREATOR_USER_ID;
            public int ORDER_TYPE;
            public String RELATION_NAME;
            private int RELATION_ID;
            private String ORDER_MEMO;
            public String PAY_PRICE;
            private int IS_PAY_LOCK;
            private int CREAT_CLIENT;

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

            public int getPATIENTID() {
                return PATIENTID;
            }

            public void setPATIENTID(int PATIENTID) {
                this.PATIENTID = PATIENTID;
            }

            public int getORDER_STATUS() {
                return ORDER_STATUS;
            }

            public void setORDER_STATUS(int ORDER_STATUS) {
                this.ORDER_STATUS = ORDER_STATUS;
            }

            public double getORDER_AMOUNT_TOTAL() {
                return ORDER_AMOUNT_TOTAL;
            }

            public void setORDER_AMOUNT_TOTAL(double ORDER_AMOUNT_TOTAL) {
                this.ORDER_AMOUNT_TOTAL = ORDER_AMOUNT_TOTAL;
            }

            public String getORDER_TIME() {
                return ORDER_TIME;
            }

            public void setORDER_TIME(String ORDER_TIME) {
                this.ORDER_TIME = ORDER_TIME;
            }

            public String getPAY_TIME() {
                return PAY_TIME;
            }

            public void setPAY_TIME(String PAY_TIME) {
                this.PAY_TIME = PAY_TIME;
            }

            public String getREAL_NAME() {
                return REAL_NAME;
            }

            public void setREAL_NAME(String REAL_NAME) {
                this.REAL_NAME = REAL_NAME;
            }

            public String getPAY_TYPE() {
                return PAY_TYPE;
            }

            public void setPAY_TYPE(String PAY_TYPE) {
                this.PAY_TYPE = PAY_TYPE;
            }

            public int getPAY_CLIENT_TYPE() {
                return PAY_CLIENT_TYPE;
            }

            public void setPAY_CLIENT_TYPE(int PAY_CLIENT_TYPE) {
                this.PAY_CLIENT_TYPE = PAY_CLIENT_TYPE;
            }

            public int getIS_COUPONS() {
                return IS_COUPONS;
            }

            public void setIS_COUPONS(int IS_COUPONS) {
                this.IS_COUPONS = IS_COUPONS;
            }

            public String getPAY_NO() {
                return PAY_NO;
            }

            public void setPAY_NO(String PAY_NO) {
                this.PAY_NO = PAY_NO;
            }

            public String getCREATOR() {
                return CREATOR;
            }

            public void setCREATOR(String CREATOR) {
                this.CREATOR = CREATOR;
            }

            public int getCREATOR_USER_ID() {
                return CREATOR_USER_ID;
            }

            public void setCREATOR_USER_ID(int CREATOR_USER_ID) {
                this.CREATOR_USER_ID = CREATOR_USER_ID;
            }

            public int getORDER_TYPE() {
                return ORDER_TYPE;
            }

            public void setORDER_TYPE(int ORDER_TYPE) {
                this.ORDER_TYPE = ORDER_TYPE;
            }

            public String getRELATION_NAME() {
                return RELATION_NAME;
            }

            public void setRELATION_NAME(String RELATION_NAME) {
                this.RELATION_NAME = RELATION_NAME;
            }

            public int getRELATION_ID() {
                return RELATION_ID;
            }

            public void setRELATION_ID(int RELATION_ID) {
                this.RELATION_ID = RELATION_ID;
            }

            public String getORDER_MEMO() {
                return ORDER_MEMO;
            }

            public void setORDER_MEMO(String ORDER_MEMO) {
                this.ORDER_MEMO = ORDER_MEMO;
            }

            public String getPAY_PRICE() {
                return PAY_PRICE;
            }

            public void setPAY_PRICE(String PAY_PRICE) {
                this.PAY_PRICE = PAY_PRICE;
            }

            public int getIS_PAY_LOCK() {
                return IS_PAY_LOCK;
            }

            public void setIS_PAY_LOCK(int IS_PAY_LOCK) {
                this.IS_PAY_LOCK = IS_PAY_LOCK;
            }

            public int getCREAT_CLIENT() {
                return CREAT_CLIENT;
            }

            public void setCREAT_CLIENT(int CREAT_CLIENT) {
                this.CREAT_CLIENT = CREAT_CLIENT;
            }
        }
    }
}
