/*
 * Binds the activity_edit_hex layout to typed fields: a ConstraintLayout root, a clear icon, an
 * input field, a RecyclerView inside a LinearLayout, a RadioGroup with three MaterialRadioButtons,
 * and an included header. inflate builds the tree and hands it to bind, which looks up each view
 * in a fixed order. The binding is built only when every view is found. The header is kept as a
 * HeadBinding made from the included view, not as a plain view, so its own children are reached
 * through headView.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lorralix.hcz.sensortools.R;

public final class ActivityEditHexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIv;

  /**
   * Built by HeadBinding.bind from the include's root view, which is found by the id headView.
   */
  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final RecyclerView hexRcv;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final LinearLayout llHexRcv;

  @NonNull
  public final MaterialRadioButton rbDefault;

  @NonNull
  public final MaterialRadioButton rbPhilip;

  @NonNull
  public final MaterialRadioButton rbLorralix;

  @NonNull
  public final RadioGroup rgHex;

  private ActivityEditHexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearIv,
      @NonNull HeadBinding headView, @NonNull RecyclerView hexRcv, @NonNull EditText inputValue,
      @NonNull LinearLayout llHexRcv, @NonNull MaterialRadioButton rbDefault,
      @NonNull MaterialRadioButton rbPhilip, @NonNull MaterialRadioButton rbLorralix,
      @NonNull RadioGroup rgHex) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.headView = headView;
    this.hexRcv = hexRcv;
    this.inputValue = inputValue;
    this.llHexRcv = llHexRcv;
    this.rbDefault = rbDefault;
    this.rbPhilip = rbPhilip;
    this.rbLorralix = rbLorralix;
    this.rgHex = rgHex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditHexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params. With attachToParent true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityEditHexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_hex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields, and the first id that finds nothing stops the walk. If
   * both clearIv and hexRcv are missing, the message names only clearIv.
   */
  @NonNull
  public static ActivityEditHexBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clearIv;
      ImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.headView;
      View headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }
      // The header view is wrapped only after it is found, so this method never passes null to
      // HeadBinding.bind.
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.hexRcv;
      RecyclerView hexRcv = rootView.findViewById(id);
      if (hexRcv == null) {
        break missingId;
      }

      id = R.id.inputValue;
      EditText inputValue = rootView.findViewById(id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.llHexRcv;
      LinearLayout llHexRcv = rootView.findViewById(id);
      if (llHexRcv == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      MaterialRadioButton rbDefault = rootView.findViewById(id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rbPhilip;
      MaterialRadioButton rbPhilip = rootView.findViewById(id);
      if (rbPhilip == null) {
        break missingId;
      }

      id = R.id.rbLorralix;
      MaterialRadioButton rbLorralix = rootView.findViewById(id);
      if (rbLorralix == null) {
        break missingId;
      }

      id = R.id.rgHex;
      RadioGroup rgHex = rootView.findViewById(id);
      if (rgHex == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityEditHexBinding((ConstraintLayout) rootView, clearIv, binding_headView,
          hexRcv, inputValue, llHexRcv, rbDefault, rbPhilip, rbLorralix, rgHex);
    }
    // getResourceName turns the int id into its full name, in the form package:id/name, so the
    // message shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
