/*
 * Empty class with no fields, methods or declared constructor.
 */
package com.quavaren.ajzx.event;

public class TestEvent {
}
