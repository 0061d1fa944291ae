/*
 * A callback interface with one argument-free method that implementers run when a rewarded video
 * ad completes.
 */
package com.bradavio.live.views;

public interface DraviZaRewardedListener {

    void onRewardedVideoAdCompletedEvent();

}
