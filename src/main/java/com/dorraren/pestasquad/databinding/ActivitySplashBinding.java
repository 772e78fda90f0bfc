/*
 * Gives typed access to the splash screen's views. inflate builds R.layout.activity_splash and
 * passes its root to bind, which must find five views below that root and stores them with the
 * root in a holder whose fields never change. bind can also be called on a tree inflated
 * elsewhere, as long as its root is a ConstraintLayout and all five IDs exist.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraren.pestasquad.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutLogoContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppTagline;

  /**
   * Reached only from bind once every lookup has succeeded, so no field is ever null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutLogoContainer, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvAppName, @NonNull TextView tvAppTagline) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutLogoContainer = layoutLogoContainer;
    this.pbLoading = pbLoading;
    this.tvAppName = tvAppName;
    this.tvAppTagline = tvAppTagline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout's own root, which bind requires,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A null parent with attachToParent true fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides the report: if both iv_logo and tv_app_name are missing, only iv_logo
    // is named in the exception.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_logo_container;
      LinearLayout layoutLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_tagline;
      TextView tvAppTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTagline == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivLogo, layoutLogoContainer,
          pbLoading, tvAppName, tvAppTagline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
