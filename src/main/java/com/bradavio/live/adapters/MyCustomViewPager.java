/*
 * Makes a ViewPager page vertically. Touch coordinates are swapped between axes so vertical drags
 * drive its horizontal paging logic, and the page transformer cancels the horizontal slide and
 * moves pages vertically instead.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyCustomViewPager extends ViewPager {

    public MyCustomViewPager(@NonNull Context context) {
        super(context);
    }

    public MyCustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Scales y onto the width and x onto the height, changing the event in place. Example: with
     * width 1080 and height 1920, a touch at (108, 1920) becomes (1080, 192).
     */
    private MotionEvent getIntercambioXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float new_X = (ev.getY() / height) * width;
        float new_Y = (ev.getX() / width) * height;
        ev.setLocation(new_X, new_Y);
        return ev;
    }


    private void init() {
        setPageTransformer(true, new PageSlideTransformer());
        setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(getIntercambioXY(ev));
        // Swapping a second time restores the original coordinates, so children receive the event
        // unchanged.
        getIntercambioXY(ev);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(getIntercambioXY(ev));
    }

    private class PageSlideTransformer implements PageTransformer {

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1) {
                page.setAlpha(0);
            } else if (position <= 1) {
                page.setAlpha(1);
                // Negating the pager's horizontal offset holds the page in place sideways, while
                // the vertical offset slides it by one page height per page.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }else {
                page.setAlpha(0);
            }
        }
    }
}
