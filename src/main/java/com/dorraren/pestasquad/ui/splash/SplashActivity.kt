/*
 * Shows the splash layout, then after a 2500 ms delay reads the login flag from PreferenceManager
 * and opens either the dashboard or the login screen. The delayed route and onDestroy share one
 * Handler, so the route only runs while this activity is alive.
 */
package com.dorraren.pestasquad.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dorraren.pestasquad.databinding.ActivitySplashBinding
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.login.LoginActivity
import com.dorraren.pestasquad.utils.PreferenceManager

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var preferenceManager: PreferenceManager
    /**
     * Bound to the main looper, so the posted route runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferenceManager = PreferenceManager(this)

        // Delay for 2.5 seconds, 
        // then route to Dashboard (if logged in) or Login
        handler.postDelayed({
            if (preferenceManager.isLoggedIn()) {
                val intent = Intent(this, DashboardActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            }
            // Finishing after either start removes the splash from the back stack, so pressing
            // Back on the next screen does not return here.
            finish()
        }, 2500)
    }

    override fun onDestroy() {
        // Leaving the splash early cancels the pending route
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
