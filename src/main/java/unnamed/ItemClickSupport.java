/*
 * Sets one shared click listener on every row view as it attaches to the RecyclerView. On a click
 * it looks up the row's holder and passes the adapter position to the registered listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports taps on the rows of a RecyclerView with the row's adapter position.
 */
public class ItemClickSupport {
    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /**
     * The listener field is read at click time, so a listener set after rows attach still gets
     * clicks. While none is set, clicks are ignored.
     */
    private final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an adapter change
                // awaits layout, and that value is passed on unchanged.
                onItemClickListener.onItemClicked(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Attach happens after binding, so this replaces any click listener the adapter
                // set on the row view itself.
                view.setOnClickListener(rowClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Each call registers one more attach listener, and there is no way to remove it.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
