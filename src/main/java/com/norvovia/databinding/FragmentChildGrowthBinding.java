/*
 * Gives typed access to the views of the fragment_child_growth layout, whose LinearLayout root
 * contains a HorizontalScrollView, two LinearLayouts, a RecyclerView and nine TextViews. inflate
 * builds the tree from that layout and hands it to bind; bind can also be used alone on a tree
 * inflated elsewhere. bind resolves the thirteen children one at a time in a fixed order and
 * aborts with an exception naming the first id it does not find. A returned instance therefore has
 * every field set, and it holds nothing beyond these view references.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentChildGrowthBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; getRoot returns this reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAddRecord;

  /**
   * Looked up by its own id from the root like every other field; bind does not check how it
   * relates to llChildSwitch in the tree.
   */
  @NonNull
  public final HorizontalScrollView hsvChildSwitch;

  @NonNull
  public final LinearLayout llChildSwitch;

  @NonNull
  public final LinearLayout llProfile;

  /**
   * Only the reference is held here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvFuncList;

  @NonNull
  public final TextView tvBmiStatus;

  @NonNull
  public final TextView tvCurHeight;

  @NonNull
  public final TextView tvCurWeight;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHalfYearGain;

  @NonNull
  public final TextView tvLargeFont;

  @NonNull
  public final TextView tvMonthAge;

  @NonNull
  public final TextView tvNickname;

  /**
   * Plain assignment of all fourteen references with no checks, so callers bypassing bind are
   * responsible for passing the right views.
   */
  public FragmentChildGrowthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddRecord, @NonNull HorizontalScrollView hsvChildSwitch,
      @NonNull LinearLayout llChildSwitch, @NonNull LinearLayout llProfile,
      @NonNull RecyclerView rvFuncList, @NonNull TextView tvBmiStatus,
      @NonNull TextView tvCurHeight, @NonNull TextView tvCurWeight, @NonNull TextView tvGender,
      @NonNull TextView tvHalfYearGain, @NonNull TextView tvLargeFont,
      @NonNull TextView tvMonthAge, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnAddRecord = btnAddRecord;
    this.hsvChildSwitch = hsvChildSwitch;
    this.llChildSwitch = llChildSwitch;
    this.llProfile = llProfile;
    this.rvFuncList = rvFuncList;
    this.tvBmiStatus = tvBmiStatus;
    this.tvCurHeight = tvCurHeight;
    this.tvCurWeight = tvCurWeight;
    this.tvGender = tvGender;
    this.tvHalfYearGain = tvHalfYearGain;
    this.tvLargeFont = tvLargeFont;
    this.tvMonthAge = tvMonthAge;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no container layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; when attaching,
    // the parent still provides layout parameters and the root is added separately below.
    View root = inflater.inflate(R.layout.fragment_child_growth, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildGrowthBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the code after the labeled block knows which id failed.
    int id;
    missingId: {
      // Order of lookups decides which id is reported: if btnAddRecord and tvNickname were both
      // missing, the error names btnAddRecord.
      id = R.id.btnAddRecord;
      TextView btnAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRecord == null) {
        break missingId;
      }

      id = R.id.hsvChildSwitch;
      // findChildViewById takes its return type from the variable, so a view with this id that is
      // not a HorizontalScrollView throws ClassCastException here rather than the missing-view
      // error.
      HorizontalScrollView hsvChildSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hsvChildSwitch == null) {
        break missingId;
      }

      id = R.id.llChildSwitch;
      LinearLayout llChildSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llChildSwitch == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.rvFuncList;
      RecyclerView rvFuncList = ViewBindings.findChildViewById(rootView, id);
      if (rvFuncList == null) {
        break missingId;
      }

      id = R.id.tvBmiStatus;
      TextView tvBmiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiStatus == null) {
        break missingId;
      }

      id = R.id.tvCurHeight;
      TextView tvCurHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCurHeight == null) {
        break missingId;
      }

      id = R.id.tvCurWeight;
      TextView tvCurWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWeight == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvHalfYearGain;
      TextView tvHalfYearGain = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfYearGain == null) {
        break missingId;
      }

      id = R.id.tvLargeFont;
      TextView tvLargeFont = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFont == null) {
        break missingId;
      }

      id = R.id.tvMonthAge;
      TextView tvMonthAge = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthAge == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Only reached after all thirteen children were found; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new FragmentChildGrowthBinding((LinearLayout) rootView, btnAddRecord, hsvChildSwitch,
          llChildSwitch, llProfile, rvFuncList, tvBmiStatus, tvCurHeight, tvCurWeight, tvGender,
          tvHalfYearGain, tvLargeFont, tvMonthAge, tvNickname);
    }
    // Converts the failing id into its resource name, for example one ending in id/tvMonthAge, so
    // the NullPointerException message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
