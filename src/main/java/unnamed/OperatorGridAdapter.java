/*
 * Grid adapter that shows one cell per ClickOperatorBean with the provider's icon and name.
 * getCount follows the operators list, and getView reuses recycled cells through a ViewHolder kept
 * in the view's tag. The constructor also sets up a non-cancelable progress dialog and keeps the
 * category string and a layout inflater from the context.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaren.R;
import com.lorsaren.model.ClickOperatorBean;

import java.util.List;

public class OperatorGridAdapter extends BaseListAdapter<String> {
    public static final String TAG = OperatorGridAdapter.class.getSimpleName();
    public final Context context;
    public List<ClickOperatorBean> operators;
    public ProgressDialog progressDialog;
    public String category;
    public LayoutInflater inflater;

    public OperatorGridAdapter(Context mContext, List<ClickOperatorBean> opt, String category1) {
        this.context = mContext;
        operators = opt;
        category = category1;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return operators.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder grid;
        // A new cell is inflated only when the grid has none to recycle; the holder saved in the
        // tag spares later findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_layout_op, parent, false);
            grid = new ViewHolder();
            grid.icon = (ImageView) convertView.findViewById(R.id.android_gridview_image);
            grid.label = (TextView) convertView.findViewById(R.id.android_gridview_text);
            convertView.setTag(grid);
        } else {
            grid = (ViewHolder) convertView.getTag();
        }
        // Errors while loading the icon or setting the name are logged, and the cell is returned
        // as it is.
        try {
            if (operators.size() > 0 && operators != null) {
                ImageLoader.loadImage(grid.icon, operators.get(position).getProvidericon(), null);
                grid.label.setText(operators.get(position).getProvidername());
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(ex);
        }
        return convertView;
    }

    /**
     * Holds a cell's icon and label views so recycled cells can be rebound directly.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView label;
    }
}
