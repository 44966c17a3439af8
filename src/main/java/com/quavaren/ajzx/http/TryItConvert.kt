/*
 * Binds MyJsonConvert, not JsonConvert, to TryItBean and adds nothing more.
 */
package com.quavaren.ajzx.http

import com.quavaren.ajzx.javabean.TryItBean

class TryItConvert : MyJsonConvert<TryItBean>()
