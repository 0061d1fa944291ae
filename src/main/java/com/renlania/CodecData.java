/*
 * Turns a track's codec configuration bytes into decoder settings: MIME type, picture size or
 * sample rate and channel count, plus csd buffers. parse picks a per-format parser by MIME type.
 * Each parser fills the fields and returns whether the config was usable, and parse returns the
 * instance or null. A truncated config that runs past the array end throws
 * IndexOutOfBoundsException, which parse also turns into null. AudioRendererBase.startCodec then
 * reads the audio fields and calls writeCsdTo to load csd-0 and csd-1 into its MediaFormat.
 */
package com.renlania;

import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A track's decoder set-up read from its codec configuration: the MIME type, the picture size or
 * the sample rate and channel count, and the codec-specific data (csd-0/csd-1) for MediaFormat.
 * Video configs: AVC decoder configuration record (avcC), HEVC record (hvcC), or for VP8/VP9 the
 * keyframe itself. Audio configs: AAC AudioSpecificConfig, or an MPEG audio frame header.
 */
final class CodecData {
    /**
     * Prefixed to each parameter set to give the Annex B form that the csd buffers hold.
     */
    static final byte[] annexBStartCode = {0, 0, 0, 1};

    /** AAC sampling frequency index to Hz (ISO/IEC 14496-3). */
    static final Map<Integer, Integer> aacFrequencyTable;

    /** [version: 0 = MPEG 2.5, 1 = reserved, 2 = MPEG 2, 3 = MPEG 1][sampling rate index]. */
    static final int[][] mpegSampleRates = {
            {11025, 12000, 8000},
            {0, 0, 0},
            {22050, 24000, 16000},
            {44100, 48000, 32000},
    };

    /** kbps by [bitrate index][V1 L1, V1 L2, V1 L3, V2 L1, V2 L2/L3]. */
    static final int[][] mpegBitRates = {
            {0, 0, 0, 0, 0},
            {32, 32, 32, 32, 8},
            {64, 48, 40, 48, 16},
            {96, 56, 48, 56, 24},
            {128, 64, 56, 64, 32},
            {160, 80, 64, 80, 40},
            {192, 96, 80, 96, 48},
            {224, 112, 96, 112, 56},
            {256, 128, 112, 128, 64},
            {288, 160, 128, 144, 80},
            {320, 192, 160, 160, 96},
            {352, 224, 192, 176, 112},
            {384, 256, 224, 192, 128},
            {416, 320, 256, 224, 144},
            {448, 384, 320, 256, 160},
            {0, 0, 0, 0, 0},
    };

    /** [version as in mpegSampleRates][layer 1..3]. */
    static final int[][] mpegSamplesPerFrame = {
            {0, 384, 1152, 576},
            {0, 0, 0, 0},
            {0, 384, 1152, 576},
            {0, 384, 1152, 1152},
    };

    static {
        // The array position is the AAC frequency index. Indexes 13 and 14 get no entry, so their
        // lookup returns null and the config is rejected; index 15 never reaches the table.
        final int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        final Map<Integer, Integer> table = new HashMap<>();
        for (int i = 0; i < rates.length; i++) {
            table.put(i, rates[i]);
        }
        aacFrequencyTable = Collections.unmodifiableMap(table);
    }

    private String mimeType;
    private int width;
    private int height;
    private int sampleRate;
    private int channelCount;
    private byte[] sps;
    private byte[] pps;
    private byte[] csd0;
    private byte[] csd1;

    /**
     * Private, so every instance comes from parse with mimeType already set.
     */
    private CodecData() {
    }

