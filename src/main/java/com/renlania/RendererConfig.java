/*
 * Public mutable playback settings with defaults: audio and video, 1000 ms minimum and maximum
 * buffer, 3000 ms timeout; the constructor sets enabled to true.
 */
package com.renlania;

import com.renlania.SldpPlayer.MediaMode;
import com.renlania.SldpPlayer.Size;

public class RendererConfig {
    public final boolean enabled;
    public MediaMode mediaType = MediaMode.AUDIO_VIDEO;
    public String url;
    public int sessionId;
    public int minBufferMs = 1000;
    public int maxBufferMs = 1000;
    public Size minSize;
    public Size maxSize;
    @Deprecated
    public int timeoutMs = 3000;

    public RendererConfig() {
        this.enabled = true;
    }
}
