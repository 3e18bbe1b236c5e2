/*
 * Binds the activity_edit_number_signed layout to typed fields with the same shape as the unsigned
 * number screen: a ConstraintLayout root, clear icon, header include, input field and range text.
 * Views are fetched in declaration order inside a labeled block. The code after the block turns
 * the id that was current at the miss into a resource name and throws a NullPointerException with
 * it.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class ActivityEditNumberSignedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final TextView rangeText;

  /**
   * Private, so instances come only from bind, which has already checked every view against null.
   */
  private ActivityEditNumberSignedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearIv, @NonNull HeadBinding headView, @NonNull EditText inputValue,
      @NonNull TextView rangeText) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.headView = headView;
    this.inputValue = inputValue;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNumberSignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNumberSignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params to the root
    // without attaching it twice.
    View root = inflater.inflate(R.layout.activity_edit_number_signed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNumberSignedBinding bind(@NonNull View rootView) {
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
      // The header is bound right after its lookup, before the remaining views are checked.
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.inputValue;
      EditText inputValue = rootView.findViewById(id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.rangeText;
      TextView rangeText = rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      return new ActivityEditNumberSignedBinding((ConstraintLayout) rootView, clearIv,
          binding_headView, inputValue, rangeText);
    }
    // Reached only by a break, so id holds the one lookup that failed. For example, a layout
    // without rangeText yields a message ending in id/rangeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
