package unnamed;

import android.widget.BaseAdapter;

/**
 * A list adapter whose items are their positions.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
