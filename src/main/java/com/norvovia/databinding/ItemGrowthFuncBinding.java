/*
 * Binds one item layout whose LinearLayout root holds two TextViews, tvIcon and tvName. An inflate
 * overload creates the tree and passes it to bind, or callers bind an existing view directly. bind
 * checks the two children in order and throws, naming the first missing id, when either is absent.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

/**
 * Binds R.layout.item_growth_func. rootLayout and rootView refer to the same LinearLayout.
 */
public final class ItemGrowthFuncBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvName;

  public ItemGrowthFuncBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for layout params. The lines below attach it by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_growth_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthFuncBinding bind(@NonNull View rootView) {
    // id is unassigned until the first lookup. Every break comes after an assignment, which lets
    // the code after the block read id.
    int id;
    missingId: {
      // rootLayout is taken from the root itself rather than looked up, so it can never be the
      // missing id. Because this cast runs before any child check, a root that is not a
      // LinearLayout throws ClassCastException before tvIcon is tested.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGrowthFuncBinding((LinearLayout) rootView, rootLayout, tvIcon, tvName);
    }
    // Converts the failing id into its package:id/name string, for example one ending in
    // id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
