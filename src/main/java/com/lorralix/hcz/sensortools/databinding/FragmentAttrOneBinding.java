/*
 * Binds the fragment_attr_one layout to a text view and two nested bindings, HeadBinding and
 * ItemAttrDetailBinding, each built from the view with the matching id, under a ConstraintLayout
 * root. bind finds headView and wraps it, finds oneAttr and wraps it, then finds update. It throws
 * NullPointerException naming the first id that is not found.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class FragmentAttrOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding headView;

  /**
   * Holds the ItemAttrDetailBinding built in bind from the view under R.id.oneAttr rather than
   * that view itself.
   */
  @NonNull
  public final ItemAttrDetailBinding oneAttr;

  @NonNull
  public final TextView update;

  private FragmentAttrOneBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding headView,
      @NonNull ItemAttrDetailBinding oneAttr, @NonNull TextView update) {
    this.rootView = rootView;
    this.headView = headView;
    this.oneAttr = oneAttr;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttrOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttrOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attr_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttrOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.headView;
      View headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.oneAttr;
      View oneAttr = rootView.findViewById(id);
      if (oneAttr == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its view is found, so a failure in HeadBinding.bind or
      // ItemAttrDetailBinding.bind escapes before update is ever searched.
      ItemAttrDetailBinding binding_oneAttr = ItemAttrDetailBinding.bind(oneAttr);

      id = R.id.update;
      TextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      return new FragmentAttrOneBinding((ConstraintLayout) rootView, binding_headView,
          binding_oneAttr, update);
    }
    // Reached only when one of the three lookups here returns null; getResourceName gives the id's
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
