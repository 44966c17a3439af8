/*
 * Wraps one non-null, reassignable name string with data-class equality.
 */
package com.quavaren.ajzx.javabean

data class NameBean constructor(var name :String)
