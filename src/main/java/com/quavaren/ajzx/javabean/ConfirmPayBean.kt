/*
 * Carries a required item name and an optional item info, both read-only.
 */
package com.quavaren.ajzx.javabean

class ConfirmPayBean(val itemName: String, val itemInfo: String?)
