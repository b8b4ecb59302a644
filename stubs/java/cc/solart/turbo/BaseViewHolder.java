// Stand-in for cc.solart.turbo.BaseViewHolder (Turbo RecyclerView helper): a small working
// replacement with only the members this app calls.
package cc.solart.turbo;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    /** Finds a view in the item by id (looked up once, then cached). */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (V) v;
    }
}
