/*
 * Receives an Icecast audio stream over the base Connection. onConnect sends an HTTP GET for the
 * mount point with ICY metadata requested. handleInput feeds the reply to an HttpParser until the
 * header is complete, then switches to PLAY. In PLAY, each received buffer has its ICY metadata
 * blocks cut out and its audio appended to pendingBuffer. flushPending then scans that buffer for
 * MP3 or ADTS AAC frames and appends each one, with a millisecond timestamp derived from the frame
 * count, to a single audio StreamBuffer with id 0.
 */
package com.renlania;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

class IcecastConnection extends Connection {
    private String mountPoint;
    private String username;
    private String password;
    private HttpParser parser;
    private StreamBuffer stream;
    /**
     * Write-mode buffer holding audio bytes not yet cut into frames between calls. Its capacity is
     * 1 MiB, and a put past the remaining space throws BufferOverflowException.
     */
    private ByteBuffer pendingBuffer;
    private CodecType codec;
    /**
     * Audio bytes still expected before the next ICY metadata length byte, counted from the start
     * of the current input buffer.
     */
    private int metaOffset;
    /**
     * Set by the first parsed frame; from then on, samplesPerFrame stays fixed for timestamps.
     */
    private boolean formatKnown;
    private int samplesPerFrame;
    /**
     * Frames appended so far; together with samplesPerFrame it gives each frame's timestamp.
     */
    private long frameCount;

    private ConnState state = ConnState.INITIAL;
    /**
     * Stays CONN_FAIL unless the server answers with a status other than 200.
     */
    private SldpPlayer.ErrorCode error = SldpPlayer.ErrorCode.CONN_FAIL;

    private enum CodecType {
        MP3,
        AAC,
        OGG,
        NONE
    }

    private enum ConnState {
        INITIAL,
        GET_URL,
        PLAY,
        CLOSED
    }

    IcecastConnection(ConnectionInfo connectionInfo) throws IOException {
        super(connectionInfo);
        codec = CodecType.NONE;
        parser = new HttpParser();
        pendingBuffer = ByteBuffer.allocate(1048576);
        mountPoint = connectionInfo.streamPath;
        username = connectionInfo.username;
        password = connectionInfo.password;
        protocol = Protocol.ICECAST;
    }

    @Override
    void onConnect() {
        Log.v("IcecastConnection", "onConnect");
        notifyStateChange(SldpPlayer.ConnectionState.CONNECTED, SldpPlayer.ErrorCode.SUCCESS);
        // The request is written before state moves to GET_URL, so the next input is parsed as its
        // reply.
        sendPlayRequest();
        state = ConnState.GET_URL;
    }

