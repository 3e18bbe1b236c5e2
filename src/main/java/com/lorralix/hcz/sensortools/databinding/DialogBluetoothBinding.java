/*
 * Binds the dialog_bluetooth layout to typed fields, with a LinearLayout root that getRoot returns
 * as that type. It holds a divider view, a status image, an ok text, a progress bar, and title and
 * content texts, with no included header. inflate creates the tree and hands it to bind, which
 * finds the six views in field order and throws, naming the first id that is missing.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class DialogBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View dLine;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipTitle;

  private DialogBluetoothBinding(@NonNull LinearLayout rootView, @NonNull View dLine,
      @NonNull ImageView ivStatus, @NonNull TextView ok, @NonNull ProgressBar progressBar,
      @NonNull TextView tipContent, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.dLine = dLine;
    this.ivStatus = ivStatus;
    this.ok = ok;
    this.progressBar = progressBar;
    this.tipContent = tipContent;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBluetoothBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The six lookups run in the order dLine, ivStatus, ok, progressBar, tipContent, tipTitle. If
    // ok and tipTitle are both missing, the exception names ok.
    missingId: {
      id = R.id.dLine;
      View dLine = rootView.findViewById(id);
      if (dLine == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tipContent;
      TextView tipContent = rootView.findViewById(id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = rootView.findViewById(id);
      if (tipTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the rootView field
      // type.
      return new DialogBluetoothBinding((LinearLayout) rootView, dLine, ivStatus, ok, progressBar,
          tipContent, tipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
