/*
 * Holds typed references to the views of the activity_login layout. Both inflate overloads build
 * the layout from R.layout.activity_login and hand its root to bind. bind looks up each required
 * child by id in a fixed order. It builds the binding only when all of them exist; otherwise it
 * throws with the resource name of the first id it could not find. After construction every field
 * is final, so a binding always points at the same view objects.
 */
package com.welrovex.stockmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovex.stockmanagement.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The private constructor means instances come only from bind, after every child view has been
 * found.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; typed ScrollView because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonLoginDatabase;

  @NonNull
  public final TextInputEditText editTextDatabaseName;

  @NonNull
  public final TextInputEditText editTextDatabasePassword;

  @NonNull
  public final TextInputEditText editTextDatabaseUserName;

  @NonNull
  public final TextInputEditText editTextHost;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearDBLogin;

  @NonNull
  public final TextInputLayout textInputDatabaseName;

  @NonNull
  public final TextInputLayout textInputDatabasePassword;

  @NonNull
  public final TextInputLayout textInputDatabaseUserName;

  @NonNull
  public final TextInputLayout textInputHost;

  @NonNull
  public final TextView textViewIp;

  @NonNull
  public final TextView textViewPoweredBy;

  @NonNull
  public final TextView textViewVersion;

  /**
   * Stores the views exactly as bind passes them; no lookups or null checks happen here, so any
   * other caller would have to supply non-null views itself.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonLoginDatabase, @NonNull TextInputEditText editTextDatabaseName,
      @NonNull TextInputEditText editTextDatabasePassword,
      @NonNull TextInputEditText editTextDatabaseUserName, @NonNull TextInputEditText editTextHost,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearDBLogin,
      @NonNull TextInputLayout textInputDatabaseName,
      @NonNull TextInputLayout textInputDatabasePassword,
      @NonNull TextInputLayout textInputDatabaseUserName, @NonNull TextInputLayout textInputHost,
      @NonNull TextView textViewIp, @NonNull TextView textViewPoweredBy,
      @NonNull TextView textViewVersion) {
    this.rootView = rootView;
    this.buttonLoginDatabase = buttonLoginDatabase;
    this.editTextDatabaseName = editTextDatabaseName;
    this.editTextDatabasePassword = editTextDatabasePassword;
    this.editTextDatabaseUserName = editTextDatabaseUserName;
    this.editTextHost = editTextHost;
    this.linearBottom = linearBottom;
    this.linearDBLogin = linearDBLogin;
    this.textInputDatabaseName = textInputDatabaseName;
    this.textInputDatabasePassword = textInputDatabasePassword;
    this.textInputDatabaseUserName = textInputDatabaseUserName;
    this.textInputHost = textInputHost;
    this.textViewIp = textViewIp;
    this.textViewPoweredBy = textViewPoweredBy;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the layout detached, with no parent to supply layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the inflater returns
    // the layout's own root rather than the parent, and bind gets the right view in both cases.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the missing
    // view; e.g. if editTextHost is absent, the four earlier lookups succeed and the error names
    // editTextHost.
    missingId: {
      id = R.id.buttonLoginDatabase;
      Button buttonLoginDatabase = rootView.findViewById(id);
      if (buttonLoginDatabase == null) {
        break missingId;
      }

      id = R.id.editTextDatabaseName;
      TextInputEditText editTextDatabaseName = rootView.findViewById(id);
      if (editTextDatabaseName == null) {
        break missingId;
      }

      id = R.id.editTextDatabasePassword;
      TextInputEditText editTextDatabasePassword = rootView.findViewById(id);
      if (editTextDatabasePassword == null) {
        break missingId;
      }

      id = R.id.editTextDatabaseUserName;
      TextInputEditText editTextDatabaseUserName = rootView.findViewById(id);
      if (editTextDatabaseUserName == null) {
        break missingId;
      }

      id = R.id.editTextHost;
      TextInputEditText editTextHost = rootView.findViewById(id);
      if (editTextHost == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = rootView.findViewById(id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearDBLogin;
      LinearLayout linearDBLogin = rootView.findViewById(id);
      if (linearDBLogin == null) {
        break missingId;
      }

      id = R.id.textInputDatabaseName;
      TextInputLayout textInputDatabaseName = rootView.findViewById(id);
      if (textInputDatabaseName == null) {
        break missingId;
      }

      id = R.id.textInputDatabasePassword;
      TextInputLayout textInputDatabasePassword = rootView.findViewById(id);
      if (textInputDatabasePassword == null) {
        break missingId;
      }

      id = R.id.textInputDatabaseUserName;
      TextInputLayout textInputDatabaseUserName = rootView.findViewById(id);
      if (textInputDatabaseUserName == null) {
        break missingId;
      }

      id = R.id.textInputHost;
      TextInputLayout textInputHost = rootView.findViewById(id);
      if (textInputHost == null) {
        break missingId;
      }

      id = R.id.textViewIp;
      TextView textViewIp = rootView.findViewById(id);
      if (textViewIp == null) {
        break missingId;
      }

      id = R.id.textViewPoweredBy;
      TextView textViewPoweredBy = rootView.findViewById(id);
      if (textViewPoweredBy == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = rootView.findViewById(id);
      if (textViewVersion == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found; the cast throws ClassCastException if
      // the given root is not a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, buttonLoginDatabase,
          editTextDatabaseName, editTextDatabasePassword, editTextDatabaseUserName, editTextHost,
          linearBottom, linearDBLogin, textInputDatabaseName, textInputDatabasePassword,
          textInputDatabaseUserName, textInputHost, textViewIp, textViewPoweredBy, textViewVersion);
    }
    // Turns the numeric id into its readable resource name so the error message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a layout missing any required view fails at bind
    // time, not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
