/*
 * Passes view creation, binding, item count and view type straight to another adapter, so the
 * wrapper shows exactly the wrapped adapter's rows.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter that hands every call on to the adapter it wraps.
 */
public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Other Adapter methods, such as onViewRecycled or stable ids, are not overridden, so they use
     * RecyclerView.Adapter's defaults rather than the wrapped adapter's.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    public AdapterWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }
}
