/*
 * Wraps the dashboard layout, whose ConstraintLayout root holds a bottom navigation bar, a wallet
 * button, a header row and a frame layout named as a fragment container. inflate creates the tree
 * from R.layout.activity_dashboard, and bind then resolves the four required children by ID before
 * building the instance. If any child cannot be found, bind fails with NullPointerException on the
 * first one.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.dorraren.pestasquad.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialButton btnOpenWallet;

  @NonNull
  public final FrameLayout dashboardFragmentContainer;

  @NonNull
  public final LinearLayout layoutDashboardHeader;

  /**
   * Reached only from bind after all four lookups succeed, so none of the fields is null.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialButton btnOpenWallet,
      @NonNull FrameLayout dashboardFragmentContainer,
      @NonNull LinearLayout layoutDashboardHeader) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnOpenWallet = btnOpenWallet;
    this.dashboardFragmentContainer = dashboardFragmentContainer;
    this.layoutDashboardHeader = layoutDashboardHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so root is always the
    // layout's own root view and bind can search and cast it.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // still holding the last ID that was searched for.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_open_wallet;
      MaterialButton btnOpenWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWallet == null) {
        break missingId;
      }

      id = R.id.dashboard_fragment_container;
      FrameLayout dashboardFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_dashboard_header;
      LinearLayout layoutDashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboardHeader == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means the layout's root must be that type; otherwise a
      // ClassCastException is thrown rather than the missing-view error.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, bottomNavigation,
          btnOpenWallet, dashboardFragmentContainer, layoutDashboardHeader);
    }
    // The error names the resource, for example com.dorraren.pestasquad:id/btn_open_wallet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
