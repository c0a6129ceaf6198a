/*
 * Binds each MainMenu's name into an inflated aeps_item_menu tile. The tile's click is wired to
 * the listener with that same name, so the listener tells items apart by name rather than by
 * position. The list is held by reference, so its owner controls what is shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.aepssdk.data.MainMenu;
import com.lorsaren.R;

import java.util.ArrayList;

/**
 * The AEPS menu grid: one tile per item, showing its name; a tap hands that name to the listener.
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private final Context context;
    private final ArrayList<MainMenu> menus;
    private final OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onMenuItemClicked(String name);
    }

    public MenuAdapter(Context context, ArrayList<MainMenu> menus, OnMenuItemClickListener listener) {
        this.context = context;
        this.menus = menus;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and attachToRoot false, since RecyclerView
        // attaches the tile itself.
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.aeps_item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // The name is read once and captured by the click lambda. Rebinding the holder replaces
        // the text and the listener together, so they always match.
        String name = menus.get(position).getName();
        holder.name.setText(name);
        holder.itemView.setOnClickListener(view -> listener.onMenuItemClicked(name));
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        MenuViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.menu_name);
        }
    }
}
