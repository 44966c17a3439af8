package com.quavaren.ajzx.Util

import android.app.Activity
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * Press-to-talk recording to an AMR file in the app's external cache. While recording, the
 * listener hears the loudness (0 to about 90 dB) and the time so far every 100 ms.
 */
class AudioRecorderUtils {
    interface OnAudioStatusUpdateListener {
        fun onUpdate(db: Double, time: Long)
        fun onStop(time: Long, filePath: String)
        fun onError()
    }

    private var listener: OnAudioStatusUpdateListener? = null
    private var recorder: MediaRecorder? = null
    private var filePath = ""
    private var startTime = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val update = object : Runnable {
        override fun run() {
            val amplitude = recorder?.maxAmplitude ?: return
            listener?.onUpdate(if (amplitude > 1) 20 * Math.log10(amplitude.toDouble()) else 0.0, System.currentTimeMillis() - startTime)
            handler.postDelayed(this, 100)
        }
    }

    fun setOnAudioStatusUpdateListener(listener: OnAudioStatusUpdateListener) {
        this.listener = listener
    }

    fun startRecord(activity: Activity?) {
        val dir = File(activity?.externalCacheDir ?: activity?.cacheDir, "record")
        dir.mkdirs()
        filePath = File(dir, "${System.currentTimeMillis()}.amr").absolutePath
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mediaRecorder.setOutputFile(filePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            listener?.onError()
            return
        }
        recorder = mediaRecorder
        startTime = System.currentTimeMillis()
        handler.post(update)
    }

    fun stopRecord() {
        val time = System.currentTimeMillis() - startTime
        if (release()) listener?.onStop(time, filePath)
    }

    fun cancelRecord() {
        if (release()) File(filePath).delete()
    }

    // Ends the recording; false when none was running. A recording too short to hold any sound
    // can't be stopped cleanly, which leaves its file empty.
    private fun release(): Boolean {
        val mediaRecorder = recorder ?: return false
        recorder = null
        handler.removeCallbacks(update)
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
        }
        mediaRecorder.release()
        return true
    }
}
