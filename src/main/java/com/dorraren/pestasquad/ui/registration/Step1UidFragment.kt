/*
 * Runs the first registration step, where the player enters a numeric UID that the shared
 * RegistrationViewModel checks with the server. The fragment prefills any earlier UID and clears
 * the old check result. It validates the format locally and only then calls checkUid. Its observer
 * drives the spinner and button from the Loading state, advances the host RegistrationActivity on
 * Success and shows the server's message on Error.
 */
package com.dorraren.pestasquad.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.databinding.FragmentStep1UidBinding
import com.dorraren.pestasquad.utils.NetworkResult

class Step1UidFragment : Fragment() {

    private var _binding: FragmentStep1UidBinding? = null
    /**
     * Non-null access is valid only between onCreateView and onDestroyView; touching binding
     * outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the UID and check result are shared with the other registration
     * steps and outlive this fragment's view.
     */
    private val viewModel: RegistrationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStep1UidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewModel.ffUid.isNotEmpty()) binding.etFfUid.setText(viewModel.ffUid)
        // A result left from an earlier visit would skip this step again at once.
        viewModel.clearUidCheckState()

        binding.btnNextStep1.setOnClickListener {
            val uid = binding.etFfUid.text.toString().trim()
            // Hides an earlier server error before a new attempt so stale text does not stay
            // beside a fresh result.
            binding.tvUidError.visibility = View.GONE
            // Requires at least five characters, all digits: "12345" passes, while "1234" and
            // "12a45" fail without a server call.
            if (uid.length < 5 || !uid.all { it.isDigit() }) {
                binding.etFfUid.error = getString(R.string.err_uid_invalid)
                return@setOnClickListener
            }
            viewModel.checkUid(uid)
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a new
        // observer is attached on each view creation.
        viewModel.uidCheckResult.observe(viewLifecycleOwner) { result ->
            binding.pbStep1.visibility = if (result is NetworkResult.Loading) View.VISIBLE else View.GONE
            // The button stays disabled only while Loading, blocking duplicate checks during a
            // request.
            binding.btnNextStep1.isEnabled = result !is NetworkResult.Loading
            when (result) {
                is NetworkResult.Success -> (activity as? RegistrationActivity)?.goToNextStep()
                is NetworkResult.Error -> {
                    binding.tvUidError.text = result.message
                    binding.tvUidError.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference because the fragment instance can outlive its view, for example
        // when another step replaces it.
        _binding = null
    }
}
