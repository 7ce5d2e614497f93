/*
 * Converts APXPhoneNumber to and from a JSON object with five optional, nullable keys. fromJson
 * records each key seen by clearing a bit in mask. When all five appear it calls the primary
 * constructor. Otherwise it passes the mask to the cached default-argument constructor, so absent
 * keys take their declared defaults. toJson always emits the five names in a fixed order.
 */
package com.banking.bankinglibrary.model.datacontainer.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APXPhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<APXPhoneNumber>() {
    /**
     * Filled on the first read that lacks a key. The volatile write lets later calls on any thread
     * reuse the looked-up constructor.
     */
    @Volatile
    private var constructorRef: Constructor<APXPhoneNumber>? = null

    /**
     * Index n in this list corresponds to branch n and to mask bit 1 shl n; for example,
     * "protocol" at index 4 clears 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "nickname", "countryCode", "number", "protocol")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableProtocolAdapter: JsonAdapter<APXPhoneNumber.Protocol?> = moshi.adapter(APXPhoneNumber.Protocol::class.java, emptySet(), "protocol")

    override fun fromJson(reader: JsonReader): APXPhoneNumber {
        reader.beginObject()

        var id: String? = null
        var nickname: String? = null
        var countryCode: String? = null
        var number: String? = null
        var protocol: APXPhoneNumber.Protocol? = null
        // A bit left set marks a key absent from the JSON. An explicit null still clears its bit,
        // so it overrides the default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    protocol = nullableProtocolAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // All five properties were read: the primary constructor can be used directly
        if (mask == -32) {
            // Used only when mask equals -32 (0xFFFFFFE0), meaning the five low bits were all
            // cleared.
            return APXPhoneNumber(
                id = id,
                nickname = nickname,
                countryCode = countryCode,
                number = number,
                protocol = protocol
            )
        }
        // Some properties were absent: the synthetic constructor applies their default values
        val localConstructor: Constructor<APXPhoneNumber> = this.constructorRef
            ?: APXPhoneNumber::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, APXPhoneNumber.Protocol::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: JSON with only id and number clears 0x1 and 0x8, giving mask = -10. Bits 0x2,
        // 0x4 and 0x10 stay set, so nickname, countryCode and protocol receive their defaults. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            nickname,
            countryCode,
            number,
            protocol,
            mask,
            null
        )
    }

    /**
     * Null properties are handed to the nullable adapters. Whether they appear as JSON null or are
     * omitted is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: APXPhoneNumber?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("protocol")
        nullableProtocolAdapter.toJson(writer, value_.protocol)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("APXPhoneNumber").append(')').toString()
    }
}
