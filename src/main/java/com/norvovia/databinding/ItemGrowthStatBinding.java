package com.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

/**
 * Binds one included R.layout.item_growth_stat card inside fragment_growth_stats.
 */
public final class ItemGrowthStatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvWarn;

  public ItemGrowthStatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPeriod, @NonNull TextView tvHeight, @NonNull TextView tvWeight, @NonNull TextView tvRate, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.tvPeriod = tvPeriod;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
    this.tvRate = tvRate;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthStatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvWarn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      return new ItemGrowthStatBinding((LinearLayout) rootView, tvPeriod, tvHeight, tvWeight, tvRate, tvWarn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
