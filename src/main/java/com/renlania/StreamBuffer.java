/*
 * Holds one audio or video track of a connection: its identity, its codec details and a
 * fixed-capacity ring of MediaSample frames addressed by an ever-growing index. Each
 * codec-specific append method wraps raw data in a MediaSample and stores it through appendFrame.
 * On the first usable frame (any audio frame, or a key frame for video), that method records the
 * MIME type and calls the connection's FrameListener.onFrameReady. reset clears everything and
 * calls onFrameDropped. The LatencyTracker is fed on every append and by addFrame.
 */
package com.renlania;

import android.media.MediaFormat;
import android.util.Log;

import java.util.Arrays;

/**
 * Abstraction of a stream, which can contain audio or video data with specific parameters.
 */
class StreamBuffer {
    private static final String TAG = "StreamBuffer";

    /**
     * The ring size; createVideo uses 300 and createAudio uses 500.
     */
    private int capacity;

    private int connectionId = -1;
    private int streamId = -1;

    private boolean configured;
    private String streamName;
    private BufferState state = BufferState.STOP;
    private String mimeType;
    /**
     * Stays -1x-1 until setSize is called.
     */
    private SldpPlayer.Size size = new SldpPlayer.Size(-1,-1);
    private byte[] codecConfig;
    /**
     * Allocated on the first append; each sample goes in the slot at its index modulo capacity,
     * overwriting the sample one capacity older.
     */
    private MediaSample[] frames;
    /**
     * The index given to the next appended sample; it starts at 0 and reset returns it to 0.
     */
    private long nextFrameIndex;
    /**
     * Pre-incremented, so the first sample receives 1.
     */
    private long frameCounter;
    private int timescale;

    int priority;

    LatencyTracker ringBuffer = new LatencyTracker(this);

    private SldpPlayer.TrackType trackType;

    private Timestamp firstFormat;
    private Timestamp latestFormat;

    String url;
    /**
     * reset sets lastSeq to -1 and the other two to 0.
     */
    int minSeq, maxSeq, lastSeq;

    StreamBuffer(int capacity) {
        // minSeq is still 0 when the constructor runs, so this only raises a negative capacity to
        // 0.
        this.capacity = Math.max(capacity, minSeq);
    }

    /**
     * Builds a probe with capacity 0 that serves only as a key for the size lookup in
     * sendSubscriptions.
     */
    static StreamBuffer withSize(int width,int height) {
        final StreamBuffer streamBuffer = new StreamBuffer(0);
        streamBuffer.setSize(new SldpPlayer.Size(width,height));
        return streamBuffer;
    }

    static StreamBuffer createVideo() {
        final StreamBuffer buffer = new StreamBuffer(300);
        buffer.trackType = SldpPlayer.TrackType.VIDEO;
        return buffer;
    }

    static StreamBuffer createAudio() {
        final StreamBuffer buffer = new StreamBuffer(500);
        buffer.trackType = SldpPlayer.TrackType.AUDIO;
        return buffer;
    }

    /**
     * Null input throws. Timestamps are recorded, the sample is tagged with its index and stored
     * at index mod capacity. For example, with capacity 300, index 300 lands in slot 0. The method
     * returns the count of samples appended so far.
     */
    private synchronized long appendFrame(MediaSample mediaFrame) {
        if (mediaFrame == null) {
            throw new IllegalArgumentException();
        } else {
            if (firstFormat == null) {
                firstFormat = mediaFrame.getTimestamp();
            }
            latestFormat = mediaFrame.getTimestamp();
        }

        mediaFrame.setSampleIndex(nextFrameIndex);
        if (frames == null) {
            frames = new MediaSample[capacity];
        }

        getRingBuffer().onRead(mediaFrame);
        frames[(int) (nextFrameIndex % capacity)] = mediaFrame;
        ++nextFrameIndex;
        return nextFrameIndex;
    }

    /**
     * Returns null for indexes not yet appended. An index more than capacity behind nextFrameIndex
     * reads a newer sample: with capacity 300 and nextFrameIndex 650, getFrame(100) returns sample
     * 400.
     */
    synchronized MediaSample getFrame(long frameIndex) {
        MediaSample mediaFrame;
        if (frameIndex >= nextFrameIndex) {
            mediaFrame = null;
        } else {
            mediaFrame = frames[(int) (frameIndex % capacity)];
        }
        return mediaFrame;
    }

    /**
     * Every AAC frame is stored, but only the first sets configured and calls onFrameReady, while
     * this buffer's lock is still held.
     */
    synchronized void appendAacFrame(long timestamp, int samplePos, byte[] sampleData) {
        appendFrame(MediaSample.createAudioSample(++frameCounter, sampleData, timestamp, 0, timescale));
        if (!configured) {
            configured = true;
            mimeType = MediaFormat.MIMETYPE_AUDIO_AAC;
            FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(getConnectionId());
            if (listener != null) {
                listener.onFrameReady(this);
            }
        }
    }

