/*
 * Shows Cart rows as two-line items and removes a row on a long press. The delete goes to the
 * database first, through a short-lived CartDataSource. Only if that succeeds is the row dropped
 * from the list the adapter was given, the RecyclerView notified, and the listener, if one is set,
 * called.
 */
package com.mob.dpulsa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mob.dpulsa.CartDataSource;
import com.mob.dpulsa.app.Global;
import com.mob.dpulsa.model.Cart;

import java.sql.SQLException;
import java.util.List;

/**
 * Lists cart rows; a long press on a row removes it from the database and the list.
 */
public class ShopCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnDataChangeListener {
        void onDataChanged();
    }

    private final Context context;
    private final List<Cart> carts;
    private OnDataChangeListener listener;

    public ShopCartAdapter(Context context, List<Cart> carts) {
        this.context = context;
        this.carts = carts;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the platform's
        // two-line item layout.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // For qty 2 at price 11000, the second line reads "2 x Rp 11000".
        Cart cart = carts.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(cart.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(cart.qty + " x " + Global.setPriceTag(String.valueOf(cart.price)));
        // The position is read when the row is pressed, not when it was bound, because earlier
        // removals shift rows without rebinding them.
        holder.itemView.setOnLongClickListener(v -> {
            remove(holder.getAdapterPosition());
            return true;
        });
    }

    private void remove(int position) {
        CartDataSource dataSource = new CartDataSource(context);
        try {
            dataSource.open();
            dataSource.deleteCart(carts.get(position).id);
        } catch (SQLException e) {
            e.printStackTrace();
            // On failure the list is left unchanged, and finally still closes the helper before
            // the method returns.
            return;
        } finally {
            dataSource.close();
        }
        // The list is the caller's own, so removing the row here keeps getItemCount and the
        // caller's list in step with the table.
        carts.remove(position);
        notifyItemRemoved(position);
        if (listener != null) listener.onDataChanged();
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }
}
