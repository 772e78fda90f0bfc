/*
 * Runs the second registration step, which collects full name, mobile number and email into the
 * shared RegistrationViewModel. Saved values are copied back into the fields when the view is
 * rebuilt. Next validates all three in order, stores them only when every check passes, then asks
 * the host RegistrationActivity for the next step. Previous goes back without saving.
 */
package com.dorraren.pestasquad.ui.registration

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.databinding.FragmentStep2NameMobileBinding

class Step2NameMobileFragment : Fragment() {

    private var _binding: FragmentStep2NameMobileBinding? = null
    private val binding get() = _binding!!
    private val viewModel: RegistrationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStep2NameMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Refills fields from the shared view model, so values survive moving between steps; empty
        // values leave the layout's default text.
        if (viewModel.fullName.isNotEmpty()) binding.etFullName.setText(viewModel.fullName)
        if (viewModel.mobile.isNotEmpty()) binding.etMobile.setText(viewModel.mobile)
        if (viewModel.email.isNotEmpty()) binding.etEmail.setText(viewModel.email)

        // Going back does not write the fields to the view model, so edits typed here since the
        // last Next are lost.
        binding.btnPrevStep2.setOnClickListener {
            (activity as? RegistrationActivity)?.goToPreviousStep()
        }

        binding.btnNextStep2.setOnClickListener {
            val name = binding.etFullName.text.toString().trim()
            val mobile = binding.etMobile.text.toString().trim()
            val email = binding.etEmail.text.toString().trim()

            // A trimmed name of at least three characters, e.g. "Ana", is enough; no character
            // rule applies.
            if (name.length < 3) {
                binding.etFullName.error = getString(R.string.err_name_invalid)
                return@setOnClickListener
            }
            // Exactly ten digits after trimming: "9876543210" passes, while "98765 43210" fails
            // because the inner space makes eleven characters.
            if (mobile.length != 10 || !mobile.all { it.isDigit() }) {
                binding.etMobile.error = getString(R.string.err_mobile_invalid)
                return@setOnClickListener
            }
            // Uses Android's built-in email pattern; an empty field does not match and is
            // rejected.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.etEmail.error = getString(R.string.err_email_invalid)
                return@setOnClickListener
            }

            // All three values are written together only after every check passes, so the view
            // model never gets part of an invalid form.
            viewModel.fullName = name
            viewModel.mobile = mobile
            viewModel.email = email
            (activity as? RegistrationActivity)?.goToNextStep()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
