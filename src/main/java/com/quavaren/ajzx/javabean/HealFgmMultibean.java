/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.quavaren.ajzx.javabean;

public class HealFgmMultibean {
}
