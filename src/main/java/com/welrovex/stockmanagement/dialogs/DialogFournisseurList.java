/*
 * Shows a searchable list of Fournisseur items in a dialog with a title and a close button, and
 * reports the chosen position back through an ItemClickListener. Each edit to editTextCodeBarre is
 * passed to the FournisseurAdapter's filter. A tap notifies the listener, then dismisses the
 * dialog.
 */
package com.welrovex.stockmanagement.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrovex.stockmanagement.R;
import com.welrovex.stockmanagement.adapter.FournisseurAdapter;
import com.welrovex.stockmanagement.databinding.DialogSearchListBinding;
import com.welrovex.stockmanagement.listener.ItemClickListener;
import com.welrovex.stockmanagement.models.Fournisseur;
import com.welrovex.stockmanagement.utils.Util;

import java.util.ArrayList;

public class DialogFournisseurList extends Dialog {

    /**
     * Fournisseur list passed in by the caller; onCreate wraps it in the adapter.
     */
    private final ArrayList<Fournisseur> fournisseurs;

    /**
     * Stays null until onCreate assigns it, so the watcher and click handler check it first.
     */
    private FournisseurAdapter fournisseurAdapter;
    private final Context context;
    private final ItemClickListener itemClickListener;

    /**
     * Built with the DialogWith90 theme; the listener may be null, in which case a selection only
     * dismisses the dialog.
     */
    public DialogFournisseurList(@NonNull Context context, ArrayList<Fournisseur> fournisseurs, ItemClickListener itemClickListener) {
        super(context, R.style.DialogWith90);
        this.itemClickListener = itemClickListener;
        this.context = context;
        this.fournisseurs = fournisseurs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSearchListBinding dialogSearchListBinding = DialogSearchListBinding.inflate(getLayoutInflater());
        // Needs to be called before setContentView, since a window feature cannot be requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogSearchListBinding.getRoot());

        dialogSearchListBinding.textViewTitle.setText(R.string.select_fournisseur);

        dialogSearchListBinding.imageViewClose.setOnClickListener(v -> dismiss());

        dialogSearchListBinding.editTextCodeBarre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is attached before the adapter is created, so a text change that
                // arrives first is dropped rather than hitting a null adapter.
                if (fournisseurAdapter != null)
                    fournisseurAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On first creation this builds the adapter and attaches it with a vertical
        // LinearLayoutManager; if one already exists, setItems refills it from fournisseurs.
        if (fournisseurAdapter == null) {
                fournisseurAdapter = new FournisseurAdapter(fournisseurs, position -> {
                    if (fournisseurAdapter != null) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(position);
                    } else {
                        Util.toast(context, context.getString(R.string.something_went_wrong), Util.TOASTY_ERROR);
                    }
                    // Executed after either branch, so every tap ends the dialog.
                    dismiss();
                });
                dialogSearchListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                dialogSearchListBinding.recyclerView.setAdapter(fournisseurAdapter);
        } else
            fournisseurAdapter.setItems(fournisseurs);
    }
}
