package com.quavaren.ajzx.Util

import android.content.Context
import java.io.File

/**
 * The app's cache folders (internal and external), sized as "12.3KB", "1.2MB" or "1.0GB".
 */
object CacheUtil {
    fun getTotalCacheSize(context: Context): String {
        val kb = cacheDirs(context).sumOf { size(it) } / 1024.0
        return when {
            kb < 1024 -> String.format("%.1fKB", kb)
            kb < 1024 * 1024 -> String.format("%.1fMB", kb / 1024)
            else -> String.format("%.1fGB", kb / 1024 / 1024)
        }
    }

    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun size(file: File): Long = file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
