/*
 * Binds the dialog_tip layout, whose top view must be a LinearLayout, to typed fields: a plain
 * view, an image view and four text views. bind looks up the six ids in order and returns an
 * instance only when all are found. Each inflate overload inflates dialog_tip and then calls bind.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class DialogTipBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the ConstraintLayout roots of the other dialog bindings here, so
   * getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dLine;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipResult;

  @NonNull
  public final TextView tipTitle;

  private DialogTipBinding(@NonNull LinearLayout rootView, @NonNull View dLine,
      @NonNull ImageView ivCompleted, @NonNull TextView ok, @NonNull TextView tipContent,
      @NonNull TextView tipResult, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.dLine = dLine;
    this.ivCompleted = ivCompleted;
    this.ok = ok;
    this.tipContent = tipContent;
    this.tipResult = tipResult;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating so that root is the layout's own top view; with
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is dLine, ivCompleted, ok, tipContent, tipResult, tipTitle. If ok is missing, the two
    // before it are found, id holds R.id.ok, and the three after it are never searched.
    missingId: {
      id = R.id.dLine;
      View dLine = rootView.findViewById(id);
      if (dLine == null) {
        break missingId;
      }

      id = R.id.ivCompleted;
      ImageView ivCompleted = rootView.findViewById(id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tipContent;
      TextView tipContent = rootView.findViewById(id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tipResult;
      TextView tipResult = rootView.findViewById(id);
      if (tipResult == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = rootView.findViewById(id);
      if (tipTitle == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if dialog_tip's top view is of another
      // class, even when all six ids exist.
      return new DialogTipBinding((LinearLayout) rootView, dLine, ivCompleted, ok, tipContent,
          tipResult, tipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
