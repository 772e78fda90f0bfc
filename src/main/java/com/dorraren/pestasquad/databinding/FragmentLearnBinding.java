/*
 * Connects the fragment_learn layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up eight views by id and builds the holder only if every
 * lookup succeeds, with the ScrollView root alongside them. Binding a fresh tree and binding an
 * already inflated one take the same path through bind. A layout missing any of the ids therefore
 * fails the same way, with a NullPointerException that names the first id not found.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorraren.pestasquad.R;

public final class FragmentLearnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLangEn;

  @NonNull
  public final MaterialButton btnLangHi;

  @NonNull
  public final TextView tvRuleDesc1;

  @NonNull
  public final TextView tvRuleDesc2;

  @NonNull
  public final TextView tvRuleDesc3;

  @NonNull
  public final TextView tvRuleTitle1;

  @NonNull
  public final TextView tvRuleTitle2;

  @NonNull
  public final TextView tvRuleTitle3;

  private FragmentLearnBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLangEn,
      @NonNull MaterialButton btnLangHi, @NonNull TextView tvRuleDesc1,
      @NonNull TextView tvRuleDesc2, @NonNull TextView tvRuleDesc3, @NonNull TextView tvRuleTitle1,
      @NonNull TextView tvRuleTitle2, @NonNull TextView tvRuleTitle3) {
    this.rootView = rootView;
    this.btnLangEn = btnLangEn;
    this.btnLangHi = btnLangHi;
    this.tvRuleDesc1 = tvRuleDesc1;
    this.tvRuleDesc2 = tvRuleDesc2;
    this.tvRuleDesc3 = tvRuleDesc3;
    this.tvRuleTitle1 = tvRuleTitle1;
    this.tvRuleTitle2 = tvRuleTitle2;
    this.tvRuleTitle3 = tvRuleTitle3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case and attaches by hand below, so bind always
    // receives the layout's own root and never the parent; a given parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_learn, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step stores the id before its lookup, so after a break id names exactly the view that
    // failed. The lookups run in this fixed order, and only the first missing view is reported
    // even if several are absent.
    missingId: {
      id = R.id.btn_lang_en;
      MaterialButton btnLangEn = ViewBindings.findChildViewById(rootView, id);
      if (btnLangEn == null) {
        break missingId;
      }

      id = R.id.btn_lang_hi;
      MaterialButton btnLangHi = ViewBindings.findChildViewById(rootView, id);
      if (btnLangHi == null) {
        break missingId;
      }

      id = R.id.tv_rule_desc_1;
      TextView tvRuleDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_rule_desc_2;
      TextView tvRuleDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_rule_desc_3;
      TextView tvRuleDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_rule_title_1;
      TextView tvRuleTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_rule_title_2;
      TextView tvRuleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_rule_title_3;
      TextView tvRuleTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentLearnBinding((ScrollView) rootView, btnLangEn, btnLangHi, tvRuleDesc1,
          tvRuleDesc2, tvRuleDesc3, tvRuleTitle1, tvRuleTitle2, tvRuleTitle3);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name of the
    // form package:id/btn_lang_hi for the message, and throws its own exception if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
