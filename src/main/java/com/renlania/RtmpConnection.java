/*
 * Runs the client side of an RTMP playback session over the Connection base class. onConnect sends
 * C0 and C1. handleInput then moves the State field through the handshake, set-chunk-size,
 * connect, createStream and play steps, sending each next command only after commandSucceeded was
 * set while chunks were parsed. handleChunks splits incoming bytes into chunks, keeping one
 * ChunkStream per chunk stream id. It turns the flag bits each chunk returns into closing,
 * acknowledgement and header expectations. The state, lastResult, streamId and commandSucceeded
 * fields are shared by all these steps, and close() reports lastResult once when the session ends.
 */
package com.renlania;

import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

class RtmpConnection extends Connection {
    /**
     * Size in bytes of each handshake block (C1, S1, S2 and C2) after the single version byte.
     */
    final int packetSize = 1536;
    final int defaultBufferSize = 3072;
    /**
     * Chunk size announced to the server before connect; 1048576 is sent as the big-endian bytes
     * 00 10 00 00.
     */
    final int outChunkSize = 1048576;
    final byte commandMessageType = 0x14;
    final byte audioChunkStreamId = 0x3;
    final byte videoChunkStreamId = 0x3;
    final byte setChunkSizeType = 0x00;
    final byte chunkFormatFlag = 1;
    final byte handshakeVersion = 1;
    final byte ackMessageType = 10;
    final byte windowAckType = 2;
    final byte userControlType = 0;

    String appName;
    String streamName;
    byte [] handshakeBuffer = new byte[16];
    /**
     * Both start at -1 and hold whatever number the server returns for connect and createStream;
     * streamId is later cast to int to find the stream handler.
     */
    double connectTransactionId = -1;
    double streamId = -1;
    boolean commandSucceeded = false;

    private int lastStreamId = 0;
    private HashMap<Integer, FlvTagHandler> streams = new HashMap<Integer, FlvTagHandler>();

    /**
     * Incoming chunk size; starts at the RTMP default of 128 until setChunkSize changes it.
     */
    int chunkSize = 128;
    /**
     * True when the next byte of input starts a chunk basic header rather than continuing the
     * current chunk stream.
     */
    boolean expectNewHeader = true;
    HashMap<Integer, ChunkStream> chunkStreams = new HashMap<Integer, ChunkStream>();
    ChunkStream currentChunkStream;
    /**
     * Sum of payload lengths reported by ChunkStream; a positive total after a buffer skips the
     * acknowledgement step, and a negative one closes the connection.
     */
    int pendingPayload = 0;

    enum Command {
        UNKNOWN,
        CONNECT,
        CREATE_STREAM,
        PLAY
    }
    /**
     * A transaction id maps to a command only if it is a whole number and the session is in the
     * matching state; for example 2.5 casts to 2, fails the equality test and gives UNKNOWN.
     */
    Command findCommandType(double transactionId) {
        // transaction ids are whole numbers
        if ((int)transactionId != transactionId) {
            return Command.UNKNOWN;
        }
        switch ((int)transactionId) {
        case -1:
            if (state == State.PLAY) {
                return Command.PLAY;
            }
            return Command.UNKNOWN;
        case 1:
            if (state == State.CONNECT) {
                return Command.CONNECT;
            }
            return Command.UNKNOWN;
        case 2:
            if (state == State.CREATE_STREAM) {
                return Command.CREATE_STREAM;
            }
            return Command.UNKNOWN;
        default:
            return Command.UNKNOWN;
        }
    }
    /**
     * On a mismatched state the connection is closed. For id -1 the returned value must also equal
     * the stored streamId. Ids other than -1, 1 and 2 are ignored without setting
     * commandSucceeded.
     */
    void handleSuccessResponse(double transactionId, double ret) {
        Log.d("RtmpConnection", "success_command_response");
        switch ((int)transactionId) {
        case -1:
            if (state == State.PLAY && ret == streamId) {
                commandSucceeded = true;
            } else {
                close();
            }
            break;
        case 1:
            if (state == State.CONNECT) {
                connectTransactionId = ret;
                commandSucceeded = true;
            } else {
                close();
            }
            break;
        case 2:
            if (state == State.CREATE_STREAM) {
                streamId = ret;
                commandSucceeded = true;
            } else {
                close();
            }
            break;
        default:
            break;
        }
    }

    /**
     * C0 (RTMP version 3) followed by the first eight bytes of C1.
     */
    final byte [] handshakeC0Header = new byte[] {
            0x03, 0x00, 0x00, 0x00, 0x00, 0x0a, 0x00, 0x00, 0x01,
    };

