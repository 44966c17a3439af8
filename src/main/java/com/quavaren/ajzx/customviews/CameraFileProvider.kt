/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.quavaren.ajzx.customviews

import android.support.v4.content.FileProvider

class CameraFileProvider: FileProvider() {
}
