/*
 * Lists suppliers in a RecyclerView and narrows them by a case-insensitive search on getSociete().
 * fournisseurs backs the rows, and fournisseursAll is the copy that performFiltering searches.
 * Because publishResults clears and refills fournisseurs in place, the list passed to the
 * constructor or to setItems is rewritten by each filter. A tap on a row hands its position to the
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
import com.welrovex.stockmanagement.models.Fournisseur;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows show and filter by getSociete(). The filter searches the snapshot taken in the
 * constructor or in setItems.
 */
public class FournisseurAdapter extends RecyclerView.Adapter<FournisseurAdapter.ViewHolder> implements Filterable {

    private ArrayList<Fournisseur> fournisseurs;
    private final ArrayList<Fournisseur> fournisseursAll;
    private final ItemClickListener itemClickListener;

    public FournisseurAdapter(ArrayList<Fournisseur> models, ItemClickListener itemClickListener) {
        this.fournisseurs = models;
        // This copy is the filter's only source, refreshed by setItems; the list shown is the
        // caller's own list, not a copy.
        fournisseursAll = new ArrayList<>(models);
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
        holder.binding.textView.setText(fournisseurs.get(position).getSociete());
        // The position is an index into the shown, possibly filtered, fournisseurs, so it differs
        // from the index in fournisseursAll once a query is active.
        holder.binding.cardView.setOnClickListener(v -> itemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return fournisseurs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFournisseurBinding binding;

        public ViewHolder(@NonNull ItemFournisseurBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * This also updates fournisseursAll, so a later filter draws from these items.
     */
    public void setItems(ArrayList<Fournisseur> fournisseurs) {
        this.fournisseurs = fournisseurs;
        fournisseursAll.clear();
        fournisseursAll.addAll(fournisseurs);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return fournisseursFilter;
    }

    private final Filter fournisseursFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Fournisseur> filteredList = new ArrayList<>();
            // A null or empty query returns every item of fournisseursAll in stored order.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(fournisseursAll);
            } else {
                // The query is trimmed and lower-cased while company names are only lower-cased:
                // "ACME " becomes "acme" and matches "Acme Supplies". Input of only spaces trims
                // to "", which every name contains, so nothing is dropped.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Fournisseur item : fournisseursAll) {
                    if (item.getSociete().toLowerCase().contains(filterPattern)) {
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
            // The results list is distinct from fournisseurs, so clearing first and copying
            // afterwards keeps all matches; only the contents of the shown list change, not the
            // object.
            fournisseurs.clear();
            fournisseurs.addAll((List<Fournisseur>) results.values);
            notifyDataSetChanged();
        }
    };
}
