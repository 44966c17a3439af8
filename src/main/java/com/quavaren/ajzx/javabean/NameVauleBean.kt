/*
 * Pairs a nullable key with a nullable value; both can be reassigned.
 */
package com.quavaren.ajzx.javabean

data class NameVauleBean constructor(var key :String?, var value :String?)
