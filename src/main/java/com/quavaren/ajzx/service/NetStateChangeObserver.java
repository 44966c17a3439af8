/*
 * Callback pair for network disconnection and connection; the connection callback also receives a
 * NetworkType.
 */
package com.quavaren.ajzx.service;

import com.quavaren.ajzx.Util.NetworkType;

public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
