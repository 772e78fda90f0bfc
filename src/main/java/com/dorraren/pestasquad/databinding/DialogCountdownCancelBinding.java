/*
 * Gives typed access to the countdown cancel dialog, R.layout.dialog_countdown_cancel, whose root
 * is a LinearLayout. inflate builds the tree and calls bind, which needs btn_confirm_cancel and
 * tv_countdown_msg beneath the root. No countdown runs here; the holder only references the button
 * and the message view.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorraren.pestasquad.R;

public final class DialogCountdownCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmCancel;

  @NonNull
  public final TextView tvCountdownMsg;

  /**
   * Private; bind calls it only once both lookups succeed.
   */
  private DialogCountdownCancelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirmCancel, @NonNull TextView tvCountdownMsg) {
    this.rootView = rootView;
    this.btnConfirmCancel = btnConfirmCancel;
    this.tvCountdownMsg = tvCountdownMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the LinearLayout root itself; attaching, if
    // asked, happens on the next line with a parent that must be non-null.
    View root = inflater.inflate(R.layout.dialog_countdown_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownCancelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // With both views missing, the exception names btn_confirm_cancel, the first one checked.
    missingId: {
      id = R.id.btn_confirm_cancel;
      MaterialButton btnConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancel == null) {
        break missingId;
      }

      id = R.id.tv_countdown_msg;
      TextView tvCountdownMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogCountdownCancelBinding((LinearLayout) rootView, btnConfirmCancel,
          tvCountdownMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
