/*
 * Plays audio and video streams by posting all work to the handler and using a TimeAnimator's
 * frame callbacks to release decoded video frames in step with a clock. playVideo records the
 * first video stream, takes its base time and starts a VideoRenderer. playAudio starts audio at
 * once in AUDIO_ONLY mode, or waits for that base time in AUDIO_VIDEO mode. Renderer STARTED
 * callbacks post a poller that waits until the buffered span reaches bufferThresholdMs. It then
 * starts the animator or the AudioTrack and reports PLAYING. Each tick takes a playhead from the
 * audio renderer, or from the animator when not in AUDIO_VIDEO. It renders or drops queued frames
 * against that playhead and checks both clocks for stalled data.
 */
package com.renlania;

import android.animation.TimeAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class TimeAnimatorPlayer extends BasePlayer {

    /**
     * Last audio playhead returned by recordSample; checkDataTimeout compares it with elapsed tick
     * time.
     */
    private long audioClockMs;
    /**
     * Presentation time of the last released frame relative to baseTimeMs, updated for dropped
     * frames too.
     */
    private long videoClockMs;

    TimeAnimatorPlayer(Handler handler) {
        super(handler);
    }

    @Override
    void release() {
        // Runs on the handler's thread while the caller waits. Clearing timeAnimator makes the
        // posted tasks that check it bail out.
        runAndWait(new Runnable() {
            @Override
            public void run() {
                if (timeAnimator != null) {
                    timeAnimator.end();
                    timeAnimator = null;
                }
                stopVideoDecoder();
                stopAudioDecoder();
            }
        });
    }

    /**
     * Shared with the VideoRenderer through setFrameQueue; the tick handler takes frames from its
     * head.
     */
    private Queue<Sample> videoSamples = new ConcurrentLinkedQueue<>();

    @Override
    void playVideo(StreamBuffer stream) {
        // In AUDIO_ONLY mode video streams are cancelled and never kept.
        if (playbackMode == SldpPlayer.MediaMode.AUDIO_ONLY) {
            Log.e("PlayerV16", String.format("Ignore %1s %2s %3s",
                    stream.getStreamName(),
                    stream.getTrackType(),
                    playbackMode));
            stream.cancel();
            return;
        }
        Log.d("PlayerV16", String.format("Play %1s %2s %3s",
                stream.getStreamName(),
                stream.getTrackType(),
                playbackMode));
        // A later video stream replaces the current one only if the renderer supports adaptive
        // playback. Otherwise the new stream is cancelled and the current one keeps playing.
        if (videoStream != null) {
            if (videoDecoder != null && videoDecoder.isAdaptivePlayback()) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped if release has already cleared the decoder or the animator.
                        if (videoDecoder == null || timeAnimator == null) {
                            return;
                        }
                        videoDecoder.setPendingTrack(stream);
                        videoStream = stream;
                        notifyStateChange(SldpPlayer.PlayerStatus.UPDATING_VIDEO, SldpPlayer.ErrorCode.SUCCESS);
                    }
                });
            } else {
                Log.e("PlayerV16", String.format("Ignore switch to %1s", stream.getStreamName()));
                stream.cancel();
            }
        } else {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    videoStream = stream;
                    // Frame times are measured from this base, so media at the end of the first
                    // buffered format maps to playhead 0. Setting it also releases
                    // startWhenTimeKnown.
                    baseTimeMs = videoStream.getFirstFormat().getEndMs();
                    initVideoDecoder();
                    notifyStateChange(SldpPlayer.PlayerStatus.UPDATING_VIDEO, SldpPlayer.ErrorCode.SUCCESS);
                }
            });
        }
    }

    private void initVideoDecoder() {
        CodecData format = CodecData.parse(
                videoStream.getMimeType(),
                videoStream.getCodecConfig());
        if (format == null) {
            throw new RuntimeException();
        }
        videoDecoder = new VideoRenderer();
        videoDecoder.setEventListener(this);
        videoDecoder.setTrack(videoStream);
        videoDecoder.setMaxSize(maxWidth, maxHeight);
        videoDecoder.setFormat(format);
        videoDecoder.setSurface(surface);
        ((VideoRenderer)videoDecoder).setFrameQueue(videoSamples);
        try {
            // Failures here are reported directly; later renderer states arrive through
            // onVideoRenderStateChanged.
            videoDecoder.initCodec();
            videoDecoder.start();
        } catch (Exception e) {
            notifyStateChangeWithMessage(SldpPlayer.PlayerStatus.FAILED, SldpPlayer.ErrorCode.CODEC_ERROR, e.getMessage());
        }
    }

    private TimeAnimator timeAnimator = new TimeAnimator();
    /**
     * Polls every 100 ms until enough video is buffered.
     */
    private Runnable videoStartTask = new Runnable() {
        @Override
        public void run() {
            // It runs only while UPDATING_VIDEO, so a stale repost after PLAYING or FAILED does
            // nothing.
            if (state != SldpPlayer.PlayerStatus.UPDATING_VIDEO || videoStream == null || videoDecoder == null || timeAnimator == null) {
                return;
            }
            // The buffered span is the gap between the ends of the first and latest formats. For
            // example, ends at 5000 and 5800 give 800, which is below a 1000 threshold, so it
            // polls again; at 6000 playback starts.
            long cacheMs = videoStream.getLatestFormat().getEndMs() - videoStream.getFirstFormat().getEndMs();
            Log.d("PlayerV16", String.format("Video cache %1dms", cacheMs));
            if (cacheMs >= bufferThresholdMs) {
                timeAnimator.setTimeListener(timeListener);
                timeAnimator.start();
                // In AUDIO_VIDEO the AudioTrack starts together with the animator. The track is
                // set only once the audio renderer has reported INITIALIZED.
                if (audioTrack != null) {
                    audioTrack.play();
                }
                notifyStateChange(SldpPlayer.PlayerStatus.PLAYING, SldpPlayer.ErrorCode.SUCCESS);
            } else {
                getHandler().postDelayed(videoStartTask, 100);
            }
        }
    };

    private TimeAnimator.TimeListener timeListener = new TimeAnimator.TimeListener() {
        @Override
        public void onTimeUpdate(TimeAnimator timeAnimator, long playbackMs, long elapsedMs) {
            // In AUDIO_VIDEO the audio playhead drives video, and -1 (no playhead yet) skips the
            // whole tick, including the timeout check. Other modes use the animator's total time.
            if (playbackMode == SldpPlayer.MediaMode.AUDIO_VIDEO) {
                if (audioDecoder == null) {
                    return;
                }
                long playheadMs = ((AudioRenderer) audioDecoder).recordSample();
                if (playheadMs == -1) {
                    return;
                }
                drainVideoUntil(playheadMs);
                audioClockMs = playheadMs;
            } else {
                drainVideoUntil(playbackMs);
            }
            // The tick is recorded before the check, so the timeout uses this tick's time.
            recordTick();
            checkDataTimeout();
        }
    };

    private void drainVideoUntil(long playheadMs) {
        // Repeats while the head frame is more than 300 ms late, dropping each one. It stops after
        // rendering one due frame, or when the head is not due yet or the queue is empty.
        while (!presentNextSample(playheadMs)) {
            //drop late frames until the head of the queue is on time
        }
    }

    private boolean presentNextSample(long playheadMs) {
        Sample sample = videoSamples.peek();
        if (sample != null) {
            // Negative drift means late. With base 5000 and playhead 1000: pts 5600 gives drift
            // -400, so the frame is dropped and the loop continues; pts 5900 gives -100, 900 <
            // 1000, so it is rendered and the loop stops; pts 6100 stays queued.
            long drift = sample.presentationTimeMs - baseTimeMs - playheadMs;
            // Late frames are dropped only in AUDIO_VIDEO; in other modes they are rendered one
            // per tick.
            if (drift < -300 && playbackMode == SldpPlayer.MediaMode.AUDIO_VIDEO) {
                Log.d("PlayerV16", "Drift=" + drift + "ms " +
                        "presentationTimeMs=" + sample.presentationTimeMs);
                presentSample(sample, false);
                return false;
            } else if (sample.presentationTimeMs - baseTimeMs < playheadMs) {
                presentSample(sample, true);
                return true;
            }
        }
        return true;
    }

    private void presentSample(Sample sample, boolean render) {
        // Removes the frame just peeked, then tells the renderer whether to draw it or just
        // release it.
        videoSamples.remove();
        ((VideoRenderer)videoDecoder).releaseFrame(sample, render);
        videoClockMs = sample.presentationTimeMs - baseTimeMs;
    }

    @Override
    void playAudio(StreamBuffer stream) {
        // In VIDEO_ONLY mode audio streams are cancelled and never kept.
        if (playbackMode == SldpPlayer.MediaMode.VIDEO_ONLY) {
            Log.e("PlayerV16", String.format("Ignore %1s %2s %3s",
                    stream.getStreamName(),
                    stream.getTrackType(),
                    playbackMode));
            stream.cancel();
            return;
        }
        Log.d("PlayerV16", String.format("Play %1s %2s %3s",
                stream.getStreamName(),
                stream.getTrackType(),
                playbackMode));
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                audioStream = stream;
                switch (playbackMode)
                {
                    case VIDEO_ONLY:
                        break;
                    case AUDIO_ONLY:
                        startAudioPlayback();
                        break;
                    // Audio waits for baseTimeMs so the audio decoder's seek position matches the
                    // video base.
                    case AUDIO_VIDEO:
                        startWhenTimeKnown();
                        break;
                }
            }
        });
    }

    private void startWhenTimeKnown() {
        // Re-checks every 100 ms until playVideo's posted task sets baseTimeMs.
        if (baseTimeMs != -1) {
            startAudioPlayback();
        } else {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startWhenTimeKnown();
                }
            }, 100);
        }
    }

    @Override
    void startAudioPlayback() {
        // A fresh AudioRenderer is created on every call before startAudioDecoder configures it.
        audioDecoder = new AudioRenderer();
        startAudioDecoder();
    }

    /**
     * The AUDIO_ONLY counterpart of videoStartTask. It applies the same buffering rule, needs the
     * initial BUFFERING state, and hands over to audioClockUpdater once playing.
     */
    private Runnable audioStartPoller = new Runnable() {
        @Override
        public void run() {
            if (state != SldpPlayer.PlayerStatus.BUFFERING || audioStream == null || audioDecoder == null || audioTrack == null) {
                return;
            }
            long cacheMs = audioStream.getLatestFormat().getEndMs() - audioStream.getFirstFormat().getEndMs();
            Log.d("PlayerV16", String.format("Audio cache %1dms", cacheMs));
            if (cacheMs >= bufferThresholdMs) {
                audioTrack.play();
                notifyStateChange(SldpPlayer.PlayerStatus.PLAYING, SldpPlayer.ErrorCode.SUCCESS);
                getHandler().postDelayed(audioClockUpdater, 100);
            } else {
                getHandler().postDelayed(audioStartPoller, 100);
            }
        }
    };

    /**
     * Stands in for the animator in AUDIO_ONLY mode, sampling the playhead every 100 ms and
     * reposting itself until audioDecoder is null.
     */
    private Runnable audioClockUpdater = new Runnable() {
        @Override
        public void run() {
            if (audioDecoder == null) {
                return;
            }
            long playheadMs = ((AudioRenderer) audioDecoder).recordSample();
            // -1 means no playhead yet; the clock and timeout check are skipped, but polling
            // continues.
            if (playheadMs != -1) {
                audioClockMs = playheadMs;
                recordTick();
                checkDataTimeout();
            }
            getHandler().postDelayed(audioClockUpdater, 100);
        }
    };

    @Override
    public void onVideoRenderStateChanged(RenderState state) {
        Log.d("PlayerV16", "onVideoRenderStateChanged: state=" + state);
        videoState = state;
        switch (state) {
            case INITIALIZED:
                break;
            case STARTED:
                // Only VIDEO_ONLY starts from video; in AUDIO_VIDEO the audio renderer's STARTED
                // posts videoStartTask instead.
                switch (playbackMode) {
                    case VIDEO_ONLY:
                        getHandler().post(videoStartTask);
                        break;
                }
                break;
            case FAILED:
                notifyStateChange(SldpPlayer.PlayerStatus.FAILED, SldpPlayer.ErrorCode.CODEC_ERROR);
                break;
        }
    }

    @Override
    public void onAudioRenderStateChanged(RenderState state) {
        Log.d("PlayerV16", "onAudioRenderStateChanged: state=" + state);
        audioState = state;
        switch (state) {
            case INITIALIZED:
                if (audioDecoder != null) {
                    // Both start tasks return early until this track is available.
                    audioTrack = audioDecoder.getAudioTrack();
                }
                break;
            case STARTED:
                switch (playbackMode) {
                    case AUDIO_ONLY:
                        getHandler().post(audioStartPoller);
                        break;
                    case AUDIO_VIDEO:
                        getHandler().post(videoStartTask);
                        break;
                }
                break;
            case FAILED:
                notifyStateChangeWithMessage(SldpPlayer.PlayerStatus.FAILED, SldpPlayer.ErrorCode.CODEC_ERROR, audioDecoder != null ? audioDecoder.getErrorMessage() : "");
                break;
        }
    }

    @Override
    void checkDataTimeout() {
        // Uses the last tick's time, not the current time, as milliseconds since the first tick.
        // With tolerance 1100, nowMs 5000 and audioClockMs 3800, 5000 > 4900, so NO_DATA is
        // reported.
        long nowNanos = lastTickNanos;
        long nowMs = TimeUnit.NANOSECONDS.toMillis(nowNanos - startNanos);
        if (audioStream != null) {
            long dtMs = audioClockMs - nowMs;
            if (nowMs > audioClockMs + toleranceMs) {
                Log.e("PlayerV16", String.format(Locale.ENGLISH, "No audio data %1dms", dtMs));
                reportNoData();
            }
        }
        if (videoStream != null) {
            long dtMs = videoClockMs - nowMs;
            if (nowMs > videoClockMs + toleranceMs) {
                Log.e("PlayerV16", String.format(Locale.ENGLISH, "No video data %1dms", dtMs));
                reportNoData();
            }
        }
    }

    private void reportNoData() {
        // The state check stops a second FAILED report, even when audio and video both time out in
        // the same check.
        if (state != SldpPlayer.PlayerStatus.FAILED) {
            notifyStateChange(SldpPlayer.PlayerStatus.FAILED, SldpPlayer.ErrorCode.NO_DATA);
        }
    }

    @Override
    void onStreamEnded(StreamBuffer buffer) {

    }
}
