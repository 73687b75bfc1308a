/*
 * Binds the fragment_growth_chart layout: a LinearLayout root holding a GrowthChartView and four
 * TextViews. inflate creates the tree and forwards it to bind, which finds each child by id in a
 * fixed order and throws with the name of the first one absent. Successful construction means all
 * five child fields are present.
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

import com.evrirex.wwbs.growth.widget.GrowthChartView;
import com.norvovia.R;

public final class FragmentGrowthChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as GrowthChartView, so the view under this id must be that class or a subclass; any
   * other type throws ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final GrowthChartView chartView;

  @NonNull
  public final TextView tvStdInfo;

  @NonNull
  public final TextView tvTabBmi;

  @NonNull
  public final TextView tvTabHeight;

  @NonNull
  public final TextView tvTabWeight;

  /**
   * Stores references only; no lookup or validation happens here.
   */
  public FragmentGrowthChartBinding(@NonNull LinearLayout rootView,
      @NonNull GrowthChartView chartView, @NonNull TextView tvStdInfo, @NonNull TextView tvTabBmi,
      @NonNull TextView tvTabHeight, @NonNull TextView tvTabWeight) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.tvStdInfo = tvStdInfo;
    this.tvTabBmi = tvTabBmi;
    this.tvTabHeight = tvTabHeight;
    this.tvTabWeight = tvTabWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root; the parent, when given, only
    // supplies layout parameters until it is added below.
    View root = inflater.inflate(R.layout.fragment_growth_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthChartBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, it names the view that was
    // absent.
    int id;
    missingId: {
      // chartView is checked first, so it is the one reported if it and any tab view are both
      // missing.
      id = R.id.chartView;
      GrowthChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.tvStdInfo;
      TextView tvStdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStdInfo == null) {
        break missingId;
      }

      id = R.id.tvTabBmi;
      TextView tvTabBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBmi == null) {
        break missingId;
      }

      id = R.id.tvTabHeight;
      TextView tvTabHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHeight == null) {
        break missingId;
      }

      id = R.id.tvTabWeight;
      TextView tvTabWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWeight == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast requires a LinearLayout root.
      return new FragmentGrowthChartBinding((LinearLayout) rootView, chartView, tvStdInfo, tvTabBmi,
          tvTabHeight, tvTabWeight);
    }
    // Turns the failing id into a readable resource name such as one ending in id/tvTabWeight for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
