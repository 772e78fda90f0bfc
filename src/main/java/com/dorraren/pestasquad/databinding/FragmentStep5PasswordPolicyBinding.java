/*
 * Binds the step-five registration layout to typed references for its views. The root is a
 * ScrollView holding two password fields and their input layouts, the policy checkbox and links
 * text, the previous and submit buttons, a progress bar and title texts. Either inflate overload
 * inflates the layout and passes its root to bind, and a caller may also pass an inflated root to
 * bind directly. bind looks up every child by id and throws if any one is absent. The instance it
 * returns keeps fixed references, and getRoot gives back the ScrollView for placing in a fragment
 * or container.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentStep5PasswordPolicyBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, stored as a ScrollView so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnPrevStep5;

  @NonNull
  public final MaterialButton btnRegisterSubmit;

  @NonNull
  public final CheckBox cbPolicyAgree;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etRegPassword;

  @NonNull
  public final ProgressBar pbRegister;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilRegPassword;

  @NonNull
  public final TextView tvPolicyLinks;

  @NonNull
  public final TextView tvStep5Subtitle;

  @NonNull
  public final TextView tvStep5Title;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentStep5PasswordPolicyBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnPrevStep5, @NonNull MaterialButton btnRegisterSubmit,
      @NonNull CheckBox cbPolicyAgree, @NonNull TextInputEditText etConfirmPassword,
      @NonNull TextInputEditText etRegPassword, @NonNull ProgressBar pbRegister,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilRegPassword,
      @NonNull TextView tvPolicyLinks, @NonNull TextView tvStep5Subtitle,
      @NonNull TextView tvStep5Title) {
    this.rootView = rootView;
    this.btnPrevStep5 = btnPrevStep5;
    this.btnRegisterSubmit = btnRegisterSubmit;
    this.cbPolicyAgree = cbPolicyAgree;
    this.etConfirmPassword = etConfirmPassword;
    this.etRegPassword = etRegPassword;
    this.pbRegister = pbRegister;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilRegPassword = tilRegPassword;
    this.tvPolicyLinks = tvPolicyLinks;
    this.tvStep5Subtitle = tvStep5Subtitle;
    this.tvStep5Title = tvStep5Title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep5PasswordPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached. The caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep5PasswordPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved against it, but attaching stays
    // false. With true, LayoutInflater would return parent instead of the inflated root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_step5_password_policy, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep5PasswordPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, so when several are missing, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.btn_prev_step5;
      MaterialButton btnPrevStep5 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevStep5 == null) {
        break missingId;
      }

      id = R.id.btn_register_submit;
      MaterialButton btnRegisterSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterSubmit == null) {
        break missingId;
      }

      id = R.id.cb_policy_agree;
      CheckBox cbPolicyAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicyAgree == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_reg_password;
      TextInputEditText etRegPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword == null) {
        break missingId;
      }

      id = R.id.pb_register;
      ProgressBar pbRegister = ViewBindings.findChildViewById(rootView, id);
      if (pbRegister == null) {
        break missingId;
      }

      id = R.id.til_confirm_password;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.til_reg_password;
      TextInputLayout tilRegPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRegPassword == null) {
        break missingId;
      }

      id = R.id.tv_policy_links;
      TextView tvPolicyLinks = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyLinks == null) {
        break missingId;
      }

      id = R.id.tv_step5_subtitle;
      TextView tvStep5Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_step5_title;
      TextView tvStep5Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5Title == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ScrollView. Any other root throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new FragmentStep5PasswordPolicyBinding((ScrollView) rootView, btnPrevStep5,
          btnRegisterSubmit, cbPolicyAgree, etConfirmPassword, etRegPassword, pbRegister,
          tilConfirmPassword, tilRegPassword, tvPolicyLinks, tvStep5Subtitle, tvStep5Title);
    }
    // Turns the numeric id into a full resource name for the message, for example
    // "com.dorraren.pestasquad:id/btn_prev_step5".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
