/*
 * Decodes a stream of audio samples on its own thread: run pulls each sample from a StreamBuffer
 * by index, copies it into a MediaCodec input buffer, and leaves output draining and playback to
 * the subclass's processSample. Callers set the listener, source and format, call startCodec, and
 * then start the thread, because run expects codec and source to be ready. Subclasses build their
 * AudioTrack through createAudioTrack, which sizes it with computeBufferSize and bufferDurationMs.
 * However the loop ends, releaseResources frees the codec and track and cancels the source.
 */
package com.renlania;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

abstract class AudioRendererBase extends Thread {
  private static final String TAG = "AudioRendererBase";

  final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
  MediaCodec codec; // 音频解码器
  AudioTrack audioTrack; // 音频播放器

  /**
   * The decode loop in run keeps going only while this is not FAILED, and notifyStateChange is
   * what writes it.
   */
  RenderState state = RenderState.READY;

  private RenderListener listener;
  private StreamBuffer source;
  private CodecData format;
  private MediaSample sample;
  /**
   * Index passed to source.getFrame; it is moved to one past each fetched sample's own index, so
   * samples are requested in order.
   */
  private long nextSampleIndex;
  /**
   * Set from the first sample that recordSample sees and never reset, so timeOffset counts
   * milliseconds from that first queued sample.
   */
  private Timestamp baseTimestamp;
  private long timeOffset;
  /**
   * Samples whose end time in milliseconds is below this are dropped before decoding; the default
   * of -1 drops none unless a sample ends before zero.
   */
  private long seekPosition = -1;
  /**
   * Anything above 1000 has no effect, because computeBufferSize caps the duration at one second.
   */
  private int bufferDurationMs = 1000;
  /**
   * Holds the message of the last exception that createAudioTrack caught.
   */
  private String errorMessage = "";

  void setListener(RenderListener listener) {
    this.listener = listener;
  }

  void setSource(StreamBuffer source) {
    this.source = source;
  }

  void setFormat(CodecData format) {
    this.format = format;
  }

  void setSeekPosition(long positionUs) {
    this.seekPosition = positionUs;
  }

  AudioTrack getAudioTrack() {
    return audioTrack;
  }

  void setBufferDurationMs(int milliseconds) {
    bufferDurationMs = milliseconds;
  }

