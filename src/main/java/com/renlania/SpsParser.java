/*
 * Reads the picture size and reorder depth from an H.264 sequence parameter set NAL unit.
 * parseFromNal checks the NAL type and removes emulation prevention bytes when a 00 00 03 sequence
 * is found. It then passes a BitReader at the payload to parseSps, which walks the syntax in order
 * and skips the fields it does not keep with the helper methods. The static emulation helpers are
 * also used by HevcSpsParser, and any failure is printed and turned into null.
 */
package com.renlania;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class SpsParser {
    int width;
    int height;
    /**
     * Stays 0 unless the VUI carries bitstream restriction data.
     */
    int maxNumReorderFrames;

    /**
     * Checks start positions from i through length-3 for 00 00 03 and returns false at the first
     * match; a length below 3 counts as none found.
     */
    public static boolean hasNoStartCodeEmulation(byte[] data, int i, int length) {
        if (length < 3) {
            return true;
        }
        int last = length - 3;
        while (i <= last) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 3) {
                return false;
            }
            i++;
        }
        return true;
    }

    // Strips emulation prevention bytes (00 00 03 -> 00 00) from the written part of the buffer.
    public static void removeEmulationPrevention(ByteBuffer byteBuffer) {
        if (byteBuffer.position() < 3) {
            return;
        }
        // Only the written part, from 0 up to the position, is scanned, since the buffer is still
        // in write mode.
        int position = byteBuffer.position() - 3;
        int i = 0;
        while (i <= position) {
            if (byteBuffer.get(i) == (byte) 0 && byteBuffer.get(i + 1) == (byte) 0) {
                int emulationIndex = i + 2;
                if (byteBuffer.get(emulationIndex) == (byte) 3) {
                    removeByteAt(byteBuffer, emulationIndex);
                    // After a removal the bound shrinks, and i moves past the two zeros so they do
                    // not start another match. Example: 00 00 03 00 00 03 01 becomes 00 00 00 00
                    // 01.
                    position = byteBuffer.position() - 3;
                    i++;
                }
            }
            i++;
        }
    }

    /**
     * Shifts the bytes after i one place left within the written part and lowers the position by
     * one; an index at or past the position is ignored.
     */
    private static void removeByteAt(ByteBuffer byteBuffer, int i) {
        if (i < byteBuffer.position()) {
            System.arraycopy(byteBuffer.array(), i + 1, byteBuffer.array(), i, (byteBuffer.position() - i) - 1);
            ((Buffer) byteBuffer).position(byteBuffer.position() - 1);
        }
    }

    /**
     * Consumes the signed deltas of one scaling list, each moving the scale modulo 256. Example: 8
     * with a delta of -8 gives 0, and a scale of 0 ends the list without reading further deltas.
     */
    private static void skipScalingLists(BitReader bitReader, int size) throws BitReader.EndOfDataException {
        int lastScale = 8;
        int index = 0;
        int nextScale = 8;
        while (index < size) {
            if (lastScale != 0) {
                nextScale = ((nextScale + bitReader.readSignedExpGolomb()) + 256) % 256;
            } else {
                nextScale = lastScale;
            }
            if (nextScale == 0) {
                break;
            }
            index++;
            lastScale = nextScale;
        }
    }

    /**
     * Reads a count, then two Exp-Golomb values and a flag for each of count+1 entries, between
     * fixed 8-bit and 20-bit blocks. A count above 1024 returns false, so parseSps gives up.
     */
    private static boolean skipHrdParameters(BitReader bitReader) throws BitReader.EndOfDataException {
        int cpbCount = bitReader.readUnsignedExpGolomb();
        int i = 0;
        if (cpbCount > 1024) {
            return false;
        }
        bitReader.skipBits(8);
        while (i <= cpbCount) {
            bitReader.readUnsignedExpGolomb();
            bitReader.readUnsignedExpGolomb();
            bitReader.skipBits(1);
            i++;
        }
        bitReader.skipBits(20);
        return true;
    }

    private static SpsParser parseSps(BitReader bitReader) {
        try {
            // The profile byte decides whether the extended chroma and scaling fields below are
            // present; the 16 bits and the Exp-Golomb value after it are not kept.
            int profileIdc = bitReader.readByte();
            bitReader.skipBits(16);
            bitReader.readUnsignedExpGolomb();
            int cropLeft = 0;
            if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244 || profileIdc == 44
                    || profileIdc == 83 || profileIdc == 86 || profileIdc == 118 || profileIdc == 128
                    || profileIdc == 138 || profileIdc == 144) {
                int chromaFormatIdc = bitReader.readUnsignedExpGolomb();
                if (chromaFormatIdc == 3) {
                    bitReader.skipBits(1);
                }
                bitReader.readUnsignedExpGolomb();
                bitReader.readUnsignedExpGolomb();
                bitReader.skipBits(1);
                if (bitReader.readBit() != 0) {
                    // Chroma format 3 has 12 scaling lists and others have 8; the first six hold
                    // 16 entries and the rest 64.
                    for (int i = 0; i < (chromaFormatIdc != 3 ? 8 : 12); i++) {
                        if (bitReader.readBit() != 0) {
                            if (i < 6) {
                                skipScalingLists(bitReader, 16);
                            } else {
                                skipScalingLists(bitReader, 64);
                            }
                        }
                    }
                }
            }
            bitReader.readUnsignedExpGolomb();
            int picOrderCntType = bitReader.readUnsignedExpGolomb();
            // Picture order type 0 carries one more value. Type 1 carries a flag, two signed
            // values and a per-frame list capped at 1024 entries. Other types carry nothing.
            if (picOrderCntType == 0) {
                bitReader.readUnsignedExpGolomb();
            } else if (picOrderCntType == 1) {
                bitReader.skipBits(1);
                bitReader.readSignedExpGolomb();
                bitReader.readSignedExpGolomb();
                int refFramesInCycle = bitReader.readUnsignedExpGolomb();
                if (refFramesInCycle > 1024) {
                    return null;
                }
                for (int i = 0; i < refFramesInCycle; i++) {
                    bitReader.readSignedExpGolomb();
                }
            }
            bitReader.readUnsignedExpGolomb();
            bitReader.skipBits(1);
            int widthInMbsMinus1 = bitReader.readUnsignedExpGolomb();
            int heightInMapUnitsMinus1 = bitReader.readUnsignedExpGolomb();
            int frameMbsOnly = bitReader.readBit();
            if (frameMbsOnly == 0) {
                bitReader.skipBits(1);
            }
            bitReader.skipBits(1);
            int cropRight;
            int cropTop;
            int cropBottom;
            if (bitReader.readBit() != 0) {
                cropLeft = bitReader.readUnsignedExpGolomb();
                cropRight = bitReader.readUnsignedExpGolomb();
                cropTop = bitReader.readUnsignedExpGolomb();
                cropBottom = bitReader.readUnsignedExpGolomb();
            } else {
                cropRight = 0;
                cropTop = 0;
                cropBottom = 0;
            }
            SpsParser spsParser = new SpsParser();
            // Example: widthInMbsMinus1 of 119 gives 1920, and heightInMapUnitsMinus1 of 67 with
            // frameMbsOnly 1 gives 1088, which a bottom crop of 4 reduces to 1080. With
            // frameMbsOnly 0, both the map units and the vertical crop are doubled.
            spsParser.width = (widthInMbsMinus1 + 1) * 16 - cropLeft * 2 - cropRight * 2;
            spsParser.height = (2 - frameMbsOnly) * (heightInMapUnitsMinus1 + 1) * 16 - (cropTop + cropBottom) * 2 * (2 - frameMbsOnly);
            // The VUI block is optional; without it the size is returned and maxNumReorderFrames
            // stays 0.
            if (bitReader.readBit() != 0) {
                // aspect_ratio_idc 255 carries an explicit sample aspect ratio
                if (bitReader.readBit() != 0 && bitReader.readByte() == 255) {
                    bitReader.skipBits(32);
                }
                if (bitReader.readBit() != 0) {
                    bitReader.skipBits(1);
                }
                if (bitReader.readBit() != 0) {
                    bitReader.skipBits(4);
                    if (bitReader.readBit() != 0) {
                        bitReader.skipBits(24);
                    }
                }
                if (bitReader.readBit() != 0) {
                    bitReader.readUnsignedExpGolomb();
                    bitReader.readUnsignedExpGolomb();
                }
                if (bitReader.readBit() != 0) {
                    // Skips 65 bits of timing information.
                    bitReader.skipBits(65);
                }
                int nalHrdPresent = bitReader.readBit();
                if (nalHrdPresent != 0 && !skipHrdParameters(bitReader)) {
                    return null;
                }
                int vclHrdPresent = bitReader.readBit();
                if (vclHrdPresent != 0 && !skipHrdParameters(bitReader)) {
                    return null;
                }
                // The extra bit is read only when either HRD block was present.
                if (nalHrdPresent != 0 || vclHrdPresent != 0) {
                    bitReader.skipBits(1);
                }
                bitReader.skipBits(1);
                if (bitReader.readBit() != 0) {
                    bitReader.skipBits(1);
                    bitReader.readUnsignedExpGolomb();
                    bitReader.readUnsignedExpGolomb();
                    bitReader.readUnsignedExpGolomb();
                    bitReader.readUnsignedExpGolomb();
                    // The fifth value of the bitstream restriction block is kept as the reorder
                    // depth; the sixth is read only to keep the reader in step.
                    spsParser.maxNumReorderFrames = bitReader.readUnsignedExpGolomb();
                    bitReader.readUnsignedExpGolomb();
                }
            }
            return spsParser;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static SpsParser parseFromNal(byte[] data, int length) {
        try {
            BitReader bitReader = new BitReader(data, length);
            // The low five bits of the one-byte NAL header must equal 7.
            if ((bitReader.readByte() & 31) != 7) {
                return null;
            }
            int payloadLength = length - 1;
            // When no 00 00 03 occurs, the reader already past the header byte is reused.
            // Otherwise the payload is copied, stripped, and read only up to the shrunken
            // position.
            if (hasNoStartCodeEmulation(data, 1, payloadLength)) {
                return parseSps(bitReader);
            }
            ByteBuffer allocate = ByteBuffer.allocate(payloadLength);
            allocate.put(data, 1, payloadLength);
            removeEmulationPrevention(allocate);
            return parseSps(new BitReader(allocate.array(), allocate.position()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
