/*
 * Binds the empty_view layout to typed fields: one image view and four text views under a
 * ConstraintLayout root. Callers inflate it through an inflate overload or pass an existing root
 * to bind. bind checks the five ids in order and throws NullPointerException naming the first
 * missing one instead of returning a partly filled object.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView please;

  @NonNull
  public final TextView selectAttr;

  @NonNull
  public final TextView textNull;

  @NonNull
  public final TextView textView;

  private EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView please, @NonNull TextView selectAttr, @NonNull TextView textNull,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.please = please;
    this.selectAttr = selectAttr;
    this.textNull = textNull;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With the order imageView, please, selectAttr, textNull, textView, a layout lacking textNull
    // gets three successful lookups and a break with id set to R.id.textNull, and textView is
    // never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.please;
      TextView please = rootView.findViewById(id);
      if (please == null) {
        break missingId;
      }

      id = R.id.selectAttr;
      TextView selectAttr = rootView.findViewById(id);
      if (selectAttr == null) {
        break missingId;
      }

      id = R.id.textNull;
      TextView textNull = rootView.findViewById(id);
      if (textNull == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast needs empty_view's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all five lookups succeed.
      return new EmptyViewBinding((ConstraintLayout) rootView, imageView, please, selectAttr,
          textNull, textView);
    }
    // getResourceName gives the package:id/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
