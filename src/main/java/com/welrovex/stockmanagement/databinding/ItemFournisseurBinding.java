/*
 * Binds the item_fournisseur layout, whose root CardView also serves as the cardView field and
 * holds one TextView child. The inflate overloads create the layout, and bind casts the root and
 * looks up the text view.
 */
package com.welrovex.stockmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welrovex.stockmanagement.R;

public final class ItemFournisseurBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  private ItemFournisseurBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFournisseurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFournisseurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fournisseur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFournisseurBinding bind(@NonNull View rootView) {
    // The root is itself the card, so no lookup is needed; the cast throws if the root is not a
    // CardView.
    CardView cardView = (CardView) rootView;

    // Only one child needs checking, so an early throw replaces the labeled block.
    int id = R.id.textView;
    TextView textView = rootView.findViewById(id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same object fills both rootView and cardView, so getRoot() and cardView refer to one
    // view.
    return new ItemFournisseurBinding(cardView, cardView, textView);
  }
}
