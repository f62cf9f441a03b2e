/*
 * Holds typed references to the thirty child views of the activity_main layout: search cards,
 * check boxes, text inputs, radio buttons and layout containers. Both inflate overloads inflate
 * R.layout.activity_main and pass the root to bind. bind resolves every child by id inside a
 * labeled block and builds the binding only when all are present. If any lookup returns null, it
 * throws a NullPointerException naming the first missing id. The binding's fields are final, so
 * each instance keeps the same view objects for its whole life.
 */
package com.welrovex.stockmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovex.stockmanagement.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind creates instances, because the constructor is private and bind checks every view
 * first.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; the type comes from the cast in bind, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final MaterialCardView cardViewASearch;

  @NonNull
  public final MaterialCardView cardViewCSearch;

  @NonNull
  public final MaterialCardView cardViewFSearch;

  @NonNull
  public final MaterialCardView cardViewLSearch;

  @NonNull
  public final MaterialCardView cardViewPSearch;

  @NonNull
  public final MaterialCardView cardViewScan;

  @NonNull
  public final MaterialCheckBox checkBoxAU;

  @NonNull
  public final MaterialCheckBox checkBoxAUStock;

  @NonNull
  public final MaterialCheckBox checkBoxLock;

  /**
   * A child ConstraintLayout looked up by id, distinct from rootView even though both share a
   * type.
   */
  @NonNull
  public final ConstraintLayout constraintRight;

  @NonNull
  public final TextInputEditText editTextArticle;

  @NonNull
  public final TextInputEditText editTextCategorie;

  @NonNull
  public final TextInputEditText editTextCodeBarre;

  @NonNull
  public final TextInputEditText editTextFournisseur;

  @NonNull
  public final TextInputEditText editTextPrix;

  @NonNull
  public final TextInputEditText editTextQuantity;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Each radio button is bound on its own as well as through radioGroup, so code can reach a
   * single option without searching the group.
   */
  @NonNull
  public final MaterialRadioButton radio0;

  @NonNull
  public final MaterialRadioButton radio12;

  @NonNull
  public final MaterialRadioButton radio21;

  @NonNull
  public final MaterialRadioButton radio6;

  /**
   * Container of the radio buttons above; it is looked up separately, and its presence is checked
   * just like theirs.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final TextInputLayout textInputArticle;

  @NonNull
  public final TextInputLayout textInputCategorie;

  @NonNull
  public final TextInputLayout textInputCodeBarre;

  @NonNull
  public final TextInputLayout textInputFournisseur;

  @NonNull
  public final TextInputLayout textInputPrix;

  @NonNull
  public final TextInputLayout textInputQuantity;

  /**
   * Copies the root and thirty verified views into final fields; the argument order must match the
   * call at the end of bind exactly, since several neighbouring parameters share a type and a swap
   * would still compile.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSubmit, @NonNull MaterialCardView cardViewASearch,
      @NonNull MaterialCardView cardViewCSearch, @NonNull MaterialCardView cardViewFSearch,
      @NonNull MaterialCardView cardViewLSearch, @NonNull MaterialCardView cardViewPSearch,
      @NonNull MaterialCardView cardViewScan, @NonNull MaterialCheckBox checkBoxAU,
      @NonNull MaterialCheckBox checkBoxAUStock, @NonNull MaterialCheckBox checkBoxLock,
      @NonNull ConstraintLayout constraintRight, @NonNull TextInputEditText editTextArticle,
      @NonNull TextInputEditText editTextCategorie, @NonNull TextInputEditText editTextCodeBarre,
      @NonNull TextInputEditText editTextFournisseur, @NonNull TextInputEditText editTextPrix,
      @NonNull TextInputEditText editTextQuantity, @NonNull ImageView imageViewClose,
      @NonNull MaterialRadioButton radio0, @NonNull MaterialRadioButton radio12,
      @NonNull MaterialRadioButton radio21, @NonNull MaterialRadioButton radio6,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout relativeTop,
      @NonNull TextInputLayout textInputArticle, @NonNull TextInputLayout textInputCategorie,
      @NonNull TextInputLayout textInputCodeBarre, @NonNull TextInputLayout textInputFournisseur,
      @NonNull TextInputLayout textInputPrix, @NonNull TextInputLayout textInputQuantity) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.cardViewASearch = cardViewASearch;
    this.cardViewCSearch = cardViewCSearch;
    this.cardViewFSearch = cardViewFSearch;
    this.cardViewLSearch = cardViewLSearch;
    this.cardViewPSearch = cardViewPSearch;
    this.cardViewScan = cardViewScan;
    this.checkBoxAU = checkBoxAU;
    this.checkBoxAUStock = checkBoxAUStock;
    this.checkBoxLock = checkBoxLock;
    this.constraintRight = constraintRight;
    this.editTextArticle = editTextArticle;
    this.editTextCategorie = editTextCategorie;
    this.editTextCodeBarre = editTextCodeBarre;
    this.editTextFournisseur = editTextFournisseur;
    this.editTextPrix = editTextPrix;
    this.editTextQuantity = editTextQuantity;
    this.imageViewClose = imageViewClose;
    this.radio0 = radio0;
    this.radio12 = radio12;
    this.radio21 = radio21;
    this.radio6 = radio6;
    this.radioGroup = radioGroup;
    this.relativeTop = relativeTop;
    this.textInputArticle = textInputArticle;
    this.textInputCategorie = textInputCategorie;
    this.textInputCodeBarre = textInputCodeBarre;
    this.textInputFournisseur = textInputFournisseur;
    this.textInputPrix = textInputPrix;
    this.textInputQuantity = textInputQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is created detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually, because with true the inflater would return the
    // parent instead of the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block allows a single exit path: a break skips the constructor call, and id
    // still holds the failed lookup's id.
    missingId: {
      // Lookups run in alphabetical order of id name, not layout order, and the error reports the
      // first failure in this order; e.g. if both radio6 and textInputPrix are missing, the
      // message names radio6.
      id = R.id.buttonSubmit;
      MaterialButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.cardViewASearch;
      MaterialCardView cardViewASearch = rootView.findViewById(id);
      if (cardViewASearch == null) {
        break missingId;
      }

      id = R.id.cardViewCSearch;
      MaterialCardView cardViewCSearch = rootView.findViewById(id);
      if (cardViewCSearch == null) {
        break missingId;
      }

      id = R.id.cardViewFSearch;
      MaterialCardView cardViewFSearch = rootView.findViewById(id);
      if (cardViewFSearch == null) {
        break missingId;
      }

      id = R.id.cardViewLSearch;
      MaterialCardView cardViewLSearch = rootView.findViewById(id);
      if (cardViewLSearch == null) {
        break missingId;
      }

      id = R.id.cardViewPSearch;
      MaterialCardView cardViewPSearch = rootView.findViewById(id);
      if (cardViewPSearch == null) {
        break missingId;
      }

      id = R.id.cardViewScan;
      MaterialCardView cardViewScan = rootView.findViewById(id);
      if (cardViewScan == null) {
        break missingId;
      }

      id = R.id.checkBoxAU;
      MaterialCheckBox checkBoxAU = rootView.findViewById(id);
      if (checkBoxAU == null) {
        break missingId;
      }

      id = R.id.checkBoxAUStock;
      MaterialCheckBox checkBoxAUStock = rootView.findViewById(id);
      if (checkBoxAUStock == null) {
        break missingId;
      }

      id = R.id.checkBoxLock;
      MaterialCheckBox checkBoxLock = rootView.findViewById(id);
      if (checkBoxLock == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants, so this finds the inner
      // ConstraintLayout wherever it sits in the tree.
      id = R.id.constraintRight;
      ConstraintLayout constraintRight = rootView.findViewById(id);
      if (constraintRight == null) {
        break missingId;
      }

      id = R.id.editTextArticle;
      TextInputEditText editTextArticle = rootView.findViewById(id);
      if (editTextArticle == null) {
        break missingId;
      }

      id = R.id.editTextCategorie;
      TextInputEditText editTextCategorie = rootView.findViewById(id);
      if (editTextCategorie == null) {
        break missingId;
      }

      id = R.id.editTextCodeBarre;
      TextInputEditText editTextCodeBarre = rootView.findViewById(id);
      if (editTextCodeBarre == null) {
        break missingId;
      }

      id = R.id.editTextFournisseur;
      TextInputEditText editTextFournisseur = rootView.findViewById(id);
      if (editTextFournisseur == null) {
        break missingId;
      }

      id = R.id.editTextPrix;
      TextInputEditText editTextPrix = rootView.findViewById(id);
      if (editTextPrix == null) {
        break missingId;
      }

      id = R.id.editTextQuantity;
      TextInputEditText editTextQuantity = rootView.findViewById(id);
      if (editTextQuantity == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      // The four radio buttons are checked in the order radio0, radio12, radio21, radio6,
      // following the alphabetical sort of their names rather than their numbers.
      id = R.id.radio0;
      MaterialRadioButton radio0 = rootView.findViewById(id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio12;
      MaterialRadioButton radio12 = rootView.findViewById(id);
      if (radio12 == null) {
        break missingId;
      }

      id = R.id.radio21;
      MaterialRadioButton radio21 = rootView.findViewById(id);
      if (radio21 == null) {
        break missingId;
      }

      id = R.id.radio6;
      MaterialRadioButton radio6 = rootView.findViewById(id);
      if (radio6 == null) {
        break missingId;
      }

      // Checked after the buttons, so if the group and one of its buttons are both absent, the
      // error names the button.
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.relativeTop;
      RelativeLayout relativeTop = rootView.findViewById(id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.textInputArticle;
      TextInputLayout textInputArticle = rootView.findViewById(id);
      if (textInputArticle == null) {
        break missingId;
      }

      id = R.id.textInputCategorie;
      TextInputLayout textInputCategorie = rootView.findViewById(id);
      if (textInputCategorie == null) {
        break missingId;
      }

      id = R.id.textInputCodeBarre;
      TextInputLayout textInputCodeBarre = rootView.findViewById(id);
      if (textInputCodeBarre == null) {
        break missingId;
      }

      id = R.id.textInputFournisseur;
      TextInputLayout textInputFournisseur = rootView.findViewById(id);
      if (textInputFournisseur == null) {
        break missingId;
      }

      id = R.id.textInputPrix;
      TextInputLayout textInputPrix = rootView.findViewById(id);
      if (textInputPrix == null) {
        break missingId;
      }

      id = R.id.textInputQuantity;
      TextInputLayout textInputQuantity = rootView.findViewById(id);
      if (textInputQuantity == null) {
        break missingId;
      }

      // Runs only when all thirty lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, buttonSubmit, cardViewASearch,
          cardViewCSearch, cardViewFSearch, cardViewLSearch, cardViewPSearch, cardViewScan,
          checkBoxAU, checkBoxAUStock, checkBoxLock, constraintRight, editTextArticle,
          editTextCategorie, editTextCodeBarre, editTextFournisseur, editTextPrix, editTextQuantity,
          imageViewClose, radio0, radio12, radio21, radio6, radioGroup, relativeTop,
          textInputArticle, textInputCategorie, textInputCodeBarre, textInputFournisseur,
          textInputPrix, textInputQuantity);
    }
    // Converts the failed numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails immediately with the missing view named, instead of leaving a null field that would
    // break later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
