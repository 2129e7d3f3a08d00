/*
 * Pulls raw audio from the work manager's recorder into one reused buffer and feeds each read to
 * the session with a timestamp, looping as long as recording stays true.
 */
package com.jalmevel.mxdiningv2.shazam

import android.media.AudioRecord
import com.zomato.commons.logging.CrashlyticsHelper

class AudioCaptureTask(val bufferSize: Int, val workManager: ShazamWorkManager) : Runnable {
    override fun run() {
        try {
            val buffer = ByteArray(bufferSize)
            while (workManager.recording) {
                val audioRecord: AudioRecord? = workManager.audioRecord
                val readSize = audioRecord?.read(buffer, 0, bufferSize)
                if (readSize != null) {
                    workManager.session?.feed(buffer, readSize, System.currentTimeMillis())
                }
            }
        }
        catch (exception : Exception){
            // Any exception ends capture for good; it is only logged, not rethrown.
            CrashlyticsHelper.crashlyticsRecord(exception)
        }
    }
}
