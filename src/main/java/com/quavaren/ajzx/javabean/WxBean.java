/*
 * Holds the server answer for a payment order. Its data carries the signed WeChat Pay request
 * fields, each kept as a String and read through a getter.
 */
package com.quavaren.ajzx.javabean;

/**
 * The signed WeChat Pay request for an order.
 */
public class WxBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is kept as text, not a number.
         */
        private String timestamp;
        private String sign;
        /**
         * Named packageX because package is a reserved word in Java and cannot be a field name.
         */
        private String packageX;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPackageX() {
            return packageX;
        }
    }
}
