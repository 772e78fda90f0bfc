/*
 * Binds the join-terms dialog: a LinearLayout with cancel and confirm-and-pay buttons, an
 * agree-terms checkbox, and text views for the title, fee and terms text. A binding is produced
 * only by bind, which is reached directly or through either inflate overload. bind resolves all
 * six children up front, so later access through the public fields needs no null checks.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorraren.pestasquad.R;

// Generated class from binding for dialog_join_terms.xml
public final class DialogJoinTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelJoin;

  @NonNull
  public final MaterialButton btnConfirmAndPay;

  @NonNull
  public final CheckBox cbAgreeTerms;

  @NonNull
  public final TextView tvJoinDialogFee;

  @NonNull
  public final TextView tvJoinDialogTitle;

  @NonNull
  public final TextView tvTermsContent;

  private DialogJoinTermsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelJoin, @NonNull MaterialButton btnConfirmAndPay,
      @NonNull CheckBox cbAgreeTerms, @NonNull TextView tvJoinDialogFee,
      @NonNull TextView tvJoinDialogTitle, @NonNull TextView tvTermsContent) {
    this.rootView = rootView;
    this.btnCancelJoin = btnCancelJoin;
    this.btnConfirmAndPay = btnConfirmAndPay;
    this.cbAgreeTerms = cbAgreeTerms;
    this.tvJoinDialogFee = tvJoinDialogFee;
    this.tvJoinDialogTitle = tvJoinDialogTitle;
    this.tvTermsContent = tvTermsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    View root = inflater.inflate(R.layout.dialog_join_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The six lookups run in a fixed order, and the first null skips the rest. If both
    // cb_agree_terms and tv_terms_content are absent, only cb_agree_terms is named in the
    // exception.
    missingId: {
      id = R.id.btn_cancel_join;
      MaterialButton btnCancelJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelJoin == null) {
        break missingId;
      }

      id = R.id.btn_confirm_and_pay;
      MaterialButton btnConfirmAndPay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAndPay == null) {
        break missingId;
      }

      id = R.id.cb_agree_terms;
      CheckBox cbAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeTerms == null) {
        break missingId;
      }

      id = R.id.tv_join_dialog_fee;
      TextView tvJoinDialogFee = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDialogFee == null) {
        break missingId;
      }

      id = R.id.tv_join_dialog_title;
      TextView tvJoinDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_content;
      TextView tvTermsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsContent == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded; the cast requires the bound view
      // to be a LinearLayout, otherwise it throws ClassCastException.
      return new DialogJoinTermsBinding((LinearLayout) rootView, btnCancelJoin, btnConfirmAndPay,
          cbAgreeTerms, tvJoinDialogFee, tvJoinDialogTitle, tvTermsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
