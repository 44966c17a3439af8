/*
 * Declares a BaseModule with no members of its own.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

class TagsShareModule : BaseModule
