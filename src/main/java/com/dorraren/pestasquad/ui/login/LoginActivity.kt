/*
 * Lets a player sign in with a mobile number or UID and a password, or move to registration. The
 * click handler trims and checks both fields, then login runs AuthRepository.login in the
 * activity's coroutine scope. On success the user, or only the logged-in flag, goes into
 * PreferenceManager and the dashboard replaces this screen. On error the form is unlocked and the
 * server's message is shown. showLoading pairs the progress bar with disabling the button so only
 * one request runs at a time.
 */
package com.dorraren.pestasquad.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dorraren.pestasquad.data.repository.AuthRepository
import com.dorraren.pestasquad.databinding.ActivityLoginBinding
import com.dorraren.pestasquad.ui.dashboard.DashboardActivity
import com.dorraren.pestasquad.ui.registration.RegistrationActivity
import com.dorraren.pestasquad.utils.NetworkResult
import com.dorraren.pestasquad.utils.PreferenceManager
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var preferenceManager: PreferenceManager
    /**
     * A new repository is built for each activity instance; it takes the Context per call instead
     * of holding one.
     */
    private val authRepository = AuthRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferenceManager = PreferenceManager(this)

        binding.btnLogin.setOnClickListener {
            // Trimming means input made only of spaces counts as empty and fails the check below.
            val loginInput = binding.etLoginInput.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()

            // Login input is checked before the password, so only the first empty field gets an
            // error per click.
            if (loginInput.isEmpty()) {
                binding.etLoginInput.error = "Please enter your mobile number or UID"
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                binding.etPassword.error = "Please enter your password"
                return@setOnClickListener
            }
            login(loginInput, password)
        }

        binding.btnGoToRegister.setOnClickListener {
            startActivity(Intent(this, RegistrationActivity::class.java))
        }
    }

    private fun login(loginInput: String, password: String) {
        // Disables the button before the request starts, so repeated taps cannot start a second
        // login.
        showLoading(true)
        // lifecycleScope cancels this coroutine if the activity is destroyed while the request is
        // pending.
        lifecycleScope.launch {
            when (val result = authRepository.login(this@LoginActivity, loginInput, password)) {
                is NetworkResult.Success -> {
                    val user = result.data
                    // Without a user in the answer only the logged-in flag is stored.
                    if (user != null) preferenceManager.saveUser(user) else preferenceManager.setLoggedIn(true)
                    Toast.makeText(this@LoginActivity, result.message, Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this@LoginActivity, DashboardActivity::class.java))
                    // Finishing removes the login screen from the back stack, so Back from the
                    // dashboard does not return here.
                    finish()
                }
                is NetworkResult.Error -> {
                    // Only the error path unlocks the form; on success the screen closes with the
                    // button still disabled.
                    showLoading(false)
                    Toast.makeText(this@LoginActivity, result.message, Toast.LENGTH_LONG).show()
                }
                // Loading gets no handling because showLoading was already called before the
                // launch.
                NetworkResult.Loading -> {}
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.pbLogin.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !isLoading
    }
}
