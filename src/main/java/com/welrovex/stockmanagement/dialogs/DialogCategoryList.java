/*
 * Shows a searchable list of Category items in a dialog with a title and a close button, and
 * returns the tapped position through an ItemClickListener. Each edit to editTextCodeBarre is
 * pushed to the CategoryListAdapter's filter. Selecting a row calls the listener and then
 * dismisses the dialog.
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
import com.welrovex.stockmanagement.adapter.CategoryListAdapter;
import com.welrovex.stockmanagement.databinding.DialogSearchListBinding;
import com.welrovex.stockmanagement.listener.ItemClickListener;
import com.welrovex.stockmanagement.models.Category;
import com.welrovex.stockmanagement.utils.Util;

import java.util.ArrayList;

public class DialogCategoryList extends Dialog {

    /**
     * Categories supplied at construction; onCreate binds the adapter to this list.
     */
    private final ArrayList<Category> categories;

    /**
     * Created in onCreate, so it is null before then; the watcher and click handler test it.
     */
    private CategoryListAdapter categoryListAdapter;
    private final Context context;
    private final ItemClickListener itemClickListener;

    /**
     * Applies the DialogWith90 theme; a null listener is allowed, and then a tap just closes the
     * dialog.
     */
    public DialogCategoryList(@NonNull Context context, ArrayList<Category> categories, ItemClickListener itemClickListener) {
        super(context, R.style.DialogWith90);
        this.itemClickListener = itemClickListener;
        this.context = context;
        this.categories = categories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSearchListBinding dialogSearchListBinding = DialogSearchListBinding.inflate(getLayoutInflater());
        // Has to come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogSearchListBinding.getRoot());

        dialogSearchListBinding.textViewTitle.setText(R.string.select_category);

        dialogSearchListBinding.imageViewClose.setOnClickListener(v -> dismiss());

        dialogSearchListBinding.editTextCodeBarre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is registered before the adapter exists, so this guard ignores any
                // text change that comes in before the adapter is built.
                if (categoryListAdapter != null)
                    categoryListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On first creation this builds the adapter and attaches it with a vertical
        // LinearLayoutManager; otherwise it refills the existing adapter from categories.
        if (categoryListAdapter == null) {
                categoryListAdapter = new CategoryListAdapter(categories, position -> {
                    if (categoryListAdapter != null) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(position);
                    } else {
                        Util.toast(context, context.getString(R.string.something_went_wrong), Util.TOASTY_ERROR);
                    }
                    // Reached after both branches, so the dialog always closes on a tap.
                    dismiss();
                });
                dialogSearchListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                dialogSearchListBinding.recyclerView.setAdapter(categoryListAdapter);
        } else
            categoryListAdapter.setItems(categories);
    }
}
