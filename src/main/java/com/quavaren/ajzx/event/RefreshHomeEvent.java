/*
 * Holds no state; only an explicit no-argument constructor is declared.
 */
package com.quavaren.ajzx.event;

public class RefreshHomeEvent {
    public RefreshHomeEvent() {
    }
}
