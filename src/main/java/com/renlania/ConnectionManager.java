/*
 * Turns a stream URL into an RtmpConnection or IcecastConnection, gives it an id from a counter
 * and runs it on its own named thread. The connection, frame listener and player listener are kept
 * together in a Session map under that id. Connections call back through the INSTANCE singleton to
 * report states, metadata and new tracks, and each report is posted to the player listener's
 * Handler. A DISCONNECTED report, from the connection thread or from disconnect(), removes the
 * session, so later lookups for that id give null, an empty list or UNKNOWN.
 */
package com.renlania;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.dorsara.libsldp.BuildConfig;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The connection manager: opens one Connection per stream URL on its own thread, keeps the
 * player's listeners by connection id and reports connection states to the player listener.
 */
final class ConnectionManager {
    private static final String TAG = "ConnectionManager";

    static final ConnectionManager INSTANCE = new ConnectionManager();
    static final Info info = new Info();

    /**
     * Ids start at 0 and only grow, so -1 never names a live connection and marks a failed
     * connect.
     */
    private final AtomicInteger nextConnectionId = new AtomicInteger();
    /**
     * A concurrent map because connection threads report and remove sessions while the caller's
     * thread looks them up.
     */
    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();

    static final class Info {
        String getVersion() {
            return BuildConfig.VERSION_NAME;
        }
    }

    private static final class Session {
        Connection connection;
        FrameListener frameListener;
        SldpPlayer.PlayerListener listener;
        Thread thread;
    }

