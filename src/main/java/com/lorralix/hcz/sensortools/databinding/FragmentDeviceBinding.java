/*
 * Wraps the fragment_device layout so callers reach its views through typed final fields instead
 * of repeated lookups. Either inflate method builds the view tree and hands it to bind. bind finds
 * each required view by ID, binds the nested header through HeadBinding, and calls the private
 * constructor only when every view is present. A missing view ends binding with a
 * NullPointerException naming that view's resource, so a caller never gets a half-filled instance.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout allAttr;

  /**
   * Holds a HeadBinding rather than the raw view, so the header's own child views have already
   * been looked up once this binding exists.
   */
  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final RelativeLayout updateAttr;

  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout allAttr,
      @NonNull HeadBinding headView, @NonNull ImageView ivAll, @NonNull ImageView ivUpdate,
      @NonNull RelativeLayout updateAttr) {
    this.rootView = rootView;
    this.allAttr = allAttr;
    this.headView = headView;
    this.ivAll = ivAll;
    this.ivUpdate = ivUpdate;
    this.updateAttr = updateAttr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching here lets the inflater size the root from the parent's
    // layout params. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.allAttr;
      RelativeLayout allAttr = rootView.findViewById(id);
      if (allAttr == null) {
        break missingId;
      }

      id = R.id.headView;
      View headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }
      // Binding the header here throws on its own if a view inside it is missing, before ivAll is
      // looked up.
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.ivAll;
      ImageView ivAll = rootView.findViewById(id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivUpdate;
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.updateAttr;
      RelativeLayout updateAttr = rootView.findViewById(id);
      if (updateAttr == null) {
        break missingId;
      }

      return new FragmentDeviceBinding((ConstraintLayout) rootView, allAttr, binding_headView, ivAll,
          ivUpdate, updateAttr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
