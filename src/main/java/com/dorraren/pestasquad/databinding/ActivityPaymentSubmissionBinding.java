/*
 * Collects the required views of the payment submission screen into final fields, including
 * confirm and cancel buttons, a QR image with a download button, an entry field with its wrapper,
 * a screenshot picker with its name text, a countdown text and a progress bar. inflate builds the
 * tree from R.layout.activity_payment_submission, and bind resolves all twelve children by ID in a
 * fixed order. An instance exists only when every child was found. The first missing one aborts
 * bind with a NullPointerException naming its resource.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorraren.pestasquad.R;

public final class ActivityPaymentSubmissionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelPayment;

  @NonNull
  public final MaterialButton btnConfirmPayment;

  @NonNull
  public final MaterialButton btnDownloadQr;

  /**
   * Typed as ImageView, not MaterialButton, so only ImageView and View APIs such as click
   * listeners apply to it.
   */
  @NonNull
  public final ImageView btnPayBack;

  @NonNull
  public final MaterialButton btnSelectScreenshot;

  @NonNull
  public final TextInputEditText etUtr;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout layoutPayHeader;

  @NonNull
  public final ProgressBar pbConfirmPayment;

  @NonNull
  public final TextInputLayout tilUtr;

  @NonNull
  public final TextView tvCountdownTimer;

  @NonNull
  public final TextView tvScreenshotName;

  /**
   * Called only by bind once every lookup has returned a view, so each field is non-null from
   * construction on.
   */
  private ActivityPaymentSubmissionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancelPayment, @NonNull MaterialButton btnConfirmPayment,
      @NonNull MaterialButton btnDownloadQr, @NonNull ImageView btnPayBack,
      @NonNull MaterialButton btnSelectScreenshot, @NonNull TextInputEditText etUtr,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout layoutPayHeader,
      @NonNull ProgressBar pbConfirmPayment, @NonNull TextInputLayout tilUtr,
      @NonNull TextView tvCountdownTimer, @NonNull TextView tvScreenshotName) {
    this.rootView = rootView;
    this.btnCancelPayment = btnCancelPayment;
    this.btnConfirmPayment = btnConfirmPayment;
    this.btnDownloadQr = btnDownloadQr;
    this.btnPayBack = btnPayBack;
    this.btnSelectScreenshot = btnSelectScreenshot;
    this.etUtr = etUtr;
    this.ivQrCode = ivQrCode;
    this.layoutPayHeader = layoutPayHeader;
    this.pbConfirmPayment = pbConfirmPayment;
    this.tilUtr = tilUtr;
    this.tvCountdownTimer = tvCountdownTimer;
    this.tvScreenshotName = tvScreenshotName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root view is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself. When attaching
    // is requested, addView below does it, and bind still gets the right view.
    View root = inflater.inflate(R.layout.activity_payment_submission, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSubmissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so the code after this block can report which lookup
    // failed. For example, if btn_download_qr is missing, the two earlier buttons are found, id is
    // R.id.btn_download_qr at the break, and btn_pay_back onward are never looked up.
    missingId: {
      id = R.id.btn_cancel_payment;
      MaterialButton btnCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPayment == null) {
        break missingId;
      }

      id = R.id.btn_confirm_payment;
      MaterialButton btnConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPayment == null) {
        break missingId;
      }

      id = R.id.btn_download_qr;
      MaterialButton btnDownloadQr = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadQr == null) {
        break missingId;
      }

      id = R.id.btn_pay_back;
      ImageView btnPayBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPayBack == null) {
        break missingId;
      }

      id = R.id.btn_select_screenshot;
      MaterialButton btnSelectScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectScreenshot == null) {
        break missingId;
      }

      id = R.id.et_utr;
      TextInputEditText etUtr = ViewBindings.findChildViewById(rootView, id);
      if (etUtr == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_pay_header;
      LinearLayout layoutPayHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayHeader == null) {
        break missingId;
      }

      id = R.id.pb_confirm_payment;
      ProgressBar pbConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (pbConfirmPayment == null) {
        break missingId;
      }

      id = R.id.til_utr;
      TextInputLayout tilUtr = ViewBindings.findChildViewById(rootView, id);
      if (tilUtr == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer;
      TextView tvCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTimer == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_name;
      TextView tvScreenshotName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; another type throws
      // ClassCastException instead of the missing-view message.
      return new ActivityPaymentSubmissionBinding((ScrollView) rootView, btnCancelPayment,
          btnConfirmPayment, btnDownloadQr, btnPayBack, btnSelectScreenshot, etUtr, ivQrCode,
          layoutPayHeader, pbConfirmPayment, tilUtr, tvCountdownTimer, tvScreenshotName);
    }
    // Only reached through a break; getResourceName supplies the package:type/name text used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
