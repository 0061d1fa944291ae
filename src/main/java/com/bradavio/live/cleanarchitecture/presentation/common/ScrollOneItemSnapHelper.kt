/*
 * Chooses where a RecyclerView snaps after a fling using only vertical velocity: a weak fling
 * stays on the item nearest the center, and a strong one moves to the last or first visible item.
 */
package com.bradavio.live.cleanarchitecture.presentation.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom snap helper to scroll by one item only.
 */
internal class ScrollOneItemSnapHelper :  LinearSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int):
            Int {
        var targetPosition = RecyclerView.NO_POSITION
        // A layout manager that cannot report a scroll vector gets NO_POSITION, so no snap target
        // is chosen.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return targetPosition
        }
        val centerView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION

        // This cast is unchecked, so any other ScrollVectorProvider throws ClassCastException
        // here.
        layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val position = layoutManager.getPosition(centerView)
        // 400 is the vertical fling velocity threshold
        val direction = if (velocityY > 400) 1 else if (velocityY < -400) -1 else 0
        // For example, a velocityY of 900 gives direction 1 and targets lastPosition, while -200
        // gives 0 and keeps the centered position.
        targetPosition = if (direction == 0) {
            position
        } else if (direction > 0) {
            lastPosition
        } else {
            firstPosition
        }

        return if (targetPosition == RecyclerView.NO_POSITION) {
            RecyclerView.NO_POSITION
        } else targetPosition
    }
}
