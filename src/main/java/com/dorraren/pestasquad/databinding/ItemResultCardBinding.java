/*
 * Binds the result card layout, a LinearLayout root, to a nested live-summary container and six
 * texts: badge, date, earned preview, ETA, kills preview and title. It uses the same badge, date,
 * earned-preview and title ids as ItemResultBinding and adds the ETA, kills and summary views.
 * Because of this, ItemResultBinding.bind also succeeds on a root that passes this class's bind,
 * binding only the four shared texts. Both inflate overloads end in bind, which checks all seven
 * children and throws at the first one absent.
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

public final class ItemResultCardBinding implements ViewBinding {
  /**
   * Both rootView and layoutLiveSummary are LinearLayouts, but only this one is the view passed to
   * bind. The summary container is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested container, distinct from the root, and required like every text.
   */
  @NonNull
  public final LinearLayout layoutLiveSummary;

  @NonNull
  public final TextView tvResultBadge;

  @NonNull
  public final TextView tvResultDate;

  @NonNull
  public final TextView tvResultEarnedPreview;

  @NonNull
  public final TextView tvResultEta;

  @NonNull
  public final TextView tvResultKillsPreview;

  @NonNull
  public final TextView tvResultTitle;

  private ItemResultCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLiveSummary, @NonNull TextView tvResultBadge,
      @NonNull TextView tvResultDate, @NonNull TextView tvResultEarnedPreview,
      @NonNull TextView tvResultEta, @NonNull TextView tvResultKillsPreview,
      @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.layoutLiveSummary = layoutLiveSummary;
    this.tvResultBadge = tvResultBadge;
    this.tvResultDate = tvResultDate;
    this.tvResultEarnedPreview = tvResultEarnedPreview;
    this.tvResultEta = tvResultEta;
    this.tvResultKillsPreview = tvResultKillsPreview;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so that the inflated card root, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.item_result_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container is checked before the texts. If it is missing, the message names
      // layout_live_summary even when some texts are also absent.
      id = R.id.layout_live_summary;
      LinearLayout layoutLiveSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveSummary == null) {
        break missingId;
      }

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

      id = R.id.tv_result_eta;
      TextView tvResultEta = ViewBindings.findChildViewById(rootView, id);
      if (tvResultEta == null) {
        break missingId;
      }

      id = R.id.tv_result_kills_preview;
      TextView tvResultKillsPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvResultKillsPreview == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. That check only happens after
      // all seven lookups have passed.
      return new ItemResultCardBinding((LinearLayout) rootView, layoutLiveSummary, tvResultBadge,
          tvResultDate, tvResultEarnedPreview, tvResultEta, tvResultKillsPreview, tvResultTitle);
    }
    // Reports only the first missing id, for example
    // "com.dorraren.pestasquad:id/tv_result_eta" when the ETA view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a card binding with any field
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
