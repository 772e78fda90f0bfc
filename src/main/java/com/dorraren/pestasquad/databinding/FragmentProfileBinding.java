/*
 * Connects the fragment_profile layout to 33 typed view fields plus a ScrollView root. The inflate
 * overloads create the tree from that layout and both end in bind, the single place where lookups
 * happen. bind resolves each id in a fixed order and keeps the last attempted id in a local
 * variable. If every view is present it calls the private constructor once with all of them;
 * otherwise it leaves the labeled block and throws a NullPointerException naming the first id that
 * was absent. After construction the fields never change, so callers can read them freely from the
 * holder.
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
import com.dorraren.pestasquad.R;

/**
 * Of the 33 public views, 22 are TextViews, 4 are ImageViews, 3 are MaterialButtons, 3 are
 * LinearLayouts and 1 is a ProgressBar. Several names with a btn prefix are not button classes.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as ImageView despite the btn prefix, so only View and ImageView methods are available on
   * it without a cast.
   */
  @NonNull
  public final ImageView btnEditAvatar;

  /**
   * A LinearLayout, not a button widget; btnProfileQrCode and btnProfileRefer below share this
   * type.
   */
  @NonNull
  public final LinearLayout btnHeaderWallet;

  /**
   * Another ImageView with a btn prefix, like btnEditAvatar and btnProfileSettings.
   */
  @NonNull
  public final ImageView btnNotification;

  /**
   * One of only three MaterialButton fields, together with btnProfileLogout and
   * btnProfileWithdraw.
   */
  @NonNull
  public final MaterialButton btnProfileAddMoney;

  @NonNull
  public final MaterialButton btnProfileLogout;

  @NonNull
  public final LinearLayout btnProfileQrCode;

  @NonNull
  public final LinearLayout btnProfileRefer;

  @NonNull
  public final ImageView btnProfileSettings;

  /**
   * Declared as TextView even though its name starts with btn, so code expecting a MaterialButton
   * here needs a different layout and a changed type.
   */
  @NonNull
  public final TextView btnProfileTxnHistory;

  @NonNull
  public final MaterialButton btnProfileWithdraw;

  /**
   * The fourth and last ImageView field; unlike the other three it has no btn prefix.
   */
  @NonNull
  public final ImageView ivPlayerAvatar;

  /**
   * The five menu fields are all plain TextViews and are looked up one after another in bind.
   */
  @NonNull
  public final TextView menuDeleteAccount;

  @NonNull
  public final TextView menuHelpSupport;

  @NonNull
  public final TextView menuMyTournaments;

  @NonNull
  public final TextView menuReferEarn;

  @NonNull
  public final TextView menuTransactionHistory;

  /**
   * The only ProgressBar in the binding.
   */
  @NonNull
  public final ProgressBar pbProfileLoading;

  /**
   * From here to the end every field is a TextView, so the types cannot tell these sixteen apart
   * when they are wired by position.
   */
  @NonNull
  public final TextView tvHeaderWalletBalance;

  @NonNull
  public final TextView tvProfileBadgePill;

  @NonNull
  public final TextView tvProfileCityRank;

  @NonNull
  public final TextView tvProfileFfName;

  @NonNull
  public final TextView tvProfileFfUid;

  @NonNull
  public final TextView tvProfileFullname;

  @NonNull
  public final TextView tvProfileGlobalRank;

  @NonNull
  public final TextView tvProfileLifetimeEarnings;

  @NonNull
  public final TextView tvProfileMobile;

  @NonNull
  public final TextView tvProfilePlayerId;

  @NonNull
  public final TextView tvProfileTotalGames;

  @NonNull
  public final TextView tvProfileTotalKills;

  @NonNull
  public final TextView tvProfileTotalWins;

  @NonNull
  public final TextView tvProfileWalletBalance;

  @NonNull
  public final TextView tvProfileWinRate;

  @NonNull
  public final TextView tvProfileWinningBalance;

  /**
   * Parameter order must match the single call in bind exactly. Most parameters share the type
   * TextView, so two swapped arguments would still compile and would silently cross two fields.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView btnEditAvatar,
      @NonNull LinearLayout btnHeaderWallet, @NonNull ImageView btnNotification,
      @NonNull MaterialButton btnProfileAddMoney, @NonNull MaterialButton btnProfileLogout,
      @NonNull LinearLayout btnProfileQrCode, @NonNull LinearLayout btnProfileRefer,
      @NonNull ImageView btnProfileSettings, @NonNull TextView btnProfileTxnHistory,
      @NonNull MaterialButton btnProfileWithdraw, @NonNull ImageView ivPlayerAvatar,
      @NonNull TextView menuDeleteAccount, @NonNull TextView menuHelpSupport,
      @NonNull TextView menuMyTournaments, @NonNull TextView menuReferEarn,
      @NonNull TextView menuTransactionHistory, @NonNull ProgressBar pbProfileLoading,
      @NonNull TextView tvHeaderWalletBalance, @NonNull TextView tvProfileBadgePill,
      @NonNull TextView tvProfileCityRank, @NonNull TextView tvProfileFfName,
      @NonNull TextView tvProfileFfUid, @NonNull TextView tvProfileFullname,
      @NonNull TextView tvProfileGlobalRank, @NonNull TextView tvProfileLifetimeEarnings,
      @NonNull TextView tvProfileMobile, @NonNull TextView tvProfilePlayerId,
      @NonNull TextView tvProfileTotalGames, @NonNull TextView tvProfileTotalKills,
      @NonNull TextView tvProfileTotalWins, @NonNull TextView tvProfileWalletBalance,
      @NonNull TextView tvProfileWinRate, @NonNull TextView tvProfileWinningBalance) {
    // Each assignment happens once; the fields are final, so the holder cannot be rebound later
    // and a new tree needs a new bind call.
    this.rootView = rootView;
    this.btnEditAvatar = btnEditAvatar;
    this.btnHeaderWallet = btnHeaderWallet;
    this.btnNotification = btnNotification;
    this.btnProfileAddMoney = btnProfileAddMoney;
    this.btnProfileLogout = btnProfileLogout;
    this.btnProfileQrCode = btnProfileQrCode;
    this.btnProfileRefer = btnProfileRefer;
    this.btnProfileSettings = btnProfileSettings;
    this.btnProfileTxnHistory = btnProfileTxnHistory;
    this.btnProfileWithdraw = btnProfileWithdraw;
    this.ivPlayerAvatar = ivPlayerAvatar;
    this.menuDeleteAccount = menuDeleteAccount;
    this.menuHelpSupport = menuHelpSupport;
    this.menuMyTournaments = menuMyTournaments;
    this.menuReferEarn = menuReferEarn;
    this.menuTransactionHistory = menuTransactionHistory;
    this.pbProfileLoading = pbProfileLoading;
    this.tvHeaderWalletBalance = tvHeaderWalletBalance;
    this.tvProfileBadgePill = tvProfileBadgePill;
    this.tvProfileCityRank = tvProfileCityRank;
    this.tvProfileFfName = tvProfileFfName;
    this.tvProfileFfUid = tvProfileFfUid;
    this.tvProfileFullname = tvProfileFullname;
    this.tvProfileGlobalRank = tvProfileGlobalRank;
    this.tvProfileLifetimeEarnings = tvProfileLifetimeEarnings;
    this.tvProfileMobile = tvProfileMobile;
    this.tvProfilePlayerId = tvProfilePlayerId;
    this.tvProfileTotalGames = tvProfileTotalGames;
    this.tvProfileTotalKills = tvProfileTotalKills;
    this.tvProfileTotalWins = tvProfileTotalWins;
    this.tvProfileWalletBalance = tvProfileWalletBalance;
    this.tvProfileWinRate = tvProfileWinRate;
    this.tvProfileWinningBalance = tvProfileWinningBalance;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching is done separately, so root is the
    // layout's own root and bind works on it directly. A non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, or addView is called on
      // null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is reassigned before each lookup, so when a check breaks out, id still holds the view
    // that was not found. For example, if btn_notification is the first absent id, the two earlier
    // lookups succeed, id is left as R.id.btn_notification, and that name is reported.
    missingId: {
      id = R.id.btn_edit_avatar;
      ImageView btnEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAvatar == null) {
        break missingId;
      }

      id = R.id.btn_header_wallet;
      LinearLayout btnHeaderWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderWallet == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_profile_add_money;
      MaterialButton btnProfileAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAddMoney == null) {
        break missingId;
      }

      id = R.id.btn_profile_logout;
      MaterialButton btnProfileLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileLogout == null) {
        break missingId;
      }

      id = R.id.btn_profile_qr_code;
      LinearLayout btnProfileQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileQrCode == null) {
        break missingId;
      }

      id = R.id.btn_profile_refer;
      LinearLayout btnProfileRefer = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileRefer == null) {
        break missingId;
      }

      id = R.id.btn_profile_settings;
      ImageView btnProfileSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettings == null) {
        break missingId;
      }

      // Assigned to a TextView variable; if the layout declared a non-TextView under this id, the
      // generic lookup would fail with a ClassCastException at this assignment, not with the
      // missing-view error.
      id = R.id.btn_profile_txn_history;
      TextView btnProfileTxnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileTxnHistory == null) {
        break missingId;
      }

      id = R.id.btn_profile_withdraw;
      MaterialButton btnProfileWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_player_avatar;
      ImageView ivPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.menu_delete_account;
      TextView menuDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteAccount == null) {
        break missingId;
      }

      id = R.id.menu_help_support;
      TextView menuHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (menuHelpSupport == null) {
        break missingId;
      }

      id = R.id.menu_my_tournaments;
      TextView menuMyTournaments = ViewBindings.findChildViewById(rootView, id);
      if (menuMyTournaments == null) {
        break missingId;
      }

      id = R.id.menu_refer_earn;
      TextView menuReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (menuReferEarn == null) {
        break missingId;
      }

      id = R.id.menu_transaction_history;
      TextView menuTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuTransactionHistory == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the fields, so the reported id is the first
      // missing one in that order, not in layout order.
      id = R.id.pb_profile_loading;
      ProgressBar pbProfileLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbProfileLoading == null) {
        break missingId;
      }

      id = R.id.tv_header_wallet_balance;
      TextView tvHeaderWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderWalletBalance == null) {
        break missingId;
      }

      id = R.id.tv_profile_badge_pill;
      TextView tvProfileBadgePill = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBadgePill == null) {
        break missingId;
      }

      id = R.id.tv_profile_city_rank;
      TextView tvProfileCityRank = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCityRank == null) {
        break missingId;
      }

      id = R.id.tv_profile_ff_name;
      TextView tvProfileFfName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFfName == null) {
        break missingId;
      }

      id = R.id.tv_profile_ff_uid;
      TextView tvProfileFfUid = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFfUid == null) {
        break missingId;
      }

      id = R.id.tv_profile_fullname;
      TextView tvProfileFullname = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFullname == null) {
        break missingId;
      }

      id = R.id.tv_profile_global_rank;
      TextView tvProfileGlobalRank = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileGlobalRank == null) {
        break missingId;
      }

      id = R.id.tv_profile_lifetime_earnings;
      TextView tvProfileLifetimeEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLifetimeEarnings == null) {
        break missingId;
      }

      id = R.id.tv_profile_mobile;
      TextView tvProfileMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileMobile == null) {
        break missingId;
      }

      id = R.id.tv_profile_player_id;
      TextView tvProfilePlayerId = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePlayerId == null) {
        break missingId;
      }

      id = R.id.tv_profile_total_games;
      TextView tvProfileTotalGames = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTotalGames == null) {
        break missingId;
      }

      id = R.id.tv_profile_total_kills;
      TextView tvProfileTotalKills = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTotalKills == null) {
        break missingId;
      }

      id = R.id.tv_profile_total_wins;
      TextView tvProfileTotalWins = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTotalWins == null) {
        break missingId;
      }

      id = R.id.tv_profile_wallet_balance;
      TextView tvProfileWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileWalletBalance == null) {
        break missingId;
      }

      id = R.id.tv_profile_win_rate;
      TextView tvProfileWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileWinRate == null) {
        break missingId;
      }

      id = R.id.tv_profile_winning_balance;
      TextView tvProfileWinningBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileWinningBalance == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast requires the layout root to be a
      // ScrollView, otherwise ClassCastException is thrown here.
      return new FragmentProfileBinding((ScrollView) rootView, btnEditAvatar, btnHeaderWallet,
          btnNotification, btnProfileAddMoney, btnProfileLogout, btnProfileQrCode, btnProfileRefer,
          btnProfileSettings, btnProfileTxnHistory, btnProfileWithdraw, ivPlayerAvatar,
          menuDeleteAccount, menuHelpSupport, menuMyTournaments, menuReferEarn,
          menuTransactionHistory, pbProfileLoading, tvHeaderWalletBalance, tvProfileBadgePill,
          tvProfileCityRank, tvProfileFfName, tvProfileFfUid, tvProfileFullname, tvProfileGlobalRank,
          tvProfileLifetimeEarnings, tvProfileMobile, tvProfilePlayerId, tvProfileTotalGames,
          tvProfileTotalKills, tvProfileTotalWins, tvProfileWalletBalance, tvProfileWinRate,
          tvProfileWinningBalance);
    }
    // getResourceName maps the numeric id to a full name of the form package:id/tv_profile_mobile,
    // which makes the message point to the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
