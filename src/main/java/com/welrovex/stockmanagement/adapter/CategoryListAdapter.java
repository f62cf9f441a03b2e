/*
 * Lists categories in a RecyclerView and narrows them by a case-insensitive search on famille.
 * categories backs the rows; categoriesFull is the copy that performFiltering searches.
 * publishResults clears and refills the shown list in place, so the list given to the constructor
 * or to setItems is changed by each filter. A row tap passes its position to the listener.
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
import com.welrovex.stockmanagement.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows show and filter by famille. The filter searches the snapshot taken in the
 * constructor or in setItems.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> implements Filterable {

    private ArrayList<Category> categories;
    private final ArrayList<Category> categoriesFull;
    private final ItemClickListener itemClickListener;

    public CategoryListAdapter(ArrayList<Category> models, ItemClickListener itemClickListener) {
        this.categories = models;
        // This copy is the filter's only source, refreshed by setItems; the list shown is the
        // caller's own list, not a copy.
        categoriesFull = new ArrayList<>(models);
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFournisseurBinding b = ItemFournisseurBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.textView.setText(categories.get(position).getFamille());
        // The position passed is an index into the currently shown, possibly filtered, categories,
        // not into categoriesFull.
        holder.binding.cardView.setOnClickListener(v -> itemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public Filter getFilter() {
        return categoryFilter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFournisseurBinding binding;

        public ViewHolder(@NonNull ItemFournisseurBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * This also updates categoriesFull, so a later filter draws from these items.
     */
    public void setItems(ArrayList<Category> categories) {
        this.categories = categories;
        categoriesFull.clear();
        categoriesFull.addAll(categories);
        notifyDataSetChanged();
    }

    private final Filter categoryFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Category> filteredList = new ArrayList<>();
            // A null or empty query brings back every item of categoriesFull in its stored order.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(categoriesFull);
            } else {
                // Only the query is trimmed; famille values are just lower-cased. A query of "
                // Dairy" becomes "dairy" and matches "Dairy products", while all-space input trims
                // to "" and matches every category.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Category item : categoriesFull) {
                    if (item.getFamille().toLowerCase().contains(filterPattern)) {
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
            // The filtered result is its own list, so clearing categories before copying loses
            // nothing; the list object stays the same and only its contents are replaced.
            categories.clear();
            categories.addAll((List<Category>) results.values);
            notifyDataSetChanged();
        }
    };
}
