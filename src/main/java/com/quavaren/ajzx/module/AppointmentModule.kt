/*
 * Declares a module type with no state or requests of its own.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

class AppointmentModule : BaseModule
