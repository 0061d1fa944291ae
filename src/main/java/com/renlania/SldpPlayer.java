/*
 * Runs a single playback session at a time. open connects through ConnectionManager, registers
 * this object as the frame listener and creates sorted sets of video and audio tracks for the
 * connection. Callbacks then move things forward: onStreamsCreated sorts the tracks and resolves
 * the requested media mode, builds the renderer and, for SLDP URLs, subscribes to tracks.
 * onFrameReady passes ready buffers to the renderer according to playState, and onFrameDropped
 * handles starvation recovery and resubscribing a candidate track. setListener and setSurface must
 * come before open, because open hands the listener to connect and checks the surface for video.
 */
package com.renlania;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Timer;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class SldpPlayer implements FrameListener {
    private static final String TAG = "SldpPlayer";

    private Surface surface;

    /**
     * All three maps are keyed by connection id; while sessions holds any entry, open refuses to
     * start another connection.
     */
    private Map<Integer, RendererConfig> sessions = new ConcurrentHashMap<>();
    /**
     * sendSubscriptions looks up video tracks with floor against a size-only probe, and
     * createRenderer takes the last element as the maximum resolution, so this comparator's
     * ordering decides which tracks those two pick.
     */
    private Map<Integer, NavigableSet<StreamBuffer>> videoBuffers = new ConcurrentHashMap<>();
    private Map<Integer, NavigableSet<StreamBuffer>> audioBuffers = new ConcurrentHashMap<>();

    private BasePlayer renderer;
    private Timer timer;

    /**
     * onFrameReady and onFrameDropped branch on playState; open resets both states to INITIAL when
     * no session exists.
     */
    private PlayState playState = PlayState.INITIAL;
    private ProbeState probeState = ProbeState.INITIAL;
    /**
     * audioBuffer is the last audio track handed to the renderer, currentBuffer is the video track
     * being played, and candidateBuffer is a video track with a different name seen while in
     * PROBE.
     */
    private StreamBuffer audioBuffer; //audio
    private StreamBuffer currentBuffer; //video
    private StreamBuffer candidateBuffer;

    /**
     * Passed to LatencyTracker.start during probing, and as the third TrackRequest argument when a
     * probing candidate is resubscribed.
     */
    private int waitTimeoutMs = 1000;
    private HandlerThread handlerThread;
    private Handler handler;
    private PlayerListener listener;

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Returns null until the first video buffer has been handed over by onFrameReady.
     */
    public Size getResolution() {
        if (currentBuffer != null) {
            return currentBuffer.getSize();
        } else {
            return null;
        }
    }

    /**
     * The Handler on this thread is given to every TimeAnimatorPlayer; release stops the thread,
     * and open starts a new one if it is gone.
     */
    public SldpPlayer() {
        handlerThread = new HandlerThread("com.example.streamer.videoencoder");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void release() {
        for (int connectionId : sessions.keySet()) {
            ConnectionManager.INSTANCE.disconnect(connectionId);
        }
        sessions.clear();
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        stopHandlerThread();
    }

    /**
     * quit followed by join waits for the looper thread to finish. If the wait is interrupted, the
     * interrupt flag is restored. The finally block nulls both fields so that open knows it must
     * recreate them.
     */
    private void stopHandlerThread() {
        if (handlerThread == null) {
            return;
        }
        handlerThread.quit();
        try {
            handlerThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            handlerThread = null;
            handler = null;
        }
    }

    /**
     * Returns -1 if a session is already open or if connect fails. A surface is required unless
     * the URL is http/https (ICECAST) or the mode is AUDIO_ONLY; for example, an "https" URL with
     * a null surface and AUDIO_VIDEO is accepted.
     */
    public int open(RendererConfig config) {
        if (sessions.isEmpty()) {
            playState = PlayState.INITIAL;
            probeState = ProbeState.INITIAL;

            UrlScheme urlScheme = parseScheme(config.url);
            if (surface == null && urlScheme != UrlScheme.ICECAST && config.mediaType != MediaMode.AUDIO_ONLY) {
                throw new IllegalArgumentException("Passed null surface, but requested video playback");
            }
            if (handlerThread == null) {
                handlerThread = new HandlerThread("com.example.streamer.videoencoder");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }

            // This player is passed as the frame listener, and the current listener is passed
            // along with it, so setListener must already have been called.
            final int connectionId = ConnectionManager.INSTANCE.connect(config, this, listener);
            if (connectionId != -1) {
                sessions.put(connectionId, config);
                // These sets must exist before the track list arrives; onStreamsCreated and
                // sendSubscriptions return early without them.
                videoBuffers.put(connectionId, new TreeSet<StreamBuffer>(new SampleTimeComparator()));
                audioBuffers.put(connectionId, new TreeSet<StreamBuffer>(new SampleTimeComparator()));
            }
            return connectionId;
        } else {
            return -1;
        }
    }

    /**
     * The handler thread keeps running after close, so a later open reuses it; playState is not
     * reset here, but open resets it.
     */
    public void close(int connectionId) {
        ConnectionManager.INSTANCE.disconnect(connectionId);
        sessions.remove(connectionId);
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStreamsCreated(int connectionId) {
        final RendererConfig config = sessions.get(connectionId);
        final NavigableSet<StreamBuffer> videoTracks = videoBuffers.get(connectionId);
        final NavigableSet<StreamBuffer> audioTracks = audioBuffers.get(connectionId);
        if (config == null || videoTracks == null || audioTracks == null) {
            return;
        }

        // Because these are TreeSets, a track that the comparator considers equal to one already
        // in the set is not added.
        for (StreamBuffer streamBuffer : ConnectionManager.INSTANCE.getStreams(connectionId)) {
            Log.d(TAG, String.format("%d %s %s %s", streamBuffer.getStreamId(), streamBuffer.getStreamName(), streamBuffer.getTrackType(), streamBuffer.getState()));
            if (streamBuffer.getTrackType() == TrackType.VIDEO) {
                videoTracks.add(streamBuffer);
            } else if (streamBuffer.getTrackType() == TrackType.AUDIO) {
                audioTracks.add(streamBuffer);
            }
        }

        // Derives the available mode from the track counts: for example, 2 video tracks and 0
        // audio tracks give VIDEO_ONLY, and no tracks at all end the connection with UNKNOWN_FAIL.
        MediaMode tracks = MediaMode.AUDIO_VIDEO;
        if (videoTracks.size() > 0 && audioTracks.size() > 0) {
            tracks = MediaMode.AUDIO_VIDEO;
        } else if (videoTracks.size() > 0) {
            tracks = MediaMode.VIDEO_ONLY;
        } else if (audioTracks.size() > 0) {
            tracks = MediaMode.AUDIO_ONLY;
        } else {
            ConnectionManager.INSTANCE.notifyState(connectionId, ConnectionState.DISCONNECTED, ErrorCode.UNKNOWN_FAIL);
            return;
        }
        // match the requested mode against the available tracks
        switch (config.mediaType) {
            // config.mediaType is overwritten in place, so createRenderer and sendSubscriptions
            // see the resolved mode. For example, a request for AUDIO_VIDEO when only audio exists
            // becomes AUDIO_ONLY, and a request for VIDEO_ONLY when both exist stays VIDEO_ONLY.
            case AUDIO_VIDEO:
                config.mediaType = tracks;
                break;
            case VIDEO_ONLY:
                if (tracks == MediaMode.AUDIO_ONLY) {
                    ConnectionManager.INSTANCE.notifyState(connectionId, ConnectionState.DISCONNECTED, ErrorCode.NO_VIDEO_TRACK);
                    return;
                } else {
                    config.mediaType = MediaMode.VIDEO_ONLY;
                }
                break;
            case AUDIO_ONLY:
                if (tracks == MediaMode.VIDEO_ONLY) {
                    ConnectionManager.INSTANCE.notifyState(connectionId, ConnectionState.DISCONNECTED, ErrorCode.NO_AUDIO_TRACK);
                    return;
                } else {
                    config.mediaType = MediaMode.AUDIO_ONLY;
                }
                break;
            default:
                throw new IllegalArgumentException();
        }

        // The renderer is built once per session; later calls reuse it until close, release or
        // starvation recovery replaces it.
        if (renderer == null) {
            renderer = createRenderer(connectionId, surface, config);
        }

        // Only sldp/sldps/ws/wss URLs send explicit subscriptions from here.
        if (parseScheme(config.url) == UrlScheme.SLDP) {
            sendSubscriptions(connectionId, config);
        }
    }

    /**
     * Builds at most one video request and one audio request. The video track is the floor of a
     * probe built from minSize; if minSize is absent or no track lies at or below the probe, the
     * first track in set order is used.
     */
    private void sendSubscriptions(int connectionId, RendererConfig config) {
        final NavigableSet<StreamBuffer> allVideoTracks = videoBuffers.get(connectionId);
        final NavigableSet<StreamBuffer> allAudioTracks = audioBuffers.get(connectionId);
        if (allVideoTracks == null || allAudioTracks == null) {
            return;
        }

        final Vector<Connection.TrackRequest> trackRequests = new Vector<>();
        if (config.mediaType != MediaMode.AUDIO_ONLY) {
            StreamBuffer videoBuffer = null;
            if (config.minSize != null) {
                videoBuffer = allVideoTracks.floor(StreamBuffer.withSize(config.minSize.width, config.minSize.height));
            }
            if (videoBuffer != null) {
                trackRequests.add(new Connection.TrackRequest(videoBuffer.getStreamId(), config.sessionId, 0));
            } else {
                // The loop with break takes only the first track in comparator order.
                for (StreamBuffer buffer : allVideoTracks) {
                    trackRequests.add(new Connection.TrackRequest(buffer.getStreamId(), config.sessionId, 0));
                    break;
                }
            }
        }
        if (config.mediaType != MediaMode.VIDEO_ONLY) {
            // subscribe to audio
            for (StreamBuffer buffer : allAudioTracks) {
                trackRequests.add(new Connection.TrackRequest(buffer.getStreamId(), config.sessionId, 0));
                break;
            }
        }

        ConnectionManager.INSTANCE.subscribe(connectionId, trackRequests);
    }

    @Override
    public void onFrameReady(final StreamBuffer streamBuffer) {
        // Frames arriving before onStreamsCreated has built a renderer, or after close, are dropped.
        if (renderer == null) {
            Log.v(TAG, "Ignore buffer ready");
            return;
        }

        TrackType trackType = ConnectionManager.INSTANCE.getTrackType(streamBuffer.getConnectionId(), streamBuffer.getStreamId());
        switch (trackType) {
            case VIDEO:
                // INITIAL and WILL_SWITCH start playing the buffer and move to PLAY_ONE. In PROBE,
                // a differently named track becomes the candidate and both trackers are started if
                // idle. WILL_GO_DOWN swaps the track and signals the end of the stream. PLAY_ONE
                // and STARVATION ignore the frame.
                switch (playState) {
                    case INITIAL:
                    case WILL_SWITCH: {
                        currentBuffer = streamBuffer;
                        playState = PlayState.PLAY_ONE;
                        renderer.playVideo(streamBuffer);
                        Log.d(TAG, "play" + currentBuffer.getStreamName() + "; state=" + playState);
                    }
                    break;
                    case PROBE: {
                        if (!streamBuffer.getStreamName().equals(currentBuffer.getStreamName())) {
                            candidateBuffer = streamBuffer;
                            if (candidateBuffer.getRingBuffer().isIdle()) {
                                candidateBuffer.getRingBuffer().start(waitTimeoutMs);
                            }
                            if (currentBuffer.getRingBuffer().isIdle()) {
                                currentBuffer.getRingBuffer().start(waitTimeoutMs);
                            }
                        }
                    }
                    break;
                    case WILL_GO_DOWN: {
                        currentBuffer = streamBuffer;
                        playState = PlayState.PLAY_ONE;
                        renderer.onStreamEnded(streamBuffer);
                    }
                    break;
                    default:
                        break;
                }
                break;
            case AUDIO:
                // Every ready audio buffer replaces audioBuffer and goes to the renderer, whatever
                // the playState.
                audioBuffer = streamBuffer;
                renderer.playAudio(streamBuffer);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFrameReadyAt(StreamBuffer buffer, long timestamp) {
    }

    @Override
    public void onFrameDropped(final StreamBuffer streamBuffer) {
        Log.d(TAG, "onBufferRelease: connection_id=" + streamBuffer.getConnectionId() + "; stream=" + streamBuffer.getStreamName());

        // During starvation, recovery waits until every known track (current video and/or audio)
        // is STOP; if neither track is known, nothing happens.
        if (playState == PlayState.STARVATION) {
            final boolean allTracksStop;
            if (currentBuffer != null && audioBuffer != null) {
                allTracksStop = currentBuffer.getState() == StreamBuffer.BufferState.STOP &&
                        audioBuffer.getState() == StreamBuffer.BufferState.STOP;
            } else if (currentBuffer != null) {
                allTracksStop = currentBuffer.getState() == StreamBuffer.BufferState.STOP;
            } else if (audioBuffer != null) {
                allTracksStop = audioBuffer.getState() == StreamBuffer.BufferState.STOP;
            } else {
                allTracksStop = false;
            }

            if (allTracksStop) {
                if (renderer != null) {
                    throw new RuntimeException();
                }
                final RendererConfig config = sessions.get(streamBuffer.getConnectionId());
                if (config == null) {
                    return;
                }
                // Recovery rebuilds the renderer from the stored config and restarts the video
                // state machine at INITIAL.
                renderer = createRenderer(streamBuffer.getConnectionId(), surface, config);
                playState = PlayState.INITIAL;
                // Video restarts from the first track in set order. That track must be non-empty,
                // since firstVideoBuffer calls next() on the iterator. If the track is still
                // running, it is cancelled and the method returns without resubscribing any track.
                if (currentBuffer != null) {
                    currentBuffer = firstVideoBuffer(streamBuffer.getConnectionId());
                    if (currentBuffer.getState() != StreamBuffer.BufferState.STOP) {
                        currentBuffer.cancel();
                        return;
                    }
                }
                // For example, timeoutMs 5000 and minBufferMs 1000 give 4000, which is passed as
                // the second TrackRequest argument to both resubscriptions.
                final int timeoutMs = config.timeoutMs - config.minBufferMs;
                if (audioBuffer != null) {
                    ConnectionManager.INSTANCE.subscribeTrack(streamBuffer.getConnectionId(), new Connection.TrackRequest(audioBuffer.getStreamId(), timeoutMs, 0));
                }
                if (currentBuffer != null) {
                    ConnectionManager.INSTANCE.subscribeTrack(streamBuffer.getConnectionId(), new Connection.TrackRequest(currentBuffer.getStreamId(), timeoutMs, 0));
                }
            }
        } else {
            // Only the candidate track is handled here. WILL_SWITCH with probing DONE clears the
            // candidate and resubscribes it with zeros; PROBE with DO_NEXT keeps it and
            // resubscribes it with waitTimeoutMs. Every other combination is ignored.
            if (streamBuffer == candidateBuffer) {
                if (playState == PlayState.WILL_SWITCH && probeState == ProbeState.DONE) {
                    candidateBuffer = null;
                    ConnectionManager.INSTANCE.subscribeTrack(streamBuffer.getConnectionId(), new Connection.TrackRequest(streamBuffer.getStreamId(), 0, 0));
                } else if (playState == PlayState.PROBE && probeState == ProbeState.DO_NEXT) {
                    ConnectionManager.INSTANCE.subscribeTrack(streamBuffer.getConnectionId(), new Connection.TrackRequest(streamBuffer.getStreamId(), 0, waitTimeoutMs));
                }
            }
        }
    }

    @Override
    public void onFrameDroppedAt(StreamBuffer buffer, long timestamp) {
    }

    /**
     * Expects a non-empty set; an empty set makes next() throw NoSuchElementException.
     */
    private StreamBuffer firstVideoBuffer(int connectionId) {
        final NavigableSet<StreamBuffer> videoTracks = videoBuffers.get(connectionId);
        return videoTracks != null ? videoTracks.iterator().next() : null;
    }

    private StreamBuffer lastVideoBuffer(int connectionId) {
        final NavigableSet<StreamBuffer> videoTracks = videoBuffers.get(connectionId);
        // Returns null when the connection has no set or the set is empty; otherwise returns the
        // greatest track in comparator order.
        return videoTracks != null && videoTracks.descendingIterator().hasNext() ? videoTracks.descendingIterator().next() : null;
    }

    /**
     * Expects config.mediaType to be resolved already, which onStreamsCreated does. minBufferMs
     * becomes the buffer threshold and maxBufferMs the tolerance, and the last video track's size
     * caps the resolution.
     */
    private BasePlayer createRenderer(int connectionId, Surface surface, RendererConfig config) {
        final UrlScheme urlScheme = parseScheme(config.url);
        Log.d(TAG, "scheme=" + urlScheme);
        Log.d(TAG, "audio/video mode=" + config.mediaType);

        // both branches use the same playback engine
        final BasePlayer basePlayer;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && urlScheme != UrlScheme.ICECAST) {
            basePlayer = createPlaybackEngine(config);
        } else {
            basePlayer = createPlaybackEngine(config);
        }

        basePlayer.setListener(listener);
        basePlayer.setBufferThresholdMs(config.minBufferMs);
        basePlayer.setToleranceMs(config.maxBufferMs);
        basePlayer.setSurface(surface);
        basePlayer.setPlaybackMode(config.mediaType);
        final StreamBuffer maxResVideo = lastVideoBuffer(connectionId);
        if (maxResVideo != null) {
            basePlayer.setMaxResolution(maxResVideo.getSize());
        }

        return basePlayer;
    }

    private TimeAnimatorPlayer createPlaybackEngine(RendererConfig config) {
        // Uses the shared handler, so the handler thread must be running; open recreates it after
        // release.
        return new TimeAnimatorPlayer(handler);
    }

    /**
     * Reported to PlayerListener.onFailure.
     */
    public enum PlayerStatus {
        BUFFERING,
        PLAYING,
        UPDATING_VIDEO,
        FAILED
    }

    public enum ConnectionState {
        INITIALIZED,
        CONNECTED,
        SETUP,
        PLAY,
        DISCONNECTED
    }

    public enum MediaMode {
        AUDIO_ONLY,
        VIDEO_ONLY,
        AUDIO_VIDEO
    }

    public enum ErrorCode {
        SUCCESS,
        CONN_FAIL,
        AUTH_FAIL,
        HANDSHAKE_FAIL,
        CODEC_ERROR,
        NO_VIDEO_TRACK, // failed to find video track
        NO_AUDIO_TRACK, // failed to find audio track
        NO_DATA,
        UNKNOWN_FAIL
    }

    /**
     * Produced by parseScheme; it decides the surface requirement in open and whether
     * subscriptions are sent.
     */
    enum UrlScheme {RTMP, SLDP, ICECAST, UNKNOWN}

    public enum TrackType {UNKNOWN, VIDEO, AUDIO}

    /**
     * Passed to ConnectionManager.connect in open and set on every renderer that createRenderer
     * builds.
     */
    public interface PlayerListener {
        Handler getHandler();

        void onStateChanged(int sessionId, ConnectionState connectionState, ErrorCode errorCode);

        void onData(int sessionId, byte[] data);

        void onFailure(PlayerStatus playerStatus, ErrorCode errorCode, String errorMessage);
    }

    static UrlScheme parseScheme(String url) {
        final String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return UrlScheme.UNKNOWN;
        }
        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return UrlScheme.ICECAST;
        } else if (scheme.equalsIgnoreCase("sldp") || scheme.equalsIgnoreCase("sldps")
                || scheme.equalsIgnoreCase("ws") || scheme.equalsIgnoreCase("wss")) {
            return UrlScheme.SLDP;
        } else if (scheme.equalsIgnoreCase("rtmp")) {
            return UrlScheme.RTMP;
        } else {
            return UrlScheme.UNKNOWN;
        }
    }

    private enum PlayState {
        INITIAL, PLAY_ONE, WILL_SWITCH, WILL_GO_DOWN, STARVATION, PROBE
    }

    private enum ProbeState {
        INITIAL, IN_PROGRESS, DO_NEXT, DONE, SUSPENDED
    }

    public static class Size {
        // width
        public int width;
        // height
        public int height;

        public Size(int w, int h) {
            width = w;
            height = h;
        }

        /**
         * Uses double division, so 1280x720 gives about 1.778.
         */
        public double aspectRatio() {
            return width / (double) height;
        }

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the digits ASCII, so 1280x720 prints as "1280x720".
            return String.format(Locale.ENGLISH, "%1$dx%2$d", width, height);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Size size = (Size) o;

            if (width != size.width) return false;
            return height == size.height;

        }
    }
}
