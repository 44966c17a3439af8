package com.example.mymvp.mvp;

/** The screen side of MVP: the three steps a presenter runs when its screen starts. */
public interface BaseView {
    void initView();

    void setListener();

    void logicStart();
}
