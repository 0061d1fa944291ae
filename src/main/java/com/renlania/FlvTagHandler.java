/*
 * Turns an RTMP connection's metadata, video and audio messages into media buffers on the shared
 * RtmpConnection. parseMetaData reads an AMF0 onMetaData payload, optionally preceded by
 * @setDataFrame; it records the picture size and creates the video buffer (stream id 1) or audio
 * buffer (stream id 2) when a codec id key appears. handleVideo and handleAudio decode the FLV tag
 * header byte or bytes, create those same buffers if metadata has not, store codec configuration
 * from sequence headers and append frames. Each handler object remembers the first codec or format
 * it accepted and whether a sequence header has arrived, so that later messages are checked
 * against them.
 */
package com.renlania;

import android.util.Log;

import java.nio.ByteBuffer;

class FlvTagHandler {
    private int channelId;

    RtmpConnection session;

    /**
     * Frames are only accepted after a sequence header has set these flags; a codec id or format
     * of -1 means none has been accepted yet.
     */
    private boolean avcSequenceHeaderSeen;
    private int videoCodecId;

    private boolean aacSequenceHeaderSeen;
    private int audioFormat;

    FlvTagHandler(RtmpConnection connection, int channelId) {
        session = connection;
        this.channelId = channelId;
        videoCodecId = -1;
        avcSequenceHeaderSeen = false;
        audioFormat = -1;
        aacSequenceHeaderSeen = false;
    }

    /**
     * Returns false if any read throws or the object type is neither ECMA array nor object; a
     * payload whose name is not onMetaData returns true without touching the session.
     */
    boolean parseMetaData(ByteBuffer message) {
        String amfString;
        try {
            int offset = 0;
            amfString = AmfReader.readString(message, offset);
            // An AMF0 string has a 1-byte marker and a 2-byte length before its characters, hence
            // the extra 3.
            offset += amfString.length() + 3;

            if (amfString.equalsIgnoreCase("@setDataFrame")) {
                amfString = AmfReader.readString(message, offset);
                offset += amfString.length() + 3;
            }
            if (amfString.equalsIgnoreCase("onMetaData")) {
                Log.d("TAG", "onMetaData");
                // AMF0 type marker: 8 = ECMA array, 3 = object
                int type = AmfReader.readType(message, offset);
                if (8 == type) {
                    // The ECMA array marker is followed by a 4-byte element count, which is
                    // skipped with it; a plain object has only its marker.
                    offset += 5;
                } else if (3 == type) {
                    offset += 1;
                } else {
                    return false;
                }

                int width = -1;
                int height = -1;
                // readPropertyName returning null is the only normal way out of this loop; a
                // malformed value surfaces as an exception caught below.
                while (true) {
                    String key = AmfReader.readPropertyName(message, offset);
                    if (key == null) {
                        break;
                    }
                    // Property names carry only a 2-byte length and no type marker.
                    offset += key.length() + 2;

                    Log.d("RtmpMessageStream", key);

                    if (key.equalsIgnoreCase("width")) {
                        // An AMF0 number is a 1-byte marker plus an 8-byte double, so each number
                        // read advances the offset by 9.
                        width = (int) AmfReader.readNumber(message, offset);
                        offset += 9;
                        if (session.primaryStream != null) {
                            // When width arrives after videocodecid, the buffer already exists and
                            // the value goes through getSize; when it arrives first, the local
                            // value feeds setSize below. With width 1280 and height 720 both
                            // listed before videocodecid, the new buffer gets size 1280 by 720,
                            // while a missing key leaves -1.
                            session.primaryStream.getSize().width = width;
                        }
                    } else if (key.equalsIgnoreCase("height")) {
                        height = (int) AmfReader.readNumber(message, offset);
                        offset += 9;
                        if (session.primaryStream != null) {
                            session.primaryStream.getSize().height = height;
                        }
                    } else if (key.equalsIgnoreCase("videocodecid")) {
                        // AMF0 type marker: 0 = number, 2 = string
                        int vcodec = AmfReader.readType(message, offset);
                        // The codec id value is only stepped over; whatever its value or type, the
                        // presence of the key is what creates the video buffer.
                        if (vcodec == 0) {
                            AmfReader.readNumber(message, offset);
                            offset += 9;
                        } else if (2 == vcodec) {
                            String v_vcodec = AmfReader.readString(message, offset);
                            offset += v_vcodec.length() + 3;
                        } else {
                            offset += AmfReader.skipValue(message, offset, 0, 0);
                        }
                        if (session.primaryStream == null) {
                            session.primaryStream = StreamBuffer.createVideo();
                            session.primaryStream.setTimescale(1000);
                            session.primaryStream.setConnectionId(session.connectionId);
                            session.primaryStream.setStreamId(1);
                            session.primaryStream.setSize(new SldpPlayer.Size(width, height));
                            session.primaryStream.setState(StreamBuffer.BufferState.PLAY);
                            session.primaryStream.setStreamName(session.appName + "/" + session.streamName);
                        }
                    } else if (key.equalsIgnoreCase("audiocodecid")) {
                        int acodec = AmfReader.readType(message, offset);
                        if (acodec == 0) {
                            AmfReader.readNumber(message, offset);
                            offset += 9;
                        } else if (2 == acodec) {
                            String v_acodec = AmfReader.readString(message, offset);
                            offset += v_acodec.length() + 3;
                        } else {
                            offset += AmfReader.skipValue(message, offset, 0, 0);
                        }
                        // As with video, any audiocodecid key creates the audio buffer if none
                        // exists yet, without checking the codec.
                        if (session.secondaryStream == null) {
                            session.secondaryStream = StreamBuffer.createAudio();
                            session.secondaryStream.setTimescale(1000);
                            session.secondaryStream.setConnectionId(session.connectionId);
                            session.secondaryStream.setStreamId(2);
                            session.secondaryStream.setState(StreamBuffer.BufferState.PLAY);
                            session.secondaryStream.setStreamName(session.appName + "/" + session.streamName);
                        }
                    } else {
                        offset += AmfReader.skipValue(message, offset, 0, 0);
                    }
                }
                // This runs on every onMetaData that yields at least one buffer, including ones
                // whose buffers were created earlier.
                if (session.primaryStream != null || session.secondaryStream != null) {
                    session.onStreamsCreated();
                }
            }

        } catch (java.lang.Exception er) {
            return false;
        }
        return true;
    }

