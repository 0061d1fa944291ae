/*
 * Plays a live stream by pairing one StreamManager connection with a renderer that runs on the
 * player's own handler thread. createStream registers the connection and empty sorted track sets.
 * When stream info arrives, onStreamInfoReceived fills those sets, settles the audio/video mode,
 * builds the renderer and, for SLDP URIs, requests the first tracks. After that, buffer callbacks
 * drive playback: onBufferReady passes ready tracks to the renderer according to playState, and
 * onBufferRelease rebuilds the renderer after starvation or continues a quality probe. setSurface
 * and setListener must be called before createStream, which checks the surface and hands the
 * listener to StreamManager.
 */
package com.dorsara.libsldp;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Timer;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unused")
public class SldpPlayer implements BufferListener {
    private static final String TAG = SldpPlayer.class.getSimpleName();
    /**
     * Passed to StreamManager in createStream and to every renderer that buildRenderer creates;
     * later changes reach neither of them.
     */
    private PlayerListener listener;
    /**
     * Null until the first stream info arrives and after a release; playStream, onBufferReady and
     * the volume methods do nothing while it is null.
     */
    private Renderer renderer;
    private Surface surface;

    /**
     * The video track currently shown; getSize reports its size, and PROBE handling compares other
     * tracks against its stream name.
     */
    private Track videoTrack;
    /**
     * A video track under trial while playState is PROBE; it is set in onBufferReady and cleared
     * by cancelProbe or by a finished switch.
     */
    private Track probeTrack;
    private Track audioTrack;

    /**
     * onBufferReady uses this state to decide what a ready video track means: INITIAL and
     * WILL_SWITCH start playback, PROBE records a candidate, WILL_GO_DOWN switches the renderer,
     * and the other states ignore the track.
     */
    private enum PlayState {
        INITIAL, PLAY_ONE, WILL_SWITCH, WILL_GO_DOWN, STARVATION, PROBE
    }

    private enum ProbeState {
        INITIAL, IN_PROGRESS, DO_NEXT, DONE, SUSPENDED
    }

    /**
     * Set back to INITIAL by createStream and by the delayed reset, and set to SUSPENDED by
     * cancelProbe; onBufferRelease acts only on DONE and DO_NEXT.
     */
    private ProbeState probeState = ProbeState.INITIAL;

