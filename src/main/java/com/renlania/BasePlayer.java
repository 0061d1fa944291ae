/*
 * Shared state and helpers for a player that feeds audio and video StreamBuffer objects to
 * renderer threads and reports status changes to a listener. Subclasses decide how streams are
 * taken in and how playback is timed. This class holds the streams, decoders, settings and clock
 * fields they read and write. It also provides synchronous shutdown on the handler's thread,
 * helpers that stop the decoders, status notification, and setup of the audio decoder from the
 * current audio stream. Each status is stored in state at once and passed to the listener on the
 * listener's own handler.
 */
package com.renlania;

import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;

abstract class BasePlayer implements RenderListener {
    private SldpPlayer.PlayerListener listener;

    StreamBuffer audioStream;
    AudioRendererBase audioDecoder;
    StreamBuffer videoStream;
    VideoRendererBase videoDecoder;

    private Handler handler;

    SldpPlayer.MediaMode playbackMode = SldpPlayer.MediaMode.AUDIO_VIDEO;

    /**
     * Both render states start as FAILED and change only when a renderer reports through the
     * RenderListener callbacks.
     */
    RenderState audioState = RenderState.FAILED;
    RenderState videoState = RenderState.FAILED;
    SldpPlayer.PlayerStatus state = SldpPlayer.PlayerStatus.BUFFERING;

    /**
     * The buffered span needed before playback starts; it is also handed to the audio decoder as
     * its buffer duration.
     */
    int bufferThresholdMs = 1000;
    int toleranceMs = 1000;
    int maxWidth = 3840;
    int maxHeight = 2160;
    /**
     * -1 marks "not set yet": startNanos stays -1 until the first recordTick, and baseTimeMs until
     * a subclass fixes the media base time.
     */
    long startNanos = -1;
    long baseTimeMs = -1;
    Surface surface;
    long lastTickNanos;

    AudioTrack audioTrack;
    private float playbackSpeed = 1.f;

    /**
     * A handler is required because all posted work, including runAndWait, runs on it.
     */
    BasePlayer(Handler handler) {
        if (handler == null) {
            throw new IllegalArgumentException();
        }
        this.handler = handler;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    abstract void release();

    abstract void startAudioPlayback();

    abstract void playAudio(StreamBuffer stream);

    abstract void playVideo(StreamBuffer stream);

    abstract void checkDataTimeout();

    void setSurface(Surface surface) {
        this.surface = surface;
    }

    abstract void onStreamEnded(StreamBuffer buffer);

    void runAndWait(Runnable task) {
        // Every pending callback and message on the handler is dropped first, so queued polling
        // tasks cannot run before or after the task. get() then blocks until the handler's thread
        // has run it, so the caller must be on another thread.
        getHandler().removeCallbacksAndMessages(null);
        RunnableFuture runnableFuture = new FutureTask<>(task, null);
        getHandler().post(runnableFuture);
        try {
            runnableFuture.get();
            Log.d("Player", "release Runnable completed");
        } catch (InterruptedException e) {
            // An interrupt restores the thread's flag and returns without waiting further; an
            // exception thrown by the task is logged, not rethrown.
            Thread.currentThread().interrupt();
            Log.w("Player", "release Runnable interrupted", e);
        } catch (ExecutionException e) {
            Log.e("Player", "release Runnable failed", e.getCause());
        }
    }

    void stopVideoDecoder() {
        // The decoder is interrupted and then awaited; the field is cleared in finally, so it is
        // null afterwards even if the wait was interrupted.
        if (videoDecoder != null) {
            try {
                videoDecoder.interrupt();
                videoDecoder.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                videoDecoder = null;
            }
        }
    }

    void stopAudioDecoder() {
        if (audioDecoder != null) {
            try {
                audioDecoder.interrupt();
                audioDecoder.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                audioDecoder = null;
            }
        }
    }

    void setListener(SldpPlayer.PlayerListener listener) {
        this.listener = listener;
    }

    void notifyStateChange(SldpPlayer.PlayerStatus status, SldpPlayer.ErrorCode error) {
        // Passes an empty message.
        notifyStateChangeWithMessage(status, error, "");
    }

    /**
     * The state is kept whether or not a listener (with a handler) is there to be told.
     */
    void notifyStateChangeWithMessage(final SldpPlayer.PlayerStatus status, final SldpPlayer.ErrorCode err, final String msg) {
        Log.d("Player", "notifyOnStateChange: state=" + status + "; status=" + err);
        state = status;
        if (listener == null) {
            return;
        }
        Handler eventQueue = listener.getHandler();
        if (eventQueue == null) {
            return;
        }
        eventQueue.post(new Runnable() {
            @Override
            public void run() {
                // Every status, PLAYING and UPDATING_VIDEO included, reaches the listener through
                // onFailure.
                listener.onFailure(status, err, msg);
            }
        });
    }

    void recordTick() {
        // The first tick fixes the origin for elapsed time; later ticks only move lastTickNanos.
        if (startNanos == -1) {
            startNanos = System.nanoTime();
        }
        lastTickNanos = System.nanoTime();
    }

    void setPlaybackMode(SldpPlayer.MediaMode mode) {
        playbackMode = mode;
    }

    void setBufferThresholdMs(int thresholdMs) {
        this.bufferThresholdMs = thresholdMs;
    }

    void setToleranceMs(int toleranceMs) {
        // Adds a 100 ms margin, so setToleranceMs(1000) stores 1100.
        this.toleranceMs = toleranceMs + 100;
    }

    void setMaxResolution(SldpPlayer.Size maxResolution) {
        this.maxWidth = maxResolution.width;
        this.maxHeight = maxResolution.height;
    }

    void startAudioDecoder() {
        // Requires audioStream and audioDecoder to be set already. If the codec config cannot be
        // parsed, FAILED is reported and the decoder is never started.
        CodecData format = CodecData.parse(
                audioStream.getMimeType(),
                audioStream.getCodecConfig());
        if (format == null) {
            notifyStateChangeWithMessage(SldpPlayer.PlayerStatus.FAILED, SldpPlayer.ErrorCode.CODEC_ERROR, "Can't parse audio sequence header");
            return;
        }
        audioDecoder.setListener(this);
        audioDecoder.setSource(audioStream);
        audioDecoder.setFormat(format);
        // baseTimeMs may still be -1 here when no video stream has set it.
        audioDecoder.setSeekPosition(baseTimeMs);
        audioDecoder.setBufferDurationMs(bufferThresholdMs);
        try {
            // The codec is started before the decoder thread; an exception from either is reported
            // as a CODEC_ERROR carrying its message.
            audioDecoder.startCodec();
            audioDecoder.start();
        } catch (Exception e) {
            notifyStateChangeWithMessage(SldpPlayer.PlayerStatus.FAILED, SldpPlayer.ErrorCode.CODEC_ERROR, e.getMessage());
        }
    }
}
