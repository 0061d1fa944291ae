/*
 * Callbacks through which renderers report audio and video render state.
 */
package com.renlania;

import android.os.Handler;

interface RenderListener {
    Handler getHandler();
    void onVideoRenderStateChanged(RenderState state);
    void onAudioRenderStateChanged(RenderState state);
}
