/*
 * Collects a birth date and an address for one step of a multi-step registration, checks them, and
 * stores them in a view model shared with the host activity. When the view is created, values
 * already saved in the view model are put back into the fields. The saved date string is also
 * parsed back into the calendar, so the age check and the picker start from it. Picking a date
 * writes the formatted date and shows or hides the age error at once. Next re-checks every field
 * and saves all values before asking RegistrationActivity to advance.
 */
package com.dorraren.pestasquad.ui.registration

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dorraren.pestasquad.databinding.FragmentStep4DobAddressBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Step4DobAddressFragment : Fragment() {
    private var _binding: FragmentStep4DobAddressBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so saved values outlive this fragment's view when the user moves
     * between steps.
     */
    private val viewModel: RegistrationViewModel by activityViewModels()

    /**
     * Holds the picked birth date: the current time until a date is picked or restored. The age
     * check reads this, not the text in etDob.
     */
    private val calendar = Calendar.getInstance()
    /**
     * One pattern both formats the picked date and parses the saved one, so the string and the
     * calendar round-trip: 5 March of year 2000 becomes "2000-03-05".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStep4DobAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show existing drafted values if returning to this step
        if (viewModel.dob.isNotEmpty()) {
            binding.etDob.setText(viewModel.dob)
            // SimpleDateFormat.parse throws ParseException when the start of the string does not
            // match the pattern.
            dateFormat.parse(viewModel.dob)?.let { calendar.time = it }
        }
        if (viewModel.village.isNotEmpty()) binding.etVillage.setText(viewModel.village)
        if (viewModel.city.isNotEmpty()) binding.etCity.setText(viewModel.city)
        if (viewModel.state.isNotEmpty()) binding.etState.setText(viewModel.state)

        binding.etDob.setOnClickListener {
            showDatePickerDialog()
        }

        binding.btnPrevStep4.setOnClickListener {
            (activity as? RegistrationActivity)?.goToPreviousStep()
        }

        binding.btnNextStep4.setOnClickListener {
            val dobStr = binding.etDob.text.toString().trim()
            val villageStr = binding.etVillage.text.toString().trim()
            val cityStr = binding.etCity.text.toString().trim()
            val stateStr = binding.etState.text.toString().trim()

            // Checks run in a fixed order, and each failure shows one message and returns, so a
            // later field is not checked until the earlier ones pass.
            if (dobStr.isEmpty()) {
                binding.tvDobError.visibility = View.VISIBLE
                binding.tvDobError.text = "Please select your Date of Birth"
                return@setOnClickListener
            }

            if (!isAgeEighteenOrAbove(calendar)) {
                binding.tvDobError.visibility = View.VISIBLE
                binding.tvDobError.text = "You must be at least 18 years old to participate"
                return@setOnClickListener
            } else {
                binding.tvDobError.visibility = View.GONE
            }

            if (villageStr.isEmpty()) {
                // EditText.error shows an inline message and icon on that field.
                binding.etVillage.error = "Please enter your village / locality"
                return@setOnClickListener
            }

            if (cityStr.isEmpty()) {
                binding.etCity.error = "Please enter your city"
                return@setOnClickListener
            }

            if (stateStr.isEmpty()) {
                binding.etState.error = "Please enter your state"
                return@setOnClickListener
            }

            // Update ViewModel
            viewModel.dob = dobStr
            viewModel.village = villageStr
            viewModel.city = cityStr
            viewModel.state = stateStr
            viewModel.country = "India" // Locked to India

            (activity as? RegistrationActivity)?.goToNextStep()
        }
    }

    private fun showDatePickerDialog() {
        // DatePickerDialog takes a zero-based month like Calendar.MONTH, so the values pass
        // through unchanged in both directions.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, selectedYear, selectedMonth, selectedDay ->
                calendar.set(selectedYear, selectedMonth, selectedDay)
                val formattedDate = dateFormat.format(calendar.time)
                // Filling the field here is what lets the empty-date check on Next pass.
                binding.etDob.setText(formattedDate)

                // Immediate dynamic age validation
                if (!isAgeEighteenOrAbove(calendar)) {
                    binding.tvDobError.visibility = View.VISIBLE
                    binding.tvDobError.text = "You must be at least 18 years old to participate"
                } else {
                    binding.tvDobError.visibility = View.GONE
                }
            },
            year - 18, // Default view to 18 years ago
            month,
            day
        )
        datePickerDialog.show()
    }

    /**
     * Computes the age in whole years: the year difference, minus one if this year's birthday has
     * not come yet. If today is 10 March and the birth date is 11 March eighteen years earlier,
     * the difference of 18 drops to 17 and the check fails. A birth date of 10 March keeps 18 and
     * passes.
     */
    private fun isAgeEighteenOrAbove(dobCal: Calendar): Boolean {
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR)
        // Birthday not yet reached this year (compared by month and day, so leap years don't shift it)
        val todayMonth = today.get(Calendar.MONTH)
        val dobMonth = dobCal.get(Calendar.MONTH)
        if (todayMonth < dobMonth ||
            (todayMonth == dobMonth && today.get(Calendar.DAY_OF_MONTH) < dobCal.get(Calendar.DAY_OF_MONTH))
        ) {
            age--
        }
        return age >= 18
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference after the view is destroyed lets the view hierarchy be released
        // while the fragment instance lives on.
        _binding = null
    }
}
