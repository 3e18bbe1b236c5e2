/*
 * Binds the activity_edit_pare layout to typed fields: a ConstraintLayout root with an included
 * header, a LinearLayout holding two WheelViews, and a RadioGroup with two MaterialRadioButtons.
 * Either inflate call ends in bind, which looks up seven views by id in field order and returns a
 * binding only if every lookup succeeds. The first miss ends the search and throws a
 * NullPointerException carrying that id's resource name, so later views are never checked.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lorralix.hcz.sensortools.R;

public final class ActivityEditPareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final LinearLayout llWheel;

  /**
   * findViewById returns this as a WheelView, so the view in the layout with this id must be of
   * that class.
   */
  @NonNull
  public final WheelView minWheel;

  @NonNull
  public final MaterialRadioButton rbAlways;

  @NonNull
  public final MaterialRadioButton rbDefault;

  @NonNull
  public final RadioGroup rgWheel;

  @NonNull
  public final WheelView secondWheel;

  private ActivityEditPareBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding headView,
      @NonNull LinearLayout llWheel, @NonNull WheelView minWheel,
      @NonNull MaterialRadioButton rbAlways, @NonNull MaterialRadioButton rbDefault,
      @NonNull RadioGroup rgWheel, @NonNull WheelView secondWheel) {
    this.rootView = rootView;
    this.headView = headView;
    this.llWheel = llWheel;
    this.minWheel = minWheel;
    this.rbAlways = rbAlways;
    this.rbDefault = rbDefault;
    this.rgWheel = rgWheel;
    this.secondWheel = secondWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation by addView, so a true flag with a null parent fails on
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_pare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.headView;
      View headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }
      // headView is the include's root; the stored field is the HeadBinding made from it.
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.llWheel;
      LinearLayout llWheel = rootView.findViewById(id);
      if (llWheel == null) {
        break missingId;
      }

      id = R.id.minWheel;
      WheelView minWheel = rootView.findViewById(id);
      if (minWheel == null) {
        break missingId;
      }

      id = R.id.rbAlways;
      MaterialRadioButton rbAlways = rootView.findViewById(id);
      if (rbAlways == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      MaterialRadioButton rbDefault = rootView.findViewById(id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rgWheel;
      RadioGroup rgWheel = rootView.findViewById(id);
      if (rgWheel == null) {
        break missingId;
      }

      id = R.id.secondWheel;
      WheelView secondWheel = rootView.findViewById(id);
      if (secondWheel == null) {
        break missingId;
      }

      // Argument order must match the private constructor. Two WheelViews and two radio buttons
      // share types, so a swap would still compile.
      return new ActivityEditPareBinding((ConstraintLayout) rootView, binding_headView, llWheel,
          minWheel, rbAlways, rbDefault, rgWheel, secondWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
