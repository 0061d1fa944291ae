/*
 * Reads and writes AMF0 values in a ByteBuffer. Each read works at an explicit offset, checks the
 * type marker and then decodes the bytes after it. skipValue measures a value of any supported
 * type, including nested objects and arrays, so a caller can step from one value to the next. The
 * writers append marker and payload in order, and an object is built with writeObjectStart, then
 * key/value pairs, then writeObjectEnd. Multi-byte fields use the buffer's byte order, big-endian
 * by default, as AMF0 expects.
 */
package com.renlania;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * AMF0 values (Action Message Format 0, as RTMP commands and metadata use it). The readers take
 * absolute offsets and leave the buffer's position alone; the writers append at the position.
 */
final class AmfReader {
    static final int NUMBER = 0x00;
    static final int BOOLEAN = 0x01;
    static final int STRING = 0x02;
    static final int OBJECT = 0x03;
    static final int NULL = 0x05;
    static final int UNDEFINED = 0x06;
    static final int REFERENCE = 0x07;
    static final int ECMA_ARRAY = 0x08;
    static final int OBJECT_END = 0x09;
    static final int STRICT_ARRAY = 0x0a;
    static final int DATE = 0x0b;
    static final int LONG_STRING = 0x0c;

    private AmfReader() {
    }

    static int readType(ByteBuffer buffer, int offset) {
        // Masking gives 0 to 255 instead of a negative value for high markers.
        return buffer.get(offset) & 0xff;
    }

    static String readString(ByteBuffer buffer, int offset) {
        if (readType(buffer, offset) != STRING) {
            throw new IllegalArgumentException("not a string at " + offset);
        }
        // Layout is marker, 16-bit unsigned length, bytes: 02 00 03 'a' 'b' 'c' reads length 3
        // from offset+1 and text from offset+3.
        return readUtf8(buffer, offset + 3, buffer.getShort(offset + 1) & 0xffff);
    }

    static double readNumber(ByteBuffer buffer, int offset) {
        if (readType(buffer, offset) != NUMBER) {
            throw new IllegalArgumentException("not a number at " + offset);
        }
        // Marker then an 8-byte double.
        return buffer.getDouble(offset + 1);
    }

    /**
     * An object's key: a 16-bit length and the characters, with no type marker. Null at the
     * object end (an empty key followed by 0x09).
     */
    static String readPropertyName(ByteBuffer buffer, int offset) {
        final int length = buffer.getShort(offset) & 0xffff;
        // An empty key alone is not enough to end the object; the next byte must also be 0x09.
        if (length == 0 && readType(buffer, offset + 2) == OBJECT_END) {
            return null;
        }
        return readUtf8(buffer, offset + 2, length);
    }

    /**
     * Bytes that the value at offset spans, marker included. end bounds the value when it is above
     * zero; depth counts the objects it sits in.
     */
    static int skipValue(ByteBuffer buffer, int offset, int end, int depth) {
        // Each nested object or array adds one, so malformed deeply nested input stops at 33
        // levels.
        if (depth > 32) {
            throw new IllegalArgumentException("AMF nesting too deep");
        }
        final int size;
        switch (readType(buffer, offset)) {
            case NUMBER:
                size = 9;
                break;
            case BOOLEAN:
                size = 2;
                break;
            case STRING:
                // Example: the "abc" string above spans 3 + 3 = 6 bytes.
                size = 3 + (buffer.getShort(offset + 1) & 0xffff);
                break;
            case NULL:
            case UNDEFINED:
                size = 1;
                break;
            case REFERENCE:
                size = 3;
                break;
            case DATE:
                // Marker, 8-byte double and 2-byte time zone.
                size = 11;
                break;
            case LONG_STRING:
                // A 32-bit length; a negative value makes size negative and is caught below.
                size = 5 + buffer.getInt(offset + 1);
                break;
            case OBJECT:
                size = 1 + skipProperties(buffer, offset + 1, end, depth);
                break;
            case ECMA_ARRAY:
                // An ECMA array has a 4-byte count after the marker that is not used; its entries
                // are read up to the end marker.
                size = 5 + skipProperties(buffer, offset + 5, end, depth);
                break;
            case STRICT_ARRAY: {
                // A strict array has exactly count values and no end marker.
                final int count = buffer.getInt(offset + 1);
                int position = offset + 5;
                for (int i = 0; i < count; i++) {
                    position += skipValue(buffer, position, end, depth + 1);
                }
                size = position - offset;
                break;
            }
            default:
                throw new IllegalArgumentException("unsupported AMF0 type " + readType(buffer, offset));
        }
        // A bound of zero or less turns the end check off; the size check still applies.
        if (size < 0 || (end > 0 && offset + size > end)) {
            throw new IllegalArgumentException("AMF0 value past its end");
        }
        return size;
    }

    private static int skipProperties(ByteBuffer buffer, int offset, int end, int depth) {
        int position = offset;
        while (readPropertyName(buffer, position) != null) {
            position += 2 + (buffer.getShort(position) & 0xffff);
            position += skipValue(buffer, position, end, depth + 1);
        }
        // Adds the empty key (2 bytes) and 0x09. Object 03, key 00 01 'n', number (9), 00 00 09
        // gives 12 + 3 = 15, size 16.
        return position + 3 - offset;
    }

    static void writeString(ByteBuffer buffer, String value) {
        buffer.put((byte) STRING);
        writeKey(buffer, value);
    }

    static void writeNumber(ByteBuffer buffer, double value) {
        buffer.put((byte) NUMBER);
        buffer.putDouble(value);
    }

    static void writeObjectStart(ByteBuffer buffer) {
        buffer.put((byte) OBJECT);
    }

    static void writeKey(ByteBuffer buffer, String key) {
        final byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        // The length is cast to 16 bits, matching readString and readPropertyName.
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
    }

    static void writeObjectEnd(ByteBuffer buffer) {
        // The end marker is an empty key followed by 0x09, which readPropertyName recognises.
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) OBJECT_END);
    }

    static void writeNull(ByteBuffer buffer) {
        buffer.put((byte) NULL);
    }

    /**
     * A boolean value: the marker and one byte, zero for false.
     */
    static void writeByte(ByteBuffer buffer, byte value) {
        // Any non-zero byte reads as true in AMF0.
        buffer.put((byte) BOOLEAN);
        buffer.put(value);
    }

    private static String readUtf8(ByteBuffer buffer, int offset, int length) {
        final byte[] bytes = new byte[length];
        // Absolute gets keep the buffer's position unchanged.
        for (int i = 0; i < length; i++) {
            bytes[i] = buffer.get(offset + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
