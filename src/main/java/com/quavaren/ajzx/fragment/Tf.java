package com.quavaren.ajzx.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

/**
 * Silences lint's ValidFragment check, because a constructor here takes an argument.
 */
@SuppressLint("ValidFragment")
public class Tf extends Fragment {
    public Tf() {
    }

    public Tf(String content) {
    }
}