    RtmpConnection(ConnectionInfo info) throws IOException {
        super(info);
        Log.d("RtmpConnection", "RtmpConnection");

        appName = info.appName;
        streamName = info.streamPath;
        protocol = Protocol.RTMP;
    }

    void sendHandshake() {
        Log.d("RtmpConnection", "sendHandshakeC0C1");
        try {
            // One extra byte so the buffer holds C0 plus the 1536-byte C1.
            ByteBuffer outBuffer = ByteBuffer.allocate(packetSize + 1);
            outBuffer.put(handshakeC0Header);
            long timeSec = System.currentTimeMillis() / 1000;
            byte b1 = (byte) (timeSec);
            byte b2 = (byte) (timeSec >> 8);
            byte b3 = (byte) (timeSec >> 16);
            byte b4 = (byte) (timeSec >> 24);
            byte [] tmpBuffer = new byte[] { b1, b2, b3, b4 };
            // After the 9 header bytes, 1528 bytes remain, exactly 382 four-byte puts, so the loop
            // fills the buffer without overflowing it. Each pass changes one of the four bytes,
            // seeded from the current time in seconds, before writing all four.
            int i = 0;
            while (outBuffer.position() < outBuffer.limit()) {
                switch (i % 4) {
                case 0:
                    tmpBuffer[0] = (byte) (tmpBuffer[1] + tmpBuffer[2]);
                    break;
                case 1:
                    tmpBuffer[1] = (byte) (tmpBuffer[2] + tmpBuffer[3]);
                    break;
                case 2:
                    tmpBuffer[2] = (byte) (tmpBuffer[0] + tmpBuffer[1]);
                    break;
                case 3:
                    tmpBuffer[3] = (byte) (tmpBuffer[0] + tmpBuffer[2]);
                    break;
                }
                outBuffer.put(tmpBuffer);
                i++;
                i %= 4;
            }
            write(outBuffer.array());
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * Echoes the server's S1 back as C2 by copying 1536 bytes that start just after the S0 version
     * byte.
     */
    void sendHandshakeC2(ByteBuffer inBuffer) {
        try {
            write(inBuffer.array(), 1, packetSize);
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * Writes a 12-byte type-0 header on chunk stream 2 with message type 1 and a 4-byte length
     * (low length byte at index 6), then the chunk size in big-endian order. The command payloads
     * below are written as single chunks, so this message has to reach the server before
     * sendConnect.
     */
    void sendSetChunkSize(int chunksize) {
        Log.d("RtmpConnection", "sendSetChunkSize");
        try {
            byte [] headerBytes = new byte[12];
            headerBytes[0] = 0x02; // fmt0, chunk stream id 2
            headerBytes[6] = 4; // message length
            headerBytes[7] = 0x01; // set chunk size
            byte [] bodyBytes = new byte[4];
            bodyBytes[0] = (byte) ((chunksize >> 24) & 0xff);
            bodyBytes[1] = (byte) ((chunksize >> 16) & 0xff);
            bodyBytes[2] = (byte) ((chunksize >> 8) & 0xff);
            bodyBytes[3] = (byte) ((chunksize) & 0xff);
            writeHeader(headerBytes);
            write(bodyBytes);
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * Builds the AMF connect command with transaction id 1, which findCommandType and
     * handleSuccessResponse expect in the CONNECT state.
     */
    void sendConnect() {
        Log.d("RtmpConnection", "sendConnect");
        try {
            ByteBuffer buffer = ByteBuffer.allocate(defaultBufferSize);
            AmfReader.writeString(buffer, "connect"); // command name
            AmfReader.writeNumber(buffer, 1); // transaction id
            AmfReader.writeObjectStart(buffer);

            AmfReader.writeKey(buffer, "app");
            AmfReader.writeString(buffer, appName);

            AmfReader.writeKey(buffer, "tcUrl");
            AmfReader.writeString(buffer, "rtmp://" + host + ":" + port + "/" + appName);

            AmfReader.writeKey(buffer, "flashVer");
            AmfReader.writeString(buffer, "FMLE/3.0 (compatible; " + ConnectionManager.info.getVersion() + ")");

            AmfReader.writeKey(buffer, "fpad");
            AmfReader.writeByte(buffer, (byte) 0);

            AmfReader.writeKey(buffer, "capabilities");
            AmfReader.writeNumber(buffer, 15);

            AmfReader.writeKey(buffer, "audioCodecs");
            AmfReader.writeNumber(buffer, 0x0404);

            AmfReader.writeKey(buffer, "videoCodecs");
            AmfReader.writeNumber(buffer, 0x80);

            AmfReader.writeKey(buffer, "videoFunction");
            AmfReader.writeNumber(buffer, 1);

            AmfReader.writeObjectEnd(buffer);

            byte [] headerBytes = new byte[12];
            headerBytes[0] = 0x03;
            // Only the two low bytes of the 24-bit length field (indexes 4 to 6) are filled; index
            // 4 stays zero. The timestamp and message stream id stay zero.
            int length = buffer.position() & 0xffff;
            headerBytes[5] = (byte)((length >> 8) & 0xff);
            headerBytes[6] = (byte)(length & 0xff);
            headerBytes[7] = commandMessageType; // command message
            write(headerBytes);
            write(buffer.array(), 0, buffer.position());
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * Sends createStream with transaction id 2, which the CREATE_STREAM branch of
     * handleSuccessResponse matches to store the server's stream id.
     */
    void sendCreateStream() {
        Log.d("RtmpConnection", "sendCreateStream");
        try {
            ByteBuffer buffer = ByteBuffer.allocate(128);
            AmfReader.writeString(buffer, "createStream");
            AmfReader.writeNumber(buffer, 2); // command id
            AmfReader.writeNull(buffer); // null

            byte [] headerBytes = new byte[12];
            headerBytes[0] = 0x03;

            int length = buffer.position();
            headerBytes[4] = 0;
            headerBytes[5] = 0;
            // The buffer holds at most 128 bytes, so the payload length always fits in the low
            // length byte.
            headerBytes[6] = (byte) length;
            headerBytes[7] = commandMessageType; // command message
            writeHeader(headerBytes);
            write(buffer.array(), 0, buffer.position());
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * Id 0 takes the next id after lastStreamId. A given id that is already registered returns
     * null. Any other id is registered and raises lastStreamId, so later automatic ids never reuse
     * it: after createStream(5), createStream(0) gives 6.
     */
    FlvTagHandler createStream(int streamId) {
        if (streamId == 0) {
            streamId = ++lastStreamId;
            FlvTagHandler handler = new FlvTagHandler(this, streamId);
            streams.put(streamId, handler);
            return handler;
        } else if (streams.get(streamId) != null) {
            return null;
        }
        if (lastStreamId < streamId) {
            lastStreamId = streamId;
        }
        FlvTagHandler handler = new FlvTagHandler(this, streamId);
        streams.put(streamId, handler);
        return handler;
    }

    FlvTagHandler getStream(int streamId) {
        return streams.get(streamId);
    }

    /**
     * Needs a handler registered under the stream id the server returned; without one it logs and
     * closes before anything is written.
     */
    private void sendPlay() {
        Log.d("RtmpConnection", "sendPlay");
        try {
            ByteBuffer buffer = ByteBuffer.allocate(defaultBufferSize);
            AmfReader.writeString(buffer, "play");
            AmfReader.writeNumber(buffer, 3); // command id
            AmfReader.writeNull(buffer); // null
            AmfReader.writeString(buffer, streamName);
            FlvTagHandler handler = getStream((int)streamId);
            if (handler == null) {
                Log.e("RtmpConnection", "can't find stream_id=" + streamId);
                close();
                return;
            }
            byte [] headerBytes = new byte[12];
            // Type-0 header on chunk stream 8. The message stream id at indexes 8 to 11 is written
            // little-endian, as RTMP requires for that field.
            headerBytes[0] = 0x08;
            int length = buffer.position();
            headerBytes[4] = 0;
            headerBytes[5] = (byte)((length >> 8) & 0xff);
            headerBytes[6] = (byte)(length & 0xff);
            headerBytes[7] = commandMessageType; // command message
            int id = (int)streamId;
            headerBytes[8] = (byte)(id & 0xff);
            headerBytes[9] = (byte)((id >> 8) & 0xff);
            headerBytes[10] = (byte)((id >> 16) & 0xff);
            headerBytes[11] = (byte)((id >> 24) & 0xff);
            writeHeader(headerBytes);
            write(buffer.array(), 0, buffer.position());
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * Reported by close(); it stays CONN_FAIL only if the connection closes before onConnect runs.
     */
    SldpPlayer.ErrorCode lastResult = SldpPlayer.ErrorCode.CONN_FAIL;
    @Override
    void onConnect() {
        Log.d("RtmpConnection", "onConnect");
        // From here until later steps change it, an early close reports UNKNOWN_FAIL.
        lastResult = SldpPlayer.ErrorCode.UNKNOWN_FAIL; // handshake failure
        notifyStateChange(SldpPlayer.ConnectionState.CONNECTED, SldpPlayer.ErrorCode.SUCCESS);
        sendHandshake();
        state = State.C0C1;
    }

    @Override
    synchronized void close() {
        if (state != State.CLOSED) {
            state = State.CLOSED;
            super.close();
            notifyStateChange(SldpPlayer.ConnectionState.DISCONNECTED, lastResult);
        }
    }

    /**
     * Order the session moves through. CLOSED is terminal, and any input in INITIAL, C2 or CLOSED
     * closes the connection.
     */
    enum State {
        INITIAL,
        C0C1,
        C2,
        CONNECT,
        CREATE_STREAM,
        PLAY,
        RECV_FRAMES,
        CLOSED
    }
    State state = State.INITIAL;
    boolean forceFlush;

    @Override
    void handleInput(ByteBuffer inBuffer) {
        switch (state) {
        case C0C1:
            // S0, S1 and S2 together are 1 + 1536 + 1536 = 3073 bytes. A shorter buffer returns
            // with its position unchanged.
            if (inBuffer.limit() < 3073) {
                return;
            }
            if (inBuffer.get(0) != 0x03) {
                Log.e("RtmpConnection", "Invalid protocol version: " + inBuffer.get(0));
                close();
                return;
            }
            sendHandshakeC2(inBuffer);
            ((Buffer) inBuffer).position(inBuffer.limit());
            state = State.C2;
            // The post-handshake sends happen here directly, so the C2 state lasts only until the
            // next line sets CONNECT.
            sendSetChunkSize(outChunkSize);
            sendConnect();
            state = State.CONNECT;
            break;
        case CONNECT:
            // commandSucceeded is set while these chunks are parsed and cleared before the next
            // command is sent, so one success reply advances exactly one step.
            handleChunks(inBuffer);
            if (commandSucceeded) {
                commandSucceeded = false;
                sendCreateStream();
                state = State.CREATE_STREAM;
            }
            break;
        case CREATE_STREAM:
            handleChunks(inBuffer);
            if (commandSucceeded) {
                notifyStateChange(SldpPlayer.ConnectionState.SETUP, SldpPlayer.ErrorCode.SUCCESS);
                commandSucceeded = false;
                sendPlay();
                state = State.PLAY;
            }
            break;
        case PLAY:
            handleChunks(inBuffer);
            if (commandSucceeded) {
                // The success flag is not cleared here; from now on every input goes only to
                // handleChunks.
                state = State.RECV_FRAMES;
                notifyStateChange(SldpPlayer.ConnectionState.PLAY, SldpPlayer.ErrorCode.SUCCESS);
            }
            break;
        case RECV_FRAMES:
            handleChunks(inBuffer);
            break;
        case C2:
        case INITIAL:
        case CLOSED:
            close();
            break;
        }
    }

    /**
     * Does the same set-chunk-size and connect sends as the C0C1 branch, but only when the state
     * is exactly C2.
     */
    void onHandshakeDone() {
        switch (state) {
        case C2:
            sendSetChunkSize(outChunkSize);
            sendConnect();
            state = State.CONNECT;
            break;
        default:
            break;
        }
    }

    StreamBuffer primaryStream;
    StreamBuffer secondaryStream;
    @Override
    StreamBuffer getStreamById(int id) {
        Log.d("RtmpConnection", String.format("getStreamByStreamId %d %d", connectionId, id));
        StreamBuffer b = primaryStream;
        if (b != null && b.getStreamId() == id) {
            return b;
        }
        b = secondaryStream;
        if (b != null && b.getStreamId() == id) {
            return b;
        }
        return null;
    }

    @Override
    Collection<StreamBuffer> getStreams() {
        Collection<StreamBuffer> rc = new ArrayList<StreamBuffer>();
        if (primaryStream != null) {
            rc.add(primaryStream);
        }
        if (secondaryStream != null) {
            rc.add(secondaryStream);
        }
        return rc;
    }

    void setChunkSize(int size) {
        chunkSize = size;
    }

    int getChunkSize() {
        return chunkSize;
    }

    /**
     * Zero or less turns off the acknowledgement step in handleChunks.
     */
    int ackWindowSize;
    void setAckWindowSize(int size) {
        ackWindowSize = size;
    }

    long bytesReceived = 0;
    long bytesAcknowledged = 0;
    boolean needAcknowledge;

    int readBytes = 0;
    /**
     * Loops while input remains, letting the current ChunkStream read one chunk per pass and
     * stopping early when a chunk is incomplete.
     */
    void handleChunks(ByteBuffer inBuffer) {
        readBytes = 0;
        try {
            int flags;
            while (inBuffer.remaining() > 0) {
                if (expectNewHeader) {
                    int index = 0;
                    // The basic header is only peeked with absolute reads, so readChunk still sees
                    // it. The low six bits give the chunk stream id, or 0 and 1 select the longer
                    // forms.
                    int basic = (int)inBuffer.get(inBuffer.position() + index) & 0x3f;
                    if (basic == 0) {
                        if (inBuffer.remaining() < 2) {
                            return;
                        }
                        // Two-byte form: id is the second byte plus 64, covering 64 to 319.
                        basic = inBuffer.get(inBuffer.position() + 1) & 0xff;
                        basic += 64;
                    } else if (basic == 1) {
                        if (inBuffer.remaining() < 3) {
                            return;
                        }
                        // Three-byte form: the third byte is the high byte. For example, bytes 01
                        // 10 02 give 2*256 + 16 + 64 = 592.
                        basic = (inBuffer.get(inBuffer.position() + 2) & 0xff) << 8;
                        basic += (inBuffer.get(inBuffer.position() + 1) & 0xff) + 64;
                    }
                    if (basic < 2) {
                        // chunk stream ids 0 and 1 are reserved
                        close();
                        return;
                    }
                    // Each chunk stream id keeps its own ChunkStream, so header fields carried
                    // over by later chunks of the same id are read against that stream's earlier
                    // state.
                    currentChunkStream = chunkStreams.get(basic);
                    if (currentChunkStream == null) {
                        currentChunkStream = new ChunkStream(this, basic);
                        chunkStreams.put(basic, currentChunkStream);
                    }
                }
                // read one chunk
                flags = currentChunkStream.readChunk(inBuffer);
                // Flag bits from readChunk: 0x02 failure (with 0x20 for authentication), 0x04
                // acknowledge, 0x10 force flush, 0x08 header expected next, and 0x01 stop reading
                // this buffer.
                if ((flags & 0x02) != 0) { // internal failure
                    if ((flags & 0x20) != 0) { // authentication failure
                        lastResult = SldpPlayer.ErrorCode.AUTH_FAIL;
                    }
                    close();
                    return;
                }
                if ((flags & 0x04) != 0) { // needs acknowledge
                    needAcknowledge = true;
                }
                if ((flags & 0x10) != 0) { // force flush
                    forceFlush = true;
                    needAcknowledge = true;
                }
                if ((flags & 0x08) != 0) { // next chunk starts with a header
                    expectNewHeader = true;
                } else {
                    expectNewHeader = false;
                }
                if ((flags & 0x01) != 0) {
                    // fragmented or insufficient
                    return;
                }
                pendingPayload += currentChunkStream.getPayloadLength();
            }
            ((Buffer) inBuffer).position(inBuffer.limit());
            if (pendingPayload > 0) {
                return;
            } else if (pendingPayload < 0) {
                close();
                return;
            }
            // acknowledgement
            if (ackWindowSize > 0) {
                // Once the counter nears the 32-bit range, both counters are rebased by the
                // acknowledged amount, so their difference stays the same while bytesReceived
                // shrinks.
                if (bytesReceived >= 0xf0000000L) {
                    bytesReceived -= bytesAcknowledged;
                    bytesAcknowledged = 0;
                }
                // Example: window 2500000, received 5000000, acknowledged 2400000 gives a
                // difference of 2600000, so an acknowledgement for 5000000 is sent.
                if ((bytesReceived - bytesAcknowledged) >= ackWindowSize) {
                    if (!sendAcknowledgement((int)bytesReceived)) {
                        close();
                        return;
                    }
                    bytesAcknowledged = bytesReceived;
                    // Acknowledgement need flush
                    needAcknowledge = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * Sends a type-0 header on chunk stream 2 with message type 3 and a big-endian 4-byte sequence
     * number. Any write failure is returned as false so the caller decides to close.
     */
    boolean sendAcknowledgement(int n) {
        Log.d("RtmpConnection", "sendAcknowledgement");
        byte [] headerBytes = new byte[12];
        headerBytes[0] = 0x02; // fmt0, streamid=2
        headerBytes[6] = 4; // message length=4
        headerBytes[7] = 3; // acknowledgement message type
        byte [] dataBytes = new byte[4];
        dataBytes[0] = (byte)((n >> 24) & 0xff);
        dataBytes[1] = (byte)((n >> 16) & 0xff);
        dataBytes[2] = (byte)((n >> 8) & 0xff);
        dataBytes[3] = (byte)(n & 0xff);
        try {
            writeHeader(headerBytes);
            write(dataBytes);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
