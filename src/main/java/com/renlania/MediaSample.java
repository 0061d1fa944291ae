/*
 * Holds one audio or video sample: its bytes, a Timestamp built from ticks, timescale and offset,
 * a key-frame flag, and an index that stays -1 until setSampleIndex assigns one. Each factory
 * fixes the media type, and audio samples are never key frames. The Annex B factory rewrites the
 * caller's array in place before storing it.
 */
package com.renlania;

import java.nio.ByteBuffer;

class MediaSample {
  private long sampleId; // 样本标识

  private MediaType mediaType; // 媒体类型
  private long sampleIndex; // 样本索引
  private byte[] data; // 数据
  private Timestamp timestamp; // 时间戳
  private boolean keyFrame; // 是否为关键帧

  private MediaSample(long sampleId, MediaType mediaType, byte[] data, long timestampTicks, int timescale,
      int offsetTicks, boolean keyFrame) {
    this.sampleId = sampleId;
    this.mediaType = mediaType;
    this.sampleIndex = -1;
    this.data = data;
    this.timestamp = new Timestamp(timestampTicks, timescale, offsetTicks);
    this.keyFrame = keyFrame;
  }

  // 创建音频样本
  static MediaSample createAudioSample(long sampleId, byte[] data, long timestampTicks, int timescale, int offsetTicks) {
    return new MediaSample(sampleId, MediaType.AUDIO, data, timestampTicks, timescale, offsetTicks, false);
  }

  // 创建视频样本
  static MediaSample createVideoSample(long sampleId, byte[] data, long timestampTicks, int timescale,
      int offsetTicks, boolean keyFrame) {
    return new MediaSample(sampleId, MediaType.VIDEO, data, timestampTicks, timescale, offsetTicks,
        keyFrame);
  }

  // 创建Start Code sample
  static MediaSample createAnnexBVideoSample(long sampleId, byte[] data, long timestampTicks, int timescale,
      int offsetTicks, boolean keyFrame) {

    // 将长度前缀（AVCC）替换为起始码00 00 00 01（Annex B）
    int position = 0;
    // Overwrites each 4-byte big-endian length prefix with the start code and then jumps over that
    // unit; for example, 16 bytes holding units of 5 and 3 bytes get start codes at offsets 0 and
    // 9. The walk stops when a length is negative or runs past the end, and a tail of four bytes
    // or fewer is left unchanged.
    while (position < data.length && data.length - position > 4) {
      byte[] frameLengthBytes = new byte[4];
      for (int index = 0; index < 4; index++) {
        frameLengthBytes[index] = data[position + index];
      }
      int frameLength = ByteBuffer.wrap(frameLengthBytes).getInt();
      data[position] = 0;
      data[position + 1] = 0;
      data[position + 2] = 0;
      data[position + 3] = 1;
      if (frameLength < 0 || frameLength > data.length - position - 4) {
        break;
      }
      position += frameLength + 4;
    }

    return new MediaSample(sampleId, MediaType.VIDEO, data, timestampTicks, timescale, offsetTicks, keyFrame);
  }

  Timestamp getTimestamp() {
    return timestamp;
  }

  void setSampleIndex(long sampleIndex) {
    this.sampleIndex = sampleIndex;
  }

  long getSampleIndex() {
    return sampleIndex;
  }

  byte[] getData() {
    return data;
  }

  enum MediaType { VIDEO, AUDIO }
}
