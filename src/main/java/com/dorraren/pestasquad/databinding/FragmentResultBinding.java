/*
 * Connects the fragment_result layout to four typed views and its ConstraintLayout root. Each
 * inflate overload creates the tree and hands its root to bind. bind looks the views up by id and
 * returns the holder only if all four are found; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorraren.pestasquad.R;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshResults;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvResultHeader;

  private FragmentResultBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvResults,
      @NonNull SwipeRefreshLayout swipeRefreshResults, @NonNull TextView tvNoResults,
      @NonNull TextView tvResultHeader) {
    this.rootView = rootView;
    this.rvResults = rvResults;
    this.swipeRefreshResults = swipeRefreshResults;
    this.tvNoResults = tvNoResults;
    this.tvResultHeader = tvResultHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens below so that bind receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed; of several
    // missing views, only the first in this order is reported.
    missingId: {
      id = R.id.rv_results;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_results;
      SwipeRefreshLayout swipeRefreshResults = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshResults == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tv_result_header;
      TextView tvResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentResultBinding((ConstraintLayout) rootView, rvResults, swipeRefreshResults,
          tvNoResults, tvResultHeader);
    }
    // Reached only through a break; the numeric id becomes a full name such as
    // package:id/rv_results for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