    /**
     * Null when the config is missing or does not parse.
     */
    static CodecData parse(String mimeType, byte[] config) {
        if (mimeType == null || config == null) {
            return null;
        }
        final CodecData data = new CodecData();
        data.mimeType = mimeType;
        try {
            switch (mimeType) {
                case MediaFormat.MIMETYPE_VIDEO_AVC:
                    return data.parseAvcC(config) ? data : null;
                case MediaFormat.MIMETYPE_VIDEO_HEVC:
                    return data.parseHvcC(config) ? data : null;
                case MediaFormat.MIMETYPE_VIDEO_VP8: {
                    // VP8 and VP9 give only the picture size; no csd is set for them.
                    final Vp8Header header = Vp8Header.parse(config, config.length);
                    if (header == null) {
                        return null;
                    }
                    data.width = header.width;
                    data.height = header.height;
                    return data;
                }
                case MediaFormat.MIMETYPE_VIDEO_VP9: {
                    final Vp9Header header = Vp9Header.parse(config, config.length);
                    if (header == null) {
                        return null;
                    }
                    data.width = header.frameWidth;
                    data.height = header.frameHeight;
                    return data;
                }
                case MediaFormat.MIMETYPE_AUDIO_AAC:
                    return data.parseAudioSpecificConfig(config) ? data : null;
                case MediaFormat.MIMETYPE_AUDIO_MPEG:
                    return data.parseMpegHeader(config) ? data : null;
                default:
                    return null;
            }
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Only the first SPS and the first PPS are kept; the rest are skipped by their 16-bit lengths.
     */
    private boolean parseAvcC(byte[] config) {
        if (config.length < 7 || config[0] != 1) {
            return false;
        }
        int offset = 5;
        // The SPS count is the low 5 bits of byte 5, so 0xE1 means one SPS.
        final int spsCount = config[offset++] & 0x1f;
        for (int i = 0; i < spsCount; i++) {
            final int length = readUnsigned16(config, offset);
            if (sps == null) {
                sps = Arrays.copyOfRange(config, offset + 2, offset + 2 + length);
            }
            offset += 2 + length;
        }
        final int ppsCount = config[offset++] & 0xff;
        for (int i = 0; i < ppsCount; i++) {
            final int length = readUnsigned16(config, offset);
            if (pps == null) {
                pps = Arrays.copyOfRange(config, offset + 2, offset + 2 + length);
            }
            offset += 2 + length;
        }
        // Arrays.copyOfRange pads with zeros instead of throwing when a length runs past the end,
        // so this offset check is what rejects a truncated last set.
        if (sps == null || pps == null || offset > config.length) {
            return false;
        }
        final SpsParser parser = SpsParser.parseFromNal(sps, sps.length);
        if (parser == null) {
            return false;
        }
        width = parser.width;
        height = parser.height;
        csd0 = withStartCode(sps);
        csd1 = withStartCode(pps);
        return true;
    }

    private boolean parseHvcC(byte[] config) {
        if (config.length < 23) {
            return false;
        }
        final ByteArrayOutputStream parameterSets = new ByteArrayOutputStream();
        // The fixed part of hvcC is 22 bytes; byte 22 counts the NAL arrays. Each array has a type
        // byte (low 6 bits are the NAL type) and a 16-bit NAL count.
        int offset = 22;
        final int arrays = config[offset++] & 0xff;
        for (int i = 0; i < arrays; i++) {
            final int nalType = config[offset] & 0x3f;
            final int count = readUnsigned16(config, offset + 1);
            offset += 3;
            for (int j = 0; j < count; j++) {
                final int length = readUnsigned16(config, offset);
                final byte[] nal = Arrays.copyOfRange(config, offset + 2, offset + 2 + length);
                // NAL type 33 is the SPS; only the first is parsed for the size. Every NAL of
                // every type still goes into csd0, each behind a start code.
                if (nalType == 33 && sps == null) {
                    sps = nal;
                }
                parameterSets.write(annexBStartCode, 0, annexBStartCode.length);
                parameterSets.write(nal, 0, nal.length);
                offset += 2 + length;
            }
        }
        if (sps == null || offset > config.length) {
            return false;
        }
        final HevcSpsParser parser = HevcSpsParser.parseFromNal(sps, sps.length);
        if (parser == null) {
            return false;
        }
        width = parser.width;
        height = parser.height;
        csd0 = parameterSets.toByteArray();
        return true;
    }

    private boolean parseAudioSpecificConfig(byte[] config) {
        if (config.length < 2) {
            return false;
        }
        // The 4-bit index spans the low 3 bits of byte 0 and the top bit of byte 1. Example: bytes
        // 0x12 0x10 give (2 << 1) | 0 = 4, which maps to 44100 Hz.
        final int frequencyIndex = (config[0] & 0x07) << 1 | (config[1] & 0xff) >> 7;
        int offset = 9; // bits: 5 object type + 4 frequency index
        if (frequencyIndex == 15) {
            if (config.length < 5) {
                return false;
            }
            // The explicit 24-bit rate fills bits 9 to 32: the low 7 bits of byte 1, bytes 2 and
            // 3, and the top bit of byte 4. The channel field therefore starts at bit 33.
            sampleRate = ((config[1] & 0x7f) << 17) | ((config[2] & 0xff) << 9) | ((config[3] & 0xff) << 1) | ((config[4] & 0xff) >> 7);
            offset += 24;
        } else {
            final Integer rate = aacFrequencyTable.get(frequencyIndex);
            if (rate == null) {
                return false;
            }
            sampleRate = rate;
        }
        // Reads 16 bits from the byte holding the channel field, using 0 when no next byte exists.
        // With 0x12 0x10 and offset 9, bits = 0x1000, the shift is 12 - 1 = 11, and the channel
        // count is 2.
        final int bits = ((config[offset / 8] & 0xff) << 8) | (offset / 8 + 1 < config.length ? config[offset / 8 + 1] & 0xff : 0);
        channelCount = (bits >> (12 - offset % 8)) & 0x0f;
        // Channel configuration 7 stands for 8 output channels. Configuration 0 is rejected by the
        // return below.
        if (channelCount == 7) {
            channelCount = 8;
        }
        csd0 = config;
        return channelCount > 0;
    }

    private boolean parseMpegHeader(byte[] header) {
        // The sync check needs all 8 bits of byte 0 and the top 3 bits of byte 1 to be set.
        if (header.length < 4 || (header[0] & 0xff) != 0xff || (header[1] & 0xe0) != 0xe0) {
            return false;
        }
        final int version = (header[1] & 0x18) >> 3;
        final int rateIndex = (header[2] & 0x0c) >> 2;
        if (version == 1 || rateIndex == 3) {
            return false;
        }
        sampleRate = mpegSampleRates[version][rateIndex];
        // Channel mode 3, held in the top two bits of byte 3, is single channel; every other mode
        // gives 2 channels. No csd is set for MPEG audio.
        channelCount = (header[3] & 0xc0) == 0xc0 ? 1 : 2;
        return true;
    }

    /**
     * Largest input buffer a decoder needs for a frame of this size: the raw 4:2:0 picture over a
     * minimum compression ratio of 2 (AVC, VP8) or 4 (HEVC, VP9).
     */
    static int getMaxInputSize(String mimeType, int width, int height) {
        // Example: 1920x1080 is 2073600 pixels, which gives 1555200 bytes for AVC and 777600 for
        // HEVC.
        final int pixels = width * height;
        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimeType) || MediaFormat.MIMETYPE_VIDEO_VP9.equals(mimeType)) {
            return pixels * 3 / 8;
        }
        return pixels * 3 / 4;
    }

    void writeCsdTo(MediaFormat format) {
        if (csd0 != null) {
            format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
        }
        if (csd1 != null) {
            format.setByteBuffer("csd-1", ByteBuffer.wrap(csd1));
        }
    }

    String getMimeType() {
        return mimeType;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    int getSampleRate() {
        return sampleRate;
    }

    int getChannelCount() {
        return channelCount;
    }

    byte[] getSps() {
        return sps;
    }

    byte[] getPps() {
        return pps;
    }

    /**
     * Example: a 10-byte SPS becomes 14 bytes starting 0, 0, 0, 1.
     */
    private static byte[] withStartCode(byte[] nal) {
        final byte[] out = new byte[annexBStartCode.length + nal.length];
        System.arraycopy(annexBStartCode, 0, out, 0, annexBStartCode.length);
        System.arraycopy(nal, 0, out, annexBStartCode.length, nal.length);
        return out;
    }

    /**
     * Big-endian; masking each byte avoids sign extension, so bytes 0xFF 0x10 read as 65296.
     */
    private static int readUnsigned16(byte[] data, int offset) {
        return (data[offset] & 0xff) << 8 | (data[offset + 1] & 0xff);
    }
}
