/*
 * Gives typed access to the views of the fragment_step4_dob_address layout: two buttons, five
 * TextInputEditText fields, two TextInputLayouts and three text views. Callers either inflate the
 * layout, which passes the new root to bind, or call bind on an existing tree. bind resolves each
 * required child by ID in turn, throws a NullPointerException naming the first absent one, and
 * otherwise passes the root and all twelve views to the private constructor. getRoot returns the
 * ScrollView that tops the layout.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for the fragment_step4_dob_address layout.
 */
public final class FragmentStep4DobAddressBinding implements ViewBinding {

    /**
     * Set from bind's cast of the root to ScrollView and returned by getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each view field is final and non-null once constructed, because bind throws before
     * construction if any lookup comes back null.
     */
    @NonNull public final MaterialButton btnNextStep4;
    @NonNull public final MaterialButton btnPrevStep4;
    /**
     * Five TextInputEditText fields in a row. Only etDob and etVillage have a matching
     * TextInputLayout field among those bound here.
     */
    @NonNull public final TextInputEditText etCity;
    @NonNull public final TextInputEditText etCountry;
    @NonNull public final TextInputEditText etDob;
    @NonNull public final TextInputEditText etState;
    @NonNull public final TextInputEditText etVillage;
    @NonNull public final TextInputLayout tilDob;
    @NonNull public final TextInputLayout tilVillage;
    @NonNull public final TextView tvDobError;
    @NonNull public final TextView tvStep4Subtitle;
    @NonNull public final TextView tvStep4Title;

    /**
     * Private constructor. bind passes arguments in this exact order, and five consecutive
     * TextInputEditText parameters mean a swap would compile but bind the wrong field.
     */
    private FragmentStep4DobAddressBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialButton btnNextStep4,
            @NonNull MaterialButton btnPrevStep4,
            @NonNull TextInputEditText etCity,
            @NonNull TextInputEditText etCountry,
            @NonNull TextInputEditText etDob,
            @NonNull TextInputEditText etState,
            @NonNull TextInputEditText etVillage,
            @NonNull TextInputLayout tilDob,
            @NonNull TextInputLayout tilVillage,
            @NonNull TextView tvDobError,
            @NonNull TextView tvStep4Subtitle,
            @NonNull TextView tvStep4Title) {
        this.rootView = rootView;
        this.btnNextStep4 = btnNextStep4;
        this.btnPrevStep4 = btnPrevStep4;
        this.etCity = etCity;
        this.etCountry = etCountry;
        this.etDob = etDob;
        this.etState = etState;
        this.etVillage = etVillage;
        this.tilDob = tilDob;
        this.tilVillage = tilVillage;
        this.tvDobError = tvDobError;
        this.tvStep4Subtitle = tvStep4Subtitle;
        this.tvStep4Title = tvStep4Title;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStep4DobAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, leaving the root
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStep4DobAddressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root, which bind requires. A
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_step4_dob_address, parent, false);
        if (attachToParent) {
            // Only here is parent used directly, so attachToParent true with a null parent throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStep4DobAddressBinding bind(@NonNull View rootView) {
        // Lookups proceed in a fixed order and stop at the first missing view. Reusing id lets the
        // throw name that view's resource.
        int id;
        id = R.id.btn_next_step4;
        MaterialButton btnNextStep4 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnNextStep4 == null) { throw missing(rootView, id); }

        id = R.id.btn_prev_step4;
        MaterialButton btnPrevStep4 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnPrevStep4 == null) { throw missing(rootView, id); }

        id = R.id.et_city;
        TextInputEditText etCity = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCity == null) { throw missing(rootView, id); }

        id = R.id.et_country;
        TextInputEditText etCountry = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCountry == null) { throw missing(rootView, id); }

        id = R.id.et_dob;
        // The cast expects a TextInputEditText; a view of another class under this ID throws a
        // ClassCastException instead of the missing-view error.
        TextInputEditText etDob = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etDob == null) { throw missing(rootView, id); }

        id = R.id.et_state;
        TextInputEditText etState = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etState == null) { throw missing(rootView, id); }

        id = R.id.et_village;
        TextInputEditText etVillage = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etVillage == null) { throw missing(rootView, id); }

        id = R.id.til_dob;
        TextInputLayout tilDob = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilDob == null) { throw missing(rootView, id); }

        id = R.id.til_village;
        TextInputLayout tilVillage = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilVillage == null) { throw missing(rootView, id); }

        id = R.id.tv_dob_error;
        TextView tvDobError = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDobError == null) { throw missing(rootView, id); }

        id = R.id.tv_step4_subtitle;
        TextView tvStep4Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStep4Subtitle == null) { throw missing(rootView, id); }

        id = R.id.tv_step4_title;
        TextView tvStep4Title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStep4Title == null) { throw missing(rootView, id); }

        // Reached only after all twelve lookups succeed. The root cast requires the top-level
        // element to be a ScrollView.
        return new FragmentStep4DobAddressBinding(
                (ScrollView) rootView,
                btnNextStep4, btnPrevStep4, etCity, etCountry, etDob, etState, etVillage,
                tilDob, tilVillage, tvDobError, tvStep4Subtitle, tvStep4Title);
    }

    /**
     * Returns rather than throws, so each call site in bind reads as a throw. getResourceName
     * supplies a readable name such as package:id/et_dob instead of the raw integer.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
