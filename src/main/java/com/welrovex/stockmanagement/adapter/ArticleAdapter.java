/*
 * Lists products in a RecyclerView and narrows them by a case-insensitive search on designation.
 * productModels is what the rows show; productModelsAll is the copy that performFiltering
 * searches. publishResults clears and refills the shown list in place, so the very list handed to
 * the constructor or to setItems changes with each filter. A tap reports the row's position to the
 * listener.
 */
package com.welrovex.stockmanagement.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.stockmanagement.databinding.ItemFournisseurBinding;
import com.welrovex.stockmanagement.listener.ItemClickListener;
import com.welrovex.stockmanagement.models.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows show and filter by designation. The filter searches the snapshot taken in the
 * constructor or in setItems.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> implements Filterable {

    private ArrayList<Product> productModels;
    private final ArrayList<Product> productModelsAll;
    private final ItemClickListener itemClickListener;

    public ArticleAdapter(ArrayList<Product> models, ItemClickListener itemClickListener) {
        this.productModels = models;
        // This copy is the filter's only source, refreshed by setItems; the list shown is the
        // caller's own list, not a copy.
        productModelsAll = new ArrayList<>(models);
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFournisseurBinding binding = ItemFournisseurBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.textView.setText(productModels.get(position).getDesignation());
        // The position is an index into the currently shown, possibly filtered, list, not into
        // productModelsAll, so the listener must look it up in the same filtered list.
        holder.binding.cardView.setOnClickListener(v -> itemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFournisseurBinding binding;

        public ViewHolder(@NonNull ItemFournisseurBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * This also updates productModelsAll, so a later filter draws from these items.
     */
    public void setItems(ArrayList<Product> products) {
        this.productModels = products;
        productModelsAll.clear();
        productModelsAll.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return articleFilter;
    }

    private final Filter articleFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Product> filteredList = new ArrayList<>();
            // A null or empty query restores every snapshot item in snapshot order.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(productModelsAll);
            } else {
                // The query is lower-cased and trimmed but designations are only lower-cased: "
                // Bolt " becomes "bolt" and matches "Hex bolt". A query of only spaces trims to
                // "", which every designation contains, so all items return.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Product item : productModelsAll) {
                    if (item.getDesignation().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is a separate list, so clearing first and then copying is safe; the
            // shown list keeps its identity and only its contents change.
            productModels.clear();
            productModels.addAll((List<Product>) results.values);
            notifyDataSetChanged();
        }
    };

}
