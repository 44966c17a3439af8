/*
 * Declares a module type that adds no members to BaseModule.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

class MyHealthDataModule : BaseModule
