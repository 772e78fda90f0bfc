/*
 * Turns the add-fund layout into one object whose final fields hold every required view, including
 * four preset amount buttons, an amount entry field with its wrapper layout and a progress bar.
 * inflate builds the view tree and hands its root to bind. bind finds each child by ID and passes
 * them all to the private constructor, so a caller only gets an instance once every view exists.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorraren.pestasquad.R;

public final class ActivityAddFundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView so callers
   * need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnAddFundBack;

  @NonNull
  public final MaterialButton btnAddFundNext;

  @NonNull
  public final MaterialButton btnAmt10000;

  @NonNull
  public final MaterialButton btnAmt200;

  @NonNull
  public final MaterialButton btnAmt2000;

  @NonNull
  public final MaterialButton btnAmt500;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final LinearLayout layoutAddFundHeader;

  @NonNull
  public final ProgressBar pbAddFund;

  @NonNull
  public final TextInputLayout tilAmount;

  /**
   * Private, so the only way in is through bind, which has already checked every argument for
   * null; the fields are set here once and never change.
   */
  private ActivityAddFundBinding(@NonNull ScrollView rootView, @NonNull ImageView btnAddFundBack,
      @NonNull MaterialButton btnAddFundNext, @NonNull MaterialButton btnAmt10000,
      @NonNull MaterialButton btnAmt200, @NonNull MaterialButton btnAmt2000,
      @NonNull MaterialButton btnAmt500, @NonNull TextInputEditText etAmount,
      @NonNull LinearLayout layoutAddFundHeader, @NonNull ProgressBar pbAddFund,
      @NonNull TextInputLayout tilAmount) {
    this.rootView = rootView;
    this.btnAddFundBack = btnAddFundBack;
    this.btnAddFundNext = btnAddFundNext;
    this.btnAmt10000 = btnAmt10000;
    this.btnAmt200 = btnAmt200;
    this.btnAmt2000 = btnAmt2000;
    this.btnAmt500 = btnAmt500;
    this.etAmount = etAmount;
    this.layoutAddFundHeader = layoutAddFundHeader;
    this.pbAddFund = pbAddFund;
    this.tilAmount = tilAmount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given layout parameters by a
    // container nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here and is done separately below, so bind gets the layout root
    // itself rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_add_fund, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // must supply a parent whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if btn_amt_200 is absent, the three earlier lookups succeed, the
    // block stops there, and the later ones are never tried.
    missingId: {
      id = R.id.btn_add_fund_back;
      ImageView btnAddFundBack = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFundBack == null) {
        break missingId;
      }

      id = R.id.btn_add_fund_next;
      MaterialButton btnAddFundNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFundNext == null) {
        break missingId;
      }

      id = R.id.btn_amt_10000;
      MaterialButton btnAmt10000 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmt10000 == null) {
        break missingId;
      }

      id = R.id.btn_amt_200;
      MaterialButton btnAmt200 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmt200 == null) {
        break missingId;
      }

      id = R.id.btn_amt_2000;
      MaterialButton btnAmt2000 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmt2000 == null) {
        break missingId;
      }

      id = R.id.btn_amt_500;
      MaterialButton btnAmt500 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmt500 == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.layout_add_fund_header;
      LinearLayout layoutAddFundHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFundHeader == null) {
        break missingId;
      }

      id = R.id.pb_add_fund;
      ProgressBar pbAddFund = ViewBindings.findChildViewById(rootView, id);
      if (pbAddFund == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityAddFundBinding((ScrollView) rootView, btnAddFundBack, btnAddFundNext,
          btnAmt10000, btnAmt200, btnAmt2000, btnAmt500, etAmount, layoutAddFundHeader, pbAddFund,
          tilAmount);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
