/*
 * Empty public class; it declares no fields, methods or constructors.
 */
package com.quavaren.ajzx.javabean;

public class A {
}
