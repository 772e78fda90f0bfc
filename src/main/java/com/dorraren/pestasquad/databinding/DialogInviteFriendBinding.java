/*
 * Gives typed access to the views of the invite-friend dialog: a LinearLayout holding cancel and
 * send buttons and a mobile-number input. Both inflate overloads end in bind, which looks up each
 * child once and throws if any is absent. Once an instance exists, every public field is therefore
 * non-null.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dorraren.pestasquad.R;

// Generated class from binding for dialog_invite_friend.xml
public final class DialogInviteFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelInvite;

  @NonNull
  public final MaterialButton btnSendInvite;

  @NonNull
  public final TextInputEditText etInviteMobile;

  private DialogInviteFriendBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelInvite, @NonNull MaterialButton btnSendInvite,
      @NonNull TextInputEditText etInviteMobile) {
    this.rootView = rootView;
    this.btnCancelInvite = btnCancelInvite;
    this.btnSendInvite = btnSendInvite;
    this.etInviteMobile = etInviteMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument here is always false, so inflate returns the layout's own root rather
    // than parent, and parent only supplies layout parameters. The addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel_invite;
      MaterialButton btnCancelInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelInvite == null) {
        break missingId;
      }

      id = R.id.btn_send_invite;
      MaterialButton btnSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInvite == null) {
        break missingId;
      }

      id = R.id.et_invite_mobile;
      TextInputEditText etInviteMobile = ViewBindings.findChildViewById(rootView, id);
      if (etInviteMobile == null) {
        break missingId;
      }

      return new DialogInviteFriendBinding((LinearLayout) rootView, btnCancelInvite, btnSendInvite,
          etInviteMobile);
    }
    // id still holds the first missing view's id, checked in field order; for example, a missing
    // et_invite_mobile gives a message ending in id/et_invite_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
