/*
 * Binds the result item layout, a LinearLayout holding badge, date, earned-preview and title
 * texts, to typed fields. Both inflate overloads end in bind, which resolves the four texts by id
 * in that order. If one is missing, it throws with that view's name. Otherwise it returns an
 * instance holding those references and the root, which getRoot exposes for adding to a container.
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

public final class ItemResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResultBadge;

  @NonNull
  public final TextView tvResultDate;

  @NonNull
  public final TextView tvResultEarnedPreview;

  @NonNull
  public final TextView tvResultTitle;

  private ItemResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvResultBadge,
      @NonNull TextView tvResultDate, @NonNull TextView tvResultEarnedPreview,
      @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.tvResultBadge = tvResultBadge;
    this.tvResultDate = tvResultDate;
    this.tvResultEarnedPreview = tvResultEarnedPreview;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no layout parameters from a
    // container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false because LayoutInflater would otherwise return parent, and bind must
    // receive the item's own root.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The check order matches the fields: badge, date, earned preview, title.
    missingId: {
      id = R.id.tv_result_badge;
      TextView tvResultBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvResultBadge == null) {
        break missingId;
      }

      id = R.id.tv_result_date;
      TextView tvResultDate = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDate == null) {
        break missingId;
      }

      id = R.id.tv_result_earned_preview;
      TextView tvResultEarnedPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvResultEarnedPreview == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is some other kind of view, even though its
      // children were all found.
      return new ItemResultBinding((LinearLayout) rootView, tvResultBadge, tvResultDate,
          tvResultEarnedPreview, tvResultTitle);
    }
    // For example, a layout that has the badge and date but no earned-preview text yields
    // "com.dorraren.pestasquad:id/tv_result_earned_preview" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
