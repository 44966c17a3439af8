/*
 * Holds one int, fixed at construction with no setter, and returns it from getItemType so a
 * multi-item adapter can pick the row layout.
 */
package com.quavaren.ajzx.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FgmMessageBean implements MultiItemEntity {

    private int type;
    @Override
    public int getItemType() {//使用返回的变量作为条目类型
        return type;
    }

    public FgmMessageBean(int type) {
        this.type = type;
    }
}
