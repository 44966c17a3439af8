/*
 * Stand-in for SpringView (com.liaoinstan.springview), which no registry serves: the plain
 * header shown while the list is pulled down to refresh.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader extends TextHander {
    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "松开刷新", "正在刷新…");
    }
}
