/*
 * Gives typed access to the bank details dialog layout, R.layout.dialog_bank_details, rooted in a
 * ScrollView. inflate builds the tree and calls bind, which finds two MaterialButtons and five
 * TextInputEditText fields under the root and throws if any is missing. The holder only references
 * the views. Nothing here reads their text, compares etAccNo with etConfirmAccNo or checks etIfsc,
 * so any such validation happens outside this class.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dorraren.pestasquad.R;

public final class DialogBankDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelBank;

  @NonNull
  public final MaterialButton btnSubmitBank;

  @NonNull
  public final TextInputEditText etAccHolder;

  @NonNull
  public final TextInputEditText etAccNo;

  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etConfirmAccNo;

  @NonNull
  public final TextInputEditText etIfsc;

  /**
   * Private; reached only from bind after all seven lookups succeed, so no field is null.
   */
  private DialogBankDetailsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancelBank, @NonNull MaterialButton btnSubmitBank,
      @NonNull TextInputEditText etAccHolder, @NonNull TextInputEditText etAccNo,
      @NonNull TextInputEditText etBankName, @NonNull TextInputEditText etConfirmAccNo,
      @NonNull TextInputEditText etIfsc) {
    this.rootView = rootView;
    this.btnCancelBank = btnCancelBank;
    this.btnSubmitBank = btnSubmitBank;
    this.etAccHolder = etAccHolder;
    this.etAccNo = etAccNo;
    this.etBankName = etBankName;
    this.etConfirmAccNo = etConfirmAccNo;
    this.etIfsc = etIfsc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog layout's root, which bind needs;
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_bank_details, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // etAccNo is checked before etConfirmAccNo, so a layout lacking both reports et_acc_no.
    missingId: {
      id = R.id.btn_cancel_bank;
      MaterialButton btnCancelBank = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelBank == null) {
        break missingId;
      }

      id = R.id.btn_submit_bank;
      MaterialButton btnSubmitBank = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitBank == null) {
        break missingId;
      }

      id = R.id.et_acc_holder;
      TextInputEditText etAccHolder = ViewBindings.findChildViewById(rootView, id);
      if (etAccHolder == null) {
        break missingId;
      }

      id = R.id.et_acc_no;
      TextInputEditText etAccNo = ViewBindings.findChildViewById(rootView, id);
      if (etAccNo == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      TextInputEditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_confirm_acc_no;
      TextInputEditText etConfirmAccNo = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmAccNo == null) {
        break missingId;
      }

      id = R.id.et_ifsc;
      TextInputEditText etIfsc = ViewBindings.findChildViewById(rootView, id);
      if (etIfsc == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView, even with all seven views
      // present.
      return new DialogBankDetailsBinding((ScrollView) rootView, btnCancelBank, btnSubmitBank,
          etAccHolder, etAccNo, etBankName, etConfirmAccNo, etIfsc);
    }
    // Maps the stored ID to its resource name, such as com.dorraren.pestasquad:id/et_ifsc when the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
