/*
 * Binds the dialog_search_list layout, whose root is a MaterialCardView, to five typed child
 * views. The inflate overloads create the layout and pass its root to bind. bind finds each child
 * by id and throws with the name of the first one it cannot find.
 */
package com.welrovex.stockmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welrovex.stockmanagement.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Constructed only through bind, which checks that every child exists.
 */
public final class DialogSearchListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to MaterialCardView to get this value.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editTextCodeBarre;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout textInputSearch;

  @NonNull
  public final TextView textViewTitle;

  private DialogSearchListBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editTextCodeBarre, @NonNull ImageView imageViewClose,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout textInputSearch,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextCodeBarre = editTextCodeBarre;
    this.imageViewClose = imageViewClose;
    this.recyclerView = recyclerView;
    this.textInputSearch = textInputSearch;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Uses the same exit pattern as the other bindings: id holds the last id tried, so a break
    // reports that view.
    missingId: {
      // The editTextCodeBarre id name also appears in activity_main; the search is limited to this
      // rootView's tree, so it finds only this dialog's field.
      id = R.id.editTextCodeBarre;
      TextInputEditText editTextCodeBarre = rootView.findViewById(id);
      if (editTextCodeBarre == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textInputSearch;
      TextInputLayout textInputSearch = rootView.findViewById(id);
      if (textInputSearch == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast fails if the root is not a
      // MaterialCardView.
      return new DialogSearchListBinding((MaterialCardView) rootView, editTextCodeBarre,
          imageViewClose, recyclerView, textInputSearch, textViewTitle);
    }
    // Puts the readable resource name of the missing view into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