    /**
     * The buffer's position is taken as the number of bytes written, and bytes are read by
     * absolute index from 0. Returns false for short messages, non-AVC codecs or unknown AVC
     * packet types; header-less data and info frames return true so they are simply dropped.
     */
    boolean handleVideo(ByteBuffer message, int timestamp) {

        if (message.position() < 1) {
            Log.e("RtmpMessageStream", String.format("[VM] wrong message size %d", message.position()));
            return false;
        }
        // The high nibble is the FLV frame type (1 means key frame) and the low nibble the codec
        // id, where 7 is AVC.
        int frame = (message.get(0) & 0xF0) >> 4;
        int codec = (message.get(0) & 0x0F);

        if (codec != 0x07) {
            Log.e("RtmpMessageStream", String.format("[VM] wrong codec %d", codec));
            return false;
        }

        if (videoCodecId == -1) {
            videoCodecId = codec;
        }
        if (videoCodecId != codec) {
            Log.e("RtmpMessageStream", String.format("[VM] video codec changed %d->%d", videoCodecId, codec));
            return false;
        }
        // Frame type 5 is a video info or command frame, which carries no picture data.
        if (0x05 == frame) {
            return true; // skip body
        }
        if (message.position() < 2) {
            Log.e("RtmpMessageStream", String.format("[VM] wrong message size %d", message.position()));
            return false;
        }
        if (videoCodecId == 0x07) {
            // AVC packet types are 0 for the sequence header, 1 for NAL units and 2 for end of
            // sequence; type 2 passes every check but writes nothing.
            int packetType = message.get(1);
            if (packetType != 0 && packetType != 1 && packetType != 2) {
                Log.e("RtmpMessageStream", String.format("[VM] avc packet type not supported %d", packetType));
                return false;
            }
            if (message.position() < 5) {
                Log.e("RtmpMessageStream", String.format("[VM] wrong message size %d", message.position()));
                return false;
            }
            // This is a signed 24-bit big-endian value, so bytes 00 01 F4 give 500 and FF FE 0C give -500.
            int compositionTime = (message.get(2) << 0x10) + ((message.get(3) & 0xFF) << 0x8) + (message.get(4) & 0xFF);
            // Unlike audio, frames before the first sequence header are dropped with a true result
            // instead of failing the message.
            if (!avcSequenceHeaderSeen && packetType != 0) {
                Log.e("RtmpMessageStream", "[VM] we need to have AVC SEQUENCE HEADER first");
                return true; // ignore data
            }
            if (packetType == 0) {
                avcSequenceHeaderSeen = true;

                int i = 0;
                int writeIndex = 0;
                // The config is everything after the 5-byte header, so a message at position 40
                // yields 35 bytes.
                byte[] avcConfig = new byte[message.position() - 5];
                for (i = 5; i < message.position(); i++) {
                    avcConfig[writeIndex++] = message.get(i);
                }
                if (session.primaryStream == null) {
                    session.primaryStream = StreamBuffer.createVideo();
                    session.primaryStream.setTimescale(1000);
                    session.primaryStream.setConnectionId(session.connectionId);
                    session.primaryStream.setStreamId(1);
                    session.primaryStream.setState(StreamBuffer.BufferState.PLAY);
                    session.primaryStream.setStreamName(session.appName + "/" + session.streamName);
                    // Streams-created is signalled here only if no audio buffer exists; otherwise
                    // whichever handler created that buffer already signalled it.
                    if (session.secondaryStream == null) {
                        session.onStreamsCreated();
                    }
                }
                session.primaryStream.setCodecConfig(avcConfig);
            } else if (packetType == 1) {

                int i = 0;
                int writeIndex = 0;
                byte[] avcFrame = new byte[message.position() - 5];
                for (i = 5; i < message.position(); i++) {
                    avcFrame[writeIndex++] = message.get(i);
                }
                // The key-frame flag comes from the frame type nibble read at the top.
                session.primaryStream.appendAvcFrame(timestamp, compositionTime, avcFrame, 0x1 == frame);
            }
        } else {
            Log.e("RtmpMessageStream", String.format("unsupported video format %d", videoCodecId));
            return false;
        }
        return true;
    }