    synchronized void appendMp3Frame(long timestamp, int samplePos, byte[] sampleData) {
        appendFrame(MediaSample.createAudioSample(++frameCounter, sampleData, timestamp, 0, timescale));
        if (!configured) {
            configured = true;
            mimeType = MediaFormat.MIMETYPE_AUDIO_MPEG;
            // The first 4 bytes of the first frame become the codec config; a shorter frame is
            // padded with zeros by copyOfRange.
            setCodecConfig(Arrays.copyOfRange(sampleData, 0, 4));
            FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(getConnectionId());
            if (listener != null) {
                listener.onFrameReady(this);
            }
        }
    }

    /**
     * Frames that come before the first key frame are stored but do not configure the track.
     */
    synchronized void appendAvcFrame(long timestamp, int samplePos, byte[] sampleData, boolean keyFrame) {
        appendFrame(MediaSample.createAnnexBVideoSample(++frameCounter, sampleData, timestamp, samplePos, timescale, keyFrame));
        if (!configured && keyFrame) {
            configured = true;
            mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
            FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(getConnectionId());
            if (listener != null) {
                listener.onFrameReady(this);
            }
        }
    }

    synchronized void appendHevcFrame(long timestamp, int samplePos, byte[] sampleData, boolean keyFrame) {
        appendFrame(MediaSample.createAnnexBVideoSample(++frameCounter, sampleData, timestamp, samplePos, timescale, keyFrame));
        if (!configured && keyFrame) {
            configured = true;
            mimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
            FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(getConnectionId());
            if (listener != null) {
                listener.onFrameReady(this);
            }
        }
    }

    /**
     * The entire first key frame becomes the codec config.
     */
    synchronized void appendVp8Frame(long timestamp, int samplePos, byte[] sampleData, boolean keyFrame) {
        appendFrame(MediaSample.createVideoSample(++frameCounter, sampleData, timestamp, samplePos, timescale, keyFrame));
        if (!configured && keyFrame) {
            configured = true;
            codecConfig = sampleData;
            mimeType = MediaFormat.MIMETYPE_VIDEO_VP8;
            FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(getConnectionId());
            if (listener != null) {
                listener.onFrameReady(this);
            }
        }
    }

    synchronized void appendVp9Frame(long timestamp, int samplePos, byte[] sampleData, boolean keyFrame) {
        appendFrame(MediaSample.createVideoSample(++frameCounter, sampleData, timestamp, samplePos, timescale, keyFrame));
        if (!configured && keyFrame) {
            configured = true;
            codecConfig = sampleData;
            mimeType = MediaFormat.MIMETYPE_VIDEO_VP9;
            FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(getConnectionId());
            if (listener != null) {
                listener.onFrameReady(this);
            }
        }
    }

    /**
     * Not synchronized; marks the tracker's last timestamp as -1, then asks ConnectionManager to
     * cancel this stream.
     */
    void cancel() {
        Log.d(TAG, "cancel " + getTrackType() + " " +getStreamName());
        ringBuffer.lastTimestamp = -1;
        ConnectionManager.INSTANCE.cancelStream(getConnectionId(), getStreamId());
    }

    /**
     * Returns the buffer to STOP with no frames or codec state, then calls onFrameDropped, which
     * drives starvation recovery and candidate resubscription in SldpPlayer.
     */
    synchronized void reset() {
        setState(BufferState.STOP);
        minSeq = 0;
        maxSeq = 0;
        lastSeq = -1;
        configured = false;
        mimeType = null;
        firstFormat = null;
        nextFrameIndex = 0;
        frameCounter = 0;
        codecConfig = null;
        frames = null;

        FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(getConnectionId());
        if (listener != null) {
            listener.onFrameDropped(this);
        }
    }

    LatencyTracker getRingBuffer() {
        return ringBuffer;
    }

    Timestamp getLatestFormat() {
        return latestFormat;
    }

    Timestamp getFirstFormat() {
        return firstFormat;
    }

    void addFrame(MediaSample frame) {
        // Audio MIME types skip the tracker; a buffer that is not yet configured, with a null MIME
        // type, still feeds it.
        if (mimeType != null && mimeType.startsWith("audio") == true) {
            return;
        }
        ringBuffer.onSend(frame);
    }

    byte[] getCodecConfig() {
        return codecConfig;
    }

    int getConnectionId() {
        return connectionId;
    }

    void setConnectionId(int connectionId) {
        this.connectionId = connectionId;
    }

    String getMimeType() {
        return mimeType;
    }

    public SldpPlayer.Size getSize() {
        return size;
    }

    public void setSize(SldpPlayer.Size size) {
        this.size = size;
    }

    BufferState getState() {
        return state;
    }

    void setState(BufferState state) {
        this.state = state;
    }

    String getStreamName() {
        return streamName;
    }

    void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    int getStreamId() {
        return streamId;
    }

    void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    void setTimescale(int timescale) {
        this.timescale = timescale;
    }

    SldpPlayer.TrackType getTrackType() {
        return trackType;
    }

    void setCodecConfig(byte[] config) {
        this.codecConfig = config;
    }

    /**
     * Buffers start in STOP; SldpPlayer starvation recovery waits until the tracks are STOP.
     */
    enum BufferState {
        STOP, PLAY
    }
}
