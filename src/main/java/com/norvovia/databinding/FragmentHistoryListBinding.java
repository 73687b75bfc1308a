/*
 * Gives typed access to the fragment_history_list layout: a LinearLayout root containing a
 * RecyclerView and six TextViews. inflate builds the tree and passes it to bind, and bind can also
 * take a tree inflated elsewhere. bind resolves the seven children in a fixed order and throws a
 * NullPointerException naming the first id it does not find. A returned instance therefore has
 * every field non-null and carries no further state.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentHistoryListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the reference is held; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvHistoryList;

  /**
   * Held as an ordinary TextView like the others; this class does not set its visibility or text.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFilter1;

  @NonNull
  public final TextView tvFilter12;

  @NonNull
  public final TextView tvFilter3;

  @NonNull
  public final TextView tvFilter6;

  @NonNull
  public final TextView tvFilterAll;

  /**
   * Assigns the references without checks; only bind confirms each view exists.
   */
  public FragmentHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHistoryList, @NonNull TextView tvEmpty, @NonNull TextView tvFilter1,
      @NonNull TextView tvFilter12, @NonNull TextView tvFilter3, @NonNull TextView tvFilter6,
      @NonNull TextView tvFilterAll) {
    this.rootView = rootView;
    this.rvHistoryList = rvHistoryList;
    this.tvEmpty = tvEmpty;
    this.tvFilter1 = tvFilter1;
    this.tvFilter12 = tvFilter12;
    this.tvFilter3 = tvFilter3;
    this.tvFilter6 = tvFilter6;
    this.tvFilterAll = tvFilterAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root; attaching, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_history_list, parent, false);
    // A true flag with a null parent throws at addView, so callers must pass a parent whenever
    // they attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the view that failed.
    int id;
    missingId: {
      // The list is checked first; if it and tvFilterAll were both missing, only the list's id
      // appears in the error.
      id = R.id.rvHistoryList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // findChildViewById takes its type from the variable, so a view with this id that is not a
      // TextView throws ClassCastException instead of the missing-view error.
      id = R.id.tvFilter1;
      TextView tvFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter1 == null) {
        break missingId;
      }

      id = R.id.tvFilter12;
      TextView tvFilter12 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter12 == null) {
        break missingId;
      }

      id = R.id.tvFilter3;
      TextView tvFilter3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter3 == null) {
        break missingId;
      }

      id = R.id.tvFilter6;
      TextView tvFilter6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter6 == null) {
        break missingId;
      }

      id = R.id.tvFilterAll;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAll == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; a non-LinearLayout root fails at this
      // cast.
      return new FragmentHistoryListBinding((LinearLayout) rootView, rvHistoryList, tvEmpty,
          tvFilter1, tvFilter12, tvFilter3, tvFilter6, tvFilterAll);
    }
    // Maps the numeric id to its resource name, for example one ending in id/tvFilter6, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
