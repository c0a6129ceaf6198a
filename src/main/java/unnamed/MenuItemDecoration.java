package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the menu tiles: half the given dimension on each side of every tile.
 */
public final class MenuItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public MenuItemDecoration(Context context, int dimenResId) {
        half = context.getResources().getDimensionPixelSize(dimenResId) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
