/*
 * Wraps the profile-manage layout, whose root is a LinearLayout, and exposes its three required
 * children as final fields. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each child by id in a fixed order and either returns a fully populated instance or
 * throws, naming the first missing id.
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

/**
 * Holds the views of R.layout.fragment_profile_manage. bind fills every field or throws, so no
 * field is null once an instance exists.
 */
public final class FragmentProfileManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAddChild;

  @NonNull
  public final RecyclerView rvProfileList;

  @NonNull
  public final TextView tvEmpty;

  public FragmentProfileManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddChild, @NonNull RecyclerView rvProfileList,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAddChild = btnAddChild;
    this.rvProfileList = rvProfileList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while parent still supplies layout
    // params for it. Attaching, when asked, is done by hand on the next lines, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddChild;
      TextView btnAddChild = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChild == null) {
        break missingId;
      }

      id = R.id.rvProfileList;
      RecyclerView rvProfileList = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found. A root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view exception.
      return new FragmentProfileManageBinding((LinearLayout) rootView, btnAddChild, rvProfileList,
          tvEmpty);
    }
    // getResourceName turns the int id into its package:id/name form, so a missing tvEmpty
    // produces a message ending in id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
