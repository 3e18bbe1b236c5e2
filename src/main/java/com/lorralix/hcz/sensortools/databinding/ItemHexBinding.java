/*
 * Binds the item_hex layout, a RelativeLayout with a delete icon, a return text and a value text,
 * to typed fields. Both inflate overloads end in bind, which finds keyDelete, keyReturn and
 * keyValue by ID in that order. It creates the instance only if all three exist and otherwise
 * throws a NullPointerException with the first missing view's resource name.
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

public final class ItemHexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView keyDelete;

  @NonNull
  public final TextView keyReturn;

  @NonNull
  public final TextView keyValue;

  /**
   * Private, so every instance comes from bind with views that have passed the null checks.
   */
  private ItemHexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView keyDelete,
      @NonNull TextView keyReturn, @NonNull TextView keyValue) {
    this.rootView = rootView;
    this.keyDelete = keyDelete;
    this.keyReturn = keyReturn;
    this.keyValue = keyValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent but false takes layout params from the container without joining it; addView
    // below attaches only on request.
    View root = inflater.inflate(R.layout.item_hex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHexBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.keyDelete;
      // findViewById returns the view cast to ImageView, so a view of another type under this ID
      // fails with ClassCastException.
      ImageView keyDelete = rootView.findViewById(id);
      if (keyDelete == null) {
        break missingId;
      }

      id = R.id.keyReturn;
      TextView keyReturn = rootView.findViewById(id);
      if (keyReturn == null) {
        break missingId;
      }

      id = R.id.keyValue;
      TextView keyValue = rootView.findViewById(id);
      if (keyValue == null) {
        break missingId;
      }

      return new ItemHexBinding((RelativeLayout) rootView, keyDelete, keyReturn, keyValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
