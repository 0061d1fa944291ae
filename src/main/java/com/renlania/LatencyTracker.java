/*
 * Tracks byte counts and playback latency for one StreamBuffer. start arms a measurement, which
 * onRead begins on the next sample and ends once the samples read span about the target delay.
 * onSend compares each sent sample with the newest buffered timestamp and notifies the
 * connection's FrameListener. isIdle reports whether no measurement is pending or running.
 */
package com.renlania;

class LatencyTracker {
    long bytesIn;
    long bytesOut;
    long bytesSinceStart;
    long endNanos;
    long latency;
    long lastTimestamp = -1;
    /**
     * Added to every latency computed in onSend.
     */
    private long offset;
    long startNanos;
    long startTimestamp;
    TrackState trackState = TrackState.NONE;
    long targetDelay;
    long frameIntervalMs;
    private StreamBuffer connection;

    enum TrackState {
        NONE,
        SHOULD_START,
        IN_PROGRESS,
        DONE
    }

    LatencyTracker(StreamBuffer streamBuffer) {
        this.connection = streamBuffer;
    }

    /**
     * Records the gap in ms between the last two frames handed to the video decoder.
     */
    void add(long deltaMs) {
        this.frameIntervalMs = deltaMs;
    }

    void setOffset(long offset) {
        this.offset = offset;
    }

    void onRead(MediaSample mediaSample) {
        this.bytesIn += (long) mediaSample.getData().length;
        if (this.trackState == TrackState.SHOULD_START) {
            this.startTimestamp = mediaSample.getTimestamp().getEndMs();
            this.startNanos = System.nanoTime();
            this.trackState = TrackState.IN_PROGRESS;
        }
        if (this.trackState == TrackState.IN_PROGRESS) {
            this.bytesSinceStart += (long) mediaSample.getData().length;
            // Ends the measurement once this sample comes within 100 ms of the target span,
            // replacing targetDelay with the span actually read. Example: with a start of 5000 and
            // a target of 2000, a sample ending at 6900 ends it with targetDelay 1900.
            if (mediaSample.getTimestamp().getEndMs() + 100 >= this.startTimestamp + this.targetDelay) {
                this.targetDelay = mediaSample.getTimestamp().getEndMs() - this.startTimestamp;
                this.endNanos = System.nanoTime();
                this.trackState = TrackState.DONE;
            }
        }
    }

    void onSend(MediaSample mediaSample) {
        this.bytesOut += (long) mediaSample.getData().length;
        // Latency is the offset plus how far this sample's end lags the newest buffered end.
        // Example: 10000 - 9850 = 150 ms with an offset of 0.
        this.latency = this.offset + (this.connection.getLatestFormat().getEndMs() - mediaSample.getTimestamp().getEndMs());
        // Under 200 ms reports the frame ready, 200 to 499 ms reports it dropped, and 500 ms or
        // more reports nothing.
        if (this.latency < 200) {
            FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(this.connection.getConnectionId());
            if (listener != null) {
                listener.onFrameReadyAt(this.connection, this.latency);
            }
        } else if (this.latency < 500) {
            FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(this.connection.getConnectionId());
            if (listener != null) {
                listener.onFrameDroppedAt(this.connection, this.latency);
            }
        }
    }

    /**
     * Resets the counters and arms tracking; the clock starts only at the next onRead.
     */
    void start(long delay) {
        this.bytesSinceStart = 0;
        this.startTimestamp = 0;
        this.targetDelay = delay;
        this.startNanos = 0;
        this.endNanos = 0;
        this.trackState = TrackState.SHOULD_START;
    }

    /**
     * True in NONE and DONE, false while SHOULD_START or IN_PROGRESS.
     */
    boolean isIdle() {
        boolean idle = false;
        if (this.trackState == TrackState.NONE) {
            return true;
        }
        if (this.trackState == TrackState.DONE) {
            idle = true;
        }
        return idle;
    }
}