    /**
     * Returns the new connection's id, or -1 when the URL has no protocol this player speaks
     * (SLDP included: its wire format is not in this library); the listener then gets
     * DISCONNECTED with UNKNOWN_FAIL.
     */
    int connect(RendererConfig config, FrameListener frameListener, SldpPlayer.PlayerListener listener) {
        final SldpPlayer.UrlScheme scheme = SldpPlayer.parseScheme(config.url);
        final Uri uri = Uri.parse(config.url);
        final Connection.ConnectionInfo connectionInfo = new Connection.ConnectionInfo();
        connectionInfo.host = uri.getHost();
        // Only an https scheme turns on TLS; an rtmp URL always gets a plain socket.
        connectionInfo.secure = "https".equalsIgnoreCase(uri.getScheme());
        // Drops one leading slash, e.g. path "/live/cam1" becomes "live/cam1".
        final String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        final Connection connection;
        try {
            if (connectionInfo.host == null) {
                throw new IOException("no host in " + config.url);
            } else if (scheme == SldpPlayer.UrlScheme.RTMP) {
                // rtmp://host[:port]/app/stream
                connectionInfo.port = uri.getPort() != -1 ? uri.getPort() : 1935;
                // Splits at the first slash: "live/cam1" gives app "live" and stream "cam1", while
                // "live" alone gives app "live" and an empty stream path.
                final int slash = path.indexOf('/');
                connectionInfo.appName = slash != -1 ? path.substring(0, slash) : path;
                connectionInfo.streamPath = slash != -1 ? path.substring(slash + 1) : "";
                connection = new RtmpConnection(connectionInfo);
            } else if (scheme == SldpPlayer.UrlScheme.ICECAST) {
                // http://[user:password@]host[:port]/mount
                connectionInfo.port = uri.getPort() != -1 ? uri.getPort() : (connectionInfo.secure ? 443 : 80);
                // The raw query stays on the mount, e.g. "radio" with query "a=1" gives
                // "radio?a=1"; an https URL without a port gets 443.
                connectionInfo.streamPath = uri.getEncodedQuery() != null ? path + "?" + uri.getEncodedQuery() : path;
                final String userInfo = uri.getUserInfo();
                if (userInfo != null) {
                    // Splits at the first colon only, so "u:p:q" gives user "u" and password
                    // "p:q", and "u" alone gives an empty password.
                    final int colon = userInfo.indexOf(':');
                    connectionInfo.username = colon != -1 ? userInfo.substring(0, colon) : userInfo;
                    connectionInfo.password = colon != -1 ? userInfo.substring(colon + 1) : "";
                }
                connection = new IcecastConnection(connectionInfo);
            } else {
                throw new IOException("unsupported scheme " + uri.getScheme());
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            // Reported under id -1 since no session exists; nothing is stored and no thread is
            // started.
            post(listener, -1, SldpPlayer.ConnectionState.DISCONNECTED, SldpPlayer.ErrorCode.UNKNOWN_FAIL);
            return -1;
        }

        final Session session = new Session();
        session.connection = connection;
        session.frameListener = frameListener;
        session.listener = listener;
        // The id is set and the session stored before the thread starts, so the connection's first
        // state report already finds its session.
        connection.connectionId = nextConnectionId.getAndIncrement();
        sessions.put(connection.connectionId, session);
        session.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                connection.run();
            }
        }, "Connection-" + connection.connectionId);
        session.thread.start();
        return connection.connectionId;
    }

    /**
     * Closes the connection and waits (bounded) for its thread to end.
     */
    void disconnect(int connectionId) {
        final Session session = sessions.get(connectionId);
        notifyState(connectionId, SldpPlayer.ConnectionState.DISCONNECTED, SldpPlayer.ErrorCode.SUCCESS);
        // notifyState above has already closed the socket, which ends the blocked read; the join
        // is skipped on the connection's own thread, where it would only wait out the full 2000
        // ms.
        if (session != null && session.thread != Thread.currentThread()) {
            try {
                session.thread.join(2000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * DISCONNECTED is reported once: it drops the connection and closes it, and later reports for
     * that id are ignored.
     */
    void notifyState(int connectionId, SldpPlayer.ConnectionState state, SldpPlayer.ErrorCode errorCode) {
        final Session session = state == SldpPlayer.ConnectionState.DISCONNECTED
                ? sessions.remove(connectionId) : sessions.get(connectionId);
        if (session == null) {
            return;
        }
        Log.d(TAG, "connection " + connectionId + ": " + state + " " + errorCode);
        if (state == SldpPlayer.ConnectionState.DISCONNECTED) {
            session.connection.close();
        }
        post(session.listener, connectionId, state, errorCode);
    }

    private static void post(final SldpPlayer.PlayerListener listener, final int connectionId,
                             final SldpPlayer.ConnectionState state, final SldpPlayer.ErrorCode errorCode) {
        // Without a listener or a Handler the state change is dropped, not delivered on the
        // calling thread.
        final Handler handler = listener != null ? listener.getHandler() : null;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(connectionId, state, errorCode);
            }
        });
    }

    Iterable<StreamBuffer> getStreams(int connectionId) {
        final Session session = sessions.get(connectionId);
        final Collection<StreamBuffer> streams = session != null ? session.connection.getStreams() : null;
        // Empty, never null, when the session is gone or the connection returns null.
        return streams != null ? streams : Collections.<StreamBuffer>emptyList();
    }

    FrameListener getFrameListener(int connectionId) {
        final Session session = sessions.get(connectionId);
        return session != null ? session.frameListener : null;
    }

    SldpPlayer.TrackType getTrackType(int connectionId, int streamId) {
        final StreamBuffer stream = getStream(connectionId, streamId);
        return stream != null ? stream.getTrackType() : SldpPlayer.TrackType.UNKNOWN;
    }

    void subscribe(int connectionId, Vector<Connection.TrackRequest> requests) {
        for (Connection.TrackRequest request : requests) {
            subscribeTrack(connectionId, request);
        }
    }

    /**
     * RTMP and Icecast send every track without asking, so a request only marks it playing.
     */
    void subscribeTrack(int connectionId, Connection.TrackRequest request) {
        final StreamBuffer stream = getStream(connectionId, request.streamId);
        if (stream != null) {
            stream.setState(StreamBuffer.BufferState.PLAY);
        }
    }

    void cancelStream(int connectionId, int streamId) {
        final StreamBuffer stream = getStream(connectionId, streamId);
        if (stream != null) {
            stream.setState(StreamBuffer.BufferState.STOP);
        }
    }

    /**
     * ICY metadata, e.g. "StreamTitle='...';", goes to the player listener's onData.
     */
    void onMetadata(final int connectionId, final byte[] metadata) {
        final Session session = sessions.get(connectionId);
        // session is captured here, so the callback still runs if the session is removed before
        // the Handler gets to it.
        final Handler handler = session != null && session.listener != null ? session.listener.getHandler() : null;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                session.listener.onData(connectionId, metadata);
            }
        });
    }

    String userAgent() {
        return "libsldp/" + info.getVersion();
    }

    private StreamBuffer getStream(int connectionId, int streamId) {
        final Session session = sessions.get(connectionId);
        return session != null ? session.connection.getStreamById(streamId) : null;
    }
}
