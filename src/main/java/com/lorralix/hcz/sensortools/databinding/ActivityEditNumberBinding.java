/*
 * Binds the activity_edit_number layout to typed fields: a ConstraintLayout root with a clear
 * icon, an input field, a range text and an included header. inflate creates the tree and passes
 * it to bind. bind finds the four views in order and either returns a binding holding all of them
 * or throws, naming the first id it could not find.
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

public final class ActivityEditNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIv;

  /**
   * Holds the binding built from the included header view, not the view itself.
   */
  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final TextView rangeText;

  private ActivityEditNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearIv,
      @NonNull HeadBinding headView, @NonNull EditText inputValue, @NonNull TextView rangeText) {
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
  public static ActivityEditNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater. The root is added to parent
    // before bind runs, so it stays attached even if bind then throws; a true flag also needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNumberBinding bind(@NonNull View rootView) {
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

      // Reached only when all four lookups returned a view; the root cast requires a
      // ConstraintLayout.
      return new ActivityEditNumberBinding((ConstraintLayout) rootView, clearIv, binding_headView,
          inputValue, rangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
