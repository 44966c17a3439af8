/*
 * Declares an empty BaseModule with no requests or view of its own.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

class EvaluateSucessModule : BaseModule