  String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Posts the callback to the listener's handler, so it runs on that handler's thread rather than
   * on the decode thread; if there is no listener or no handler, the method returns before state
   * is written.
   */
  void notifyStateChange(final RenderState state) {
    Log.d(TAG, "notifyOnStateChange: state=" + state);
    if (listener == null) return;
    Handler handler = listener.getHandler();
    if (handler == null) return;
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onAudioRenderStateChanged(state);
      }
    });
    this.state = state;
  }

  // 启动音频渲染器时，也需要启动解码器
  void startCodec() throws IOException {
    // format must be set first, because the codec is created from its MIME type and configured
    // with its sample rate, channel count and codec-specific data.
    codec = MediaCodec.createDecoderByType(format.getMimeType()); // 音频解码类型
    MediaFormat mediaFormat = MediaFormat.createAudioFormat(format.getMimeType(), format.getSampleRate(), format.getChannelCount());
    format.writeCsdTo(mediaFormat); // 填入编解码器专用数据
    Log.d(TAG, mediaFormat.toString());

    // 配置解码器，并尝试开启解码器
    codec.configure(mediaFormat, null, null, 0);
    codec.start();
  }

  // 音频渲染过程
  @Override public void run() {
    try {
      // 1、循环解码音频帧
      while (!isInterrupted() && state != RenderState.FAILED) {
        // 1.1、若音频帧为空，从管道中获取
        if (sample == null) {
          // A sample left over from an earlier pass is reused rather than fetched again, which
          // happens when no input buffer was free.
          sample = source.getFrame(nextSampleIndex);
        }
        if (sample == null) { // 暂无可用帧，稍后重试
          TimeUnit.MILLISECONDS.sleep(30);
          continue;
        }
        // The index moves forward before the seek check, so dropped samples also advance it.
        nextSampleIndex = sample.getSampleIndex() + 1;
        // 1.2、若时间戳小于跳转时间，音频帧设置为空，继续获取
        if (sample.getTimestamp().getEndMs() < seekPosition) {
          sample = null;
          continue;
        }

        // 1.3、MediaCodec解码，先找到MediaCodec队列中的缓冲输入队列的索引
        int inputBufferIndex = codec.dequeueInputBuffer(100000);
        // sample is still non-null here, so after the 100 ms wait (the timeout is given in
        // microseconds) the same sample is retried on the next pass.
        if (inputBufferIndex < 0) continue;
        ByteBuffer dstBuf;
        // Before API 21 the buffer comes from the shared array and has to be cleared by hand,
        // while getInputBuffer already returns a cleared buffer.
        if (Build.VERSION.SDK_INT < 21) {
          ByteBuffer[] inputBuffers = codec.getInputBuffers();
          dstBuf = inputBuffers[inputBufferIndex];
          ((Buffer) dstBuf).clear();
        } else {
          dstBuf = codec.getInputBuffer(inputBufferIndex);
        }

        // 1.4、MediaCodec解码，将帧数据写入输入缓冲区
        dstBuf.put(sample.getData());
        ((Buffer) dstBuf).flip();
        // 1.5、MediaCodec解码，将音频帧放入缓冲队列中
        codec.queueInputBuffer(inputBufferIndex, 0, sample.getData().length, sample.getTimestamp().getEndUs(), 0);

        // 1.6、记录音频帧
        recordSample();
        // Clearing it makes the next pass fetch the sample at nextSampleIndex.
        sample = null;
        // 1.7、实现类实现解码渲染
        processSample();
      }
    } catch (InterruptedException e) {
      // Restores the interrupt flag. releaseResources always runs once the loop ends.
      Thread.currentThread().interrupt();
    } finally {
      // Runs on interrupt, when the state becomes FAILED, and on any exception thrown out of the
      // loop.
      releaseResources();
    }
  }

  /**
   * The first sample fixes baseTimestamp; for example, a first end of 5000 ms and a current end of
   * 5320 ms give a timeOffset of 320. The sample is then handed to source.addFrame.
   */
  private void recordSample() {
    if (baseTimestamp == null) {
      baseTimestamp = new Timestamp(sample.getTimestamp().getEndMs());
    }
    timeOffset = sample.getTimestamp().getEndMs() - baseTimestamp.getEndMs();
    source.addFrame(sample);
  }

  // 由子类实现解码输出及渲染
  abstract void processSample() throws InterruptedException;

  /**
   * Each field is set to null after release, so a second call does nothing.
   */
  private void releaseResources() {
    if (codec != null) {
      codec.release();
      codec = null;
    }
    if (source != null) {
      source.cancel();
      source = null;
    }
    if (audioTrack != null) {
      audioTrack.release();
      audioTrack = null;
    }
  }

  /**
   * Maps a channel count to an output channel mask. It returns -1 for counts outside 1 to 8, and
   * for 8 channels below API 23.
   */
  static int toChannelMask(int channelCount) {
    switch (channelCount) {
      case 1:
        return AudioFormat.CHANNEL_OUT_MONO;
      case 2:
        return AudioFormat.CHANNEL_OUT_STEREO;
      case 3:
        return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
      case 4:
        return AudioFormat.CHANNEL_OUT_STEREO
            | AudioFormat.CHANNEL_OUT_BACK_LEFT
            | AudioFormat.CHANNEL_OUT_BACK_RIGHT;
      case 5:
        return AudioFormat.CHANNEL_OUT_STEREO
            | AudioFormat.CHANNEL_OUT_FRONT_CENTER
            | AudioFormat.CHANNEL_OUT_BACK_LEFT
            | AudioFormat.CHANNEL_OUT_BACK_RIGHT;
      case 6:
        return AudioFormat.CHANNEL_OUT_STEREO
            | AudioFormat.CHANNEL_OUT_FRONT_CENTER
            | AudioFormat.CHANNEL_OUT_BACK_LEFT
            | AudioFormat.CHANNEL_OUT_BACK_RIGHT
            | AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
      case 7:
        return AudioFormat.CHANNEL_OUT_STEREO
            | AudioFormat.CHANNEL_OUT_FRONT_CENTER
            | AudioFormat.CHANNEL_OUT_BACK_CENTER
            | AudioFormat.CHANNEL_OUT_BACK_LEFT
            | AudioFormat.CHANNEL_OUT_BACK_RIGHT
            | AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
      case 8:
        if (Build.VERSION.SDK_INT >= 23) {
          return AudioFormat.CHANNEL_OUT_STEREO
              | AudioFormat.CHANNEL_OUT_FRONT_CENTER
              | AudioFormat.CHANNEL_OUT_SIDE_LEFT
              | AudioFormat.CHANNEL_OUT_SIDE_RIGHT
              | AudioFormat.CHANNEL_OUT_BACK_LEFT
              | AudioFormat.CHANNEL_OUT_BACK_RIGHT
              | AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
        } else {
          return -1;
        }
      default:
        return -1;
    }
  }

  /**
   * Uses the deprecated constructor below API 23 and the builder otherwise. If the configuration
   * is rejected, it logs the error, stores the message in errorMessage and returns null, so
   * callers must check for null.
   */
  AudioTrack createAudioTrack(MediaFormat mediaFormat) {
    try {
      if (Build.VERSION.SDK_INT < 23) {
        return createLegacyAudioTrack(mediaFormat);
      } else {
        return createBuilderAudioTrack(mediaFormat);
      }
    } catch (IllegalArgumentException | UnsupportedOperationException e) {
      Log.e(TAG, Log.getStackTraceString(e));
      errorMessage = e.getMessage();
      return null;
    }
  }

  /**
   * Uses the legacy STREAM_MUSIC stream type in streaming mode with 16-bit PCM.
   */
  private AudioTrack createLegacyAudioTrack(MediaFormat mediaFormat) throws IllegalArgumentException {
    int channelMask = toChannelMask(mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
    int sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    //noinspection deprecation
    return new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT,
        computeBufferSize(mediaFormat, bufferDurationMs), AudioTrack.MODE_STREAM);
  }

  @TargetApi(23) private AudioTrack createBuilderAudioTrack(MediaFormat mediaFormat) throws
      IllegalArgumentException, UnsupportedOperationException {
    int channelMask = toChannelMask(mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
    int sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    // Describes the output as media usage with movie content; build throws
    // UnsupportedOperationException for a combination the device cannot handle.
    return new AudioTrack.Builder().setAudioAttributes(
        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
        .setAudioFormat(
            new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate).setChannelMask(channelMask).build())
        .setBufferSizeInBytes(computeBufferSize(mediaFormat, bufferDurationMs))
        .build();
  }

  /**
   * Rounds the wanted size down to a multiple of the platform minimum and adds one more minimum,
   * so the result is never smaller than that minimum. For example, 44100 Hz stereo gives 176400
   * bytes per second, and at 1000 ms with a minimum of 10000, cacheFactor is 17 and the size is
   * 180000.
   */
  private static int computeBufferSize(MediaFormat mediaFormat, int bufferDurationMs) {
    int channelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    int channelMask = toChannelMask(channelCount);
    int sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
    Log.d(TAG, "minBufferSize=" + minBufferSize);
    double oneSecondBufferSizeInBytes = sampleRate * 2 * channelCount;
    double wantBufferSizeInBytes = (double) (bufferDurationMs > 1000 ? 1000 : bufferDurationMs) / 1000  * oneSecondBufferSizeInBytes;
    // The cast applies to wantBufferSizeInBytes before the division, so this is an integer
    // division that truncates.
    int cacheFactor = (int) wantBufferSizeInBytes / minBufferSize;
    final int bufferSizeInBytes = minBufferSize + cacheFactor * minBufferSize;
    Log.d(TAG, "oneSecondBufferSizeInBytes=" + oneSecondBufferSizeInBytes);
    Log.d(TAG, "wantBufferSizeInBytes=" + wantBufferSizeInBytes);
    Log.d(TAG, "cacheFactor=" + cacheFactor);
    Log.d(TAG, "bufferSizeInBytes=" + bufferSizeInBytes);

    return bufferSizeInBytes;
  }
}
