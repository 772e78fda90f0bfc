/*
 * Final registration step that reads a password and its confirmation, checks length, match and the
 * policy checkbox, then stores the password on the view model shared with the host activity and
 * calls registerUser. It observes registerResult and uses it to toggle the loading state. On
 * success it saves the user and the game UID, opens the dashboard and finishes the registration
 * activity. On error it shows the message. It also builds the agreement text with three clickable
 * phrases, each of which opens a policy dialog.
 */
package com.dorraren.pestasquad.ui.registration

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.databinding.FragmentStep5PasswordPolicyBinding
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.utils.NetworkResult
import com.dorraren.pestasquad.utils.PreferenceManager
import com.dorraren.pestasquad.utils.SessionManager

class Step5PasswordPolicyFragment : Fragment() {

    private var _binding: FragmentStep5PasswordPolicyBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView. Reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var preferenceManager: PreferenceManager
    /**
     * Scoped to the host activity, so this fragment and the activity share one instance and its
     * state survives moving between steps.
     */
    private val viewModel: RegistrationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStep5PasswordPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before the observer below is registered, since the success branch uses it.
        preferenceManager = PreferenceManager(requireContext())

        setupPolicySpannableText()

        binding.btnPrevStep5.setOnClickListener {
            (activity as? RegistrationActivity)?.goToPreviousStep()
        }

        binding.btnRegisterSubmit.setOnClickListener {
            // Both values are trimmed, so edge spaces neither count toward the length nor break
            // the match: " abc12 " becomes "abc12" (length 5) and is rejected.
            val pass = binding.etRegPassword.text.toString().trim()
            val confirmPass = binding.etConfirmPassword.text.toString().trim()

            // Checks run in order and the first failure returns, so only one problem is reported
            // per tap. For example, "abc123" passes here and then goes on to the match test.
            if (pass.length < 6) {
                binding.etRegPassword.error = "Password must be at least 6 characters"
                return@setOnClickListener
            }

            if (pass != confirmPass) {
                binding.etConfirmPassword.error = "Passwords do not match"
                return@setOnClickListener
            }

            // Registration is sent only after both password checks pass and the agreement box is
            // ticked.
            if (!binding.cbPolicyAgree.isChecked) {
                Toast.makeText(requireContext(), "Please accept Privacy Policy, Terms & Conditions to proceed", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // Save password to ViewModel state
            viewModel.password = pass

            // Execute final backend registration via ViewModel
            viewModel.registerUser()
        }

        // Observe registration network status
        viewModel.registerResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Loading -> {
                    // Hides the button text and disables the button while the request runs, so
                    // repeated taps cannot send a second registration.
                    showLoading(true)
                }
                is NetworkResult.Success -> {
                    showLoading(false)
                    val user = result.data
                    if (user != null) {
                        // Save logged in user details
                        preferenceManager.saveUser(user)
                        
                        // Prefers freefireUid and falls back to ffUid. If both are null or empty,
                        // no UID is saved to the session.
                        val uid = user.freefireUid ?: user.ffUid
                        if (!uid.isNullOrEmpty()) {
                            SessionManager.saveUid(requireContext(), uid)
                        }
                    } else {
                        // With no user data in a Success, the app is still marked as logged in, so
                        // the dashboard opens either way.
                        preferenceManager.setLoggedIn(true)
                    }
                    
                    Toast.makeText(
                        requireContext(),
                        "Registration Successful! Welcome to Pesta Squad",
                        Toast.LENGTH_LONG
                    ).show()

                    // Redirect to DashboardActivity and close registration flow
                    val intent = Intent(requireContext(), DashboardActivity::class.java)
                    startActivity(intent)
                    // Finishing the registration activity removes it from the back stack, so Back
                    // from the dashboard does not return to this form.
                    requireActivity().finish()
                }
                is NetworkResult.Error -> {
                    showLoading(false)
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
                // The when handles a null result by only hiding the progress indicator.
                null -> {
                    showLoading(false)
                }
            }
        }
    }

    private fun setupPolicySpannableText() {
        val fullText = "I agree to the Privacy Policy, Terms & Conditions, and Refund Policy of Pesta Squad."
        val spannable = SpannableString(fullText)
        val electricBlueColor = ContextCompat.getColor(requireContext(), R.color.electric_blue)

        // 1. Privacy Policy Click span
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showPolicyDialog(
                    "Privacy Policy",
                    "Pesta Squad collects Free Fire UID, Email, Mobile number, and Location details solely for verifying player identity, organizing fair esports tournaments, and processing prize distribution."
                )
            }

            // Overrides the default link colour with the app's electric blue while keeping the
            // underline. The other two spans repeat this.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = electricBlueColor
                ds.isUnderlineText = true
            }
        }

        // 2. Terms & Conditions Click span
        val termsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showPolicyDialog(
                    "Terms & Conditions",
                    "1. All players must be 18+ years of age.\n2. Hacking, cheating, or teaming up in Free Fire matches results in immediate permanent ban.\n3. Room ID and Password will be shared 15 minutes before match start time."
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = electricBlueColor
                ds.isUnderlineText = true
            }
        }

        // 3. Refund Policy Click span
        val refundSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showPolicyDialog(
                    "Refund Policy",
                    "Tournament entry fees are refundable if a match is cancelled by Pesta Squad organizers. No refunds will be issued if a player fails to join the room on time."
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = electricBlueColor
                ds.isUnderlineText = true
            }
        }

        // Apply spans to exact matching words
        val privacyStart = fullText.indexOf("Privacy Policy")
        // The end index is exclusive: 15 + 14 = 29.
        val privacyEnd = privacyStart + "Privacy Policy".length
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannable.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // indexOf returns the first occurrence; each phrase occurs once in fullText.
        val termsStart = fullText.indexOf("Terms & Conditions")
        val termsEnd = termsStart + "Terms & Conditions".length
        spannable.setSpan(termsSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val refundStart = fullText.indexOf("Refund Policy")
        val refundEnd = refundStart + "Refund Policy".length
        spannable.setSpan(refundSpan, refundStart, refundEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvPolicyLinks.text = spannable
        // Without LinkMovementMethod the TextView does not dispatch taps to ClickableSpan.onClick.
        binding.tvPolicyLinks.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showPolicyDialog(title: String, content: String) {
        // Passing null as the button listener means the button only dismisses the dialog.
        AlertDialog.Builder(requireContext(), com.google.android.material.R.style.Theme_MaterialComponents_DayNight_Dialog)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton("I UNDERSTAND", null)
            .show()
    }

    private fun showLoading(isLoading: Boolean) {
        // Pairs the visible progress bar with a blank, disabled button. The label is restored once
        // loading stops.
        binding.pbRegister.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnRegisterSubmit.isEnabled = !isLoading
        binding.btnRegisterSubmit.text = if (isLoading) "" else "REGISTER NOW"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy. After this the binding getter
        // throws until onCreateView runs again.
        _binding = null
    }
}
