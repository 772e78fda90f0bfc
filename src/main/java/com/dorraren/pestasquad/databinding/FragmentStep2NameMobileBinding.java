/*
 * Collects the views of the fragment_step2_name_mobile layout into one object of public final
 * fields: three TextInputEditText fields, three TextInputLayouts, forward and back buttons and two
 * text views. Both inflate overloads end in bind. bind checks every required child by ID, one
 * after another, before calling the private constructor. A missing view ends the call with a
 * NullPointerException and no instance is returned. getRoot hands back the ScrollView at the top
 * of the layout.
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
 * View binding for the fragment_step2_name_mobile layout.
 */
public final class FragmentStep2NameMobileBinding implements ViewBinding {

    /**
     * Returned by getRoot. Its type relies on bind's cast succeeding, which requires the layout's
     * outermost element to be a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every view field is final and assigned exactly once. bind throws before construction if any
     * lookup returns null, so callers may use these fields without null checks.
     */
    @NonNull public final MaterialButton btnNextStep2;
    @NonNull public final MaterialButton btnPrevStep2;
    @NonNull public final TextInputEditText etEmail;
    @NonNull public final TextInputEditText etFullName;
    @NonNull public final TextInputEditText etMobile;
    @NonNull public final TextInputLayout tilEmail;
    @NonNull public final TextInputLayout tilFullName;
    @NonNull public final TextInputLayout tilMobile;
    @NonNull public final TextView tvStep2Subtitle;
    @NonNull public final TextView tvStep2Title;

    /**
     * Private constructor. bind passes the views in this parameter order. Several parameters share
     * a type, three TextInputEditTexts and three TextInputLayouts, so swapped arguments would
     * still compile but wire the wrong fields.
     */
    private FragmentStep2NameMobileBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialButton btnNextStep2,
            @NonNull MaterialButton btnPrevStep2,
            @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etFullName,
            @NonNull TextInputEditText etMobile,
            @NonNull TextInputLayout tilEmail,
            @NonNull TextInputLayout tilFullName,
            @NonNull TextInputLayout tilMobile,
            @NonNull TextView tvStep2Subtitle,
            @NonNull TextView tvStep2Title) {
        this.rootView = rootView;
        this.btnNextStep2 = btnNextStep2;
        this.btnPrevStep2 = btnPrevStep2;
        this.etEmail = etEmail;
        this.etFullName = etFullName;
        this.etMobile = etMobile;
        this.tilEmail = tilEmail;
        this.tilFullName = tilFullName;
        this.tilMobile = tilMobile;
        this.tvStep2Subtitle = tvStep2Subtitle;
        this.tvStep2Title = tvStep2Title;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStep2NameMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToParent false. The caller is left
        // to add the returned root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStep2NameMobileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so inflate returns the layout's own root, which bind needs.
        // parent, if non-null, only shapes layout parameters at this point.
        View root = inflater.inflate(R.layout.fragment_step2_name_mobile, parent, false);
        if (attachToParent) {
            // parent is dereferenced only on this branch. Passing attachToParent true with a null
            // parent throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStep2NameMobileBinding bind(@NonNull View rootView) {
        // The single id variable is overwritten before each lookup, so the throw reports the
        // resource that was just searched for.
        int id;
        id = R.id.btn_next_step2;
        MaterialButton btnNextStep2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnNextStep2 == null) { throw missing(rootView, id); }

        id = R.id.btn_prev_step2;
        MaterialButton btnPrevStep2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnPrevStep2 == null) { throw missing(rootView, id); }

        id = R.id.et_email;
        // A view found under this ID must be a TextInputEditText or a subclass; otherwise the cast
        // throws a ClassCastException before the null check runs.
        TextInputEditText etEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etEmail == null) { throw missing(rootView, id); }

        id = R.id.et_full_name;
        TextInputEditText etFullName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etFullName == null) { throw missing(rootView, id); }

        id = R.id.et_mobile;
        TextInputEditText etMobile = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etMobile == null) { throw missing(rootView, id); }

        id = R.id.til_email;
        TextInputLayout tilEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilEmail == null) { throw missing(rootView, id); }

        id = R.id.til_full_name;
        TextInputLayout tilFullName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilFullName == null) { throw missing(rootView, id); }

        id = R.id.til_mobile;
        TextInputLayout tilMobile = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilMobile == null) { throw missing(rootView, id); }

        id = R.id.tv_step2_subtitle;
        TextView tvStep2Subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStep2Subtitle == null) { throw missing(rootView, id); }

        id = R.id.tv_step2_title;
        TextView tvStep2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStep2Title == null) { throw missing(rootView, id); }

        // Reached only after all ten lookups succeeded. The root cast throws a ClassCastException
        // unless the top element is a ScrollView.
        return new FragmentStep2NameMobileBinding(
                (ScrollView) rootView,
                btnNextStep2, btnPrevStep2, etEmail, etFullName, etMobile,
                tilEmail, tilFullName, tilMobile, tvStep2Subtitle, tvStep2Title);
    }

    /**
     * Builds the exception for the caller to throw. getResourceName turns the integer ID into a
     * readable name of the form package:id/et_mobile for the message.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
