/*
 * Converts between JSON and CheckImageResponseModel, whose only field is a required
 * checkImageResponse object handled by the nested type's own adapter. fromJson tells a missing key
 * (missingProperty) apart from an explicit null (unexpectedNull), and toJson writes the same
 * single key back.
 */
package com.banking.core.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckImageResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckImageResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("checkImageResponse")

  private val checkImageResponseAdapter:
      JsonAdapter<CheckImageResponseModel.CheckImageResponse> =
          moshi.adapter(CheckImageResponseModel.CheckImageResponse::class.java, emptySet(), "checkImageResponse")

  override fun fromJson(reader: JsonReader): CheckImageResponseModel {
    var checkImageResponse: CheckImageResponseModel.CheckImageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only index 0 or -1 can come back because options holds one name. Any other key is
        // skipped together with its whole value, nested objects included.
        0 -> checkImageResponse = checkImageResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("checkImageResponse", "checkImageResponse", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (checkImageResponse == null) {
      throw Util.missingProperty("checkImageResponse", "checkImageResponse", reader)
    }
    return CheckImageResponseModel(
        checkImageResponse = checkImageResponse
    )
  }

  /**
   * Passing a null model throws immediately; wrapping the adapter with nullSafe lets a null be
   * written as JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: CheckImageResponseModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checkImageResponse")
    checkImageResponseAdapter.toJson(writer, value_.checkImageResponse)
    writer.endObject()
  }

  /**
   * Capacity 45: 21 characters of prefix, 23 of class name and one parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("CheckImageResponseModel").append(')') }
  }
