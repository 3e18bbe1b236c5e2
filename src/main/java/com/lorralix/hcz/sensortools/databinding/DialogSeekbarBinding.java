/*
 * Binds the dialog_seekbar layout, whose root must be a ConstraintLayout, to typed fields: five
 * text views, a plain view, a seek bar and a relative layout. Callers use an inflate overload or
 * call bind on an existing root. Either way bind resolves the eight ids in order and throws on the
 * first missing one, so a returned instance never has a null field.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class DialogSeekbarBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts it to ConstraintLayout before
   * it is stored.
   */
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
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekBarValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout wheel;

  private DialogSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView defaultBtn, @NonNull TextView done, @NonNull View line,
      @NonNull SeekBar seekBar, @NonNull TextView seekBarValue, @NonNull TextView tvTitle,
      @NonNull RelativeLayout wheel) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.defaultBtn = defaultBtn;
    this.done = done;
    this.line = line;
    this.seekBar = seekBar;
    this.seekBarValue = seekBarValue;
    this.tvTitle = tvTitle;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root stays detached and gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_seekbar, parent, false);
    if (attachToParent) {
      // Adding the root here rather than through inflate's attach flag keeps root pointing at the
      // layout itself, so bind searches the right tree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run cancel, defaultBtn, done, line, seekBar, seekBarValue, tvTitle, wheel. If
    // seekBar is absent, four views are found first, id holds R.id.seekBar at the break, and the
    // last three are never looked up.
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

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarValue;
      TextView seekBarValue = rootView.findViewById(id);
      if (seekBarValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel;
      // R.id.wheel is bound as a RelativeLayout here, as in DialogRadioBinding; a view of another
      // class under that id throws ClassCastException on assignment.
      RelativeLayout wheel = rootView.findViewById(id);
      if (wheel == null) {
        break missingId;
      }

      return new DialogSeekbarBinding((ConstraintLayout) rootView, cancel, defaultBtn, done, line,
          seekBar, seekBarValue, tvTitle, wheel);
    }
    // Only reached through a break; the failing id is resolved to its resource name so the
    // NullPointerException message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
