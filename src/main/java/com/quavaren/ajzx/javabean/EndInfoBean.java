/*
 * Holds a server answer whose data carries three int flags about a class's end state. The flags
 * can only be read through getters.
 */
package com.quavaren.ajzx.javabean;

/**
 * A class's end state: each flag is 1 when true.
 */
public class EndInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An unset int reads as 0, meaning false.
         */
        private int isFinishServicePackage;
        private int ISLOCKTEST;
        private int isDoneGraduation;

        public int getIsFinishServicePackage() {
            return isFinishServicePackage;
        }

        public int getISLOCKTEST() {
            return ISLOCKTEST;
        }

        public int getIsDoneGraduation() {
            return isDoneGraduation;
        }
    }
}
