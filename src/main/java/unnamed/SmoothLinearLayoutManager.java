/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a fixed,
 * density-scaled scroll speed in place of the default one.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {

        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // Milliseconds-per-inch factor: a larger value scrolls more slowly.
            private static final float SPEED = 100f;

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns the time per pixel. At 480 dpi, 100 / 480 ≈ 0.208 ms per pixel, so a
                // 1000 px scroll takes about 208 ms. Denser screens get less time per pixel, so
                // the speed per inch stays the same.
                return SPEED / displayMetrics.densityDpi;
            }
        };
        // Each call makes a new scroller, so a new smooth scroll replaces the one already running.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }
}
