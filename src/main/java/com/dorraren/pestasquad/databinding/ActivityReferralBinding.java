/*
 * Binds the referral screen's layout to typed fields: a RecyclerView inside a SwipeRefreshLayout,
 * text views for no referrals and a 28-day earnings total, a header with a back image, and an
 * invite button. inflate builds the tree from R.layout.activity_referral and passes the root to
 * bind. bind finds the seven required children by ID and creates the instance only when all are
 * present. The first one not found stops bind with a NullPointerException naming that resource.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorraren.pestasquad.R;

public final class ActivityReferralBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; bind obtains it by casting the view passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnInviteFriend;

  @NonNull
  public final ImageView btnRefBack;

  @NonNull
  public final LinearLayout layoutRefHeader;

  @NonNull
  public final RecyclerView rvReferrals;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshReferrals;

  @NonNull
  public final TextView tvNoReferrals;

  @NonNull
  public final TextView tvTotal28DaysEarnings;

  /**
   * Private and called only from bind after every lookup has succeeded, so all seven views are
   * non-null.
   */
  private ActivityReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnInviteFriend, @NonNull ImageView btnRefBack,
      @NonNull LinearLayout layoutRefHeader, @NonNull RecyclerView rvReferrals,
      @NonNull SwipeRefreshLayout swipeRefreshReferrals, @NonNull TextView tvNoReferrals,
      @NonNull TextView tvTotal28DaysEarnings) {
    this.rootView = rootView;
    this.btnInviteFriend = btnInviteFriend;
    this.btnRefBack = btnRefBack;
    this.layoutRefHeader = layoutRefHeader;
    this.rvReferrals = rvReferrals;
    this.swipeRefreshReferrals = swipeRefreshReferrals;
    this.tvNoReferrals = tvNoReferrals;
    this.tvTotal28DaysEarnings = tvTotal28DaysEarnings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would otherwise return the parent; bind needs
    // the layout's own root to search and cast.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this block with id set to the view just searched. For
    // example, a missing rv_referrals leaves id as R.id.rv_referrals, and the swipe layout and
    // both text views are never searched.
    missingId: {
      id = R.id.btn_invite_friend;
      MaterialButton btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.btn_ref_back;
      ImageView btnRefBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRefBack == null) {
        break missingId;
      }

      id = R.id.layout_ref_header;
      LinearLayout layoutRefHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefHeader == null) {
        break missingId;
      }

      id = R.id.rv_referrals;
      RecyclerView rvReferrals = ViewBindings.findChildViewById(rootView, id);
      if (rvReferrals == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_referrals;
      SwipeRefreshLayout swipeRefreshReferrals = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshReferrals == null) {
        break missingId;
      }

      id = R.id.tv_no_referrals;
      TextView tvNoReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReferrals == null) {
        break missingId;
      }

      id = R.id.tv_total_28_days_earnings;
      TextView tvTotal28DaysEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal28DaysEarnings == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityReferralBinding((ConstraintLayout) rootView, btnInviteFriend, btnRefBack,
          layoutRefHeader, rvReferrals, swipeRefreshReferrals, tvNoReferrals, tvTotal28DaysEarnings);
    }
    // Only reached through a break; the resource name is resolved from the ID kept in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
