/*
 * An empty class with no members or behavior.
 */
package com.quavaren.ajzx.javabean

class Recorder
