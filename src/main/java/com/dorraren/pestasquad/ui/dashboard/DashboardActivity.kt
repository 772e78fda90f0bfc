/*
 * Hosts the app's main screen: a bottom navigation bar switches the four tab fragments (home,
 * result, learn, profile) in one container, and a wallet button opens the wallet dashboard. All
 * tab changes go through showFragment. The home tab is placed on a fresh start only, so a
 * recreated activity keeps the fragment the system restored.
 */
package com.dorraren.pestasquad.ui.dashboard

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.databinding.ActivityDashboardBinding
import com.dorraren.pestasquad.ui.dashboard.fragments.HomeFragment
import com.dorraren.pestasquad.ui.dashboard.fragments.LearnFragment
import com.dorraren.pestasquad.ui.dashboard.fragments.ProfileFragment
import com.dorraren.pestasquad.ui.dashboard.fragments.ResultFragment
import com.dorraren.pestasquad.ui.wallet.WalletDashboardActivity

class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnOpenWallet.setOnClickListener {
            startActivity(Intent(this, WalletDashboardActivity::class.java))
        }

        // Returning false for an unknown item keeps the bar from marking it selected; the four
        // known ids fall through to true.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> showFragment(HomeFragment())
                R.id.nav_result -> showFragment(ResultFragment())
                R.id.nav_learn -> showFragment(LearnFragment())
                R.id.nav_profile -> showFragment(ProfileFragment())
                else -> return@setOnItemSelectedListener false
            }
            true
        }

        // After recreation the fragment manager restores the previous tab itself, so adding
        // HomeFragment again would replace it.
        if (savedInstanceState == null) {
            showFragment(HomeFragment())
        }
    }

    private fun showFragment(fragment: Fragment) {
        // Each selection builds a new fragment instance that replaces the old one, and with no
        // back-stack entry Back leaves the activity rather than stepping through tabs.
        supportFragmentManager.beginTransaction()
            .replace(R.id.dashboard_fragment_container, fragment)
            .commit()
    }
}
