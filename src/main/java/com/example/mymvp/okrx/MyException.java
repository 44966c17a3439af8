package com.example.mymvp.okrx;

/** A server answer whose code is not a success: carries the server's code, and its msg as the message. */
public class MyException extends Exception {
    private Integer code;

    public MyException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
