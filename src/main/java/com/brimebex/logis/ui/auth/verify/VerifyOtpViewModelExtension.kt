package com.brimebex.logis.ui.auth.verify

import androidx.lifecycle.LiveData

// The call forms VerifyOtpActivity uses. As members they would clash on the JVM with the
// accessors of the properties they reach.

fun VerifyOtpViewModel.setPhone(phone: String) {
    this.phone = phone
}

fun VerifyOtpViewModel.setToken(token: String) {
    this.token = token
}

fun VerifyOtpViewModel.isSuccess(): LiveData<Boolean> = isSuccess

fun VerifyOtpViewModel.isSuccessVerification(): LiveData<Boolean> = isSuccessVerification
