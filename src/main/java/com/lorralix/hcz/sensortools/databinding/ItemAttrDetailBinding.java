/*
 * Binds the item_attr_detail layout, rooted at a ConstraintLayout, to five TextView fields. They
 * hold an attribute name plus a current value and a new value, each paired with a text view of its
 * own. The inflate overloads create the view tree and pass it to bind, which searches the five IDs
 * in field order and builds the instance only after all are found. The first absent view stops the
 * search and is reported by resource name in a NullPointerException, so later IDs are not checked.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class ItemAttrDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attrName;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView currentValueText;

  @NonNull
  public final TextView newValue;

  @NonNull
  public final TextView newValueText;

  private ItemAttrDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attrName,
      @NonNull TextView currentValue, @NonNull TextView currentValueText,
      @NonNull TextView newValue, @NonNull TextView newValueText) {
    this.rootView = rootView;
    this.attrName = attrName;
    this.currentValue = currentValue;
    this.currentValueText = currentValueText;
    this.newValue = newValue;
    this.newValueText = newValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attr_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttrDetailBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // attrName uses the same ID name as ItemAttrBinding, but each binding searches only the tree
      // it is given.
      id = R.id.attrName;
      TextView attrName = rootView.findViewById(id);
      if (attrName == null) {
        break missingId;
      }

      id = R.id.currentValue;
      TextView currentValue = rootView.findViewById(id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.currentValueText;
      TextView currentValueText = rootView.findViewById(id);
      if (currentValueText == null) {
        break missingId;
      }

      id = R.id.newValue;
      TextView newValue = rootView.findViewById(id);
      if (newValue == null) {
        break missingId;
      }

      id = R.id.newValueText;
      TextView newValueText = rootView.findViewById(id);
      if (newValueText == null) {
        break missingId;
      }

      // The cast expects item_attr_detail's root to be a ConstraintLayout; another root type
      // throws ClassCastException here.
      return new ItemAttrDetailBinding((ConstraintLayout) rootView, attrName, currentValue,
          currentValueText, newValue, newValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
