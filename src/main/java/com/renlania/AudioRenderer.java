/*
 * Pulls decoded PCM buffers from the codec and plays them through an AudioTrack, which is created
 * only when the codec reports its output format. processSample polls the codec without blocking
 * and returns when no output is ready, on a codec-config buffer, or when the track can't be
 * created. A short write is carried across passes in outIndex, pcmData, offset and size, and the
 * rest is retried every 30 ms before the buffer goes back to the codec.
 */
package com.renlania;

import android.annotation.TargetApi;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class AudioRenderer extends AudioRendererBase {
    /**
     * Set from the output format; recordSample divides by it, so it is valid once a track exists.
     */
    private int sampleRate;

    @Override
    void processSample() throws InterruptedException {
        int outIndex = -1;
        byte[] pcmData = null;
        int offset = 0, size = 0;

        for (;;) {
            // A remainder from a short write is pending: keep writing it every 30 ms and release
            // the output buffer only once nothing is left.
            if (outIndex >= 0 && size > 0) {
                TimeUnit.MILLISECONDS.sleep(30L);
                int count = audioTrack.write(pcmData, offset, size);
                offset += count;
                size -= count;
                if (size != 0) {
                    continue;
                }
                codec.releaseOutputBuffer(outIndex, false);
            }

            outIndex = codec.dequeueOutputBuffer(bufferInfo, 0);

            if (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == outIndex) {
                MediaFormat outputFormat = codec.getOutputFormat();
                Log.d("AudioRenderer", outputFormat.toString());
                sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                audioTrack = createAudioTrack(outputFormat);
                if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    notifyStateChange(RenderState.FAILED);
                    break;
                } else {
                    notifyStateChange(RenderState.INITIALIZED);
                }
            } else if (outIndex >= 0) {
                ByteBuffer pcm;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    pcm = codec.getOutputBuffers()[outIndex];
                } else {
                    pcm = codec.getOutputBuffer(outIndex);
                }

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    codec.releaseOutputBuffer(outIndex, false);
                    break;
                }

                pcmData = new byte[pcm.remaining()];
                pcm.get(pcmData);

                int count = audioTrack.write(pcmData, bufferInfo.offset, bufferInfo.size);

                // A full write frees the buffer at once; otherwise the unwritten tail is kept for
                // the top of the loop.
                if (bufferInfo.size == count) {
                    codec.releaseOutputBuffer(outIndex, false);
                    outIndex = -1;
                } else {
                    offset = bufferInfo.offset + count;
                    size = bufferInfo.size - count;

                    if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING && state != RenderState.STARTED) {
                        notifyStateChange(RenderState.STARTED);
                    }
                }
            } else {
                break;
            }
        }
    }

    long recordSample() {
        if (audioTrack == null) {
            return -1;
        } else {
            // The head position counts frames, so 88200 frames at 44100 Hz give 2000 ms; -1 is
            // returned while no track exists.
            return audioTrack.getPlaybackHeadPosition() * 1000L / sampleRate;
        }
    }
}
