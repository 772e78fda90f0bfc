/*
 * Gives typed access to the tournaments screen. inflate builds R.layout.activity_tournaments and
 * hands its root to bind, which finds five views beneath it and keeps them with the root: a back
 * ImageView, a header LinearLayout, a RecyclerView, a SwipeRefreshLayout and a TextView. A
 * returned binding always has every field set, because bind throws on the first absent view.
 * Nothing here fills the list or reacts to a refresh; the holder only references the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraren.pestasquad.R;

public final class ActivityTournamentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnTournamentsBack;

  @NonNull
  public final LinearLayout layoutTournamentsHeader;

  @NonNull
  public final RecyclerView rvTournamentsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoTournaments;

  /**
   * Private; bind is the sole caller and passes only views it found.
   */
  private ActivityTournamentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnTournamentsBack, @NonNull LinearLayout layoutTournamentsHeader,
      @NonNull RecyclerView rvTournamentsList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNoTournaments) {
    this.rootView = rootView;
    this.btnTournamentsBack = btnTournamentsBack;
    this.layoutTournamentsHeader = layoutTournamentsHeader;
    this.rvTournamentsList = rvTournamentsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoTournaments = tvNoTournaments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTournamentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTournamentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root, which bind needs as its lookup root.
    View root = inflater.inflate(R.layout.activity_tournaments, parent, false);
    // Requires parent to be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTournamentsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If both rv_tournaments_list and tv_no_tournaments are missing, the exception names only
    // rv_tournaments_list, since it is checked first.
    missingId: {
      id = R.id.btn_tournaments_back;
      ImageView btnTournamentsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTournamentsBack == null) {
        break missingId;
      }

      id = R.id.layout_tournaments_header;
      LinearLayout layoutTournamentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTournamentsHeader == null) {
        break missingId;
      }

      id = R.id.rv_tournaments_list;
      RecyclerView rvTournamentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvTournamentsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_tournaments;
      TextView tvNoTournaments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTournaments == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ActivityTournamentsBinding((ConstraintLayout) rootView, btnTournamentsBack,
          layoutTournamentsHeader, rvTournamentsList, swipeRefreshLayout, tvNoTournaments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
