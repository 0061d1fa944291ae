/*
 * Drives one client socket to a stream server and feeds its bytes to a protocol subclass. run()
 * connects, checks the host name for TLS, calls onConnect, then reads into a growing buffer for
 * handleInput. It stops at end of stream, on an IOException or after close() from another thread,
 * and then reports DISCONNECTED to ConnectionManager under connectionId. write is synchronized, so
 * several threads can send without their bytes interleaving.
 */
package com.renlania;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * One client connection to a stream server. run() connects the socket, calls onConnect, then hands
 * every read to handleInput with the bytes in [0, limit); bytes left in [position, limit) are kept
 * and come back at the start of the next call. The end of the socket closes the connection.
 */
abstract class Connection {
    private static final String TAG = "Connection";
    private static final int CONNECT_TIMEOUT_MS = 5000;

    String host;
    int port;
    /**
     * Stays -1 until ConnectionManager.connect assigns the real id, which it does before starting
     * the thread that calls run().
     */
    int connectionId = -1;
    Protocol protocol;

    private final Socket socket;
    private OutputStream outputStream;
    /**
     * Volatile because close() runs on other threads, such as through
     * ConnectionManager.notifyState, while run() reads this on the connection thread.
     */
    private volatile boolean closed;

    enum Protocol {
        RTMP,
        ICECAST
    }

    /**
     * The server address and the protocol's own names, read from the stream URL.
     */
    static class ConnectionInfo {
        String host;
        int port;
        boolean secure;
        String streamPath;
        String username;
        String password;
        String appName;
    }

    static class TrackRequest {
        final int streamId;
        final int offsetMs;
        final int durationMs;

        TrackRequest(int streamId, int offsetMs, int durationMs) {
            this.streamId = streamId;
            this.offsetMs = offsetMs;
            this.durationMs = durationMs;
        }
    }

    Connection(ConnectionInfo info) throws IOException {
        host = info.host;
        port = info.port;
        socket = info.secure ? SSLSocketFactory.getDefault().createSocket() : new Socket();
    }

    abstract void onConnect();

    abstract void handleInput(ByteBuffer buffer);

    abstract StreamBuffer getStreamById(int id);

    abstract Collection<StreamBuffer> getStreams();

    void run() {
        boolean connected = false;
        try {
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                sslSocket.startHandshake();
                // SSLSocket does not check the certificate's host name by itself, so the default
                // HTTPS verifier is applied to the session after the handshake.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
                    throw new SSLPeerUnverifiedException("hostname mismatch: " + host);
                }
            }
            outputStream = socket.getOutputStream();
            InputStream inputStream = socket.getInputStream();
            // Set only once the socket is connected and verified, so a later failure reports
            // UNKNOWN_FAIL and an earlier one CONN_FAIL.
            connected = true;
            onConnect();
            ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
            while (!closed) {
                if (!buffer.hasRemaining()) {
                    // A full buffer doubles in capacity, e.g. 262144 to 524288 bytes, and flip
                    // then put copies the kept bytes [0, position) to the front of the new one.
                    ByteBuffer larger = ByteBuffer.allocate(buffer.capacity() * 2);
                    ((Buffer) buffer).flip();
                    larger.put(buffer);
                    buffer = larger;
                }
                int count = inputStream.read(buffer.array(), buffer.position(), buffer.remaining());
                if (count < 0) {
                    break;
                }
                ((Buffer) buffer).position(buffer.position() + count);
                ((Buffer) buffer).flip();
                handleInput(buffer);
                // compact moves what handleInput left in [position, limit) to the front, e.g. 10
                // of 100 bytes kept gives position 10 for the next read.
                buffer.compact();
            }
        } catch (IOException e) {
            Log.d(TAG, "connection " + connectionId + ": " + e.getMessage());
        }
        // Reached on end of stream, on IOException or after close(); if DISCONNECTED was already
        // reported for this id, notifyState ignores this second report.
        close();
        ConnectionManager.INSTANCE.notifyState(connectionId, SldpPlayer.ConnectionState.DISCONNECTED,
                connected ? SldpPlayer.ErrorCode.UNKNOWN_FAIL : SldpPlayer.ErrorCode.CONN_FAIL);
    }

    void close() {
        // Set before closing so the read loop stops and write refuses data; closing the socket
        // also makes a blocked read throw.
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
            Log.d(TAG, "close: " + e.getMessage());
        }
    }

    void notifyStateChange(SldpPlayer.ConnectionState state, SldpPlayer.ErrorCode errorCode) {
        ConnectionManager.INSTANCE.notifyState(connectionId, state, errorCode);
    }

    /**
     * The track list is known: the player's frame listener reads it through ConnectionManager.getStreams.
     */
    void onStreamsCreated() {
        FrameListener listener = ConnectionManager.INSTANCE.getFrameListener(connectionId);
        if (listener != null) {
            listener.onStreamsCreated(connectionId);
        }
    }

    void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    /**
     * Throws until run() has set outputStream, and again after close().
     */
    synchronized void write(byte[] data, int offset, int length) throws IOException {
        if (outputStream == null || closed) {
            throw new IOException("not connected");
        }
        outputStream.write(data, offset, length);
    }

    void writeHeader(byte[] header) throws IOException {
        write(header);
    }
}
