package com.selnetix.AutoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page every {@link #setInterval(long) interval}, wrapping to
 * the first page after the last. The timer runs on the main looper from
 * {@link #startAutoScroll()} until the view is detached from its window.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Three seconds between page turns unless setInterval changes it.
     */
    private static final long DEFAULT_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // onDetachedFromWindow clears this flag, so a task that is already queued stops here
            // instead of posting itself again.
            if (!autoScroll) {
                return;
            }
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // Smooth scrolling only moves forward; the wrap from the last page to page 0 jumps
                // without animation instead of scrolling back through every page.
                setCurrentItem(next >= count ? 0 : next, next < count);
            }
            // Reposts even with fewer than two pages, so the pager starts turning once the adapter
            // gains pages.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next post; a turn that is already queued keeps the old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Dropping the queued task first keeps repeated calls from running two chains at double
        // speed.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
