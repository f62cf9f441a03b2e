/*
 * Shows a searchable list of Product items in a dialog with a title and a close button, and
 * reports the tapped position to the caller's ItemClickListener. Every change to the text in
 * editTextCodeBarre is passed to the ArticleAdapter's filter. A tap forwards the position and then
 * closes the dialog.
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
import com.welrovex.stockmanagement.adapter.ArticleAdapter;
import com.welrovex.stockmanagement.databinding.DialogSearchListBinding;
import com.welrovex.stockmanagement.listener.ItemClickListener;
import com.welrovex.stockmanagement.models.Product;
import com.welrovex.stockmanagement.utils.Util;

import java.util.ArrayList;

public class DialogArticleList extends Dialog {

    /**
     * List handed in by the caller; onCreate builds the adapter over it.
     */
    private final ArrayList<Product> products;

    /**
     * Null until onCreate creates it, which is why the text watcher checks it.
     */
    private ArticleAdapter articleAdapter;
    private final Context context;
    private final ItemClickListener itemClickListener;

    /**
     * Uses the DialogWith90 theme; the listener may be null, and then a tap only closes the
     * dialog.
     */
    public DialogArticleList(@NonNull Context context, ArrayList<Product> products, ItemClickListener itemClickListener) {
        super(context, R.style.DialogWith90);
        this.itemClickListener = itemClickListener;
        this.context = context;
        this.products = products;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSearchListBinding dialogSearchListBinding = DialogSearchListBinding.inflate(getLayoutInflater());
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogSearchListBinding.getRoot());

        dialogSearchListBinding.textViewTitle.setText(R.string.select_article);

        dialogSearchListBinding.imageViewClose.setOnClickListener(v -> dismiss());

        dialogSearchListBinding.editTextCodeBarre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is attached before the adapter is created below, so text changes
                // that arrive first are skipped instead of dereferencing null.
                if (articleAdapter != null)
                    articleAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On first creation this builds the adapter and attaches it with a vertical
        // LinearLayoutManager; if an adapter already exists, it is refilled from products instead.
        if (articleAdapter == null) {
                articleAdapter = new ArticleAdapter(products, position -> {
                    if (articleAdapter != null) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(position);
                    } else {
                        Util.toast(context, context.getString(R.string.something_went_wrong), Util.TOASTY_ERROR);
                    }
                    // Runs after either branch, so every tap closes the dialog whether or not a
                    // listener was called.
                    dismiss();
                });
                dialogSearchListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                dialogSearchListBinding.recyclerView.setAdapter(articleAdapter);
        } else
            articleAdapter.setItems(products);

    }
}
