/*
 * Binds the settings layout, whose LinearLayout root holds rows, switches, labels and a back
 * image, and exposes each of them as a final field. Callers either inflate
 * R.layout.fragment_software_settings through an inflate overload or pass an existing tree to
 * bind. bind looks up the 24 ids in a fixed sequence, breaks out at the first one not found, and
 * otherwise passes every found view to the constructor in the same order. The binding stores only
 * these references. The only checks made are presence and type.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

/**
 * Holds the LinearLayout root of R.layout.fragment_software_settings and 24 required child
 * views. Field names follow the layout ids exactly, including their mixed casing, so renaming an
 * id changes the field name.
 */
public final class FragmentSoftwareSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back_iv;

  @NonNull
  public final TextView cache_tv;

  @NonNull
  public final LinearLayout cheac_update_ll;

  @NonNull
  public final LinearLayout clear_cache_ll;

  @NonNull
  public final LinearLayout itemOpenTBS;

  /**
   * Declared as plain View, so any view class under this id binds without a type mismatch. Only
   * its absence can fail bind.
   */
  @NonNull
  public final View lineOpenTBSTop;

  @NonNull
  public final LinearLayout ll_debug;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llExportLog;

  @NonNull
  public final LinearLayout llLogUpload;

  @NonNull
  public final LinearLayout ll_teenager;

  @NonNull
  public final LinearLayout logout_ll;

  @NonNull
  public final TextView logout_tv;

  @NonNull
  public final LinearLayout privacy_policy_ll;

  @NonNull
  public final LinearLayout self_push_set;

  @NonNull
  public final LinearLayout software_rating_ll;

  /**
   * Both switch fields are android.widget.Switch, so the layout element under each id must be that
   * class or a subclass. Any other class throws ClassCastException at bind time.
   */
  @NonNull
  public final Switch switch_debug;

  @NonNull
  public final Switch switch_tbs;

  @NonNull
  public final LinearLayout tinker_ll;

  @NonNull
  public final TextView tv_filings;

  @NonNull
  public final TextView tv_tinker;

  @NonNull
  public final TextView tv_title;

  @NonNull
  public final TextView tv_version;

  @NonNull
  public final LinearLayout user_agreement_ll;

  /**
   * Twenty-five positional parameters, fifteen of them LinearLayout, so a reordering mistake
   * compiles and silently assigns the wrong row to a field. Keep this list and the call in bind in
   * the same sequence.
   */
  public FragmentSoftwareSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back_iv, @NonNull TextView cache_tv,
      @NonNull LinearLayout cheac_update_ll, @NonNull LinearLayout clear_cache_ll,
      @NonNull LinearLayout itemOpenTBS, @NonNull View lineOpenTBSTop,
      @NonNull LinearLayout ll_debug, @NonNull LinearLayout llDeleteAccount,
      @NonNull LinearLayout llExportLog, @NonNull LinearLayout llLogUpload,
      @NonNull LinearLayout ll_teenager, @NonNull LinearLayout logout_ll,
      @NonNull TextView logout_tv, @NonNull LinearLayout privacy_policy_ll,
      @NonNull LinearLayout self_push_set, @NonNull LinearLayout software_rating_ll,
      @NonNull Switch switch_debug, @NonNull Switch switch_tbs,
      @NonNull LinearLayout tinker_ll, @NonNull TextView tv_filings,
      @NonNull TextView tv_tinker, @NonNull TextView tv_title, @NonNull TextView tv_version,
      @NonNull LinearLayout user_agreement_ll) {
    this.rootView = rootView;
    this.back_iv = back_iv;
    this.cache_tv = cache_tv;
    this.cheac_update_ll = cheac_update_ll;
    this.clear_cache_ll = clear_cache_ll;
    this.itemOpenTBS = itemOpenTBS;
    this.lineOpenTBSTop = lineOpenTBSTop;
    this.ll_debug = ll_debug;
    this.llDeleteAccount = llDeleteAccount;
    this.llExportLog = llExportLog;
    this.llLogUpload = llLogUpload;
    this.ll_teenager = ll_teenager;
    this.logout_ll = logout_ll;
    this.logout_tv = logout_tv;
    this.privacy_policy_ll = privacy_policy_ll;
    this.self_push_set = self_push_set;
    this.software_rating_ll = software_rating_ll;
    this.switch_debug = switch_debug;
    this.switch_tbs = switch_tbs;
    this.tinker_ll = tinker_ll;
    this.tv_filings = tv_filings;
    this.tv_tinker = tv_tinker;
    this.tv_title = tv_title;
    this.tv_version = tv_version;
    this.user_agreement_ll = user_agreement_ll;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, so the root has no parent layout params until it is
   * placed in a container.
   */
  @NonNull
  public static FragmentSoftwareSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftwareSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the root, yet still uses parent to
    // build its layout params. The manual addView below attaches the root when attachToParent is
    // true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_software_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the 24 ids is required. A layout lacking any of them, for example one without
   * ll_debug, makes bind throw instead of returning a partial binding.
   */
  @NonNull
  public static FragmentSoftwareSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup. This keeps it pointing at the view currently being
      // searched, which the code after the block relies on.
      id = R.id.back_iv;
      ImageView back_iv = ViewBindings.findChildViewById(rootView, id);
      if (back_iv == null) {
        break missingId;
      }

      id = R.id.cache_tv;
      TextView cache_tv = ViewBindings.findChildViewById(rootView, id);
      if (cache_tv == null) {
        break missingId;
      }

      id = R.id.cheac_update_ll;
      LinearLayout cheac_update_ll = ViewBindings.findChildViewById(rootView, id);
      if (cheac_update_ll == null) {
        break missingId;
      }

      id = R.id.clear_cache_ll;
      LinearLayout clear_cache_ll = ViewBindings.findChildViewById(rootView, id);
      if (clear_cache_ll == null) {
        break missingId;
      }

      id = R.id.itemOpenTBS;
      LinearLayout itemOpenTBS = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenTBS == null) {
        break missingId;
      }

      id = R.id.lineOpenTBSTop;
      // The lookup is typed as View, so this null check is the only way this entry can fail.
      View lineOpenTBSTop = ViewBindings.findChildViewById(rootView, id);
      if (lineOpenTBSTop == null) {
        break missingId;
      }

      id = R.id.ll_debug;
      LinearLayout ll_debug = ViewBindings.findChildViewById(rootView, id);
      if (ll_debug == null) {
        break missingId;
      }

      id = R.id.llDeleteAccount;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.llExportLog;
      LinearLayout llExportLog = ViewBindings.findChildViewById(rootView, id);
      if (llExportLog == null) {
        break missingId;
      }

      id = R.id.llLogUpload;
      LinearLayout llLogUpload = ViewBindings.findChildViewById(rootView, id);
      if (llLogUpload == null) {
        break missingId;
      }

      id = R.id.ll_teenager;
      LinearLayout ll_teenager = ViewBindings.findChildViewById(rootView, id);
      if (ll_teenager == null) {
        break missingId;
      }

      id = R.id.logout_ll;
      LinearLayout logout_ll = ViewBindings.findChildViewById(rootView, id);
      if (logout_ll == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logout_tv = ViewBindings.findChildViewById(rootView, id);
      if (logout_tv == null) {
        break missingId;
      }

      id = R.id.privacy_policy_ll;
      LinearLayout privacy_policy_ll = ViewBindings.findChildViewById(rootView, id);
      if (privacy_policy_ll == null) {
        break missingId;
      }

      id = R.id.self_push_set;
      LinearLayout self_push_set = ViewBindings.findChildViewById(rootView, id);
      if (self_push_set == null) {
        break missingId;
      }

      id = R.id.software_rating_ll;
      LinearLayout software_rating_ll = ViewBindings.findChildViewById(rootView, id);
      if (software_rating_ll == null) {
        break missingId;
      }

      id = R.id.switch_debug;
      // The assignment to Switch is where a wrong widget class under switch_debug would surface,
      // before the null check runs.
      Switch switch_debug = ViewBindings.findChildViewById(rootView, id);
      if (switch_debug == null) {
        break missingId;
      }

      id = R.id.switch_tbs;
      Switch switch_tbs = ViewBindings.findChildViewById(rootView, id);
      if (switch_tbs == null) {
        break missingId;
      }

      id = R.id.tinker_ll;
      LinearLayout tinker_ll = ViewBindings.findChildViewById(rootView, id);
      if (tinker_ll == null) {
        break missingId;
      }

      id = R.id.tv_filings;
      TextView tv_filings = ViewBindings.findChildViewById(rootView, id);
      if (tv_filings == null) {
        break missingId;
      }

      id = R.id.tv_tinker;
      TextView tv_tinker = ViewBindings.findChildViewById(rootView, id);
      if (tv_tinker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tv_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_title == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tv_version = ViewBindings.findChildViewById(rootView, id);
      if (tv_version == null) {
        break missingId;
      }

      id = R.id.user_agreement_ll;
      LinearLayout user_agreement_ll = ViewBindings.findChildViewById(rootView, id);
      if (user_agreement_ll == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all 24 children are found. A root of
      // another class throws ClassCastException here rather than a missing-view error.
      return new FragmentSoftwareSettingsBinding((LinearLayout) rootView, back_iv, cache_tv,
          cheac_update_ll, clear_cache_ll, itemOpenTBS, lineOpenTBSTop, ll_debug, llDeleteAccount,
          llExportLog, llLogUpload, ll_teenager, logout_ll, logout_tv, privacy_policy_ll,
          self_push_set, software_rating_ll, switch_debug, switch_tbs, tinker_ll, tv_filings,
          tv_tinker, tv_title, tv_version, user_agreement_ll);
    }
    // Only the first missing id reaches this message. If, say, cache_tv and tv_title are both
    // absent, only cache_tv is named, since its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
