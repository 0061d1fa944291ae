/*
 * Holds decoded frames back from display: drainOutput puts each output buffer's index and
 * millisecond time in a shared queue, and releaseFrame later renders or drops one and remembers
 * its time. updateClock, run after each queued input sample, pushes the gap since the last
 * released frame into the track's ring buffer. setFrameQueue must run before output arrives.
 */
package com.renlania;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.util.Queue;

class VideoRenderer extends VideoRendererBase {
    private Queue<Sample> frameQueue;
    private Timestamp lastTimestamp = new Timestamp();

    @Override
    void drainOutput() {
        for (;;) {
            int index = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == index) {
                MediaFormat outputFormat = codec.getOutputFormat();
                Log.d("VideoRenderer", outputFormat.toString());
            } else if (index >= 0) {
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    codec.releaseOutputBuffer(index, false);
                    continue;
                }

                Sample f = new Sample();
                f.index = index;
                f.presentationTimeMs = bufferInfo.presentationTimeUs / 1000;
                frameQueue.add(f);
            } else {
                break;
            }
        }
    }

    @Override
    void updateClock() {
        // A default Timestamp keeps the end in ms; the delta stays 0 until a frame with a positive
        // time is released. Example: last release at 1000 ms and a sample ending at 1040 ms push
        // 40.
        Timestamp currentTimestamp = new Timestamp(sample.getTimestamp().getEndMs());
        long delta = 0;
        if (lastTimestamp.getStartMs() > 0) {
            delta = currentTimestamp.getStartMs() - lastTimestamp.getStartMs();
        }
        track.getRingBuffer().add(delta);
        track.addFrame(sample);
    }

    void setFrameQueue(Queue<Sample> frameQueue) {
        this.frameQueue = frameQueue;
    }

    void releaseFrame(Sample f, boolean render) {
        codec.releaseOutputBuffer(f.index, render);
        lastTimestamp = new Timestamp(f.presentationTimeMs);
    }

    @Override
    void release() {
        super.release();
        if (frameQueue != null)
            frameQueue.clear();
    }
}
