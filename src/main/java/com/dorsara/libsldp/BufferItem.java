/*
 * Holds one media sample: the payload array, a BufferInfo with presentation time, offset and
 * length, and a mutable timestamp. Outside code can build one only through the static factories,
 * because the constructor is private. The factory for length-prefixed video rewrites the payload
 * in place and then wraps it. The caller therefore gets back the same array it passed in, now
 * holding start codes.
 */
package com.dorsara.libsldp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

class BufferItem {
    private byte[] data;
    private BufferInfo info;
    /**
     * Starts at -1 and is then overwritten by the factory argument; setTimestamp can change it
     * later.
     */
    private long timestamp = -1;

    enum MediaType {
        VIDEO, AUDIO
    }

    private BufferItem(long timestamp, MediaType mediaType, byte[] data, long presentationTimeUs, int offset, int length, boolean keyframe) {
        this.timestamp = timestamp;
        this.data = data;
        info = new BufferInfo(presentationTimeUs, offset, length);
    }

    static BufferItem createAudio(long timestamp, byte[] data, long presentationTimeUs, int offset, int length) {
        return new BufferItem(timestamp, MediaType.AUDIO, data, presentationTimeUs, offset, length, false);
    }

    // Replaces the 4-byte length prefix of each NAL unit with an Annex B start code in place
    static BufferItem createAnnexBVideo(long timestamp, byte[] data, long presentationTimeUs, int offset, int length, boolean keyframe) {
        // Walks the whole array from index 0, reading each prefix as a big-endian int and stepping
        // past the prefix plus its payload; it stops once four or fewer bytes remain. Example: 00
        // 00 00 03 AA BB CC 00 00 00 02 DD EE becomes 00 00 00 01 AA BB CC 00 00 00 01 DD EE, with
        // ofs going 0, 7, then 11, where only two bytes remain.
        for (int ofs = 0; (ofs < data.length) && ((data.length - ofs) > 4); ) {
            byte[] tmp_len = new byte[4];
            for (int i = 0; i < tmp_len.length; i++) {
                tmp_len[i] = data[i + ofs];
            }
            int nalu_size = ByteBuffer.wrap(tmp_len).getInt();
            data[ofs] = 0;
            data[ofs + 1] = 0;
            data[ofs + 2] = 0;
            data[ofs + 3] = 1;
            // A negative size, or one that runs past the array end, ends the walk; the prefix at
            // that position has already been replaced.
            if (nalu_size < 0 || nalu_size > data.length - ofs - 4) {
                break;
            }
            ofs += 4 + nalu_size;
        }
        return createVideo(timestamp, data, presentationTimeUs, offset, length, keyframe);
    }

    static BufferItem createVideo(long timestamp, byte[] data, long presentationTimeUs, int offset, int length, boolean keyframe) {
        return new BufferItem(timestamp, MediaType.VIDEO, data, presentationTimeUs, offset, length, keyframe);
    }

    byte[] getData() {
        return data;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BufferFlag {
    }

    long getTimestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    BufferInfo getInfo() {
        return info;
    }
}
