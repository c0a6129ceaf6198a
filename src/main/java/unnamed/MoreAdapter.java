/*
 * Adapts a list of MoreModel to more_item rows, setting the model's icon and title fields as text
 * on every bind. No click handling is attached here. The list is read live, so whoever changes it
 * must notify the adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaren.R;
import com.lorsaren.model.MoreModel;

import java.util.List;

/**
 * Rows of the More menu: the entry's icon glyph and its title.
 */
public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.Holder> {
    public final Activity activity;
    public final List<MoreModel> items;

    public MoreAdapter(Activity activity, List<MoreModel> items) {
        this.activity = activity;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView icon;
        public final TextView title;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.more_icon);
            title = view.findViewById(R.id.more_title);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater and attachToRoot false, because RecyclerView adds
        // the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.icon.setText(items.get(position).icon);
        holder.title.setText(items.get(position).title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
