/*
 * Binds the fragment_growth_stats layout, whose ScrollView root contains four sub-layouts that are
 * each wrapped in their own ItemGrowthStatBinding. inflate creates the tree and passes it to bind.
 * For each sub-layout bind first finds the container view by id, throwing with its name if absent,
 * and then hands that container to ItemGrowthStatBinding.bind. The result holds the root and the
 * four nested bindings, nothing else.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentGrowthStatsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Wraps the view found under R.id.llStat1; the other three fields pair with llStat12, llStat3
   * and llStat6 the same way.
   */
  @NonNull
  public final ItemGrowthStatBinding statBinding1;

  @NonNull
  public final ItemGrowthStatBinding statBinding12;

  @NonNull
  public final ItemGrowthStatBinding statBinding3;

  @NonNull
  public final ItemGrowthStatBinding statBinding6;

  /**
   * Accepts already-built nested bindings and only stores them.
   */
  public FragmentGrowthStatsBinding(@NonNull ScrollView rootView,
      @NonNull ItemGrowthStatBinding statBinding1, @NonNull ItemGrowthStatBinding statBinding12,
      @NonNull ItemGrowthStatBinding statBinding3, @NonNull ItemGrowthStatBinding statBinding6) {
    this.rootView = rootView;
    this.statBinding1 = statBinding1;
    this.statBinding12 = statBinding12;
    this.statBinding3 = statBinding3;
    this.statBinding6 = statBinding6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the ScrollView root; a given parent only
    // supplies layout parameters before the manual addView below.
    View root = inflater.inflate(R.layout.fragment_growth_stats, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llStat1;
      // Looked up as a plain View because only its existence is checked here; its typed children
      // are resolved by ItemGrowthStatBinding.bind.
      View llStat1 = ViewBindings.findChildViewById(rootView, id);
      if (llStat1 == null) {
        break missingId;
      }
      // Any failure inside this nested bind comes from ItemGrowthStatBinding, not from the
      // missing-id path of this method.
      ItemGrowthStatBinding statBinding1 = ItemGrowthStatBinding.bind(llStat1);

      // Containers are checked in the order 1, 12, 3, 6, so a missing llStat12 is reported even if
      // llStat6 is also absent.
      id = R.id.llStat12;
      View llStat12 = ViewBindings.findChildViewById(rootView, id);
      if (llStat12 == null) {
        break missingId;
      }
      ItemGrowthStatBinding statBinding12 = ItemGrowthStatBinding.bind(llStat12);

      id = R.id.llStat3;
      View llStat3 = ViewBindings.findChildViewById(rootView, id);
      if (llStat3 == null) {
        break missingId;
      }
      ItemGrowthStatBinding statBinding3 = ItemGrowthStatBinding.bind(llStat3);

      id = R.id.llStat6;
      View llStat6 = ViewBindings.findChildViewById(rootView, id);
      if (llStat6 == null) {
        break missingId;
      }
      ItemGrowthStatBinding statBinding6 = ItemGrowthStatBinding.bind(llStat6);

      // Reached only after all four containers were found and bound; the root must be a ScrollView
      // or the cast throws ClassCastException.
      return new FragmentGrowthStatsBinding((ScrollView) rootView, statBinding1, statBinding12,
          statBinding3, statBinding6);
    }
    // Produces the resource name of the missing container, such as one ending in id/llStat3, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
