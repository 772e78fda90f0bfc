/*
 * Shows a rules screen whose three title and description pairs switch between English and Hindi
 * text through two toggle buttons. The view binding is created in onCreateView, held in a nullable
 * field and cleared in onDestroyView, so it may only be read between those callbacks.
 * onViewCreated wires both buttons and then applies the English set, so the rule text is filled on
 * first display.
 */
package com.dorraren.pestasquad.ui.dashboard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.databinding.FragmentLearnBinding

class LearnFragment : Fragment() {

    private var _binding: FragmentLearnBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false because the fragment manager attaches the returned root to container
        // itself.
        _binding = FragmentLearnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnLangEn.setOnClickListener {
            setEnglishRules()
        }

        binding.btnLangHi.setOnClickListener {
            setHindiRules()
        }

        // Default rules set to English
        setEnglishRules()
    }

    /**
     * Fills the English button (dark text on blue) and outlines the Hindi one, then overwrites all
     * six rule views.
     */
    private fun setEnglishRules() {
        // requireContext throws when the fragment is detached; the click listeners fire only while
        // the view exists.
        val ctx = requireContext()
        binding.btnLangEn.setBackgroundResource(R.drawable.btn_electric_blue)
        binding.btnLangEn.setTextColor(ContextCompat.getColor(ctx, R.color.bg_dark))

        binding.btnLangHi.setBackgroundResource(R.drawable.btn_outline_electric_blue)
        binding.btnLangHi.setTextColor(ContextCompat.getColor(ctx, R.color.electric_blue))

        binding.tvRuleTitle1.text = "1. How to Join Custom Room?"
        binding.tvRuleDesc1.text = "Room ID and Password will be provided 10 to 15 minutes before the match start time on the tournament card. Open Free Fire, go to Custom Room, enter Room ID and Password to join your assigned slot."

        binding.tvRuleTitle2.text = "2. Per-Kill & Winning Rewards"
        binding.tvRuleDesc2.text = "Each kill in a Per-Kill tournament awards the exact kill prize rate into your Winning Balance upon match verification. Hacking, teaming, or emulator usage is strictly prohibited."

        binding.tvRuleTitle3.text = "3. Cancellation & Refund Policy"
        binding.tvRuleDesc3.text = "You can cancel your joined match up to 1 hour before the start time for a 100% instant refund. If a tournament is cancelled by organizers, entry fees are automatically refunded to your wallet."
    }

    /**
     * Mirrors setEnglishRules with the button roles swapped; both must write the same six views so
     * switching fully replaces the other language.
     */
    private fun setHindiRules() {
        val ctx = requireContext()
        binding.btnLangHi.setBackgroundResource(R.drawable.btn_electric_blue)
        binding.btnLangHi.setTextColor(ContextCompat.getColor(ctx, R.color.bg_dark))

        binding.btnLangEn.setBackgroundResource(R.drawable.btn_outline_electric_blue)
        binding.btnLangEn.setTextColor(ContextCompat.getColor(ctx, R.color.electric_blue))

        binding.tvRuleTitle1.text = "1. कस्टम रूम में कैसे जुड़ें?"
        binding.tvRuleDesc1.text = "मैच शुरू होने से 10-15 मिनट पहले टूर्नामेंट कार्ड पर रूम आईडी और पासवर्ड मिलेगा। फ्री फायर खोलें, कस्टम रूम में जाएं, रूम आईडी और पासवर्ड डालकर अपनी स्लॉट में जॉइन करें।"

        binding.tvRuleTitle2.text = "2. प्रति किल (Per-Kill) इनाम"
        binding.tvRuleDesc2.text = "टूर्नामेंट में प्रत्येक किल पर आपको तय किल प्राइज अमाउंट आपके वॉलेट विनिंग बैलेंस में मिलता है। हैकिंग, टीमिंग या एमुलेटर का उपयोग सख्त मना है।"

        binding.tvRuleTitle3.text = "3. कैंसिलेशन और रिफंड पॉलिसी"
        binding.tvRuleDesc3.text = "आप मैच शुरू होने से 1 घंटे पहले तक अपना मैच कैंसिल कर सकते हैं और 100% रिफंड पा सकते हैं। यदि आयोजक द्वारा मैच रद्द किया जाता है, तो फीस स्वतः रिफंड हो जाएगी।"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment can outlive its view and would otherwise
        // keep the destroyed hierarchy alive.
        _binding = null
    }
}
