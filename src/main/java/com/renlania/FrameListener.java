package com.renlania;

/**
 * Callbacks about frames on a StreamBuffer track and about errors.
 */
interface FrameListener {
    void onFrameReady(StreamBuffer track);

    void onFrameReadyAt(StreamBuffer track, long nextKeyframePts);

    void onFrameDropped(StreamBuffer track);

    void onFrameDroppedAt(StreamBuffer track, long referencePositionUs);

    void onError(int errorCode);
}
