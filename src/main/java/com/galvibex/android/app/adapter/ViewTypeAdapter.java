package com.galvibex.android.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.adapter.view_type.ViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over ViewType rows: each row names its layout (which is also its view type), the
 * adapter inflates that layout's binding and the row binds it.
 */
public class ViewTypeAdapter extends RecyclerView.Adapter<ViewTypeAdapter.BindingHolder> {

    private List<? extends ViewType<?>> items;

    public ViewTypeAdapter() {
        this(null);
    }

    public ViewTypeAdapter(List<? extends ViewType<?>> items) {
        this.items = items != null ? items : new ArrayList<ViewType<?>>();
    }

    public List<? extends ViewType<?>> getItems() {
        return items;
    }

    /** Shows the given rows in place of the current ones; null shows none. */
    public void setItems(List<? extends ViewType<?>> items) {
        this.items = items != null ? items : new ArrayList<ViewType<?>>();
        notifyDataSetChanged();
    }

    public void replace(List<? extends ViewType<?>> items) {
        setItems(items);
    }

    public void updateItems(List<? extends ViewType<?>> items) {
        setItems(items);
    }

    public void submitItems(List<? extends ViewType<?>> items) {
        setItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ViewType<?> item = items.get(position);
        // The row's data is its layout's variable 4 ("data"), which the binding shows (a title row's text);
        // the row binds the rest itself.
        holder.binding.setVariable(4, item.data());
        item.bind(holder.binding);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
