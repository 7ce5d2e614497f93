/*
 * Converts between JSON and AspectsResponseModel, a wrapper around a single required aspects list
 * whose elements go through the adapter Moshi supplies for the parameterized List type.
 */
package com.banking.core.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AspectsResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AspectsResponseModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aspects")

  private val listOfAspectModelAdapter: JsonAdapter<List<AspectsResponseModel.AspectModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AspectsResponseModel.AspectModel::class.java),
      emptySet(), "aspects")

  override fun fromJson(reader: JsonReader): AspectsResponseModel {
    var aspects: List<AspectsResponseModel.AspectModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for aspects fails with unexpectedNull. Unrecognised keys are skipped,
        // and a repeated aspects key keeps the last list read.
        0 -> aspects = listOfAspectModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aspects",
            "aspects", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON object without the aspects key reaches here with null and fails with missingProperty,
    // so an empty object is never accepted.
    if (aspects == null) {
      throw Util.missingProperty("aspects", "aspects", reader)
    }
    return AspectsResponseModel(
        aspects = aspects
    )
  }

  override fun toJson(writer: JsonWriter, value_: AspectsResponseModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aspects")
    listOfAspectModelAdapter.toJson(writer, value_.aspects)
    writer.endObject()
  }

  /**
   * 42 is the result's length: the 21-character prefix, the 20-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AspectsResponseModel").append(')')
  }
}
