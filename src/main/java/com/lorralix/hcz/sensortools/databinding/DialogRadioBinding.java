/*
 * Binds the dialog_radio layout to typed fields: four text views, a plain view, a radio group, six
 * radio buttons and a relative layout, plus the root returned by getRoot. Both inflate overloads
 * inflate the layout and end in bind, and bind can also be given a root inflated elsewhere. bind
 * looks up all thirteen ids in a fixed order and builds the object only when each is found, so
 * every public field is non-null for the life of the instance.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lorralix.hcz.sensortools.R;

public final class DialogRadioBinding implements ViewBinding {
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
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton rbBtn1;

  @NonNull
  public final MaterialRadioButton rbBtn2;

  @NonNull
  public final MaterialRadioButton rbBtn3;

  @NonNull
  public final MaterialRadioButton rbBtnDefault1;

  @NonNull
  public final MaterialRadioButton rbBtnDefault2;

  @NonNull
  public final MaterialRadioButton rbBtnDefault3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout wheel;

  /**
   * Private, so an instance only comes from bind after all thirteen lookups have succeeded.
   */
  private DialogRadioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView defaultBtn, @NonNull TextView done, @NonNull View line,
      @NonNull RadioGroup radioGroup, @NonNull MaterialRadioButton rbBtn1,
      @NonNull MaterialRadioButton rbBtn2, @NonNull MaterialRadioButton rbBtn3,
      @NonNull MaterialRadioButton rbBtnDefault1, @NonNull MaterialRadioButton rbBtnDefault2,
      @NonNull MaterialRadioButton rbBtnDefault3, @NonNull TextView tvTitle,
      @NonNull RelativeLayout wheel) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.defaultBtn = defaultBtn;
    this.done = done;
    this.line = line;
    this.radioGroup = radioGroup;
    this.rbBtn1 = rbBtn1;
    this.rbBtn2 = rbBtn2;
    this.rbBtn3 = rbBtn3;
    this.rbBtnDefault1 = rbBtnDefault1;
    this.rbBtnDefault2 = rbBtnDefault2;
    this.rbBtnDefault3 = rbBtnDefault3;
    this.tvTitle = tvTitle;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout's root gets no layout params from a container and stays detached,
    // so the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so inflate returns the layout's own root rather than
    // the parent, which bind needs for its lookups and its ConstraintLayout cast; attaching with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names the first absent view and
    // later ids are never searched. Example: without done in the layout, cancel and defaultBtn are
    // found, id is R.id.done at the break, and radioGroup onward are skipped.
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbBtn1;
      MaterialRadioButton rbBtn1 = rootView.findViewById(id);
      if (rbBtn1 == null) {
        break missingId;
      }

      id = R.id.rbBtn2;
      MaterialRadioButton rbBtn2 = rootView.findViewById(id);
      if (rbBtn2 == null) {
        break missingId;
      }

      id = R.id.rbBtn3;
      MaterialRadioButton rbBtn3 = rootView.findViewById(id);
      if (rbBtn3 == null) {
        break missingId;
      }

      id = R.id.rbBtnDefault1;
      MaterialRadioButton rbBtnDefault1 = rootView.findViewById(id);
      if (rbBtnDefault1 == null) {
        break missingId;
      }

      id = R.id.rbBtnDefault2;
      MaterialRadioButton rbBtnDefault2 = rootView.findViewById(id);
      if (rbBtnDefault2 == null) {
        break missingId;
      }

      id = R.id.rbBtnDefault3;
      MaterialRadioButton rbBtnDefault3 = rootView.findViewById(id);
      if (rbBtnDefault3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel;
      // Typed RelativeLayout for this layout, while DialogWheelBinding binds the same R.id.wheel
      // as a WheelView; each binding's field decides the class, and a mismatch throws
      // ClassCastException at this assignment.
      RelativeLayout wheel = rootView.findViewById(id);
      if (wheel == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root throws
      // ClassCastException even when every id was found.
      return new DialogRadioBinding((ConstraintLayout) rootView, cancel, defaultBtn, done, line,
          radioGroup, rbBtn1, rbBtn2, rbBtn3, rbBtnDefault1, rbBtnDefault2, rbBtnDefault3, tvTitle,
          wheel);
    }
    // getResourceName gives the id in package:type/name form, so the message ends in something
    // like id/done rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
