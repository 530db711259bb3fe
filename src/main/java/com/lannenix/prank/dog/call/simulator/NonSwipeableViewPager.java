/*
 * ViewPager that ignores all touch, so pages change only when code sets them. Its constructor
 * swaps the private mScroller, through reflection, for one with a fixed 350 ms scroll. If the
 * reflection fails, the stack trace is printed and the default scroller stays.
 */
package com.lannenix.prank.dog.call.simulator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Swap the pager's private scroller for one with a fixed scroll duration.
        try {
            Class<?> clazz = ViewPager.class;
            Field field = clazz.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decelerating scroller that replaces the pager's own scroller for page-change animations.
     */
    public final class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy,int duration) {
            // The requested duration is ignored.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means the pager neither intercepts nor handles
        // gestures, so swiping never turns a page.
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
