/*
 * Runs the mobile-number verification step of a multi-step registration: the user enters a
 * 10-digit number, requests an SMS OTP, then submits a 4-digit code. Click handlers only validate
 * input and call the activity-scoped RegistrationViewModel, and two LiveData observers update the
 * UI from the send and verify results. Because the view model is shared with the host activity,
 * the entered number and verified flag are restored when this view is recreated. A successful send
 * starts a 60-second countdown that gates resending, and a successful verify advances the activity
 * to the next step.
 */
package com.dorraren.pestasquad.ui.registration

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dorraren.pestasquad.databinding.FragmentStep3MobileOtpBinding
import com.dorraren.pestasquad.utils.NetworkResult

class Step3MobileOtpFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; any access through binding outside
     * that window throws.
     */
    private var _binding: FragmentStep3MobileOtpBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so state set here outlives this fragment's view and is visible to
     * the other steps.
     */
    private val viewModel: RegistrationViewModel by activityViewModels()
    /**
     * Kept so a new send can cancel a running countdown and onDestroyView can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStep3MobileOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore previously entered data and verification state
        if (viewModel.mobile.isNotEmpty()) binding.etMobileOtp.setText(viewModel.mobile)
        // An already-verified number shows the OTP section with the verify button locked, so the
        // code cannot be submitted again.
        if (viewModel.isMobileVerified) {
            binding.layoutOtpSection.visibility = View.VISIBLE
            binding.btnSendOtp.visibility = View.GONE
            binding.btnVerifyOtp.text = "OTP VERIFIED ✓"
            binding.btnVerifyOtp.isEnabled = false
        }

        binding.btnSendOtp.setOnClickListener {
            val mobile = binding.etMobileOtp.text.toString().trim()
            // Only the trimmed length is checked here, not the characters themselves.
            if (mobile.length != 10) {
                binding.etMobileOtp.error = "Please enter a valid 10-digit mobile number"
                return@setOnClickListener
            }
            viewModel.sendMobileOtp(mobile)
        }

        binding.btnResendOtp.setOnClickListener {
            val mobile = binding.etMobileOtp.text.toString().trim()
            if (mobile.length == 10) {
                // Resend shows its own spinner; the send observer hides it again on Success, Error
                // or null.
                showResendLoading(true)
                viewModel.sendMobileOtp(mobile)
            } else {
                binding.etMobileOtp.error = "Please enter a valid 10-digit mobile number"
            }
        }

        binding.btnVerifyOtp.setOnClickListener {
            val otp = binding.etOtp.text.toString().trim()
            if (otp.length != 4) {
                binding.etOtp.error = "Please enter the 4-digit OTP"
                return@setOnClickListener
            }
            viewModel.verifyMobileOtp(otp)
        }

        binding.btnPrevStep3.setOnClickListener {
            (activity as? RegistrationActivity)?.goToPreviousStep()
        }

        // The verified flag is kept by the view model, so Next only moves on once a verify has
        // succeeded there.
        binding.btnNextStep3.setOnClickListener {
            if (viewModel.isMobileVerified) {
                (activity as? RegistrationActivity)?.goToNextStep()
            } else {
                Toast.makeText(requireContext(), "Please verify your mobile number with SMS OTP first", Toast.LENGTH_SHORT).show()
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, and
        // a new observer receives the latest value again.
        viewModel.sendOtpResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Loading -> showSendLoading(true)
                is NetworkResult.Success -> {
                    showSendLoading(false)
                    showResendLoading(false)
                    binding.layoutOtpSection.visibility = View.VISIBLE
                    binding.btnSendOtp.visibility = View.GONE
                    // Falls back to the default text when the server message is empty.
                    val msg = if (result.message.isNotEmpty()) result.message else "SMS OTP Sent!"
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                    // Must run after showResendLoading(false), because it disables resend again
                    // for the full 60 seconds.
                    startStrict60SecCountdownTimer()
                }
                is NetworkResult.Error -> {
                    showSendLoading(false)
                    showResendLoading(false)
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
                // A null value means no request is pending, so both spinners are cleared.
                null -> {
                    showSendLoading(false)
                    showResendLoading(false)
                }
            }
        }

        viewModel.verifyOtpResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Loading -> {
                    // Disabled while the request runs and re-enabled by every other branch.
                    binding.btnVerifyOtp.isEnabled = false
                }
                is NetworkResult.Success -> {
                    binding.btnVerifyOtp.isEnabled = true
                    binding.btnVerifyOtp.text = "OTP VERIFIED ✓"
                    Toast.makeText(requireContext(), "Mobile Verified Successfully!", Toast.LENGTH_SHORT).show()
                    
                    // Clear OTP state and automatically proceed to next step
                    viewModel.clearOtpState()
                    (activity as? RegistrationActivity)?.goToNextStep()
                }
                is NetworkResult.Error -> {
                    binding.btnVerifyOtp.isEnabled = true
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
                null -> binding.btnVerifyOtp.isEnabled = true
            }
        }
    }

    private fun startStrict60SecCountdownTimer() {
        countDownTimer?.cancel()
        binding.btnResendOtp.isEnabled = false
        
        // 60000 ms total with 1000 ms ticks; integer division truncates, so a tick at 59980 ms
        // left shows "59s", and onFinish replaces the text after the last tick.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = millisUntilFinished / 1000
                binding.tvCountdown.text = "Resend OTP in ${secondsRemaining}s"
            }
            override fun onFinish() {
                binding.tvCountdown.text = "Didn't receive SMS OTP?"
                binding.btnResendOtp.isEnabled = true
            }
        }.start()
    }

    private fun showSendLoading(isLoading: Boolean) {
        binding.pbSendOtp.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnSendOtp.isEnabled = !isLoading
        // The label is blanked while loading and restored to its fixed text afterwards.
        binding.btnSendOtp.text = if (isLoading) "" else "SEND SMS OTP"
    }

    private fun showResendLoading(isLoading: Boolean) {
        binding.pbResendOtp.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnResendOtp.isEnabled = !isLoading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before the binding is cleared, so a later tick or finish cannot touch the
        // view.
        countDownTimer?.cancel()
        _binding = null
    }
}
