/*
 * Holds typed references into the result-detail dialog layout: a LinearLayout with a close button
 * and seven text views for tournament name, kills, kill earnings, bonus, penalty, penalty reason
 * and final earnings. Instances come only from bind, which both inflate overloads call after
 * inflating. Construction succeeds only when all eight children are present, so holders of the
 * binding can use every field directly.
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

import com.google.android.material.button.MaterialButton;
import com.dorraren.pestasquad.R;

// Generated class from binding for dialog_result_detail.xml
public final class DialogResultDetailBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout rather than a plain View, so callers get the concrete
   * container without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseResultDialog;

  @NonNull
  public final TextView tvDetailBonus;

  @NonNull
  public final TextView tvDetailFinalEarnings;

  @NonNull
  public final TextView tvDetailKillEarnings;

  @NonNull
  public final TextView tvDetailKills;

  @NonNull
  public final TextView tvDetailPenalty;

  @NonNull
  public final TextView tvDetailPenaltyReason;

  @NonNull
  public final TextView tvDetailTournamentName;

  private DialogResultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseResultDialog, @NonNull TextView tvDetailBonus,
      @NonNull TextView tvDetailFinalEarnings, @NonNull TextView tvDetailKillEarnings,
      @NonNull TextView tvDetailKills, @NonNull TextView tvDetailPenalty,
      @NonNull TextView tvDetailPenaltyReason, @NonNull TextView tvDetailTournamentName) {
    this.rootView = rootView;
    this.btnCloseResultDialog = btnCloseResultDialog;
    this.tvDetailBonus = tvDetailBonus;
    this.tvDetailFinalEarnings = tvDetailFinalEarnings;
    this.tvDetailKillEarnings = tvDetailKillEarnings;
    this.tvDetailKills = tvDetailKills;
    this.tvDetailPenalty = tvDetailPenalty;
    this.tvDetailPenaltyReason = tvDetailPenaltyReason;
    this.tvDetailTournamentName = tvDetailTournamentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the view passed to bind is always
    // the layout's root, never parent, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each of the eight steps overwrites id before its lookup, so on break id names exactly the
    // view that failed. If tv_detail_kills is the first absent view, the four earlier lookups
    // succeeded and the three later ones never run.
    missingId: {
      id = R.id.btn_close_result_dialog;
      MaterialButton btnCloseResultDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseResultDialog == null) {
        break missingId;
      }

      id = R.id.tv_detail_bonus;
      TextView tvDetailBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBonus == null) {
        break missingId;
      }

      id = R.id.tv_detail_final_earnings;
      TextView tvDetailFinalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFinalEarnings == null) {
        break missingId;
      }

      id = R.id.tv_detail_kill_earnings;
      TextView tvDetailKillEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailKillEarnings == null) {
        break missingId;
      }

      id = R.id.tv_detail_kills;
      TextView tvDetailKills = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailKills == null) {
        break missingId;
      }

      id = R.id.tv_detail_penalty;
      TextView tvDetailPenalty = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPenalty == null) {
        break missingId;
      }

      id = R.id.tv_detail_penalty_reason;
      TextView tvDetailPenaltyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPenaltyReason == null) {
        break missingId;
      }

      id = R.id.tv_detail_tournament_name;
      TextView tvDetailTournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTournamentName == null) {
        break missingId;
      }

      return new DialogResultDetailBinding((LinearLayout) rootView, btnCloseResultDialog,
          tvDetailBonus, tvDetailFinalEarnings, tvDetailKillEarnings, tvDetailKills,
          tvDetailPenalty, tvDetailPenaltyReason, tvDetailTournamentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name; in the case above the
    // message ends in id/tv_detail_kills.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
