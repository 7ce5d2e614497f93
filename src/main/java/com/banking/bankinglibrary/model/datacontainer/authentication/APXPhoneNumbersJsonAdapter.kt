/*
 * Converts APXPhoneNumbers to and from a JSON object with a single required key, phoneNumber,
 * holding an array of phone number objects. Each element is delegated to whatever APXPhoneNumber
 * adapter Moshi supplies for the array's element type.
 */
package com.banking.bankinglibrary.model.datacontainer.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class APXPhoneNumbersJsonAdapter(moshi: Moshi) : JsonAdapter<APXPhoneNumbers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")

    /**
     * Types.arrayOf builds the Array<APXPhoneNumber> type, so Moshi's array adapter reads the JSON
     * array and decodes each element in turn.
     */
    private val arrayOfAPXPhoneNumberAdapter: JsonAdapter<Array<APXPhoneNumber>> = moshi.adapter(Types.arrayOf(APXPhoneNumber::class.java), emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): APXPhoneNumbers {
        reader.beginObject()

        var phoneNumber: Array<APXPhoneNumber>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for the array is rejected. An empty array is accepted and yields
                    // an empty Array.
                    phoneNumber = arrayOfAPXPhoneNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                }
            }
        }
        reader.endObject()
        // A missing phoneNumber key fails here through missingProperty, since there is no default
        // to fall back on.
        return APXPhoneNumbers(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: APXPhoneNumbers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        arrayOfAPXPhoneNumberAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("APXPhoneNumbers").append(')').toString()
    }
}
