/*
 * Converts APXAuthentication to and from a JSON object with seventeen known keys, all of them
 * optional and nullable. fromJson reads keys in any order and matches each one through the options
 * table. It clears that key's bit in a local mask and stores the decoded value. After the object
 * closes, the mask decides which constructor runs: the primary constructor when every key was
 * seen, or a reflectively looked-up default-argument constructor that fills the missing ones. That
 * second constructor is cached in constructorRef. toJson writes the same seventeen names in a
 * fixed order through the same child adapters.
 */
package com.banking.bankinglibrary.model.datacontainer.authentication

import com.banking.bankinglibrary.model.datacontainer.common.APXAdditionalInfo
import com.banking.bankinglibrary.model.datacontainer.common.APXWarnings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APXAuthenticationJsonAdapter(moshi: Moshi) : JsonAdapter<APXAuthentication>() {
    @Volatile
    private var constructorRef: Constructor<APXAuthentication>? = null

    /**
     * The position of each name here is the index that selectName returns. It matches the when
     * branch and the mask bit 1 shl index. For example, "warnings" at index 16 clears bit 0x10000,
     * so reordering this list would also require reordering the branches and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userName", "password", "oldPassword", "institutionId",
        "oneTimePasscode", "status", "phoneNumbers", "validatedPhoneNumbers",
        "validatedEmail", "validatedTotpToken", "privateDevice", "requestChannel",
        "alternateCredentialValue", "alternateCredentialType", "deviceId", "additionalInfo",
        "warnings"
    )
    /**
     * One String? adapter is shared by the seven string properties. The last argument names the
     * field only for Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userName")
    private val nullableStatusAdapter: JsonAdapter<APXAuthentication.Status?> = moshi.adapter(APXAuthentication.Status::class.java, emptySet(), "status")
    /**
     * This single adapter reads and writes both phoneNumbers and validatedPhoneNumbers.
     */
    private val nullableAPXPhoneNumbersAdapter: JsonAdapter<APXPhoneNumbers?> = moshi.adapter(APXPhoneNumbers::class.java, emptySet(), "phoneNumbers")
    private val nullableAPXEmailAdapter: JsonAdapter<APXEmail?> = moshi.adapter(APXEmail::class.java, emptySet(), "validatedEmail")
    private val nullableAPXTOTPTokenAdapter: JsonAdapter<APXTOTPToken?> = moshi.adapter(APXTOTPToken::class.java, emptySet(), "validatedTotpToken")
    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null can be carried as null
     * instead of failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "privateDevice")
    private val nullableRequestChannelAdapter: JsonAdapter<APXAuthentication.RequestChannel?> = moshi.adapter(APXAuthentication.RequestChannel::class.java, emptySet(), "requestChannel")
    private val nullableAlternateCredentialTypeAdapter: JsonAdapter<APXAuthentication.AlternateCredentialType?> = moshi.adapter(APXAuthentication.AlternateCredentialType::class.java, emptySet(), "alternateCredentialType")
    private val nullableAPXAdditionalInfoAdapter: JsonAdapter<APXAdditionalInfo?> = moshi.adapter(APXAdditionalInfo::class.java, emptySet(), "additionalInfo")
    private val nullableAPXWarningsAdapter: JsonAdapter<APXWarnings?> = moshi.adapter(APXWarnings::class.java, emptySet(), "warnings")

    /**
     * Reading fails with Moshi's exceptions when the input is not an object or a child adapter
     * rejects a value. Unknown keys are tolerated.
     */
    override fun fromJson(reader: JsonReader): APXAuthentication {
        reader.beginObject()
        var userName: String? = null
        // All bits start set, and a bit still set at the end means its key never appeared. An
        // explicit JSON null still clears the bit, so a null in the input overrides the
        // constructor default, while an absent key does not.
        var mask = -1
        var password: String? = null
        var oldPassword: String? = null
        var institutionId: String? = null
        var oneTimePasscode: String? = null
        var status: APXAuthentication.Status? = null
        var phoneNumbers: APXPhoneNumbers? = null
        var validatedPhoneNumbers: APXPhoneNumbers? = null
        var validatedEmail: APXEmail? = null
        var validatedTotpToken: APXTOTPToken? = null
        var privateDevice: Boolean? = null
        var requestChannel: APXAuthentication.RequestChannel? = null
        var alternateCredentialValue: String? = null
        var alternateCredentialType: APXAuthentication.AlternateCredentialType? = null
        var deviceId: String? = null
        var additionalInfo: APXAdditionalInfo? = null
        var warnings: APXWarnings? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name outside options. It also returns -1 for a name
            // that differs only in case.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    // If a key repeats, the later value replaces the earlier one, and clearing an
                    // already cleared bit changes nothing.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    oldPassword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    institutionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    oneTimePasscode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    status = nullableStatusAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    phoneNumbers = nullableAPXPhoneNumbersAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    validatedPhoneNumbers = nullableAPXPhoneNumbersAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    validatedEmail = nullableAPXEmailAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    validatedTotpToken = nullableAPXTOTPTokenAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    privateDevice = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    requestChannel = nullableRequestChannelAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    alternateCredentialValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    alternateCredentialType = nullableAlternateCredentialTypeAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    additionalInfo = nullableAPXAdditionalInfoAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    warnings = nullableAPXWarningsAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
            }
        }
        // The closing brace is consumed before construction, so a malformed object fails here
        // rather than after building a value.
        reader.endObject()
        // All 17 properties were read: the primary constructor can be used directly
        if (mask == -131072) {
            // Reached only when mask equals -131072, which is 0xFFFE0000. In that value all
            // seventeen low bits are cleared and the unused high bits are still set, so every key
            // was present.
            return APXAuthentication(
                userName,
                password,
                oldPassword,
                institutionId,
                oneTimePasscode,
                status,
                phoneNumbers,
                validatedPhoneNumbers,
                validatedEmail,
                validatedTotpToken,
                privateDevice,
                requestChannel,
                alternateCredentialValue,
                alternateCredentialType,
                deviceId,
                additionalInfo,
                warnings
            )
        }
        // Some properties were absent: the synthetic constructor applies their default values
        val localConstructor: Constructor<APXAuthentication> = this.constructorRef
            ?: APXAuthentication::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                APXAuthentication.Status::class.java, APXPhoneNumbers::class.java, APXPhoneNumbers::class.java, APXEmail::class.java,
                APXTOTPToken::class.java, Boolean::class.javaObjectType, APXAuthentication.RequestChannel::class.java, String::class.java,
                APXAuthentication.AlternateCredentialType::class.java, String::class.java, APXAdditionalInfo::class.java,
                APXWarnings::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor takes the seventeen values, then the mask, then a null marker.
        // For each parameter whose bit is still set, it ignores the passed value and uses the
        // declared default. Example: JSON with only userName and status gives mask = -1 and not
        // 0x1 and not 0x20 = -34. The other fifteen properties then receive their defaults.
        return localConstructor.newInstance(
            userName,
            password,
            oldPassword,
            institutionId,
            oneTimePasscode,
            status,
            phoneNumbers,
            validatedPhoneNumbers,
            validatedEmail,
            validatedTotpToken,
            privateDevice,
            requestChannel,
            alternateCredentialValue,
            alternateCredentialType,
            deviceId,
            additionalInfo,
            warnings,
            mask,
            null
        )
    }

    /**
     * Every property name is written, including those whose value is null. Whether a null appears
     * as JSON null or is dropped depends on the writer's serializeNulls setting. A dropped key
     * read back by fromJson leaves its bit set and so yields the constructor default rather than
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: APXAuthentication?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("oldPassword")
        nullableStringAdapter.toJson(writer, value_.oldPassword)
        writer.name("institutionId")
        nullableStringAdapter.toJson(writer, value_.institutionId)
        writer.name("oneTimePasscode")
        nullableStringAdapter.toJson(writer, value_.oneTimePasscode)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("phoneNumbers")
        nullableAPXPhoneNumbersAdapter.toJson(writer, value_.phoneNumbers)
        writer.name("validatedPhoneNumbers")
        nullableAPXPhoneNumbersAdapter.toJson(writer, value_.validatedPhoneNumbers)
        writer.name("validatedEmail")
        nullableAPXEmailAdapter.toJson(writer, value_.validatedEmail)
        writer.name("validatedTotpToken")
        nullableAPXTOTPTokenAdapter.toJson(writer, value_.validatedTotpToken)
        writer.name("privateDevice")
        nullableBooleanAdapter.toJson(writer, value_.privateDevice)
        writer.name("requestChannel")
        nullableRequestChannelAdapter.toJson(writer, value_.requestChannel)
        writer.name("alternateCredentialValue")
        nullableStringAdapter.toJson(writer, value_.alternateCredentialValue)
        writer.name("alternateCredentialType")
        nullableAlternateCredentialTypeAdapter.toJson(writer, value_.alternateCredentialType)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("additionalInfo")
        nullableAPXAdditionalInfoAdapter.toJson(writer, value_.additionalInfo)
        writer.name("warnings")
        nullableAPXWarningsAdapter.toJson(writer, value_.warnings)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(APXAuthentication)". The capacity 39 is that exact length: 21
     * + 17 + 1 characters.
     */
    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("APXAuthentication").append(')').toString()
    }
}
