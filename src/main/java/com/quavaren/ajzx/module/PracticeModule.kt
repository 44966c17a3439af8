/*
 * Declares a module type with no members beyond BaseModule's.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

class PracticeModule :BaseModule