    /**
     * Accepts only FLV sound format 2 (MP3) or 10 (AAC) from the high nibble of the first byte,
     * and locks onto the first one seen.
     */
    boolean handleAudio(ByteBuffer message, int timestamp) {
        if (message.position() < 1) {
            Log.e("RtmpMessageStream", String.format("[AM] wrong message size %d", message.position()));
            return false;
        }
        int format = (message.get(0) & 0xF0) >> 4;
        if (format != 2 && format != 10) {
            Log.e("RtmpMessageStream", String.format("[AM] format not supported %d", format));
            return false;
        }
        // The first accepted message creates the audio buffer if metadata has not, so buffer
        // creation happens before the format check below and even for a message that later fails.
        if (audioFormat == -1) {
            if (session.secondaryStream == null) {
                session.secondaryStream = StreamBuffer.createAudio();
                session.secondaryStream.setTimescale(1000);
                session.secondaryStream.setConnectionId(session.connectionId);
                session.secondaryStream.setStreamId(2);
                session.secondaryStream.setState(StreamBuffer.BufferState.PLAY);
                session.secondaryStream.setStreamName(session.appName + "/" + session.streamName);

                if (session.primaryStream == null) {
                    session.onStreamsCreated();
                }
            }
            audioFormat = format;
        }
        if (format != audioFormat) {
            Log.e("RtmpMessageStream", String.format("[AM] sound format changed %d->%d", audioFormat, format));
            return false;
        }
        int payloadOffset = 1;
        if (format == 10) {
            if (message.position() < 2) {
                Log.e("RtmpMessageStream", String.format("[AM] wrong message size %d", message.position()));
                return false;
            }
            // Byte 1 of an AAC tag is 0 for the sequence header and 1 for raw frames.
            int aacPacketType = message.get(1);
            if (!aacSequenceHeaderSeen && aacPacketType != 0) {
                Log.e("RtmpMessageStream", "[AM] aac data MUST follow aac sequence header");
                return false;
            }
            if (aacPacketType == 0) {
                aacSequenceHeaderSeen = true;

                // Requires at least two config bytes after the header, so position 4 gives a
                // 2-byte config.
                if (message.position() < 4) {
                    Log.e("RtmpMessageStream", String.format("[AM] wrong message size %d", message.position()));
                    return false;
                }

                int m;
                int writeIndex = 0;

                byte[] aac_config = new byte[message.position() - 2];
                for (m = 2; m < message.position(); m++) {
                    aac_config[writeIndex++] = message.get(m);
                }
                session.secondaryStream.setCodecConfig(aac_config);
                return true;
            } else {
                // Raw AAC skips both header bytes, while MP3 keeps the default of skipping only
                // the first.
                payloadOffset = 2;
            }
        }

        int m;
        int writeIndex = 0;
        // For example, a raw AAC message at position 200 yields a 198-byte frame, and an MP3
        // message at position 418 yields 417 bytes.
        byte[] audioFrame = new byte[message.position() - payloadOffset];
        for (m = payloadOffset; m < message.position(); m++) {
            audioFrame[writeIndex++] = message.get(m);
        }

        if (format == 2) {
            // Audio frames are appended with a composition offset of 0, since FLV audio tags carry
            // none.
            session.secondaryStream.appendMp3Frame(timestamp, 0, audioFrame);
        } else if (format == 10) {
            session.secondaryStream.appendAacFrame(timestamp, 0, audioFrame);
        }
        return true;
    }
}
