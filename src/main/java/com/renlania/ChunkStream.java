package com.renlania;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * One RTMP chunk stream (chunk stream id): reads chunks (basic header, message header of format
 * 0-3, extended timestamp, payload up to the session's chunk size), joins them into messages and
 * hands each whole message to the session: protocol control, user control, audio, video, data
 * (AMF0 metadata) and command (AMF0) messages.
 */
class ChunkStream {
    private static final String TAG = "ChunkStream";

    static final int INCOMPLETE = 0x01;
    static final int FAILURE = 0x02;
    static final int ACKNOWLEDGE = 0x04;
    static final int NEW_HEADER = 0x08;
    static final int FLUSH = 0x10;
    static final int AUTH_FAILURE = 0x20;

    private static final int[] MESSAGE_HEADER_SIZE = {11, 7, 3, 0};

    private final RtmpConnection session;
    private final int chunkStreamId;

    private long timestamp;
    private long timestampDelta;
    private boolean extendedTimestamp;
    private int messageLength;
    private int messageType;
    private int messageStreamId;
    private ByteBuffer message;
    private int payloadLength;

    ChunkStream(RtmpConnection session, int chunkStreamId) {
        this.session = session;
        this.chunkStreamId = chunkStreamId;
    }

    /**
     * Reads one whole chunk at the buffer's position, or nothing (INCOMPLETE) while its bytes are
     * not all there.
     */
    int readChunk(ByteBuffer in) {
        final int start = in.position();
        final int available = in.remaining();
        final int first = in.get(start) & 0xff;
        final int format = first >> 6;
        final int basicSize = (first & 0x3f) == 0 ? 2 : (first & 0x3f) == 1 ? 3 : 1;
        int headerSize = basicSize + MESSAGE_HEADER_SIZE[format];
        if (available < headerSize) {
            return INCOMPLETE | NEW_HEADER;
        }
        final int p = start + basicSize;
        long time = format <= 2 ? readUnsigned24(in, p) : 0;
        final boolean extended = format <= 2 ? time == 0xffffff : extendedTimestamp;
        if (extended) {
            if (available < headerSize + 4) {
                return INCOMPLETE | NEW_HEADER;
            }
            time = in.getInt(start + headerSize) & 0xffffffffL;
            headerSize += 4;
        }
        final boolean newMessage = message == null;
        final int length = format <= 1 ? readUnsigned24(in, p + 3) : messageLength;
        final int chunk = Math.min(session.getChunkSize(), newMessage ? length : length - message.position());
        if (available < headerSize + chunk) {
            return INCOMPLETE | NEW_HEADER;
        }

        // The whole chunk is here: take its header.
        extendedTimestamp = extended;
        if (format <= 1) {
            messageLength = length;
            messageType = in.get(p + 6) & 0xff;
        }
        if (format == 0) {
            messageStreamId = Integer.reverseBytes(in.getInt(p + 7));
            timestamp = time;
            timestampDelta = 0;
        } else if (format <= 2) {
            timestampDelta = time;
        }
        if (newMessage) {
            if (format != 0) {
                timestamp += timestampDelta;
            }
            message = ByteBuffer.allocate(messageLength);
        }
        payloadLength = (newMessage ? messageLength : 0) - chunk;
        message.put(in.array(), in.arrayOffset() + start + headerSize, chunk);
        ((Buffer) in).position(start + headerSize + chunk);
        session.bytesReceived += headerSize + chunk;
        session.readBytes += headerSize + chunk;

        int flags = NEW_HEADER;
        if (message.position() == messageLength) {
            final ByteBuffer whole = message;
            message = null;
            try {
                flags |= handleMessage(whole);
            } catch (RuntimeException e) {
                Log.e(TAG, "bad message type " + messageType + " on chunk stream " + chunkStreamId, e);
                flags |= FAILURE;
            }
        }
        return flags;
    }

    /**
     * The change this chunk made to the message bytes still expected: a new message adds its
     * length, every chunk takes its payload off.
     */
    int getPayloadLength() {
        return payloadLength;
    }

    private int handleMessage(ByteBuffer body) {
        final int length = body.position();
        switch (messageType) {
            case 1: // set chunk size
                session.setChunkSize(body.getInt(0) & 0x7fffffff);
                return 0;
            case 4: // user control
                if (length >= 6 && body.getShort(0) == 6) {
                    return sendPingResponse(body.getInt(2));
                }
                return 0;
            case 5: // window acknowledgement size
                session.setAckWindowSize(body.getInt(0));
                return ACKNOWLEDGE;
            case 8: {
                final FlvTagHandler stream = session.getStream(messageStreamId);
                if (stream != null && !stream.handleAudio(body, (int) timestamp)) {
                    Log.d(TAG, "audio message dropped");
                }
                return 0;
            }
            case 9: {
                final FlvTagHandler stream = session.getStream(messageStreamId);
                if (stream != null && !stream.handleVideo(body, (int) timestamp)) {
                    Log.d(TAG, "video message dropped");
                }
                return 0;
            }
            case 18: {
                final FlvTagHandler stream = session.getStream(messageStreamId);
                if (stream != null) {
                    stream.parseMetaData(body);
                }
                return 0;
            }
            case 20:
                return handleCommand(body);
            default:
                // acknowledgement, set peer bandwidth, abort, AMF3 and aggregate messages
                return 0;
        }
    }

    /**
     * _result answers connect (1) and createStream (2, carrying the new stream id); onStatus
     * NetStream.Play.Start answers play and goes to the session as transaction -1 with the
     * message's stream id. _error, or an onStatus of level error, fails the connection.
     */
    private int handleCommand(ByteBuffer body) {
        final String name = AmfReader.readString(body, 0);
        int offset = 3 + name.length();
        final double transactionId = AmfReader.readNumber(body, offset);
        offset += 9;
        offset += AmfReader.skipValue(body, offset, body.position(), 0); // command object or null
        Log.d(TAG, "command " + name + " " + transactionId);
        if ("_result".equals(name)) {
            double value = transactionId;
            if (offset < body.position() && AmfReader.readType(body, offset) == AmfReader.NUMBER) {
                value = AmfReader.readNumber(body, offset);
            }
            final RtmpConnection.Command command = session.findCommandType(transactionId);
            if (command == RtmpConnection.Command.CREATE_STREAM) {
                session.createStream((int) value);
            }
            if (command != RtmpConnection.Command.UNKNOWN) {
                session.handleSuccessResponse(transactionId, value);
            }
        } else if ("_error".equals(name)) {
            final String code = findString(body, offset, "code");
            return "NetConnection.Connect.Rejected".equals(code) ? FAILURE | AUTH_FAILURE : FAILURE;
        } else if ("onStatus".equals(name)) {
            if ("error".equals(findString(body, offset, "level"))) {
                return FAILURE;
            }
            if ("NetStream.Play.Start".equals(findString(body, offset, "code"))
                    && session.findCommandType(-1) == RtmpConnection.Command.PLAY) {
                session.handleSuccessResponse(-1, messageStreamId);
            }
        }
        return 0;
    }

    private int sendPingResponse(int time) {
        final byte[] header = new byte[12];
        header[0] = 0x02; // format 0, chunk stream 2
        header[6] = 6; // message length
        header[7] = 4; // user control
        final byte[] body = {0, 7, (byte) (time >> 24), (byte) (time >> 16), (byte) (time >> 8), (byte) time};
        try {
            session.writeHeader(header);
            session.write(body);
        } catch (Exception e) {
            return FAILURE;
        }
        return FLUSH;
    }

    /**
     * The string under key in the AMF0 object at offset, or null.
     */
    private static String findString(ByteBuffer body, int offset, String key) {
        if (offset >= body.position() || AmfReader.readType(body, offset) != AmfReader.OBJECT) {
            return null;
        }
        int position = offset + 1;
        String name;
        while ((name = AmfReader.readPropertyName(body, position)) != null) {
            position += 2 + (body.getShort(position) & 0xffff);
            if (name.equals(key) && AmfReader.readType(body, position) == AmfReader.STRING) {
                return AmfReader.readString(body, position);
            }
            position += AmfReader.skipValue(body, position, body.position(), 1);
        }
        return null;
    }

    private static int readUnsigned24(ByteBuffer in, int offset) {
        return (in.get(offset) & 0xff) << 16 | (in.get(offset + 1) & 0xff) << 8 | (in.get(offset + 2) & 0xff);
    }
}
