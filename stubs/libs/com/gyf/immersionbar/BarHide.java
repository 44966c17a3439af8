/*
 * Stand-in for ImmersionBar (com.gyf.immersionbar), served only for AndroidX: which system bar
 * to hide.
 */
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
