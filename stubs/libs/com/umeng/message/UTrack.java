/*
 * Stand-in for Umeng push (com.umeng.message), a push service: the answer to setting or deleting
 * an alias.
 */
package com.umeng.message;

public final class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
