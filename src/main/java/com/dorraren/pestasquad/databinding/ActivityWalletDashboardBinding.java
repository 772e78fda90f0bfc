/*
 * Gives typed access to the wallet dashboard layout, R.layout.activity_wallet_dashboard, whose
 * root is a ScrollView rather than a ConstraintLayout. inflate builds the tree and passes its root
 * to bind. bind must find eleven views under it: two MaterialButtons, a back ImageView, three
 * LinearLayouts, a RecyclerView and four TextViews. Only then does it build the holder, so every
 * public field is non-null. Reading balances, filling the transaction list and handling clicks
 * happen outside this class, which only references the views.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorraren.pestasquad.R;

public final class ActivityWalletDashboardBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot gives callers a ScrollView without a cast, and bind's cast
   * fails for any other root type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAddFund;

  @NonNull
  public final ImageView btnWalletBack;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final LinearLayout layoutActionButtons;

  @NonNull
  public final LinearLayout layoutBalanceCards;

  @NonNull
  public final LinearLayout layoutWalletHeader;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvMyBalance;

  @NonNull
  public final TextView tvNoTransactions;

  @NonNull
  public final TextView tvTransactionsTitle;

  @NonNull
  public final TextView tvWinningBalance;

  /**
   * Private; only bind calls it, after all eleven lookups succeed.
   */
  private ActivityWalletDashboardBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddFund, @NonNull ImageView btnWalletBack,
      @NonNull MaterialButton btnWithdraw, @NonNull LinearLayout layoutActionButtons,
      @NonNull LinearLayout layoutBalanceCards, @NonNull LinearLayout layoutWalletHeader,
      @NonNull RecyclerView rvTransactions, @NonNull TextView tvMyBalance,
      @NonNull TextView tvNoTransactions, @NonNull TextView tvTransactionsTitle,
      @NonNull TextView tvWinningBalance) {
    this.rootView = rootView;
    this.btnAddFund = btnAddFund;
    this.btnWalletBack = btnWalletBack;
    this.btnWithdraw = btnWithdraw;
    this.layoutActionButtons = layoutActionButtons;
    this.layoutBalanceCards = layoutBalanceCards;
    this.layoutWalletHeader = layoutWalletHeader;
    this.rvTransactions = rvTransactions;
    this.tvMyBalance = tvMyBalance;
    this.tvNoTransactions = tvNoTransactions;
    this.tvTransactionsTitle = tvTransactionsTitle;
    this.tvWinningBalance = tvWinningBalance;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root, not parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_wallet_dashboard, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add_fund;
      // The generic lookup result is cast to MaterialButton on this assignment, so a view with
      // this ID of another class throws ClassCastException instead of breaking out to the
      // missing-ID report.
      MaterialButton btnAddFund = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFund == null) {
        break missingId;
      }

      id = R.id.btn_wallet_back;
      // btn_wallet_back is expected to be an ImageView, not a MaterialButton like its neighbours;
      // the same cast rule applies.
      ImageView btnWalletBack = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletBack == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.layout_action_buttons;
      LinearLayout layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButtons == null) {
        break missingId;
      }

      id = R.id.layout_balance_cards;
      LinearLayout layoutBalanceCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalanceCards == null) {
        break missingId;
      }

      id = R.id.layout_wallet_header;
      LinearLayout layoutWalletHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletHeader == null) {
        break missingId;
      }

      id = R.id.rv_transactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.tv_my_balance;
      TextView tvMyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBalance == null) {
        break missingId;
      }

      id = R.id.tv_no_transactions;
      TextView tvNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      id = R.id.tv_transactions_title;
      TextView tvTransactionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_winning_balance;
      TextView tvWinningBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningBalance == null) {
        break missingId;
      }

      // All eleven views were found; the ScrollView cast is the last check that can still fail.
      return new ActivityWalletDashboardBinding((ScrollView) rootView, btnAddFund, btnWalletBack,
          btnWithdraw, layoutActionButtons, layoutBalanceCards, layoutWalletHeader, rvTransactions,
          tvMyBalance, tvNoTransactions, tvTransactionsTitle, tvWinningBalance);
    }
    // Only a null lookup reaches here; for example, a layout without tv_winning_balance yields the
    // message Missing required view with ID: com.dorraren.pestasquad:id/tv_winning_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
