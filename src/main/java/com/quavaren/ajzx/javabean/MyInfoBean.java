/*
 * Holds a result envelope carrying one DataBean with a user's profile and pack state: names, ids,
 * start and end times as strings, several int flags, a days counter and a list of medicine
 * reminders. Each RemindBean names a medicine and owns a list of TIMESBean entries, each holding
 * one time string. A few fields start with non-default values: START_TIME is an empty string, days
 * is -1, each reminder's TIMES is an empty list and each time entry reads "00:00", so fresh
 * objects avoid null in those places. MyBasicInfoBean is a separate pair of ID and NAME.
 */
package com.quavaren.ajzx.javabean;

import java.util.ArrayList;
import java.util.List;

public class MyInfoBean {
    private int code;
    private String msg;
    /**
     * Null until set, so readers must check it before use.
     */
    private DataBean data;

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

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean paramDataBean) {
        this.data = paramDataBean;
    }


    public static class DataBean {
        private String END_TIME;
        private int packNum;
        private String HEADIMGURL;
        private String CREATE_TIME;
        private String ID;
        /**
         * These clock and status flags are plain ints with no range check, and each reads 0 until
         * written.
         */
        private int ISDIETCLOCK;
        private int ISMEDITATIONCLOCK;
        private int ISWALKCLOCK;
        private int IS_OVER;
        private String PACK_ID;
        private String PACK_NAME;
        private String ORDER_ID;
        private String PATIENTID;
        private String USERNAME;
        /**
         * Reads 0 until written; no code here sets it from the other fields.
         */
        private int isNotHaveBaseInfo;
        private int IS_COMPLETE;
        /**
         * Starts as an empty string rather than null, so getSTART_TIME on an untouched bean
         * returns "" and string calls on the result do not throw.
         */
        private String START_TIME = "";
        /**
         * Starts at -1 instead of Java's default 0, letting a caller tell an unwritten counter
         * from a real 0, as long as -1 itself is never stored.
         */
        private int days = -1;
        /**
         * Null until set, unlike TIMES inside each reminder, which starts as an empty list.
         */
        private List<RemindBean> remind;


        public String getPACK_NAME() {
            return this.PACK_NAME;
        }

        public void setPACK_NAME(String paramString) {
            this.PACK_NAME = paramString;
        }


        public int getIS_OVER() {
            return this.IS_OVER;
        }

        public void setIS_OVER(int paramInt) {
            this.IS_OVER = paramInt;
        }

        public int getPackNum() {
            return this.packNum;
        }

        public void setPackNum(int paramInt) {
            this.packNum = paramInt;
        }

        public int getIS_COMPLETE() {
            return this.IS_COMPLETE;
        }

        public void setIS_COMPLETE(int paramInt) {
            this.IS_COMPLETE = paramInt;
        }

        public String getSTART_TIME() {
            return this.START_TIME;
        }

        public String getORDER_ID() {
            return this.ORDER_ID;
        }

        public void setORDER_ID(String paramString) {
            this.ORDER_ID = paramString;
        }

        public int getIsNotHaveBaseInfo() {
            return this.isNotHaveBaseInfo;
        }

        public void setIsNotHaveBaseInfo(int paramInt) {
            this.isNotHaveBaseInfo = paramInt;
        }


        public void setSTART_TIME(String paramString) {
            this.START_TIME = paramString;
        }

        public int getISWALKCLOCK() {
            return this.ISWALKCLOCK;
        }

        public void setISWALKCLOCK(int paramInt) {
            this.ISWALKCLOCK = paramInt;
        }

        public int getISMEDITATIONCLOCK() {
            return this.ISMEDITATIONCLOCK;
        }

        public void setISMEDITATIONCLOCK(int paramInt) {
            this.ISMEDITATIONCLOCK = paramInt;
        }



        public String getPACK_ID() {
            return this.PACK_ID;
        }

        public void setPACK_ID(String paramString) {
            this.PACK_ID = paramString;
        }

        public String getHEADIMGURL() {
            return this.HEADIMGURL;
        }

        public void setHEADIMGURL(String paramString) {
            this.HEADIMGURL = paramString;
        }

        public int getISDIETCLOCK() {
            return this.ISDIETCLOCK;
        }

        public void setISDIETCLOCK(int paramInt) {
            this.ISDIETCLOCK = paramInt;
        }

        public String getEND_TIME() {
            return this.END_TIME;
        }

        public void setEND_TIME(String paramString) {
            this.END_TIME = paramString;
        }

        public String getUSERNAME() {
            return this.USERNAME;
        }

        public void setUSERNAME(String paramString) {
            this.USERNAME = paramString;
        }

        public int getDays() {
            return this.days;
        }

        public void setDays(int paramInt) {
            this.days = paramInt;
        }

        public String getID() {
            return this.ID;
        }

        public void setID(String paramString) {
            this.ID = paramString;
        }

        public String getCREATE_TIME() {
            return this.CREATE_TIME;
        }

        public void setCREATE_TIME(String paramString) {
            this.CREATE_TIME = paramString;
        }

        public String getPATIENTID() {
            return this.PATIENTID;
        }

        public void setPATIENTID(String paramString) {
            this.PATIENTID = paramString;
        }


        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<RemindBean> getRemind() {
            return this.remind;
        }

        public void setRemind(List<RemindBean> paramList) {
            this.remind = paramList;
        }


        public static class RemindBean {
            /**
             * The explicit null matches Java's default for an object field.
             */
            public String MEDICANT_ID=null;
            public String MEDICANTNAME;
            /**
             * Starts as an empty ArrayList, so getTIMES on a fresh reminder is non-null and can be
             * appended to; setTIMES replaces the reference, and setTIMES(null) makes it null
             * again.
             */
            public List<TIMESBean> TIMES=new ArrayList<>();

            public String getMEDICANT_ID() {
                return this.MEDICANT_ID;
            }

            public void setMEDICANT_ID(String paramString) {
                this.MEDICANT_ID = paramString;
            }

            public String getMEDICANTNAME() {
                return this.MEDICANTNAME;
            }

            public void setMEDICANTNAME(String paramString) {
                this.MEDICANTNAME = paramString;
            }

            public List<TIMESBean> getTIMES() {
                return this.TIMES;
            }

            public void setTIMES(List<TIMESBean> paramList) {
                this.TIMES = paramList;
            }




            public static class TIMESBean {
                public String ID;
                /**
                 * Defaults to "00:00" and is a free-form string; setTAKE_MEDICINE_TIME stores any
                 * text without parsing it or checking its format.
                 */
                public String TAKE_MEDICINE_TIME ="00:00";

                public String getTAKE_MEDICINE_TIME() {
                    return this.TAKE_MEDICINE_TIME;
                }

                public void setTAKE_MEDICINE_TIME(String paramString) {
                    this.TAKE_MEDICINE_TIME = paramString;
                }

                public String getID() {
                    return this.ID;
                }

                public void setID(String paramString) {
                    this.ID = paramString;
                }



            }
        }

        /**
         * Being static and nested, it can be created without any DataBean or MyInfoBean instance;
         * it simply pairs an ID with a NAME.
         */
        public static class MyBasicInfoBean {
            private String ID;
            private String NAME;

            public String getID() {
                return this.ID;
            }

            public void setID(String paramString) {
                this.ID = paramString;
            }


            public String getNAME() {
                return this.NAME;
            }

            public void setNAME(String paramString) {
                this.NAME = paramString;
            }


        }
    }
}
