/*
 * Converts between JSON and DepositSlipImageResponseModel, mapping its depositSlipImageResponse
 * property to the JSON key checkImageResponse in both directions. A missing key fails with
 * missingProperty and an explicit null with unexpectedNull. Each error names the property first
 * and the JSON key second.
 */
package com.banking.core.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DepositSlipImageResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DepositSlipImageResponseModel>() {
  /**
   * Readers match only the key checkImageResponse, so a key named depositSlipImageResponse counts
   * as unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("checkImageResponse")

  private val depositSlipImageResponseAdapter:
      JsonAdapter<DepositSlipImageResponseModel.DepositSlipImageResponse> =
          moshi.adapter(DepositSlipImageResponseModel.DepositSlipImageResponse::class.java, emptySet(), "depositSlipImageResponse")

  override fun fromJson(reader: JsonReader): DepositSlipImageResponseModel {
    // The local keeps the JSON key's name but holds the nested deposit-slip object that becomes
    // depositSlipImageResponse.
    var checkImageResponse: DepositSlipImageResponseModel.DepositSlipImageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> checkImageResponse = depositSlipImageResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("depositSlipImageResponse", "checkImageResponse", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (checkImageResponse == null) {
      throw Util.missingProperty("depositSlipImageResponse", "checkImageResponse", reader)
    }
    return DepositSlipImageResponseModel(
        depositSlipImageResponse = checkImageResponse
    )
  }

  override fun toJson(writer: JsonWriter, value_: DepositSlipImageResponseModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written under the same key fromJson reads, so toJson output parses back with this adapter.
    writer.name("checkImageResponse")
    depositSlipImageResponseAdapter.toJson(writer, value_.depositSlipImageResponse)
    writer.endObject()
  }

  /**
   * Capacity 51: 21 characters of prefix, 29 of class name and one parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("DepositSlipImageResponseModel").append(')')
  }
}
