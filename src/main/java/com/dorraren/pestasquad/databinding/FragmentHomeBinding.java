/*
 * Holds the views of the home screen layout, whose root is a ConstraintLayout. It includes a
 * profile card with player name, mobile and tv_dash_ff_uid text views, a tournaments heading, a
 * SwipeRefreshLayout, a RecyclerView for tournaments, and separate empty-state and loading-state
 * containers. Both inflate overloads inflate the layout and then call bind. bind resolves all nine
 * children and throws if any is missing, so a constructed binding has every field set.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

// Generated class from binding for fragment_home.xml
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This root is typed as ConstraintLayout, unlike the LinearLayout roots of the dialog bindings,
   * and getRoot returns it as that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardUserProfile;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final LinearLayout layoutLoadingState;

  @NonNull
  public final RecyclerView rvTournaments;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHome;

  @NonNull
  public final TextView tvDashFfUid;

  @NonNull
  public final TextView tvDashMobile;

  @NonNull
  public final TextView tvDashPlayerName;

  @NonNull
  public final TextView tvTournamentsHeading;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardUserProfile, @NonNull LinearLayout layoutEmptyState,
      @NonNull LinearLayout layoutLoadingState, @NonNull RecyclerView rvTournaments,
      @NonNull SwipeRefreshLayout swipeRefreshHome, @NonNull TextView tvDashFfUid,
      @NonNull TextView tvDashMobile, @NonNull TextView tvDashPlayerName,
      @NonNull TextView tvTournamentsHeading) {
    this.rootView = rootView;
    this.cardUserProfile = cardUserProfile;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutLoadingState = layoutLoadingState;
    this.rvTournaments = rvTournaments;
    this.swipeRefreshHome = swipeRefreshHome;
    this.tvDashFfUid = tvDashFfUid;
    this.tvDashMobile = tvDashMobile;
    this.tvDashPlayerName = tvDashPlayerName;
    this.tvTournamentsHeading = tvTournamentsHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent (if any) only providing layout parameters, and
    // then attached by hand. This keeps the view passed to bind equal to the ConstraintLayout
    // itself, which bind's cast depends on. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The nine lookups run in field order. findChildViewById searches the descendants of rootView,
    // so a view need not be a direct child to be found.
    missingId: {
      id = R.id.card_user_profile;
      LinearLayout cardUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardUserProfile == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_loading_state;
      LinearLayout layoutLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingState == null) {
        break missingId;
      }

      id = R.id.rv_tournaments;
      RecyclerView rvTournaments = ViewBindings.findChildViewById(rootView, id);
      if (rvTournaments == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_home;
      SwipeRefreshLayout swipeRefreshHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHome == null) {
        break missingId;
      }

      id = R.id.tv_dash_ff_uid;
      TextView tvDashFfUid = ViewBindings.findChildViewById(rootView, id);
      if (tvDashFfUid == null) {
        break missingId;
      }

      id = R.id.tv_dash_mobile;
      TextView tvDashMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvDashMobile == null) {
        break missingId;
      }

      id = R.id.tv_dash_player_name;
      TextView tvDashPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_tournaments_heading;
      TextView tvTournamentsHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvTournamentsHeading == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed; the cast needs rootView to be a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cardUserProfile, layoutEmptyState,
          layoutLoadingState, rvTournaments, swipeRefreshHome, tvDashFfUid, tvDashMobile,
          tvDashPlayerName, tvTournamentsHeading);
    }
    // If rv_tournaments is missing, the first three lookups succeed, id holds R.id.rv_tournaments,
    // and the message ends in id/rv_tournaments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
