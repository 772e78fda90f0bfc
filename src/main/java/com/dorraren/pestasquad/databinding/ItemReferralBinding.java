/*
 * Binds the referral list item layout, a LinearLayout root holding date, mobile and status texts,
 * to typed fields. Both inflate overloads inflate the item and pass its root to bind, which
 * resolves the three texts by id and throws if any is missing. The returned instance keeps those
 * fixed references for the caller to fill.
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

import com.dorraren.pestasquad.R;

public final class ItemReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRefDate;

  @NonNull
  public final TextView tvRefMobile;

  @NonNull
  public final TextView tvRefStatus;

  private ItemReferralBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRefDate,
      @NonNull TextView tvRefMobile, @NonNull TextView tvRefStatus) {
    this.rootView = rootView;
    this.tvRefDate = tvRefDate;
    this.tvRefMobile = tvRefMobile;
    this.tvRefStatus = tvRefStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container. Use the three-argument
    // form when a parent should supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the returned view is the item root and not parent.
    // Attaching happens below only on request, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run date, then mobile, then status. The first null stops the chain, and id still
      // holds that view's id.
      id = R.id.tv_ref_date;
      TextView tvRefDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefDate == null) {
        break missingId;
      }

      id = R.id.tv_ref_mobile;
      TextView tvRefMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvRefMobile == null) {
        break missingId;
      }

      id = R.id.tv_ref_status;
      TextView tvRefStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemReferralBinding((LinearLayout) rootView, tvRefDate, tvRefMobile, tvRefStatus);
    }
    // The message names the first missing view, for example
    // "com.dorraren.pestasquad:id/tv_ref_mobile" when the date view exists but the mobile one
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
