/*
 * Reads frame size and scale bits from a VP8 keyframe header; returns null when the data is too
 * short, the frame is not a keyframe, or the start code doesn't match.
 */
package com.renlania;

class Vp8Header {
    int width = 0;
    int height = 0;
    int horizontalScale = 0;
    int verticalScale = 0;

    static Vp8Header parse(byte[] data, int limit) {
        if (limit < 3)
            return null;

        int frameTag = BitReader.toUnsignedInt(data[0]);
        // A clear low bit marks a keyframe, and only keyframes carry dimensions.
        int keyFrame = frameTag & 1;

        if (keyFrame != 0) {
            return null;
        }

        int pos = 3;

        if (limit < 10)
            return null;

        if (BitReader.toUnsignedInt(data[pos]) != 0x9d
                || BitReader.toUnsignedInt(data[pos + 1]) != 0x01
                || BitReader.toUnsignedInt(data[pos + 2]) != 0x2a)
            return null;

        Vp8Header header = new Vp8Header();

        pos += 3;
        // Little-endian 16 bits: the top 2 are the scale, the low 14 the size; bytes 0x80 0x07
        // give 0x0780 = 1920 with scale 0.
        int x = BitReader.toUnsignedInt(data[pos]) | (BitReader.toUnsignedInt(data[pos + 1]) << 8);
        header.horizontalScale = x >> 14;
        x = x & 0x3FFF;
        header.width = x;
        pos += 2;

        x = BitReader.toUnsignedInt(data[pos]) | (BitReader.toUnsignedInt(data[pos + 1]) << 8);
        header.verticalScale = x >> 14;
        x = x & 0x3FFF;
        header.height = x;

        return header;
    }
}
