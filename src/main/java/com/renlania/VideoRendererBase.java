/*
 * Decoder thread that feeds compressed video samples from a StreamBuffer into a MediaCodec drawing
 * to a Surface, and can switch to another track at a matching keyframe if the codec supports
 * adaptive playback. The setters and initCodec must run before start, because initCodec reads
 * format, surface and the max size and run uses the codec. Each pass drains output through the
 * subclass, fetches the next sample by index, waits for an input buffer, performs or drops a
 * pending switch, then queues the sample and calls updateClock. pendingTrack is guarded by this
 * object's lock because setPendingTrack can come from another thread.
 */
package com.renlania;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import com.renlania.SldpPlayer.Size;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

abstract class VideoRendererBase extends Thread {
    private RenderListener eventListener;
    MediaCodec codec;
    private Surface surface;
    private int maxWidth = 3840;
    private int maxHeight = 2160;
    private boolean adaptivePlayback;

    private CodecData format;
    StreamBuffer track;
    private StreamBuffer pendingTrack;
    MediaSample sample;
    final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private long nextTimeUs;

    void setEventListener(RenderListener eventListener) {
        this.eventListener = eventListener;
    }

    void setTrack(StreamBuffer track) {
        this.track = track;
    }

    void setFormat(CodecData format) {
        this.format = format;
    }

    void setSurface(Surface surface) {
        this.surface = surface;
    }

    void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    boolean isAdaptivePlayback() {
        return adaptivePlayback;
    }

