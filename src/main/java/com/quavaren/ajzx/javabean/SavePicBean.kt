/*
 * Pairs a nullable file with a nullable bitmap; as a plain class, its equality is by identity.
 */
package com.quavaren.ajzx.javabean

import android.graphics.Bitmap
import java.io.File

class SavePicBean (var file: File?,
var bit: Bitmap?)
