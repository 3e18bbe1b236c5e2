/*
 * Binds the dialog_wheel_time layout to typed fields: four text views, a plain view, a linear
 * layout and three WheelViews, with a ConstraintLayout root. Both inflate overloads inflate
 * dialog_wheel_time and finish in bind. bind resolves the nine ids in a fixed order and builds the
 * object only when all are present, so every field is non-null.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.lorralix.hcz.sensortools.R;

public final class DialogWheelTimeBinding implements ViewBinding {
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
  public final LinearLayout llWheel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelMin;

  @NonNull
  public final WheelView wheelSecond;

  /**
   * Private; only bind calls it, after all nine lookups have returned non-null views.
   */
  private DialogWheelTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView defaultBtn, @NonNull TextView done, @NonNull View line,
      @NonNull LinearLayout llWheel, @NonNull TextView tvTitle, @NonNull WheelView wheelHour,
      @NonNull WheelView wheelMin, @NonNull WheelView wheelSecond) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.defaultBtn = defaultBtn;
    this.done = done;
    this.line = line;
    this.llWheel = llWheel;
    this.tvTitle = tvTitle;
    this.wheelHour = wheelHour;
    this.wheelMin = wheelMin;
    this.wheelSecond = wheelSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's top view; attaching is done by hand
    // afterwards, and asking for it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wheel_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is cancel, defaultBtn, done, line, llWheel, tvTitle, wheelHour, wheelMin,
    // wheelSecond. Example: if wheelMin is absent, seven views are found, id holds R.id.wheelMin
    // at the break, and wheelSecond is never searched, so the message reports only the first gap.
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

      id = R.id.llWheel;
      LinearLayout llWheel = rootView.findViewById(id);
      if (llWheel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelHour;
      // Each wheel is looked up on its own, separately from llWheel, by searching the whole tree
      // under rootView, so it is found wherever it sits below the root.
      WheelView wheelHour = rootView.findViewById(id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheelMin;
      WheelView wheelMin = rootView.findViewById(id);
      if (wheelMin == null) {
        break missingId;
      }

      id = R.id.wheelSecond;
      WheelView wheelSecond = rootView.findViewById(id);
      if (wheelSecond == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's top view
      // has another class.
      return new DialogWheelTimeBinding((ConstraintLayout) rootView, cancel, defaultBtn, done, line,
          llWheel, tvTitle, wheelHour, wheelMin, wheelSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
