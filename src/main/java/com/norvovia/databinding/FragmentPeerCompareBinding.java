/*
 * Binds the fragment_peer_compare layout, whose ScrollView root contains two EditText fields, a
 * LinearLayout and five TextViews. inflate builds the tree and forwards it to bind, which also
 * accepts a tree inflated elsewhere. bind finds each of the eight children by id in a fixed order
 * and throws with the name of the first one it cannot find. A returned instance has all fields set
 * and holds only these references.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentPeerCompareBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ScrollView, and returned by getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Declared as a TextView, so the view under this id must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView btnCompare;

  @NonNull
  public final EditText etPeerHeight;

  @NonNull
  public final EditText etPeerWeight;

  /**
   * Only the reference is held; this class does not change its visibility or children.
   */
  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView tvHeightDiff;

  @NonNull
  public final TextView tvMyInfo;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvWeightDiff;

  /**
   * Stores the references without lookup or validation, so direct callers must supply matching
   * views.
   */
  public FragmentPeerCompareBinding(@NonNull ScrollView rootView, @NonNull TextView btnCompare,
      @NonNull EditText etPeerHeight, @NonNull EditText etPeerWeight,
      @NonNull LinearLayout llResult, @NonNull TextView tvHeightDiff, @NonNull TextView tvMyInfo,
      @NonNull TextView tvSuggest, @NonNull TextView tvWeightDiff) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.etPeerHeight = etPeerHeight;
    this.etPeerWeight = etPeerWeight;
    this.llResult = llResult;
    this.tvHeightDiff = tvHeightDiff;
    this.tvMyInfo = tvMyInfo;
    this.tvSuggest = tvSuggest;
    this.tvWeightDiff = tvWeightDiff;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeerCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeerCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_peer_compare, parent, false);
    // addView is called on the parent, so attaching with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeerCompareBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the code after the labeled block knows which id was
    // missing.
    int id;
    missingId: {
      // Lookups follow this order and end at the first miss; if btnCompare and tvWeightDiff were
      // both absent, only btnCompare would be reported.
      id = R.id.btnCompare;
      TextView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.etPeerHeight;
      EditText etPeerHeight = ViewBindings.findChildViewById(rootView, id);
      if (etPeerHeight == null) {
        break missingId;
      }

      id = R.id.etPeerWeight;
      EditText etPeerWeight = ViewBindings.findChildViewById(rootView, id);
      if (etPeerWeight == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.tvHeightDiff;
      TextView tvHeightDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightDiff == null) {
        break missingId;
      }

      id = R.id.tvMyInfo;
      TextView tvMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyInfo == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tvWeightDiff;
      TextView tvWeightDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDiff == null) {
        break missingId;
      }

      // Reached only after all eight children were found; the cast requires the root to be a
      // ScrollView.
      return new FragmentPeerCompareBinding((ScrollView) rootView, btnCompare, etPeerHeight,
          etPeerWeight, llResult, tvHeightDiff, tvMyInfo, tvSuggest, tvWeightDiff);
    }
    // Converts the failing id into a resource name, such as one ending in id/tvSuggest, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