    private void sendPlayRequest() {
        Log.v("IcecastConnection", "sendPlayRequest " + mountPoint);
        try {
            write(String.format("GET /%s HTTP/1.1\r\n", new Object[]{mountPoint}).getBytes());
            write(String.format("Host: %s:%s\r\n", new Object[]{host, Integer.toString(port)}).getBytes());
            write("icy-metadata: 1\r\n".getBytes());
            // The Authorization header is added only when both username and password are non-null
            // and non-empty.
            if (!(username == null || password == null || username.length() <= 0 || password.length() <= 0)) {
                // Base64 flag 2 is NO_WRAP, which keeps the encoded credentials on one header
                // line.
                write(String.format("Authorization: Basic %s\r\n", new Object[]{Base64.encodeToString(String.format("%s:%s", new Object[]{username, password}).getBytes("US-ASCII"), 2)}).getBytes());
            }
            write(String.format("User-Agent: %s\r\n", new Object[]{ConnectionManager.INSTANCE.userAgent()}).getBytes());
            // The empty line ends the request header.
            write("\r\n".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    @Override
    void handleInput(ByteBuffer buffer) {
        switch (state) {
            case GET_URL:
                // The parser reads from array index 0 up to the limit, so the buffer's data must
                // start at the beginning of its backing array.
                int consumed = this.parser.parse(buffer.array(), buffer.limit());
                if (consumed < 0) {
                    Log.e("IcecastConnection", "failed to parse play response");
                    close();
                    return;
                } else if (this.parser.isComplete()) {
                    if (this.parser.getStatusCode() == 200) {
                        this.metaOffset = this.parser.getIcyMetaInt();
                        ((Buffer) buffer).position(consumed);
                        // Content type audio/mpeg selects MP3, while audio/aac and audio/aacp
                        // select AAC. Any other type leaves codec NONE, and its data is later
                        // dropped.
                        if (this.parser.getContentType().equalsIgnoreCase("audio/mpeg")) {
                            this.codec = CodecType.MP3;
                        }
                        if (this.parser.getContentType().equalsIgnoreCase("audio/aac")) {
                            this.codec = CodecType.AAC;
                        } else if (this.parser.getContentType().equalsIgnoreCase("audio/aacp")) {
                            this.codec = CodecType.AAC;
                        }
                        // The stream is created only once, with id 0 and a timescale of 1000 to
                        // match the millisecond timestamps.
                        if (this.stream == null) {
                            this.stream = StreamBuffer.createAudio();
                            this.stream.setConnectionId(this.connectionId);
                            this.stream.setStreamId(0);
                            this.stream.setTimescale(1000);
                            this.stream.setState(StreamBuffer.BufferState.PLAY);
                            this.stream.setStreamName(this.mountPoint);
                        }
                        onStreamsCreated();
                        this.state = ConnState.PLAY;
                        return;
                    }
                    this.error = SldpPlayer.ErrorCode.HANDSHAKE_FAIL;
                    close();
                    return;
                } else {
                    ((Buffer) buffer).position(consumed);
                    return;
                }
            case PLAY:
                // Without a positive icy-metaint interval, all input is audio.
                if (this.parser.getIcyMetaInt() <= 0) {
                    this.pendingBuffer.put(buffer.array(), 0, buffer.limit());
                    ((Buffer) buffer).position(buffer.limit());
                } else {
                    handleMetadata(buffer);
                }
                flushPending();
                return;
            default:
                ((Buffer) buffer).position(buffer.limit());
                return;
        }
    }

    // Splits ICY metadata blocks (length byte * 16) out of the audio data.
    private void handleMetadata(ByteBuffer byteBuffer) {
        // Loops while the buffer holds the metadata length byte at metaOffset. Each pass copies
        // the audio before that byte, delivers the metadata, resets metaOffset to the full
        // interval, and moves the remaining bytes to index 0 with compact and flip.
        while (byteBuffer.limit() > this.metaOffset) {
            int metadataLength = BitReader.toUnsignedInt(byteBuffer.get(this.metaOffset)) * 16;
            // If the metadata block is not complete yet, nothing more is copied and metaOffset is
            // left unchanged.
            if (byteBuffer.limit() < ((this.metaOffset + 1) + metadataLength)) {
                Log.d("IcecastConnection", "incomplete metadata");
                return;
            }
            this.pendingBuffer.put(byteBuffer.array(), 0, this.metaOffset);
            ((Buffer) byteBuffer).position(this.metaOffset + 1);
            if (metadataLength > 0) {
                byte[] metadata = new byte[metadataLength];
                byteBuffer.get(metadata);
                onIcyMetadata(metadata);
                ((Buffer) byteBuffer).position((this.metaOffset + 1) + metadataLength);
            }
            this.metaOffset = this.parser.getIcyMetaInt();
            byteBuffer.compact();
            ((Buffer) byteBuffer).flip();
        }
        // Example: an interval of 16000, a 20000-byte buffer and a length byte of 2 copy 16000
        // audio bytes, deliver 32 metadata bytes and leave 3967 bytes. metaOffset then becomes
        // 16000 - 3967 = 12033, and those 3967 bytes are copied as audio.
        this.metaOffset -= byteBuffer.limit();
        this.pendingBuffer.put(byteBuffer.array(), 0, byteBuffer.limit());
        ((Buffer) byteBuffer).position(byteBuffer.limit());
    }

    /**
     * Flips pendingBuffer to read mode and lets the codec parser advance its position past every
     * frame it takes. Compacting then moves the untaken bytes to the front for the next call. With
     * no known codec, all pending bytes are dropped.
     */
    private void flushPending() {
        ((Buffer) this.pendingBuffer).flip();
        if (this.codec == CodecType.MP3) {
            parseMp3Frames();
        } else if (this.codec == CodecType.AAC) {
            parseAacFrames();
        } else {
            ((Buffer) this.pendingBuffer).position(this.pendingBuffer.limit());
        }
        this.pendingBuffer.compact();
    }

    // Extracts ADTS frames; a frame is taken only when the next sync word is also present.
    private void parseAacFrames() {
        int offset = 0;
        // The bound keeps the nine bytes of a header with CRC inside the buffer.
        while (offset + 7 + 2 < this.pendingBuffer.limit()) {
            // Twelve set sync bits start an ADTS header.
            if ((readByte(offset, 0) << 4 | readByte(offset, 1) >> 4) != 4095) {
                offset++;
                continue;
            }
            int protectionAbsent = readByte(offset, 1) & 1;
            // The 13-bit frame length spans bytes 3 to 5 and includes the header.
            int frameLength = (readByte(offset, 3) & 3) << 11 | readByte(offset, 4) << 3 | readByte(offset, 5) >> 5;
            int sampleRateIndex = readByte(offset, 2) >> 2 & 0xf;
            if (CodecData.aacFrequencyTable.get(sampleRateIndex) == null) {
                offset++;
                continue;
            }
            int headerLength;
            // A protectionAbsent of 0 means a two-byte CRC follows the seven header bytes.
            if (protectionAbsent == 1) {
                headerLength = 7;
            } else {
                headerLength = 9;
            }
            if (frameLength <= headerLength) {
                offset++;
                continue;
            }
            int payloadLength = frameLength - headerLength;
            int nextOffset = offset + frameLength;
            // Stops, keeping this frame pending, when the header after it would not fit before the
            // limit.
            if (nextOffset + headerLength >= this.pendingBuffer.limit()) {
                break;
            }
            if ((readByte(nextOffset, 0) << 4 | readByte(nextOffset, 1) >> 4) != 4095) {
                offset++;
                continue;
            }
            if (!this.formatKnown) {
                int profileMinusOne = readByte(offset, 2) >> 6 & 3;
                int channelConfig = (readByte(offset, 2) & 1) << 2 | readByte(offset, 3) >> 6;
                // Example: profile field 1, sample rate index 4 and channel config 2 give object
                // type 2 and the two bytes 0x12 0x10.
                int profile = profileMinusOne + 1;
                // AudioSpecificConfig built from the ADTS header fields
                ByteBuffer config = ByteBuffer.allocate(2);
                config.put(0, (byte) (profile << 3 | sampleRateIndex >> 1));
                config.put(1, (byte) ((sampleRateIndex & 1) << 7 | channelConfig << 3));
                this.stream.setCodecConfig(config.array());
                Log.v("IcecastConnection",
                        String.format("aac header; offset=%d, protectionAbsent=%d, profile=%d, srate=%d, channel=%d, frameLength=%d",
                        Integer.valueOf(offset), Integer.valueOf(protectionAbsent), Integer.valueOf(profile),
                        Integer.valueOf(sampleRateIndex), Integer.valueOf(channelConfig), Integer.valueOf(frameLength)));
                this.samplesPerFrame = 1024;
                this.formatKnown = true;
            }
            ((Buffer) this.pendingBuffer).position(offset + headerLength);
            byte[] frame = new byte[payloadLength];
            this.pendingBuffer.get(frame);
            // Example: at a sample rate of 44100 with frameCount 10, the timestamp is
            // 10*1024*1000/44100 = 232 ms.
            long timestamp = timestampFor(CodecData.aacFrequencyTable.get(Integer.valueOf(sampleRateIndex)).intValue());
            this.stream.appendAacFrame(timestamp, 0, frame);
            this.frameCount += 1L;
            ((Buffer) this.pendingBuffer).position(nextOffset);
            offset = nextOffset;
        }
    }

    // Extracts MPEG audio frames; a frame is taken only when the next frame sync is also present.
    private void parseMp3Frames() {
        int offset = 0;
        while (offset + 4 < this.pendingBuffer.limit()) {
            // Eleven set sync bits start an MPEG audio header.
            if ((readByte(offset, 0) & 0xff) != 255 || (readByte(offset, 1) & 0xe0) != 224) {
                offset++;
                continue;
            }
            int version = (readByte(offset, 1) & 0x18) >> 3;
            // Maps the two layer bits 3, 2, 1 and 0 to layers 1, 2, 3 and 4; layer 4 is rejected
            // below.
            int layer = Math.abs(((readByte(offset, 1) & 6) >> 1) - 4);
            int sampleRateIndex = (readByte(offset, 2) & 0xc) >> 2;
            int bitRateIndex = (readByte(offset, 2) & 0xf0) >> 4;
            int padding = (readByte(offset, 2) & 2) >> 1;
            // Version 1, sample rate index 3 and bit rate indexes 15 and 0 are also rejected, and
            // the scan moves one byte on.
            if (version == 1 || layer >= 4 || sampleRateIndex >= 3 || bitRateIndex == 15 || bitRateIndex == 0) {
                offset++;
                continue;
            }
            int sampleRate = CodecData.mpegSampleRates[version][sampleRateIndex];
            int bitRate;
            // With version 1 excluded, an odd version means 3 and uses columns 0 to 2 by layer.
            // Versions 0 and 2 use column 3 for layer 1 and column 4 for layers 2 and 3.
            if ((version & 1) == 1) {
                bitRate = CodecData.mpegBitRates[bitRateIndex][layer - 1];
            } else {
                bitRate = CodecData.mpegBitRates[bitRateIndex][((layer & 2) >> 1) + 3];
            }
            int frameLength;
            // Example: if the tables give 128 and 44100 for a version 3, layer 3 header without
            // padding, the length is 128*144*1000/44100 = 417 bytes.
            if (layer == 1) {
                int slots = bitRate * 12 * 1000 / sampleRate;
                frameLength = (slots + padding) * 4;
            } else if (layer == 3 && (version == 0 || version == 2)) {
                frameLength = bitRate * 72 * 1000 / sampleRate + padding;
            } else {
                frameLength = bitRate * 144 * 1000 / sampleRate + padding;
            }
            int nextOffset = offset + frameLength;
            if (nextOffset + 4 >= this.pendingBuffer.limit()) {
                break;
            }
            if ((readByte(nextOffset, 0) & 0xff) == 255 && (readByte(nextOffset, 1) & 0xe0) == 224) {
                if (!this.formatKnown) {
                    Log.v("IcecastConnection",
                            String.format("version=%d, layer=%d, sampleRate=%d, bitRate=%d, padding=%d, frameLength=%d",
                            Integer.valueOf(version), Integer.valueOf(layer), Integer.valueOf(sampleRate),
                            Integer.valueOf(bitRate), Integer.valueOf(padding), Integer.valueOf(frameLength)));
                    this.samplesPerFrame = CodecData.mpegSamplesPerFrame[version][layer];
                    this.formatKnown = true;
                }
                ((Buffer) this.pendingBuffer).position(offset);
                // Unlike AAC, each MP3 frame is passed on together with its header.
                byte[] frame = new byte[frameLength];
                this.pendingBuffer.get(frame);
                this.stream.appendMp3Frame(timestampFor(sampleRate), 0, frame);
                this.frameCount += 1L;
                ((Buffer) this.pendingBuffer).position(nextOffset);
                offset = nextOffset;
                continue;
            }
            offset++;
        }
    }

    /**
     * Reads an unsigned byte at an absolute index, independent of the buffer's position.
     */
    private int readByte(int offset, int index) {
        return BitReader.toUnsignedInt(this.pendingBuffer.get(offset + index));
    }

    /**
     * Derives milliseconds from the count of earlier frames; long arithmetic keeps
     * frameCount*samplesPerFrame*1000 from overflowing int.
     */
    private long timestampFor(int sampleRate) {
        return (this.frameCount * ((long) this.samplesPerFrame)) * 1000 / ((long) sampleRate);
    }

    @Override
    StreamBuffer getStreamById(int streamId) {
        Log.d("IcecastConnection", String.format("getStreamByStreamId %d %d", new Object[]{Integer.valueOf(this.connectionId), Integer.valueOf(streamId)}));
        // Only the single stream, once created, matches, and only for its id of 0.
        if (this.stream == null || this.stream.getStreamId() != streamId) {
            return null;
        }
        return this.stream;
    }

    @Override
    Collection<StreamBuffer> getStreams() {
        // Returns null, not an empty collection, until the play response has created the stream.
        if (this.stream == null) {
            return null;
        }
        Collection<StreamBuffer> streams = new ArrayList<>();
        streams.add(this.stream);
        return streams;
    }

    private void onIcyMetadata(byte[] metadata) {
        ConnectionManager.INSTANCE.onMetadata(this.connectionId, metadata);
    }
}
