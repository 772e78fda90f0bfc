/*
 * Gives typed access to the room-not-ready dialog: a LinearLayout with a close button and a
 * countdown text view. Inflation and direct binding both pass through bind, which needs both
 * children present before it builds the object.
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

// Generated class from binding for dialog_room_not_ready.xml
public final class DialogRoomNotReadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseNotReadyDialog;

  @NonNull
  public final TextView tvRoomNotReadyCountdown;

  private DialogRoomNotReadyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseNotReadyDialog,
      @NonNull TextView tvRoomNotReadyCountdown) {
    this.rootView = rootView;
    this.btnCloseNotReadyDialog = btnCloseNotReadyDialog;
    this.tvRoomNotReadyCountdown = tvRoomNotReadyCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomNotReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomNotReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned binding wraps the inflated root, not parent, even when attachToParent is true
    // and the root is added to parent here.
    View root = inflater.inflate(R.layout.dialog_room_not_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomNotReadyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With only two lookups, the exception names btn_close_not_ready_dialog when both views are
    // absent, and tv_room_not_ready_countdown when only that view is absent.
    missingId: {
      id = R.id.btn_close_not_ready_dialog;
      MaterialButton btnCloseNotReadyDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotReadyDialog == null) {
        break missingId;
      }

      id = R.id.tv_room_not_ready_countdown;
      TextView tvRoomNotReadyCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotReadyCountdown == null) {
        break missingId;
      }

      // The bound view itself must be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogRoomNotReadyBinding((LinearLayout) rootView, btnCloseNotReadyDialog,
          tvRoomNotReadyCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
