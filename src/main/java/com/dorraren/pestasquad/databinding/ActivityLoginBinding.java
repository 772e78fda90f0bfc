/*
 * Holds typed references to every required view of the login screen, among them two text inputs
 * with their wrapper layouts, login and register buttons, a progress bar, a logo and title texts.
 * inflate builds the tree from R.layout.activity_login and calls bind. bind looks up the eleven
 * children in a fixed order and builds the object only if all exist; otherwise it stops at the
 * first gap and throws. Callers read the public final fields directly and use getRoot() for the
 * whole screen's view.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as ScrollView, which getRoot returns as is; bind sets it by casting the view it was
   * given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGoToRegister;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final LinearLayout cardLogin;

  @NonNull
  public final TextInputEditText etLoginInput;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final TextInputLayout tilLoginInput;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvLoginSubtitle;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGoToRegister, @NonNull MaterialButton btnLogin,
      @NonNull LinearLayout cardLogin, @NonNull TextInputEditText etLoginInput,
      @NonNull TextInputEditText etPassword, @NonNull ImageView ivLoginLogo,
      @NonNull ProgressBar pbLogin, @NonNull TextInputLayout tilLoginInput,
      @NonNull TextInputLayout tilPassword, @NonNull TextView tvLoginSubtitle,
      @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnGoToRegister = btnGoToRegister;
    this.btnLogin = btnLogin;
    this.cardLogin = cardLogin;
    this.etLoginInput = etLoginInput;
    this.etPassword = etPassword;
    this.ivLoginLogo = ivLoginLogo;
    this.pbLogin = pbLogin;
    this.tilLoginInput = tilLoginInput;
    this.tilPassword = tilPassword;
    this.tvLoginSubtitle = tvLoginSubtitle;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which gives a root with no
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. Otherwise the inflater would
    // return the parent instead of the layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and stop at the first null. For instance, if et_password is
    // missing, id holds R.id.et_password at the break, the message names it, and iv_login_logo and
    // the later views are not searched.
    missingId: {
      id = R.id.btn_go_to_register;
      MaterialButton btnGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToRegister == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.card_login;
      LinearLayout cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.et_login_input;
      TextInputEditText etLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (etLoginInput == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.pb_login;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.til_login_input;
      TextInputLayout tilLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginInput == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_subtitle;
      TextView tvLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; a different root type throws ClassCastException here even
      // when every child was found.
      return new ActivityLoginBinding((ScrollView) rootView, btnGoToRegister, btnLogin, cardLogin,
          etLoginInput, etPassword, ivLoginLogo, pbLogin, tilLoginInput, tilPassword, tvLoginSubtitle,
          tvLoginTitle);
    }
    // Only reached via break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
