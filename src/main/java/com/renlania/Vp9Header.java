/*
 * Walks a VP9 keyframe's uncompressed header with BitReader to get frame and render size; returns
 * null for a wrong frame marker, a shown existing frame, a non-key frame, a bad sync code, or data
 * running out.
 */
package com.renlania;

class Vp9Header {
    int renderWidth = 0;
    int renderHeight = 0;
    int frameWidth = 0;
    int frameHeight = 0;

    static Vp9Header parse(byte[] data, int limit) {
        try {
            BitReader reader = new BitReader(data, limit);
            if (reader.readBits(2) != 2)
                return null;

            // The profile is read low bit first; profile 3 has one extra reserved bit.
            int profile = reader.readBit();
            profile |= (reader.readBit() << 1);

            if (profile == 3)
                reader.skipBits(1);

            int showExistingFrame = reader.readBit();
            if (showExistingFrame != 0)
                return null;

            // Frame type 0 is a keyframe; the two skipped bits are show_frame and
            // error_resilient_mode.
            int frameType = reader.readBit();
            reader.skipBits(2); // skip two flag bits
            if (frameType != 0)
                return null;

            int[] syncCode = { 0x49, 0x83, 0x42 };
            for (int i = 0; i < syncCode.length; i++) {
                int x = reader.readByte();
                if (syncCode[i] != x)
                    return null;
            }

            if (profile >= 2)
                reader.skipBits(1);

            // Color space 7 is RGB: other spaces carry a range bit plus, in profiles 1 and 3,
            // subsampling and reserved bits; RGB there has one reserved bit.
            int colorSpace = reader.readBits(3);
            if (colorSpace != 7) {
                reader.skipBits(1);
                if (profile == 1 || profile == 3)
                    reader.skipBits(3);
            } else {
                if (profile == 1 || profile == 3)
                    reader.skipBits(1);
            }

            Vp9Header header = new Vp9Header();

            // Sizes are stored minus one in 16 bits, so 0x077F reads as 1920; render size equals
            // frame size unless the next flag is set.
            header.frameWidth = header.renderWidth = (reader.readByte() << 8 | reader.readByte()) + 1;
            header.frameHeight = header.renderHeight = (reader.readByte() << 8 | reader.readByte()) + 1;

            boolean renderAndFrameSizeDifferent = reader.readBit() != 0;
            if (renderAndFrameSizeDifferent) {
                header.renderWidth = (reader.readByte() << 8 | reader.readByte()) + 1;
                header.renderHeight = (reader.readByte() << 8 | reader.readByte()) + 1;
            }

            return header;
        } catch (BitReader.EndOfDataException ignored) {
        }
        return null;
    }
}
