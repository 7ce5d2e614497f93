/*
 * Models the sign-in exchange as immutable Kotlin data classes. Every APXAuthentication field is
 * nullable and defaults to null, so a request or response sets only the fields it uses, and copy()
 * derives a changed instance. The nested enums fix the allowed status, request channel, alternate
 * credential and phone protocol values.
 */
package com.banking.bankinglibrary.model.datacontainer.authentication

import com.banking.bankinglibrary.model.datacontainer.common.APXAdditionalInfo
import com.banking.bankinglibrary.model.datacontainer.common.APXWarnings

/**
 * A sign-in exchange with the bank server: credentials out, status and validated contacts back.
 * Read and written by APXAuthenticationJsonAdapter.
 */
data class APXAuthentication(
    val userName: String? = null,
    val password: String? = null,
    val oldPassword: String? = null,
    val institutionId: String? = null,
    val oneTimePasscode: String? = null,
    val status: Status? = null,
    val phoneNumbers: APXPhoneNumbers? = null,
    val validatedPhoneNumbers: APXPhoneNumbers? = null,
    val validatedEmail: APXEmail? = null,
    val validatedTotpToken: APXTOTPToken? = null,
    val privateDevice: Boolean? = null,
    val requestChannel: RequestChannel? = null,
    val alternateCredentialValue: String? = null,
    val alternateCredentialType: AlternateCredentialType? = null,
    val deviceId: String? = null,
    val additionalInfo: APXAdditionalInfo? = null,
    val warnings: APXWarnings? = null
) {
    enum class Status { Authenticated, Denied, PasswordExpired, OneTimePasscodeRequired, Locked }

    enum class RequestChannel { Voice, Text, Email, TOTP }

    enum class AlternateCredentialType { AccountNumber, CardNumber, Email }
}

/**
 * Both fields are non-null, so building an APXEmail needs both an id and an address.
 */
data class APXEmail(val id: String, val address: String)

data class APXPhoneNumber(
    val id: String? = null,
    val nickname: String? = null,
    val countryCode: String? = null,
    val number: String? = null,
    val protocol: Protocol? = null
) {
    enum class Protocol { Voice, Text, VoiceAndText }
}

/**
 * This is a plain class, not a data class, so its equals compares references. Two
 * APXAuthentication values that hold different APXPhoneNumbers instances with the same numbers are
 * therefore not equal.
 */
class APXPhoneNumbers(val phoneNumber: Array<APXPhoneNumber>)

data class APXTOTPToken(val id: String)
