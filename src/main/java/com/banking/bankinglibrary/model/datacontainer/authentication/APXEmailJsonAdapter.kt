/*
 * Converts APXEmail to and from a JSON object whose id and address are both required non-null
 * strings. Unknown keys are skipped, and any other input either throws or yields a fully populated
 * APXEmail.
 */
package com.banking.bankinglibrary.model.datacontainer.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class APXEmailJsonAdapter(moshi: Moshi) : JsonAdapter<APXEmail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address")

    /**
     * One non-null String adapter serves both id and address.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): APXEmail {
        reader.beginObject()

        var id: String? = null
        var address: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull. A key that never
                    // appears is caught later by missingProperty, so the two failures carry
                    // different messages.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                }
            }
        }
        reader.endObject()
        // Reaching this point with id or address still null can only mean the key was absent.
        return APXEmail(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: APXEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("APXEmail").append(')').toString()
    }
}