    // stream id must never be reused!
    private Map<Integer, StreamConfig> configs = new ConcurrentHashMap<>();
    /**
     * Per connection, video tracks sorted by TrackComparator; selectTracks relies on that order
     * for floor lookups, and the first and last elements are treated as smallest and largest.
     */
    private Map<Integer, NavigableSet<Track>> videoTracks = new ConcurrentHashMap<>();
    private Map<Integer, NavigableSet<Track>> audioTracks = new ConcurrentHashMap<>();
    /**
     * Delay given to both buffer controls while probing and to the next probe request; cancelProbe
     * restores it to 1000.
     */
    private int probeDelayMs = 1000;
    private PlayState playState = PlayState.INITIAL;
    /**
     * The renderer and the delayed probe reset run on this thread; release stops it and
     * createStream starts a new one.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    private Timer timer;

    enum Scheme {
        RTMP, SLDP, ICECAST, UNKNOWN
    }

    /**
     * The thread starts here so the handler exists before any stream is created.
     */
    public SldpPlayer() {
        handlerThread = new HandlerThread("com.dorsara.streamer.videoencoder");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a renderer from the connection's config. It applies buffering, threshold, surface and
     * mode, and takes the video size from the last track in comparator order when one exists. The
     * mode must already be resolved, because it is copied into the renderer.
     */
    private Renderer buildRenderer(int connection_id, Surface surface, StreamConfig streamConfig) {
        Scheme scheme = parseScheme(streamConfig.uri);
        Log.d(TAG, "scheme=" + scheme);
        Log.d(TAG, "audio/video mode=" + streamConfig.mode);
        Renderer renderer = newRenderer(streamConfig);
        renderer.setListener(listener);
        renderer.setBufferingMs(streamConfig.bufferingMs);
        renderer.setThresholdMs(streamConfig.thresholdMs);
        renderer.setSurface(surface);
        renderer.setMode(streamConfig.mode);
        Track largestVideo = getLargestVideoTrack(connection_id);
        if (largestVideo != null) {
            renderer.setSize(largestVideo.getSize());
        }
        return renderer;
    }

    private StreamRenderer newRenderer(StreamConfig streamConfig) {
        return new StreamRenderer(handler);
    }

    /**
     * Returns null when the connection is unknown or has no video tracks; otherwise it returns the
     * last element in comparator order.
     */
    private Track getLargestVideoTrack(int connection_id) {
        NavigableSet<Track> tracks = videoTracks.get(connection_id);
        if (tracks == null)
            return null;
        return tracks.descendingIterator().hasNext() ? tracks.descendingIterator().next() : null;
    }

    /**
     * Unlike getLargestVideoTrack, this does not handle an empty set: iterator().next() throws
     * NoSuchElementException, so callers need at least one video track.
     */
    private Track getFirstVideoTrack(int connection_id) {
        NavigableSet<Track> tracks = videoTracks.get(connection_id);
        if (tracks == null)
            return null;
        return tracks.iterator().next();
    }

    /**
     * Matches the scheme case-insensitively: http and https give ICECAST; sldp, sldps, ws and wss
     * give SLDP; rtmp gives RTMP. A URI with no scheme, or any other scheme, gives UNKNOWN. For
     * example, a scheme written WSS maps to SLDP.
     */
    static Scheme parseScheme(String uri) {
        String scheme_name = Uri.parse(uri).getScheme();
        if (scheme_name == null)
            return Scheme.UNKNOWN;
        if (scheme_name.equalsIgnoreCase("http") || scheme_name.equalsIgnoreCase("https")) {
            return Scheme.ICECAST;
        }
        if (scheme_name.equalsIgnoreCase("sldp") || scheme_name.equalsIgnoreCase("sldps") ||
                scheme_name.equalsIgnoreCase("ws") || scheme_name.equalsIgnoreCase("wss")) {
            return Scheme.SLDP;
        }
        if (scheme_name.equalsIgnoreCase("rtmp")) {
            return Scheme.RTMP;
        }
        return Scheme.UNKNOWN;
    }

    /**
     * Posts the reset to the handler thread; probeState stays as it is until the delay passes.
     */
    private void resetProbeStateLater(int delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                probeState = ProbeState.INITIAL;
            }
        }, delayMs);
    }

    /**
     * Builds at most one video request and one audio request, each starting at offsetMs, and sends
     * them in a single requestTracks call. It sends nothing if either track set is missing for the
     * connection.
     */
    private void selectTracks(int connection_id, StreamConfig streamConfig) {
        NavigableSet<Track> videoTracks = this.videoTracks.get(connection_id);
        NavigableSet<Track> audioTracks = this.audioTracks.get(connection_id);
        if ((videoTracks == null) || (audioTracks == null))
            return;
        Vector<StreamRequest.Request> requests = new Vector<>();
        if (streamConfig.mode != MODE.AUDIO_ONLY) {
            Track selected_video = null;
            // try to select initial size
            Size initial_resolution = streamConfig.initialResolution;
            // floor returns the greatest track ranked at or below a synthetic track of the
            // requested size. If none ranks that low, or no size was requested, the first track in
            // order is used.
            if (initial_resolution != null) {
                Track target_video = Track.forSize(initial_resolution.width, initial_resolution.height);
                selected_video = videoTracks.floor(target_video);
            }
            if (selected_video != null) {
                requests.add(new StreamRequest.Request(selected_video.getId(), streamConfig.offsetMs, 0));
            } else {
                Iterator<Track> video_iterator = videoTracks.iterator();
                if (video_iterator.hasNext()) {
                    selected_video = video_iterator.next();
                    requests.add(new StreamRequest.Request(selected_video.getId(), streamConfig.offsetMs, 0));
                }
            }
        }
        if (streamConfig.mode != MODE.VIDEO_ONLY) {
            Iterator<Track> iterator = audioTracks.iterator();
            if (iterator.hasNext()) {
                Track selected_audio = iterator.next();
                requests.add(new StreamRequest.Request(selected_audio.getId(), streamConfig.offsetMs, 0));
            }
        }
        StreamManager.INSTANCE.requestTracks(connection_id, requests);
    }

    /**
     * quit stops the looper and join waits for the thread to end. The finally block clears both
     * fields even if interrupted, so the next createStream builds a fresh thread.
     */
    private void stopHandlerThread() {
        if (handlerThread == null)
            return;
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
     * Does nothing when no probe is running. Otherwise it stops the probe track and leaves probing
     * SUSPENDED until something sets probeState back to INITIAL.
     */
    private void cancelProbe() {
        if (probeTrack != null) {
            Log.d(TAG, "Probe cancelled " + probeTrack.getStreamName());
            probeTrack.stop();
            probeTrack = null;
            probeState = ProbeState.SUSPENDED;
            probeDelayMs = 1000;
        }
    }

    /**
     * Creates a stream based configuration parameters. Return stream ID that can be used to manipulate the stream.
     *
     * @param streamConfig Stream parameters from user
     * @return ID of requested stream on success
     */
    @SuppressWarnings("UnusedReturnValue")
    public int createStream(StreamConfig streamConfig) {
        // Only one stream may exist at a time; -1 here matches the value returned when
        // addConnection fails.
        if (!configs.isEmpty()) {
            return -1;
        }
        playState = PlayState.INITIAL;
        probeState = ProbeState.INITIAL;
        Scheme scheme = parseScheme(streamConfig.uri);
        // ICECAST URIs and audio-only playback may go ahead without a surface.
        if ((surface == null) && (scheme != Scheme.ICECAST) && (streamConfig.mode != MODE.AUDIO_ONLY)) {
            throw new IllegalArgumentException("Passed null surface, but requested video playback");
        }
        // After release the thread is gone, so it is started again before StreamManager can call
        // back.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("com.dorsara.streamer.videoencoder");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        int connection_id = StreamManager.INSTANCE.addConnection(streamConfig, this, listener);
        // Maps are filled only when addConnection succeeds; the track sets start empty until
        // onStreamInfoReceived runs.
        if (connection_id != -1) {
            configs.put(connection_id, streamConfig);
            videoTracks.put(connection_id, new TreeSet<Track>(new TrackComparator()));
            audioTracks.put(connection_id, new TreeSet<Track>(new TrackComparator()));
        }
        return connection_id;
    }

    /**
     * Release a particular media connection
     *
     * @param connection_id Stream usually returned by createStream()
     */
    public void releaseConnection(int connection_id) {
        // The renderer and timer belong to the whole player, so they are released even though only
        // one connection id is given.
        StreamManager.INSTANCE.closeConnection(connection_id);
        configs.remove(connection_id);
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Release all resources for this player
     */
    @SuppressWarnings("WeakerAccess")
    public void release() {
        // Closes every known connection, drops the renderer, then stops the handler thread; a
        // later createStream restarts it.
        for (Integer connection_id : configs.keySet()) {
            StreamManager.INSTANCE.closeConnection(connection_id);
        }
        configs.clear();
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        stopHandlerThread();
    }

    /**
     * Filters StreamManager's current track list by type; size is filled only for video, so audio
     * entries keep a null size. The returned ids can be passed to playStream.
     */
    public List<StreamInfo> getStreams(int connection_id, STREAM_TYPE type) {
        List<StreamInfo> streams = new ArrayList<>();
        for (Track track: StreamManager.INSTANCE.getTracks(connection_id)) {
            if (track.getType() == type) {
                StreamInfo streamInfo = new StreamInfo();
                streamInfo.id = track.getId();
                streamInfo.type = track.getType();
                if (type == STREAM_TYPE.VIDEO) {
                    streamInfo.size = track.getSize();
                }
                streams.add(streamInfo);
            }
        }
        return streams;
    }

    /**
     * Null until onBufferReady has started a video track.
     */
    public Size getSize() {
        if (videoTrack != null) {
            return videoTrack.getSize();
        } else {
            return null;
        }
    }

    /**
     * Ignored while a switch is pending or during starvation. Any probe is cancelled before the
     * readiness check, so it is cancelled even if no switch follows. A request for a track already
     * in PLAY is dropped. Otherwise WILL_SWITCH is set, and onBufferReady completes the switch
     * when the new track's buffer is ready.
     */
    public void playStream(int connection_id, int stream_id) {
        if ((playState == PlayState.WILL_SWITCH) || (playState == PlayState.STARVATION)) {
            return;
        }
        cancelProbe();
        if ((renderer == null) || (!renderer.isReady())) {
            return;
        }
        List<Track> tracks = StreamManager.INSTANCE.getTracks(connection_id);
        for (Track track : tracks) {
            if (track.getId() == stream_id) {
                if (track.getState() == Track.State.PLAY) {
                    Log.d(TAG, String.format("ignore %d %s %s %s", track.getId(), track.getStreamName(), track.getType(), track.getState()));
                    return;
                }
            }
        }
        playState = PlayState.WILL_SWITCH;
        StreamManager.INSTANCE.requestTrack(connection_id, new StreamRequest.Request(stream_id, 0, 0));
    }

    //
    //---- BufferListener ----
    //

    @Override
    public void onLowBuffer(Track track, long durationUs) {
    }

    @Override
    public void onCriticalBuffer(Track track, long durationUs) {
    }

    /**
     * Routes the ready track by the type StreamManager reports. Audio goes to the renderer in
     * every play state, while video depends on playState as described on the enum. PLAY_ONE and
     * STARVATION ignore video, as does an UNKNOWN type.
     */
    @Override
    public void onBufferReady(Track track) {
        if (renderer == null) {
            Log.v(TAG, "Ignore buffer ready");
            return;
        }
        STREAM_TYPE stream_type = StreamManager.INSTANCE.getStreamType(track.getConnectionId(), track.getId());
        switch (stream_type) {
            case VIDEO: {
                switch (playState) {
                    case INITIAL: // provide pictures asap
                    case WILL_SWITCH: {
                        videoTrack = track;
                        playState = PlayState.PLAY_ONE;
                        renderer.playVideo(track);
                        Log.d(TAG, "play" + videoTrack.getStreamName() + "; state=" + playState);
                        break;
                    }
                    case PROBE: {
                        // Tracks are compared by stream name, so a ready buffer from the stream
                        // already playing changes nothing during a probe.
                        if (!track.getStreamName().equals(videoTrack.getStreamName())) {
                            probeTrack = track;
                            if (probeTrack.getBufferControl().isEnabled()) {
                                probeTrack.getBufferControl().setDelay(probeDelayMs);
                            }
                            if (videoTrack.getBufferControl().isEnabled()) {
                                videoTrack.getBufferControl().setDelay(probeDelayMs);
                            }
                        }
                        break;
                    }
                    case WILL_GO_DOWN: {
                        videoTrack = track;
                        playState = PlayState.PLAY_ONE;
                        renderer.switchVideo(track);
                        break;
                    }
                }
                break;
            }
            case AUDIO: {
                audioTrack = track;
                renderer.playAudio(track);
                break;
            }
        }
    }

    /**
     * Has two roles. During starvation it waits until every active track has stopped, then
     * rebuilds the renderer and requests playback again. Otherwise, when the probe track is
     * released, it either completes a pending switch or requests the next probe step.
     */
    @Override
    public void onBufferRelease(Track track) {
        Log.d(TAG,String.format("onBufferRelease: connection_id=%s; stream=%s",
                track.getConnectionId(), track.getStreamName()));
        if (playState == PlayState.STARVATION) {
            // every active track must be stopped
            boolean all_stopped;
            // Only tracks that were actually assigned count; with neither set, all_stopped stays
            // false.
            if ((videoTrack != null) && (audioTrack != null)) {
                all_stopped = (videoTrack.getState() == Track.State.STOP) && (audioTrack.getState() == Track.State.STOP);
            } else if (videoTrack != null) {
                all_stopped = videoTrack.getState() == Track.State.STOP;
            } else {
                all_stopped = (audioTrack != null) && (audioTrack.getState() == Track.State.STOP);
            }
            if (all_stopped) {
                if (renderer != null) {
                    throw new RuntimeException();
                }
                // The config is gone once the connection has been released, so nothing is rebuilt.
                StreamConfig streamConfig = configs.get(track.getConnectionId());
                if (streamConfig == null) {
                    return;
                }
                renderer = buildRenderer(track.getConnectionId(), surface, streamConfig);
                playState = PlayState.INITIAL;
                // Resumes behind live by the tolerance minus the buffer, e.g. toleranceMs 3000 and
                // bufferingMs 1000 give a 2000 ms offset.
                int tolerance_delay_ms = streamConfig.toleranceMs - streamConfig.bufferingMs;
                // Replaces videoTrack with the first video track of the connection. If that track
                // is still running it is stopped, and no request is sent in this call; otherwise
                // audio is requested before video.
                if ((videoTrack != null) && ((videoTrack = getFirstVideoTrack(track.getConnectionId())).getState() != Track.State.STOP)) {
                    videoTrack.stop();
                } else {
                    if (audioTrack != null) {
                        StreamManager.INSTANCE.requestTrack(track.getConnectionId(), new StreamRequest.Request(audioTrack.getId(), tolerance_delay_ms, 0));
                    }
                    if (videoTrack != null) {
                        StreamManager.INSTANCE.requestTrack(track.getConnectionId(), new StreamRequest.Request(videoTrack.getId(), tolerance_delay_ms, 0));
                    }
                }
            }
        } else if (track == probeTrack) {
            // The released probe track becomes the played track: probeTrack is cleared and the
            // same track is requested from offset 0.
            if ((playState == PlayState.WILL_SWITCH) && (probeState == ProbeState.DONE)) {
                probeTrack = null;
                StreamManager.INSTANCE.requestTrack(track.getConnectionId(), new StreamRequest.Request(track.getId(), 0, 0));
                return;
            }
            if ((playState == PlayState.PROBE) && (probeState == ProbeState.DO_NEXT)) {
                // Requests the same track again, passing probeDelayMs as the third request
                // argument.
                StreamManager.INSTANCE.requestTrack(track.getConnectionId(), new StreamRequest.Request(track.getId(), 0, probeDelayMs));
            }
        }
    }

    public void onStarvation(Track track) {
    }

    /**
     * Adds StreamManager's tracks to the sorted sets, where a track equal to one already present
     * under the comparator is not added twice. It then derives the mode from what was found,
     * reconciles it with the requested mode, builds the renderer once and, for SLDP URIs only,
     * selects tracks.
     */
    @Override
    public void onStreamInfoReceived(int connection_id) {
        StreamConfig streamConfig = configs.get(connection_id);
        NavigableSet<Track> video_tracks = videoTracks.get(connection_id);
        NavigableSet<Track> audio_tracks = audioTracks.get(connection_id);
        if ((streamConfig == null) || (video_tracks == null) || (audio_tracks == null)) {
            return;
        }
        List<Track> tracks = StreamManager.INSTANCE.getTracks(connection_id);
        for (Track track : tracks) {
            Log.d(TAG,String.format("%d %s %s %s", track.getId(), track.getStreamName(), track.getType(), track.getState()));
            if (track.getType() == STREAM_TYPE.VIDEO) {
                video_tracks.add(track);
            } else if (track.getType() == STREAM_TYPE.AUDIO) {
                audio_tracks.add(track);
            }
        }
        // Finding no track of either kind reports DISCONNECTED with UNKNOWN_FAIL and stops here.
        boolean discovered_video = (video_tracks.size() > 0);
        boolean discovered_audio = (audio_tracks.size() > 0);
        MODE mode;
        if (discovered_audio && discovered_video) {
            mode = MODE.AUDIO_VIDEO;
        } else if (discovered_video) {
            mode = MODE.VIDEO_ONLY;
        } else if (discovered_audio) {
            mode = MODE.AUDIO_ONLY;
        } else {
            // at least one track must exist
            StreamManager.INSTANCE.reportConnectionState(connection_id, CONNECTION_STATE.DISCONNECTED, STATUS.UNKNOWN_FAIL);
            return;
        }
        // Writes the result back into the caller's config. For example, if AUDIO_VIDEO is
        // requested but only video is found, the mode becomes VIDEO_ONLY, so selectTracks later
        // skips audio. A VIDEO_ONLY request with only audio, or an AUDIO_ONLY request with only
        // video, disconnects with the matching status.
        switch (streamConfig.mode) {
            case AUDIO_VIDEO: {
                streamConfig.mode = mode;
                break;
            }
            case VIDEO_ONLY: {
                if (mode == MODE.AUDIO_ONLY) {
                    StreamManager.INSTANCE.reportConnectionState(connection_id, CONNECTION_STATE.DISCONNECTED, STATUS.NO_VIDEO_TRACK);
                    return;
                }
                streamConfig.mode = MODE.VIDEO_ONLY;
                break;
            }
            case AUDIO_ONLY: {
                if (mode == MODE.VIDEO_ONLY) {
                    StreamManager.INSTANCE.reportConnectionState(connection_id, CONNECTION_STATE.DISCONNECTED, STATUS.NO_AUDIO_TRACK);
                    return;
                }
                streamConfig.mode = MODE.AUDIO_ONLY;
                break;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
        // A renderer built earlier is kept, so repeated stream info does not rebuild it.
        if (renderer == null) {
            renderer = buildRenderer(connection_id, surface, streamConfig);
        }
        Scheme scheme = parseScheme(streamConfig.uri);
        if (scheme == Scheme.SLDP) {
            selectTracks(connection_id, streamConfig);
        }
    }

    public void setVolume(float volume) {
        if (renderer != null) {
            renderer.setVolume(volume);
        }
    }

    /**
     * Reports 1.0 while no renderer exists, and setVolume is dropped in that case.
     */
    public float getVolume() {
        if (renderer != null) {
            return renderer.getVolume();
        } else {
            return 1.0f;
        }
    }

    /**
     * Probing may start again only after 5000 ms, when the posted reset sets probeState to
     * INITIAL.
     */
    public void setAutoQuality() {
        cancelProbe();
        resetProbeStateLater(5000);
    }

    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Uses double division, e.g. 1280x720 gives about 1.778; a height of 0 yields Infinity, or
         * NaN if the width is also 0.
         */
        public double getRatio() {
            return (double) width / (double) height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Size size = (Size) o;

            return width == size.width && height == size.height;
        }

        @Override
        public String toString() {
            // Formats as WIDTHxHEIGHT, e.g. "1280x720"; the ENGLISH locale keeps the digits ASCII.
            return String.format(Locale.ENGLISH, "%1$dx%2$d", width, height);
        }
    }

    public static class StreamInfo {
        public STREAM_TYPE type;
        public int id;
        public Size size; // null for audio
    }

    public enum STATUS {
        SUCCESS,
        CONN_FAIL,
        AUTH_FAIL,
        HANDSHAKE_FAIL,
        CODEC_ERROR,
        NO_VIDEO_TRACK,
        NO_AUDIO_TRACK,
        NO_DATA,
        UNKNOWN_FAIL
    }

    public enum CONNECTION_STATE {
        INITIALIZED,
        CONNECTED,
        SETUP,
        PLAY,
        DISCONNECTED
    }

    public enum PLAYBACK_STATE {
        BUFFERING,
        PLAYING,
        UPDATING_VIDEO,
        FAILED
    }

    public enum STREAM_TYPE {
        UNKNOWN,
        VIDEO,
        AUDIO
    }

    public enum MODE {
        AUDIO_ONLY,
        VIDEO_ONLY,
        AUDIO_VIDEO
    }
    /**
     * createStream passes the listener to StreamManager, and buildRenderer passes it to each
     * renderer it builds.
     */
    public interface PlayerListener {
        void onConnectionStateChanged(int connection_id, CONNECTION_STATE state, STATUS status);
        void onPlaybackStateChanged(PLAYBACK_STATE state, STATUS status, String message);
        void onIcyMeta(int connection_id, byte[] data);
        Handler getHandler();
    }
}
