package com.renlania;

import com.renlania.Player.MediaType;
import com.renlania.Player.Size;

public class RendererConfig {
    public final boolean enabled;
    public MediaType mediaType = MediaType.AUDIO_VIDEO;
    public String name;
    public int sessionId;
    public int minBufferMs = 1000;
    public int maxBufferMs = 1000;
    public Size minSize;
    public Size maxSize;
    @Deprecated
    public int timeoutMs = 3000;

    /**
     * The only constructor, so enabled is always true.
     */
    public RendererConfig() {
        this.enabled = true;
    }
}
