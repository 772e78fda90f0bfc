/*
 * Binds the withdrawal-amount dialog: a LinearLayout with an amount input and cancel and submit
 * buttons. Each inflate overload inflates the layout and hands the root to bind. bind finds the
 * three children and raises an exception naming the first one absent; otherwise it builds an
 * instance whose public fields are all set.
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

// Generated class from binding for dialog_withdrawal_amount.xml
public final class DialogWithdrawalAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelWithdraw;

  @NonNull
  public final MaterialButton btnSubmitWithdraw;

  @NonNull
  public final TextInputEditText etWithdrawAmount;

  private DialogWithdrawalAmountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelWithdraw, @NonNull MaterialButton btnSubmitWithdraw,
      @NonNull TextInputEditText etWithdrawAmount) {
    this.rootView = rootView;
    this.btnCancelWithdraw = btnCancelWithdraw;
    this.btnSubmitWithdraw = btnSubmitWithdraw;
    this.etWithdrawAmount = etWithdrawAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflate(inflater, null, false): no parent supplies layout parameters
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_withdrawal_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run cancel, then submit, then amount. If only et_withdraw_amount is missing,
    // both buttons are found, id is left at R.id.et_withdraw_amount, and control falls through to
    // the throw.
    missingId: {
      id = R.id.btn_cancel_withdraw;
      MaterialButton btnCancelWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_submit_withdraw;
      MaterialButton btnSubmitWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitWithdraw == null) {
        break missingId;
      }

      id = R.id.et_withdraw_amount;
      TextInputEditText etWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawAmount == null) {
        break missingId;
      }

      return new DialogWithdrawalAmountBinding((LinearLayout) rootView, btnCancelWithdraw,
          btnSubmitWithdraw, etWithdrawAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
