package com.example.mymvp.mvp;

/** Marker for the data side of MVP; each module holds its own requests. */
public interface BaseModule {
}
