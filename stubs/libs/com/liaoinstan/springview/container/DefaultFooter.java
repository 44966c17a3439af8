/*
 * Stand-in for SpringView (com.liaoinstan.springview), which no registry serves: the plain
 * footer shown while the list is pulled up to load more.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends TextHander {
    public DefaultFooter(Context context) {
        super(context, "上拉加载", "松开加载", "正在加载…");
    }
}
