package com.renlania;

/**
 * Callbacks about frames on a StreamBuffer track and about a connection's new tracks.
 */
interface FrameListener {
    void onFrameReady(StreamBuffer track);

    void onFrameReadyAt(StreamBuffer track, long nextKeyframePts);

    void onFrameDropped(StreamBuffer track);

    void onFrameDroppedAt(StreamBuffer track, long referencePositionUs);

    void onStreamsCreated(int connectionId);
}
