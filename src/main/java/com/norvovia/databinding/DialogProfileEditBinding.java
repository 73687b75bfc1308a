/*
 * Holds typed references to the views of the dialog_profile_edit layout: a LinearLayout root with
 * three EditText fields and six TextViews. An instance comes either from inflate, which builds the
 * view tree from the layout and passes it to bind, or from bind called directly on a tree that is
 * already inflated. bind looks up each required child by id in a fixed order and throws on the
 * first one it cannot find, so a returned instance never has a null field. The object keeps no
 * other state and only exposes the views it was given.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class DialogProfileEditBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etBirthHeight;

  @NonNull
  public final EditText etBirthWeight;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvGirl;

  /**
   * Stores the references without any lookup or check, so a caller using it directly must supply
   * matching views; bind is the path that verifies each one exists.
   */
  public DialogProfileEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSave, @NonNull EditText etBirthHeight, @NonNull EditText etBirthWeight,
      @NonNull EditText etName, @NonNull TextView tvBirthDate, @NonNull TextView tvBoy,
      @NonNull TextView tvDueDate, @NonNull TextView tvGirl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etBirthHeight = etBirthHeight;
    this.etBirthWeight = etBirthWeight;
    this.etName = etName;
    this.tvBirthDate = tvBirthDate;
    this.tvBoy = tvBoy;
    this.tvDueDate = tvDueDate;
    this.tvGirl = tvGirl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the call returns the inflated root rather than the parent; the root is added
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_profile_edit, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileEditBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that after any break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; if both btnSave and tvBoy were
      // absent, only btnSave would be named in the error.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etBirthHeight;
      EditText etBirthHeight = ViewBindings.findChildViewById(rootView, id);
      if (etBirthHeight == null) {
        break missingId;
      }

      id = R.id.etBirthWeight;
      EditText etBirthWeight = ViewBindings.findChildViewById(rootView, id);
      if (etBirthWeight == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvBirthDate;
      TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tvBoy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvGirl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogProfileEditBinding((LinearLayout) rootView, btnCancel, btnSave,
          etBirthHeight, etBirthWeight, etName, tvBirthDate, tvBoy, tvDueDate, tvGirl);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so when
    // tvGirl is missing the message ends in id/tvGirl instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
