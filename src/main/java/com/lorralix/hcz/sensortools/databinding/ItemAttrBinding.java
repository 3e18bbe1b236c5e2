/*
 * Binds the item_attr layout, a RelativeLayout holding an attribute name and a selection icon, to
 * two typed fields. inflate and bind follow the same path: the tree is built, attrName and then
 * ivSelect are found by ID, and the instance is created only when both are present.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class ItemAttrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attrName;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Fields are final and set once here, so a binding always points at the views of one inflated
   * tree.
   */
  private ItemAttrBinding(@NonNull RelativeLayout rootView, @NonNull TextView attrName,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.attrName = attrName;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params fit it, but attachment waits for the check below.
    View root = inflater.inflate(R.layout.item_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttrBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.attrName;
      TextView attrName = rootView.findViewById(id);
      // If attrName is missing, ivSelect is never looked up, so the error reports only this first
      // absent view.
      if (attrName == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemAttrBinding((RelativeLayout) rootView, attrName, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
