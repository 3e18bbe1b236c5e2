/*
 * Binds the dialog_wheel layout to typed fields: four text views, a plain view and a WheelView
 * from the contrarywind library, with a ConstraintLayout root returned by getRoot. Callers inflate
 * through either inflate overload or pass an existing root to bind. bind checks the six ids in
 * order and never builds a partial binding.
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

import com.contrarywind.view.WheelView;
import com.lorralix.hcz.sensortools.R;

public final class DialogWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView defaultBtn;

  @NonNull
  public final TextView done;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheel;

  private DialogWheelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView defaultBtn, @NonNull TextView done, @NonNull View line,
      @NonNull TextView tvTitle, @NonNull WheelView wheel) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.defaultBtn = defaultBtn;
    this.done = done;
    this.line = line;
    this.tvTitle = tvTitle;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten before every lookup, so after a break it holds exactly the id that came
    // back null, which the throw below reports.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.defaultBtn;
      TextView defaultBtn = rootView.findViewById(id);
      if (defaultBtn == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel;
      // Unlike DialogRadioBinding and DialogSeekbarBinding, R.id.wheel must be a WheelView in this
      // layout; another view class under this id throws ClassCastException here.
      WheelView wheel = rootView.findViewById(id);
      if (wheel == null) {
        break missingId;
      }

      return new DialogWheelBinding((ConstraintLayout) rootView, cancel, defaultBtn, done, line,
          tvTitle, wheel);
    }
    // getResourceName turns the failing id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
