/*
 * Gives typed access to the registration screen's views. inflate turns
 * R.layout.activity_registration into a view tree and hands its root to bind, which must find
 * fourteen views below that root and stores them with the root in one holder whose fields never
 * change. Callers may also call bind directly on a tree inflated elsewhere. The root must be a
 * ConstraintLayout and every listed ID must exist below it, or bind throws before any holder
 * exists. The fields hold references to the live views, so changes made through them act on the
 * displayed tree.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraren.pestasquad.R;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutStepIndicator;

  /**
   * line1 to line4 and step1Circle to step5Circle are each looked up on their own, and a layout
   * lacking any one of them makes bind throw instead of leaving that field null.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView step1Circle;

  @NonNull
  public final TextView step2Circle;

  @NonNull
  public final TextView step3Circle;

  @NonNull
  public final TextView step4Circle;

  @NonNull
  public final TextView step5Circle;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has succeeded.
   */
  private ActivityRegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutStepIndicator, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull TextView step1Circle,
      @NonNull TextView step2Circle, @NonNull TextView step3Circle, @NonNull TextView step4Circle,
      @NonNull TextView step5Circle, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.layoutHeader = layoutHeader;
    this.layoutStepIndicator = layoutStepIndicator;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.step1Circle = step1Circle;
    this.step2Circle = step2Circle;
    this.step3Circle = step3Circle;
    this.step4Circle = step4Circle;
    this.step5Circle = step5Circle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is returned detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than parent; parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    // Attaching happens by hand after inflation, which needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is written before each search, so after a break it still names the failed lookup: if
    // line3 is absent, id holds R.id.line3 even though the six earlier views were found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_step_indicator;
      LinearLayout layoutStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepIndicator == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.step1_circle;
      TextView step1Circle = ViewBindings.findChildViewById(rootView, id);
      if (step1Circle == null) {
        break missingId;
      }

      id = R.id.step2_circle;
      TextView step2Circle = ViewBindings.findChildViewById(rootView, id);
      if (step2Circle == null) {
        break missingId;
      }

      id = R.id.step3_circle;
      TextView step3Circle = ViewBindings.findChildViewById(rootView, id);
      if (step3Circle == null) {
        break missingId;
      }

      id = R.id.step4_circle;
      TextView step4Circle = ViewBindings.findChildViewById(rootView, id);
      if (step4Circle == null) {
        break missingId;
      }

      id = R.id.step5_circle;
      TextView step5Circle = ViewBindings.findChildViewById(rootView, id);
      if (step5Circle == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // fourteen lookups succeed.
      return new ActivityRegistrationBinding((ConstraintLayout) rootView, btnBack,
          fragmentContainer, layoutHeader, layoutStepIndicator, line1, line2, line3, line4,
          step1Circle, step2Circle, step3Circle, step4Circle, step5Circle, tvHeaderTitle);
    }
    // Turns the numeric ID into its full resource name, so a missing line3 yields the message
    // Missing required view with ID: com.dorraren.pestasquad:id/line3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
