/*
 * Stand-in for Umeng push (com.umeng.message), a push service: the answer to registering the
 * device for push.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
