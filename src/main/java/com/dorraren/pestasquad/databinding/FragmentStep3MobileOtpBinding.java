/*
 * Binds the views of the fragment_step3_mobile_otp layout to public final fields. These are five
 * buttons, two TextInputEditText fields with their TextInputLayouts, a LinearLayout section, two
 * progress bars and a countdown text view. inflate creates the view tree and delegates to bind.
 * bind looks up each child by ID in a fixed order and throws at the first one absent, so an
 * instance exists only when all thirteen views are present. The private constructor just stores
 * what bind found, and getRoot returns the ScrollView root.
 */
package com.dorraren.pestasquad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * View binding for the fragment_step3_mobile_otp layout.
 */
public final class FragmentStep3MobileOtpBinding implements ViewBinding {

    /**
     * Private, reached through getRoot. bind casts the given root to ScrollView, so this field is
     * never any other type.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * View fields are public and final. bind refuses to construct the object if any lookup is
     * null, so each field is non-null for the life of the instance.
     */
    @NonNull public final MaterialButton btnNextStep3;
    @NonNull public final MaterialButton btnPrevStep3;
    @NonNull public final MaterialButton btnResendOtp;
    @NonNull public final MaterialButton btnSendOtp;
    @NonNull public final MaterialButton btnVerifyOtp;
    @NonNull public final TextInputEditText etMobileOtp;
    @NonNull public final TextInputEditText etOtp;
    /**
     * Declared as a LinearLayout, so the view carrying this ID must be a LinearLayout or subclass,
     * or bind throws a ClassCastException.
     */
    @NonNull public final LinearLayout layoutOtpSection;
    /**
     * Two separate progress bars, each with its own ID, so bind checks them independently.
     */
    @NonNull public final ProgressBar pbResendOtp;
    @NonNull public final ProgressBar pbSendOtp;
    @NonNull public final TextInputLayout tilMobileOtp;
    @NonNull public final TextInputLayout tilOtp;
    @NonNull public final TextView tvCountdown;

    /**
     * Takes the root plus thirteen views in the order bind supplies them. Five parameters are
     * MaterialButtons, so reordering arguments would compile yet assign the wrong buttons to
     * fields.
     */
    private FragmentStep3MobileOtpBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialButton btnNextStep3,
            @NonNull MaterialButton btnPrevStep3,
            @NonNull MaterialButton btnResendOtp,
            @NonNull MaterialButton btnSendOtp,
            @NonNull MaterialButton btnVerifyOtp,
            @NonNull TextInputEditText etMobileOtp,
            @NonNull TextInputEditText etOtp,
            @NonNull LinearLayout layoutOtpSection,
            @NonNull ProgressBar pbResendOtp,
            @NonNull ProgressBar pbSendOtp,
            @NonNull TextInputLayout tilMobileOtp,
            @NonNull TextInputLayout tilOtp,
            @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.btnNextStep3 = btnNextStep3;
        this.btnPrevStep3 = btnPrevStep3;
        this.btnResendOtp = btnResendOtp;
        this.btnSendOtp = btnSendOtp;
        this.btnVerifyOtp = btnVerifyOtp;
        this.etMobileOtp = etMobileOtp;
        this.etOtp = etOtp;
        this.layoutOtpSection = layoutOtpSection;
        this.pbResendOtp = pbResendOtp;
        this.pbSendOtp = pbSendOtp;
        this.tilMobileOtp = tilMobileOtp;
        this.tilOtp = tilOtp;
        this.tvCountdown = tvCountdown;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStep3MobileOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the result is detached and the root has no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStep3MobileOtpBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so this returns the inflated root, not parent. Attaching is
        // handled below only on request.
        View root = inflater.inflate(R.layout.fragment_step3_mobile_otp, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent here
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStep3MobileOtpBinding bind(@NonNull View rootView) {
        // Each lookup sets id first and then checks for null, so the exception names the exact ID
        // that was missing. Later lookups are not attempted once one fails.
        int id;
        id = R.id.btn_next_step3;
        MaterialButton btnNextStep3 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnNextStep3 == null) { throw missing(rootView, id); }

        id = R.id.btn_prev_step3;
        MaterialButton btnPrevStep3 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnPrevStep3 == null) { throw missing(rootView, id); }

        id = R.id.btn_resend_otp;
        MaterialButton btnResendOtp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnResendOtp == null) { throw missing(rootView, id); }

        id = R.id.btn_send_otp;
        MaterialButton btnSendOtp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSendOtp == null) { throw missing(rootView, id); }

        id = R.id.btn_verify_otp;
        MaterialButton btnVerifyOtp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnVerifyOtp == null) { throw missing(rootView, id); }

        id = R.id.et_mobile_otp;
        TextInputEditText etMobileOtp = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etMobileOtp == null) { throw missing(rootView, id); }

        id = R.id.et_otp;
        TextInputEditText etOtp = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etOtp == null) { throw missing(rootView, id); }

        id = R.id.layout_otp_section;
        // The only non-widget container bound here. Its lookup and cast follow the same pattern as
        // the buttons and fields.
        LinearLayout layoutOtpSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutOtpSection == null) { throw missing(rootView, id); }

        id = R.id.pb_resend_otp;
        ProgressBar pbResendOtp = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (pbResendOtp == null) { throw missing(rootView, id); }

        id = R.id.pb_send_otp;
        ProgressBar pbSendOtp = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (pbSendOtp == null) { throw missing(rootView, id); }

        id = R.id.til_mobile_otp;
        TextInputLayout tilMobileOtp = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilMobileOtp == null) { throw missing(rootView, id); }

        id = R.id.til_otp;
        TextInputLayout tilOtp = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilOtp == null) { throw missing(rootView, id); }

        id = R.id.tv_countdown;
        TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
        // Last check. Past this line every local is non-null.
        if (tvCountdown == null) { throw missing(rootView, id); }

        // The root cast happens only after all thirteen children were found. A root that is not a
        // ScrollView then fails with a ClassCastException.
        return new FragmentStep3MobileOtpBinding(
                (ScrollView) rootView,
                btnNextStep3, btnPrevStep3, btnResendOtp, btnSendOtp, btnVerifyOtp,
                etMobileOtp, etOtp, layoutOtpSection, pbResendOtp, pbSendOtp,
                tilMobileOtp, tilOtp, tvCountdown);
    }

    /**
     * Built here and thrown by the caller, keeping each check to one line. The message names the
     * resource, such as "com.dorraren.pestasquad:id/et_otp".
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
