/*
 * Extracts the displayed picture size from an HEVC sequence parameter set NAL unit. parseFromNal
 * checks the two-byte NAL header and hands parseSps a BitReader that starts at the payload. When
 * the payload holds any 00 00 03 sequence, it first strips the emulation prevention bytes with the
 * SpsParser helpers. parseSps skips the profile data, then reads the coded size and conformance
 * window. A read past the end of the data yields null, not an exception.
 */
package com.renlania;

import java.nio.ByteBuffer;

class HevcSpsParser {
    int width = 0;
    int height = 0;

    /**
     * Skips 96 fixed bits, then reads a profile-present and level-present flag pair for each of
     * the i sub-layers and skips the unused pairs up to eight. It then skips 88 bits for each set
     * profile flag and 8 bits for each set level flag. With i of 0, only the 96 bits are consumed.
     */
    private static boolean skipPredWeights(BitReader bitReader, int i) throws BitReader.EndOfDataException {
        bitReader.skipBits(96);
        if (i == 0) {
            return true;
        }
        int[] profilePresent = new int[8];
        int[] levelPresent = new int[8];
        int index = 0;
        for (int flagIndex = 0; flagIndex < i; flagIndex++) {
            profilePresent[flagIndex] = bitReader.readBit();
            levelPresent[flagIndex] = bitReader.readBit();
        }
        if (i > 0) {
            bitReader.skipBits((8 - i) * 2);
        }
        while (index < i) {
            if (profilePresent[index] != 0) {
                bitReader.skipBits(88);
            }
            if (levelPresent[index] != 0) {
                bitReader.skipBits(8);
            }
            index++;
        }
        return true;
    }

    private static HevcSpsParser parseSps(BitReader bitReader) throws BitReader.EndOfDataException {
        int firstByte = bitReader.readByte();
        int subHeightC = 1;
        // Bits 1 to 3 of the first payload byte give the sub-layer count, which decides how much
        // profile data follows.
        if (!skipPredWeights(bitReader, (firstByte >> 1) & 7)) {
            return null;
        }
        // Reads and drops the sequence parameter set id.
        bitReader.readUnsignedExpGolomb();
        int chromaFormatIdc = bitReader.readUnsignedExpGolomb();
        if (3 == chromaFormatIdc) {
            bitReader.skipBits(1);
        }
        // subWidthC is 2 for chroma formats 1 and 2 and 1 otherwise, while subHeightC is 2 only
        // for format 1, so the window offsets below are scaled into luma samples.
        int subWidthC = chromaFormatIdc != 1 && chromaFormatIdc != 2 ? 1 : 2;
        if (chromaFormatIdc == 1) {
            subHeightC = 2;
        }
        int picWidth = bitReader.readUnsignedExpGolomb();
        int picHeight = bitReader.readUnsignedExpGolomb();
        int conformanceWindow = bitReader.readBit();
        int confLeft = 0;
        int confRight;
        int confTop;
        int confBottom;
        if (conformanceWindow != 0) {
            confLeft = bitReader.readUnsignedExpGolomb();
            confRight = bitReader.readUnsignedExpGolomb();
            confTop = bitReader.readUnsignedExpGolomb();
            confBottom = bitReader.readUnsignedExpGolomb();
        } else {
            confBottom = 0;
            confRight = 0;
            confTop = 0;
        }
        HevcSpsParser hevcSpsParser = new HevcSpsParser();
        // Example: a 1920x1088 coded picture with chroma format 1 and a bottom offset of 4 gives
        // width 1920 and height 1088 - 4*2 = 1080.
        hevcSpsParser.width = picWidth - (confLeft + confRight) * subWidthC;
        hevcSpsParser.height = picHeight - (confTop + confBottom) * subHeightC;
        return hevcSpsParser;
    }

    static HevcSpsParser parseFromNal(byte[] data, int length) {
        try {
            BitReader bitReader = new BitReader(data, length);
            int firstByte = bitReader.readByte();
            // The low three bits of the second header byte must be nonzero, and the type field in
            // bits 1 to 6 of the first byte must equal 33.
            if ((bitReader.readByte() & 7) == 0) {
                return null;
            }
            if (((firstByte & 127) >> 1) != 33) {
                return null;
            }
            int payloadLength = length - 2;
            // When no 00 00 03 occurs, the existing reader, already past the two header bytes, is
            // used as is. Otherwise the payload after the header is copied, stripped and read only
            // up to the shrunken position.
            if (SpsParser.hasNoStartCodeEmulation(data, 2, payloadLength)) {
                return parseSps(bitReader);
            }
            ByteBuffer allocate = ByteBuffer.allocate(payloadLength);
            allocate.put(data, 2, payloadLength);
            SpsParser.removeEmulationPrevention(allocate);
            return parseSps(new BitReader(allocate.array(), allocate.position()));
        } catch (BitReader.EndOfDataException e) {
            return null;
        }
    }
}
