/*
 * Binds the advanced tournament item layout, a LinearLayout root, to seventeen typed children.
 * These are the cancel, enter-game and join buttons, a banner image, a joined-actions container,
 * and twelve texts for the entry fee, joined badge, mode, prize details, slots, start time, tags
 * and title. Both inflate overloads inflate this layout and pass its root to bind, which checks
 * every child in field order and throws, naming the first missing id. Lookups by id ignore
 * visibility, so a hidden view still counts as present. Only a view absent from the layout makes
 * bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorraren.pestasquad.R;

public final class ItemTournamentAdvancedBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, already cast to LinearLayout, and is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnActionCancel;

  @NonNull
  public final MaterialButton btnActionEnterGame;

  @NonNull
  public final MaterialButton btnActionJoin;

  @NonNull
  public final ImageView ivTournamentBanner;

  /**
   * A nested container found beneath the root. bind does not check how it relates to the three
   * buttons; only the layout decides which views it contains.
   */
  @NonNull
  public final LinearLayout layoutJoinedActions;

  @NonNull
  public final TextView tvEntryFee;

  @NonNull
  public final TextView tvJoinedBadge;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvPrizeBreakdown;

  @NonNull
  public final TextView tvPrizeLabel;

  @NonNull
  public final TextView tvPrizeMain;

  @NonNull
  public final TextView tvSlotsStatus;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTagBattleType;

  @NonNull
  public final TextView tvTagModeSquad;

  @NonNull
  public final TextView tvTagSlots;

  @NonNull
  public final TextView tvTourneyTitle;

  /**
   * Takes eighteen positional arguments, twelve of them TextViews. Swapping two TextView arguments
   * still compiles but would point fields at the wrong views, so the call in bind must keep this
   * exact order.
   */
  private ItemTournamentAdvancedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnActionCancel, @NonNull MaterialButton btnActionEnterGame,
      @NonNull MaterialButton btnActionJoin, @NonNull ImageView ivTournamentBanner,
      @NonNull LinearLayout layoutJoinedActions, @NonNull TextView tvEntryFee,
      @NonNull TextView tvJoinedBadge, @NonNull TextView tvModeName,
      @NonNull TextView tvPrizeBreakdown, @NonNull TextView tvPrizeLabel,
      @NonNull TextView tvPrizeMain, @NonNull TextView tvSlotsStatus, @NonNull TextView tvStartTime,
      @NonNull TextView tvTagBattleType, @NonNull TextView tvTagModeSquad,
      @NonNull TextView tvTagSlots, @NonNull TextView tvTourneyTitle) {
    this.rootView = rootView;
    this.btnActionCancel = btnActionCancel;
    this.btnActionEnterGame = btnActionEnterGame;
    this.btnActionJoin = btnActionJoin;
    this.ivTournamentBanner = ivTournamentBanner;
    this.layoutJoinedActions = layoutJoinedActions;
    this.tvEntryFee = tvEntryFee;
    this.tvJoinedBadge = tvJoinedBadge;
    this.tvModeName = tvModeName;
    this.tvPrizeBreakdown = tvPrizeBreakdown;
    this.tvPrizeLabel = tvPrizeLabel;
    this.tvPrizeMain = tvPrizeMain;
    this.tvSlotsStatus = tvSlotsStatus;
    this.tvStartTime = tvStartTime;
    this.tvTagBattleType = tvTagBattleType;
    this.tvTagModeSquad = tvTagModeSquad;
    this.tvTagSlots = tvTagSlots;
    this.tvTourneyTitle = tvTourneyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false because LayoutInflater would then return parent, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.item_tournament_advanced, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentAdvancedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is buttons, banner, container, then texts. That order decides which missing view
    // the exception reports.
    missingId: {
      id = R.id.btn_action_cancel;
      MaterialButton btnActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnActionCancel == null) {
        break missingId;
      }

      id = R.id.btn_action_enter_game;
      MaterialButton btnActionEnterGame = ViewBindings.findChildViewById(rootView, id);
      if (btnActionEnterGame == null) {
        break missingId;
      }

      id = R.id.btn_action_join;
      MaterialButton btnActionJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnActionJoin == null) {
        break missingId;
      }

      // If this id belongs to a view that is not an ImageView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.iv_tournament_banner;
      ImageView ivTournamentBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTournamentBanner == null) {
        break missingId;
      }

      id = R.id.layout_joined_actions;
      // A view with this id that is not a LinearLayout likewise fails with ClassCastException at
      // this assignment.
      LinearLayout layoutJoinedActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinedActions == null) {
        break missingId;
      }

      id = R.id.tv_entry_fee;
      TextView tvEntryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryFee == null) {
        break missingId;
      }

      id = R.id.tv_joined_badge;
      TextView tvJoinedBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinedBadge == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_prize_breakdown;
      TextView tvPrizeBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeBreakdown == null) {
        break missingId;
      }

      id = R.id.tv_prize_label;
      TextView tvPrizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_prize_main;
      TextView tvPrizeMain = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeMain == null) {
        break missingId;
      }

      id = R.id.tv_slots_status;
      TextView tvSlotsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotsStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tag_battle_type;
      TextView tvTagBattleType = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBattleType == null) {
        break missingId;
      }

      id = R.id.tv_tag_mode_squad;
      TextView tvTagModeSquad = ViewBindings.findChildViewById(rootView, id);
      if (tvTagModeSquad == null) {
        break missingId;
      }

      id = R.id.tv_tag_slots;
      TextView tvTagSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSlots == null) {
        break missingId;
      }

      id = R.id.tv_tourney_title;
      TextView tvTourneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTourneyTitle == null) {
        break missingId;
      }

      // The arguments must line up one-to-one with the constructor's parameter order. The root
      // cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTournamentAdvancedBinding((LinearLayout) rootView, btnActionCancel,
          btnActionEnterGame, btnActionJoin, ivTournamentBanner, layoutJoinedActions, tvEntryFee,
          tvJoinedBadge, tvModeName, tvPrizeBreakdown, tvPrizeLabel, tvPrizeMain, tvSlotsStatus,
          tvStartTime, tvTagBattleType, tvTagModeSquad, tvTagSlots, tvTourneyTitle);
    }
    // Resolves the numeric id to its full name, for example
    // "com.dorraren.pestasquad:id/btn_action_join" when the cancel and enter-game buttons
    // were found but the join button was not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that every public field of a returned
    // instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
