/*
 * Binds the scrolling record-add layout and gives callers typed access to its EditText, TextView,
 * FrameLayout and ImageView children. inflate creates the tree from R.layout.fragment_record_add
 * and delegates to bind. bind resolves the twenty children one id at a time and stops at the first
 * absent one. Only when all twenty are present does it call the constructor, passing them in its
 * declared parameter order. An instance keeps no state beyond these references, so each bound view
 * tree needs its own binding.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

/**
 * Holds the ScrollView root of R.layout.fragment_record_add and 20 required child views. bind
 * either fills every field or throws, so no field is null in a bound instance.
 */
public final class FragmentRecordAddBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView btnCopyLast;

  @NonNull
  public final TextView btnPhoto;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etChest;

  @NonNull
  public final EditText etHead;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final FrameLayout flPhotoPreview;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEvening;

  @NonNull
  public final TextView tvLastMonth;

  @NonNull
  public final TextView tvLastWeek;

  @NonNull
  public final TextView tvMorning;

  @NonNull
  public final TextView tvNaked;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvRemovePhoto;

  @NonNull
  public final TextView tvThinCloth;

  @NonNull
  public final TextView tvToday;

  /**
   * Arguments are positional and thirteen of them share the TextView type, so swapping two of them
   * still compiles and quietly mislabels fields. The order here must match the constructor call at
   * the end of bind.
   */
  public FragmentRecordAddBinding(@NonNull ScrollView rootView, @NonNull TextView btnCopyLast,
      @NonNull TextView btnPhoto, @NonNull TextView btnSave, @NonNull EditText etChest,
      @NonNull EditText etHead, @NonNull EditText etHeight, @NonNull EditText etNote,
      @NonNull EditText etWeight, @NonNull FrameLayout flPhotoPreview, @NonNull ImageView ivPhoto,
      @NonNull TextView tvDate, @NonNull TextView tvEvening, @NonNull TextView tvLastMonth,
      @NonNull TextView tvLastWeek, @NonNull TextView tvMorning, @NonNull TextView tvNaked,
      @NonNull TextView tvPhoto, @NonNull TextView tvRemovePhoto, @NonNull TextView tvThinCloth,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.btnCopyLast = btnCopyLast;
    this.btnPhoto = btnPhoto;
    this.btnSave = btnSave;
    this.etChest = etChest;
    this.etHead = etHead;
    this.etHeight = etHeight;
    this.etNote = etNote;
    this.etWeight = etWeight;
    this.flPhotoPreview = flPhotoPreview;
    this.ivPhoto = ivPhoto;
    this.tvDate = tvDate;
    this.tvEvening = tvEvening;
    this.tvLastMonth = tvLastMonth;
    this.tvLastWeek = tvLastWeek;
    this.tvMorning = tvMorning;
    this.tvNaked = tvNaked;
    this.tvPhoto = tvPhoto;
    this.tvRemovePhoto = tvRemovePhoto;
    this.tvThinCloth = tvThinCloth;
    this.tvToday = tvToday;
  }

  /**
   * Returns the ScrollView typed narrower than View, so callers get the scrolling container
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params until something adds it to a
   * container.
   */
  @NonNull
  public static FragmentRecordAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be generated for the root. Attaching is
    // left to the next step, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.fragment_record_add, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so a break leaves id holding the id that failed. For
   * example, if both etChest and tvToday are absent, the checks stop at etChest, and only etChest
   * is reported.
   */
  @NonNull
  public static FragmentRecordAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCopyLast;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment and never reaches the null check.
      TextView btnCopyLast = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLast == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      TextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etChest;
      EditText etChest = ViewBindings.findChildViewById(rootView, id);
      if (etChest == null) {
        break missingId;
      }

      id = R.id.etHead;
      EditText etHead = ViewBindings.findChildViewById(rootView, id);
      if (etHead == null) {
        break missingId;
      }

      id = R.id.etHeight;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      // flPhotoPreview and ivPhoto are checked separately. Finding one does not imply the other,
      // even if one sits inside the other in the layout.
      id = R.id.flPhotoPreview;
      FrameLayout flPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoPreview == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEvening;
      TextView tvEvening = ViewBindings.findChildViewById(rootView, id);
      if (tvEvening == null) {
        break missingId;
      }

      id = R.id.tvLastMonth;
      TextView tvLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonth == null) {
        break missingId;
      }

      id = R.id.tvLastWeek;
      TextView tvLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWeek == null) {
        break missingId;
      }

      id = R.id.tvMorning;
      TextView tvMorning = ViewBindings.findChildViewById(rootView, id);
      if (tvMorning == null) {
        break missingId;
      }

      id = R.id.tvNaked;
      TextView tvNaked = ViewBindings.findChildViewById(rootView, id);
      if (tvNaked == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvRemovePhoto;
      TextView tvRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovePhoto == null) {
        break missingId;
      }

      id = R.id.tvThinCloth;
      TextView tvThinCloth = ViewBindings.findChildViewById(rootView, id);
      if (tvThinCloth == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The ScrollView cast is deferred until every child is found. A root of another class
      // therefore throws ClassCastException only when no child is missing.
      return new FragmentRecordAddBinding((ScrollView) rootView, btnCopyLast, btnPhoto, btnSave,
          etChest, etHead, etHeight, etNote, etWeight, flPhotoPreview, ivPhoto, tvDate, tvEvening,
          tvLastMonth, tvLastWeek, tvMorning, tvNaked, tvPhoto, tvRemovePhoto, tvThinCloth, tvToday);
    }
    // getResourceName converts the int into a readable package:id/name string, so the message
    // names the failing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
