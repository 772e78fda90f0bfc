/*
 * Binds the room-credentials dialog: a LinearLayout with two text views for the room id and room
 * password, a copy button for each, and a close button. Either inflate overload inflates the
 * layout and passes the root to bind. bind collects the five children in order and throws on the
 * first missing one; the resulting object keeps final references that never change after
 * construction.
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

// Generated class from binding for dialog_room_credentials.xml
public final class DialogRoomCredentialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseRoomDialog;

  @NonNull
  public final MaterialButton btnCopyRoomId;

  @NonNull
  public final MaterialButton btnCopyRoomPass;

  @NonNull
  public final TextView tvDialogRoomId;

  @NonNull
  public final TextView tvDialogRoomPass;

  /**
   * The constructor is private, so every instance passes through bind's presence checks first.
   */
  private DialogRoomCredentialsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseRoomDialog, @NonNull MaterialButton btnCopyRoomId,
      @NonNull MaterialButton btnCopyRoomPass, @NonNull TextView tvDialogRoomId,
      @NonNull TextView tvDialogRoomPass) {
    this.rootView = rootView;
    this.btnCloseRoomDialog = btnCloseRoomDialog;
    this.btnCopyRoomId = btnCopyRoomId;
    this.btnCopyRoomPass = btnCopyRoomPass;
    this.tvDialogRoomId = tvDialogRoomId;
    this.tvDialogRoomPass = tvDialogRoomPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes be resolved against
    // parent. When attachment is requested, addView does it, and that requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_room_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCredentialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups follow field order: close, copy id, copy password, id text, password text.
    missingId: {
      id = R.id.btn_close_room_dialog;
      MaterialButton btnCloseRoomDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseRoomDialog == null) {
        break missingId;
      }

      id = R.id.btn_copy_room_id;
      MaterialButton btnCopyRoomId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRoomId == null) {
        break missingId;
      }

      id = R.id.btn_copy_room_pass;
      MaterialButton btnCopyRoomPass = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRoomPass == null) {
        break missingId;
      }

      id = R.id.tv_dialog_room_id;
      TextView tvDialogRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRoomId == null) {
        break missingId;
      }

      id = R.id.tv_dialog_room_pass;
      TextView tvDialogRoomPass = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRoomPass == null) {
        break missingId;
      }

      return new DialogRoomCredentialsBinding((LinearLayout) rootView, btnCloseRoomDialog,
          btnCopyRoomId, btnCopyRoomPass, tvDialogRoomId, tvDialogRoomPass);
    }
    // The stored id is converted to its resource name for the message, so a missing
    // tv_dialog_room_pass is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
