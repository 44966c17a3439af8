/*
 * Empty BaseModule subtype; it adds no members of its own.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

class HealthAtyModule : BaseModule {

}
