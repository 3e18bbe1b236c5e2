/*
 * Binds the fragment_attr layout to a RecyclerView, a text view and a nested HeadBinding built
 * from the view with id headView, under a ConstraintLayout root. bind looks up attrRcv, headView
 * and update in that order. It wraps headView with HeadBinding.bind before moving on and throws on
 * the first id it cannot find.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class FragmentAttrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attrRcv;

  /**
   * Holds the HeadBinding built in bind from the view under R.id.headView, not that view itself.
   */
  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final TextView update;

  private FragmentAttrBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView attrRcv,
      @NonNull HeadBinding headView, @NonNull TextView update) {
    this.rootView = rootView;
    this.attrRcv = attrRcv;
    this.headView = headView;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.attrRcv;
      RecyclerView attrRcv = rootView.findViewById(id);
      if (attrRcv == null) {
        break missingId;
      }

      id = R.id.headView;
      // Found as a plain View because only HeadBinding.bind uses it; nothing in this method checks
      // its class.
      View headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }
      // Runs before update is looked up. Anything HeadBinding.bind throws is not caught here, so
      // it reaches the caller instead of this method's missing-id message.
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.update;
      TextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      return new FragmentAttrBinding((ConstraintLayout) rootView, attrRcv, binding_headView,
          update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
