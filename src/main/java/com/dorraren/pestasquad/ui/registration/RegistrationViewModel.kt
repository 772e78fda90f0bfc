/*
 * Holds the state of a multi-step sign-up flow. The screens write the form fields directly as
 * plain vars, and each network step reports its outcome through LiveData. Each action first sets
 * Loading on the calling thread, then launches a coroutine that calls AuthRepository, copies any
 * successful data into the fields and publishes the result. sendMobileOtp stores the sessionId
 * that verifyMobileOtp later reads, and registerUser sends whatever the fields hold when it runs.
 */
package com.dorraren.pestasquad.ui.registration

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorraren.pestasquad.data.model.RegisterRequest
import com.dorraren.pestasquad.data.model.User
import com.dorraren.pestasquad.data.repository.AuthRepository
import com.dorraren.pestasquad.utils.NetworkResult
import kotlinx.coroutines.launch

class RegistrationViewModel(application: Application) : AndroidViewModel(application) {

    private val authRepository = AuthRepository()

    // Registration Data
    var ffUid = ""
    var fullName = ""
    var mobile = ""
    var email = ""
    var dob = ""
    var village = ""
    var city = ""
    var state = ""
    var country = "India"
    var password = ""
    var sessionId = ""
    /**
     * Set only when verifyMobileOtp succeeds; nothing here sets it back to false, not even
     * clearOtpState.
     */
    var isMobileVerified = false

    /**
     * Steps start at 1, and setCurrentStep accepts any Int without a range check.
     */
    private val _currentStep = MutableLiveData<Int>(1)
    val currentStep: LiveData<Int> = _currentStep

    private val _uidCheckResult = MutableLiveData<NetworkResult<Unit>>()
    val uidCheckResult: LiveData<NetworkResult<Unit>> = _uidCheckResult

    private val _sendOtpResult = MutableLiveData<NetworkResult<String>>()
    val sendOtpResult: LiveData<NetworkResult<String>> = _sendOtpResult

    private val _verifyOtpResult = MutableLiveData<NetworkResult<Unit>>()
    val verifyOtpResult: LiveData<NetworkResult<Unit>> = _verifyOtpResult

    private val _registerResult = MutableLiveData<NetworkResult<User>>()
    val registerResult: LiveData<NetworkResult<User>> = _registerResult

    fun setCurrentStep(step: Int) {
        _currentStep.value = step
    }

    fun checkUid(uid: String) {
        _uidCheckResult.value = NetworkResult.Loading
        viewModelScope.launch {
            val result = authRepository.checkUid(uid)
            if (result is NetworkResult.Success) {
                // ffUid changes only on success, so a failed check keeps the previously accepted
                // uid.
                ffUid = uid
            }
            _uidCheckResult.value = result
        }
    }

    fun sendMobileOtp(mobileInput: String) {
        // Observers receive null and then Loading, so they must handle null values.
        _sendOtpResult.value = null
        _sendOtpResult.value = NetworkResult.Loading
        viewModelScope.launch {
            // mobile is stored before the request, so it changes even if sending fails.
            mobile = mobileInput
            val result = authRepository.sendMobileOtp(getApplication(), mobileInput)
            if (result is NetworkResult.Success) {
                // A success with null data keeps the previous sessionId.
                result.data?.let { sessionId = it }
            }
            _sendOtpResult.value = result
        }
    }

    fun verifyMobileOtp(otp: String) {
        _verifyOtpResult.value = null // reset
        _verifyOtpResult.value = NetworkResult.Loading
        viewModelScope.launch {
            // sessionId is still empty if no send has succeeded yet.
            val result = authRepository.verifyMobileOtp(getApplication(), sessionId, otp)
            if (result is NetworkResult.Success) isMobileVerified = true
            _verifyOtpResult.value = result
        }
    }

    fun registerUser() {
        _registerResult.value = NetworkResult.Loading
        viewModelScope.launch {
            // The request copies all ten fields as they stand, with no validation here.
            val request = RegisterRequest(
                ffUid = ffUid,
                fullName = fullName,
                mobile = mobile,
                email = email,
                dob = dob,
                village = village,
                city = city,
                state = state,
                country = country,
                password = password
            )
            val result = authRepository.register(getApplication(), request)
            _registerResult.value = result
        }
    }
    
    fun clearUidCheckState() {
        _uidCheckResult.value = null
    }
    
    /**
     * sessionId, mobile and isMobileVerified are left unchanged.
     */
    fun clearOtpState() {
        _sendOtpResult.value = null
        _verifyOtpResult.value = null
    }
}
