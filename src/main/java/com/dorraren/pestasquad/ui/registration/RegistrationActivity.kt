/*
 * Runs a five-step registration flow whose current step is held in the view model's LiveData. The
 * back button and the next/previous methods only change that step. The observer then redraws the
 * progress indicator and swaps in the matching fragment, so the screen always follows the view
 * model. Step 1 is set only on a fresh start.
 */
package com.dorraren.pestasquad.ui.registration

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.databinding.ActivityRegistrationBinding

class RegistrationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegistrationBinding
    /**
     * Scoped to the activity by viewModels(), so the step survives configuration changes.
     */
    val viewModel: RegistrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup back button
        binding.btnBack.setOnClickListener {
            goToPreviousStep()
        }

        // Observe current step changes
        viewModel.currentStep.observe(this) { step ->
            updateStepIndicator(step)
            navigateToStepFragment(step)
        }

        // Load initial fragment
        if (savedInstanceState == null) {
            // On recreation this is skipped: the retained view model still holds the step, and
            // LiveData re-delivers it to the new observer.
            viewModel.setCurrentStep(1)
        }
    }

    fun goToNextStep() {
        // A step not yet set counts as 1. At step 5 the call does nothing, so the step never
        // exceeds 5.
        val currentStep = viewModel.currentStep.value ?: 1
        if (currentStep < 5) {
            viewModel.setCurrentStep(currentStep + 1)
        }
    }

    fun goToPreviousStep() {
        val currentStep = viewModel.currentStep.value ?: 1
        if (currentStep > 1) {
            viewModel.setCurrentStep(currentStep - 1)
        } else {
            // On the first step, back closes the registration screen instead of changing step.
            finish()
        }
    }

    private fun navigateToStepFragment(step: Int) {
        // Any value outside 1–5 falls back to the first step's fragment.
        val fragment: Fragment = when (step) {
            1 -> Step1UidFragment()
            2 -> Step2NameMobileFragment()
            3 -> Step3MobileOtpFragment()
            4 -> Step4DobAddressFragment()
            5 -> Step5PasswordPolicyFragment()
            else -> Step1UidFragment()
        }

        // replace removes the previous step's fragment from the container. The first two
        // animations play for this transaction; the last two apply only when popping.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Circles before the current step get a checkmark, the current one its number in the active
     * style, and later ones their number in the inactive style. For example, currentStep 3 gives
     * circles 1–2 checked, 3 active and 4–5 inactive.
     */
    private fun updateStepIndicator(currentStep: Int) {
        val circles = listOf<TextView>(
            binding.step1Circle,
            binding.step2Circle,
            binding.step3Circle,
            binding.step4Circle,
            binding.step5Circle
        )

        val lines = listOf(
            binding.line1,
            binding.line2,
            binding.line3,
            binding.line4
        )

        for (i in circles.indices) {
            val stepNumber = i + 1
            val circle = circles[i]

            if (stepNumber < currentStep) {
                // Completed step - checkmark
                circle.background = ContextCompat.getDrawable(this, R.drawable.bg_step_completed)
                circle.setTextColor(ContextCompat.getColor(this, R.color.white))
                circle.text = "\u2713"
            } else if (stepNumber == currentStep) {
                // Active step
                circle.background = ContextCompat.getDrawable(this, R.drawable.bg_step_active)
                circle.setTextColor(ContextCompat.getColor(this, R.color.bg_dark))
                circle.text = stepNumber.toString()
            } else {
                // Future step
                circle.background = ContextCompat.getDrawable(this, R.drawable.bg_step_inactive)
                circle.setTextColor(ContextCompat.getColor(this, R.color.text_secondary))
                circle.text = stepNumber.toString()
            }
        }

        // Update line colors
        for (i in lines.indices) {
            val line = lines[i]
            if (i + 1 < currentStep) {
                // Completed - green
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.success_green))
            } else {
                // Not completed
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.border_normal))
            }
        }
    }
}
