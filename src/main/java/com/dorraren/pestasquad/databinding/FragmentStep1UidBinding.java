/*
 * Holds typed references to the views of the fragment_step1_uid layout, so callers reach them
 * without their own lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds each required child by ID, throws a NullPointerException naming the first one
 * absent, and otherwise hands the root and all seven views to the private constructor. Callers
 * that already hold an inflated tree can call bind directly.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorraren.pestasquad.R;

/**
 * View binding for the fragment_step1_uid layout.
 */
public final class FragmentStep1UidBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot. bind casts the root to ScrollView, so a layout
     * whose top element is another type fails there with a ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public view field is set once by the constructor, and bind rejects any null lookup, so
     * none of them is null on a built instance.
     */
    @NonNull public final MaterialButton btnNextStep1;
    @NonNull public final TextInputEditText etFfUid;
    @NonNull public final ProgressBar pbStep1;
    @NonNull public final TextInputLayout tilFfUid;
    @NonNull public final TextView tvStep1Subtitle;
    @NonNull public final TextView tvStep1Title;
    @NonNull public final TextView tvUidError;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument.
     */
    private FragmentStep1UidBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialButton btnNextStep1,
            @NonNull TextInputEditText etFfUid,
            @NonNull ProgressBar pbStep1,
            @NonNull TextInputLayout tilFfUid,
            @NonNull TextView tvStep1Subtitle,
            @NonNull TextView tvStep1Title,
            @NonNull TextView tvUidError) {
        this.rootView = rootView;
        this.btnNextStep1 = btnNextStep1;
        this.etFfUid = etFfUid;
        this.pbStep1 = pbStep1;
        this.tilFfUid = tilFfUid;
        this.tvStep1Subtitle = tvStep1Subtitle;
        this.tvStep1Title = tvStep1Title;
        this.tvUidError = tvUidError;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStep1UidBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with no parent and no attaching, so the root gets
        // no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStep1UidBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the returned View is the layout root itself rather than
        // parent. parent, when given, still supplies layout parameters, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_step1_uid, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null despite its @Nullable mark, or
            // this call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStep1UidBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first absent view, so an exception reports
        // only that one. id is reused so each throw names whichever lookup failed.
        int id;
        id = R.id.btn_next_step1;
        // The cast assumes the view with this ID is a MaterialButton. Any other class makes it
        // throw a ClassCastException.
        MaterialButton btnNextStep1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnNextStep1 == null) { throw missing(rootView, id); }

        id = R.id.et_ff_uid;
        TextInputEditText etFfUid = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etFfUid == null) { throw missing(rootView, id); }

        id = R.id.pb_step1;
        ProgressBar pbStep1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (pbStep1 == null) { throw missing(rootView, id); }

        id = R.id.til_ff_uid;
        TextInputLayout tilFfUid = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilFfUid == null) { throw missing(rootView, id); }

        id = R.id.tv_step1_subtitle;
        TextView tvStep1Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStep1Subtitle == null) { throw missing(rootView, id); }

        id = R.id.tv_step1_title;
        TextView tvStep1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStep1Title == null) { throw missing(rootView, id); }

        id = R.id.tv_uid_error;
        TextView tvUidError = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvUidError == null) { throw missing(rootView, id); }

        // Reached only when all seven lookups found a view.
        return new FragmentStep1UidBinding(
                (ScrollView) rootView,
                btnNextStep1, etFfUid, pbStep1, tilFfUid,
                tvStep1Subtitle, tvStep1Title, tvUidError);
    }

    /**
     * Returns the exception rather than throwing it, so each call site reads as a throw. For
     * example, the message names "com.dorraren.pestasquad:id/et_ff_uid" rather than a bare
     * integer.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
