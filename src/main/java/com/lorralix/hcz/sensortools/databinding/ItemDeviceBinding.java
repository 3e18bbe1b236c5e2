/*
 * Binds the item_device layout, a RelativeLayout row with a device name, a signal icon and a
 * signal value text, to typed fields. Callers build it through inflate, which creates the tree and
 * calls bind, or call bind on a view they already hold. Either way the three IDs are checked in
 * order, and a NullPointerException names the first one missing.
 */
package com.lorralix.hcz.sensortools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorralix.hcz.sensortools.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView signal;

  @NonNull
  public final TextView signalValue;

  private ItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceName,
      @NonNull ImageView signal, @NonNull TextView signalValue) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.signal = signal;
    this.signalValue = signalValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; false is always passed, and addView is
    // called instead when attaching.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.signal;
      ImageView signal = rootView.findViewById(id);
      if (signal == null) {
        break missingId;
      }

      id = R.id.signalValue;
      TextView signalValue = rootView.findViewById(id);
      if (signalValue == null) {
        break missingId;
      }

      // Reached only when deviceName, signal and signalValue were all found; the root is cast to
      // RelativeLayout.
      return new ItemDeviceBinding((RelativeLayout) rootView, deviceName, signal, signalValue);
    }
    // For example, a row lacking signalValue leaves id equal to R.id.signalValue here, and that
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