    /**
     * Posts to the listener's Handler so the callback runs off the decoder thread; with no
     * listener or no handler the change is only logged.
     */
    void notifyStateChanged(final RenderState state) {
        Log.d("VideoRendererBase", "notifyOnStateChange: state=" + state);
        if (eventListener == null)
            return;
        Handler handler = eventListener.getHandler();
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                eventListener.onVideoRenderStateChanged(state);
            }
        });
    }

    void initCodec() throws IOException {
        codec = MediaCodec.createDecoderByType(format.getMimeType());

        // Adaptive playback is probed only from KitKat on; below that it stays false and a switch
        // that reaches its switch point throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaCodecInfo codecInfo = codec.getCodecInfo();
            MediaCodecInfo.CodecCapabilities cc = codecInfo.getCapabilitiesForType(format.getMimeType());
            adaptivePlayback = cc.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
            Log.d("VideoRendererBase", "FEATURE_AdaptivePlayback:" + adaptivePlayback);
            Log.d("VideoRendererBase", "FEATURE_TunneledPlayback:" + cc.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback));
            Log.d("VideoRendererBase", codecInfo.getName());
        }

        MediaFormat mediaFormat = MediaFormat.createVideoFormat(format.getMimeType(), format.getWidth(), format.getHeight());
        format.writeCsdTo(mediaFormat);
        // Input buffers are sized for frames up to maxWidth x maxHeight, 3840x2160 unless
        // setMaxSize ran first.
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, CodecData.getMaxInputSize(format.getMimeType(), maxWidth, maxHeight));
        Log.d("VideoRendererBase", "Expect max video: " + new Size(maxWidth, maxHeight).toString());
        Log.d("VideoRendererBase", mediaFormat.toString());
        codec.configure(mediaFormat, surface, null, 0);
        codec.start();
    }

    @Override
    public void run() {
        notifyStateChanged(RenderState.STARTED);

        try {
            while (!isInterrupted()) {
                drainOutput();

                loadNextSample();

                if (sample == null) {
                    TimeUnit.MILLISECONDS.sleep(30L);
                    continue;
                }

                // Waits up to 100 ms for an input buffer; on timeout the pass restarts and, since
                // loadNextSample keeps a non-null sample, the same sample is tried again.
                int inIndex = codec.dequeueInputBuffer(100000L);
                if (inIndex < 0)
                    continue;

                ByteBuffer buffer;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    buffer = codec.getInputBuffers()[inIndex];
                    ((Buffer) buffer).clear();
                } else {
                    buffer = codec.getInputBuffer(inIndex);
                }

                synchronized (this) {
                // The current sample is already past the pending track's switch point, so no frame
                // can match any more and the pending track is cancelled.
                if (pendingTrack != null && sample.getTimestamp().getEndTicks() > pendingTrack.getFirstFormat().getEndTicks()) {
                    Log.d("VideoRendererBase", "Too late to switch");
                    releasePendingSwitch();
                }

                // On an exact match the switch happens only if the pending track's first frame
                // carries its announced switch timestamp. The old track is cancelled, the format
                // reparsed and the new track's first sample loaded; its codec config is written
                // into this input buffer ahead of that sample's data, so both go in one
                // queueInputBuffer call.
                if (pendingTrack != null && sample.getTimestamp().getEndTicks() == pendingTrack.getFirstFormat().getEndTicks()) {
                    if (adaptivePlayback) {
                        Log.d("VideoRendererBase", "Ready to switch; pts=" + sample.getTimestamp().getEndMs()
                                + "; next pts=" + pendingTrack.getFirstFormat().getEndMs());
                        MediaSample s = pendingTrack.getFrame(0);
                        if (s != null && s.getTimestamp().equals(pendingTrack.getFirstFormat())) {
                            track.cancel();
                            format = CodecData.parse(pendingTrack.getMimeType(), pendingTrack.getCodecConfig());
                            track = pendingTrack;
                            pendingTrack = null;
                            sample = null;
                            nextTimeUs = 0;
                            loadNextSample();
                            Log.d("VideoRendererBase", "Send switch keyframe; pts=" + sample.getTimestamp().getEndMs());
                            writeCodecConfig(buffer);
                        } else {
                            Log.d("VideoRendererBase", "Can't switch to initial frame");
                            releasePendingSwitch();
                        }
                    } else {
                        // Not caught in run, so the thread ends through finally, which releases
                        // the codec and both tracks.
                        throw new UnsupportedOperationException();
                    }
                }
                }

                queueSample(buffer, inIndex);
            }
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        } finally {
            release();
        }
    }

    /**
     * Fetches only when the slot is empty, so an unqueued sample is never skipped; after index 41
     * the next request is 42.
     */
    private void loadNextSample() {
        if (sample == null) {
            sample = track.getFrame(nextTimeUs);
            if (sample != null) {
                nextTimeUs = sample.getSampleIndex() + 1;
            }
        }
    }

    /**
     * For AVC only, writes SPS then PPS, each behind an Annex B start code, at the buffer's
     * current position; other types add nothing.
     */
    private void writeCodecConfig(ByteBuffer buffer) {
        if (track.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            buffer.put(CodecData.annexBStartCode);
            buffer.put(format.getSps());
            buffer.put(CodecData.annexBStartCode);
            buffer.put(format.getPps());
        }
    }

    /**
     * Appends the sample after anything already written and flips, so exactly those bytes are
     * queued with the end time in microseconds; clearing sample lets the next pass fetch a new
     * one.
     */
    private void queueSample(ByteBuffer buffer, int inIndex) {
        buffer.put(sample.getData());
        ((Buffer) buffer).flip();

        codec.queueInputBuffer(inIndex, 0, buffer.remaining(), sample.getTimestamp().getEndUs(), 0);

        updateClock();

        sample = null;
    }

    abstract void drainOutput();

    abstract void updateClock();

    private synchronized void releasePendingSwitch() {
        if (pendingTrack != null) {
            pendingTrack.cancel();
            pendingTrack = null;
        }
    }

    /**
     * Replacing a different pending track cancels it; passing the same track again keeps it.
     */
    synchronized void setPendingTrack(StreamBuffer track) {
        if (pendingTrack != null && pendingTrack != track)
            pendingTrack.cancel();
        pendingTrack = track;
    }

    void release() {
        releasePendingSwitch();
        if (codec != null) {
            codec.release();
        }
        if (track != null) {
            track.cancel();
        }
    }
}
