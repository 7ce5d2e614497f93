/*
 * Converts between JSON and DeleteSingleRecipientResponseModel, which carries one required string,
 * responseId. Reading finds the key in any position among unknown keys, and writing emits it as
 * the only key.
 */
package com.banking.core.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteSingleRecipientResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteSingleRecipientResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  override fun fromJson(reader: JsonReader): DeleteSingleRecipientResponseModel {
    var responseId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A responseId of JSON null is rejected here with unexpectedNull rather than left for the
        // missing-property check below.
        0 -> responseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId",
            "responseId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with null only when no responseId key was seen at all.
    if (responseId == null) {
      throw Util.missingProperty("responseId", "responseId", reader)
    }
    return DeleteSingleRecipientResponseModel(
        responseId = responseId
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteSingleRecipientResponseModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }

  /**
   * Capacity 56: the 21-character prefix, the 34-character class name and one parenthesis.
   */
  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("DeleteSingleRecipientResponseModel").append(')')
  }
}
