/*
 * Converts the accounts response between JSON and AccountsResponseModel. Each field is handed to a
 * Moshi adapter that is looked up once at construction and shared by all fields of the same type.
 * fromJson reads keys in any order into locals and records in a bit mask which of five non-null
 * fields appeared. It then builds the model with the ordinary constructor, or, when any of those
 * five is absent, with a cached reflective constructor that applies their defaults. toJson writes
 * all fourteen keys back in a fixed order.
 */
package com.banking.core.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountsResponseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountsResponseModel>() {
  /**
   * Positions in this list are the indexes selectName returns, so the when branches in fromJson
   * must follow the same order. The key regdLabel feeds the regDDLabel property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "regdLabel",
      "groupingVisible", "groupingLabel", "viewOnlyMode", "groupingExternalAcctsLabel",
      "favorites", "otherAccounts", "externalAccounts", "utilities", "mxEnabled", "mxUrl",
      "primaryUser", "message")

  private val nullableLabelModelAdapter: JsonAdapter<LabelModel?> =
      moshi.adapter(LabelModel::class.java, emptySet(), "label")

  /**
   * Used only for groupingVisible, whose null result is rejected in fromJson. The nullable Boolean
   * fields use the boxed adapter below.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "groupingVisible")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "viewOnlyMode")

  private val listOfAccountFeatureCardModelAdapter:
      JsonAdapter<List<AccountsResponseModel.AccountFeatureCardModel>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, AccountsResponseModel.AccountFeatureCardModel::class.java), emptySet(),
                  "favorites")

  private val listOfActionModelAdapter: JsonAdapter<List<ActionModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActionModel::class.java), emptySet(),
        "utilities")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mxUrl")

  private val nullableMessageModelAdapter: JsonAdapter<AccountsResponseModel.MessageModel?> =
      moshi.adapter(AccountsResponseModel.MessageModel::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<AccountsResponseModel>? = null

 override fun fromJson(reader: JsonReader): AccountsResponseModel {
    var label: LabelModel? = null
    var regdLabel: LabelModel? = null
    // The placeholder false only fills the primitive parameter slot. When the key is absent its
    // mask bit stays set, and the constructor uses the declared default instead.
    var groupingVisible: Boolean? = false
    var groupingLabel: LabelModel? = null
    var viewOnlyMode: Boolean? = null
    var groupingExternalAcctsLabel: LabelModel? = null
    var favorites: List<AccountsResponseModel.AccountFeatureCardModel>? = null
    var otherAccounts: List<AccountsResponseModel.AccountFeatureCardModel>? = null
    var externalAccounts: List<AccountsResponseModel.AccountFeatureCardModel>? = null
    var utilities: List<ActionModel>? = null
    var mxEnabled: Boolean? = null
    var mxUrl: String? = null
    var primaryUser: Boolean? = null
    var message: AccountsResponseModel.MessageModel? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        // Fields without a mask bit accept JSON null, and an absent key leaves them null, the same
        // as an explicit null.
        0 -> label = nullableLabelModelAdapter.fromJson(reader)
        1 -> regdLabel = nullableLabelModelAdapter.fromJson(reader)
        2 -> {
          // A present key with a null value fails here with unexpectedNull, whereas an absent key
          // falls back to the default.
          groupingVisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupingVisible", "groupingVisible",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> groupingLabel = nullableLabelModelAdapter.fromJson(reader)
        4 -> viewOnlyMode = nullableBooleanAdapter.fromJson(reader)
        5 -> groupingExternalAcctsLabel = nullableLabelModelAdapter.fromJson(reader)
        6 -> {
          favorites = listOfAccountFeatureCardModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorites",
              "favorites", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          otherAccounts = listOfAccountFeatureCardModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherAccounts",
              "otherAccounts", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          externalAccounts = listOfAccountFeatureCardModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalAccounts",
              "externalAccounts", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          utilities = listOfActionModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("utilities",
              "utilities", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> mxEnabled = nullableBooleanAdapter.fromJson(reader)
        11 -> mxUrl = nullableStringAdapter.fromJson(reader)
        12 -> primaryUser = nullableBooleanAdapter.fromJson(reader)
        13 -> message = nullableMessageModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc3b is -1 with bits 2, 6, 7, 8 and 9 cleared, so equality holds only when all five
    // tracked keys appeared. If only favorites is missing, mask0 ends as 0xfffffc7b and the else
    // branch runs.
    if (mask0 == 0xfffffc3b.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return AccountsResponseModel(
          label = label,
          regDDLabel = regdLabel,
          groupingVisible = groupingVisible as Boolean,
          groupingLabel = groupingLabel,
          viewOnlyMode = viewOnlyMode,
          groupingExternalAcctsLabel = groupingExternalAcctsLabel,
          favorites = favorites as List<AccountsResponseModel.AccountFeatureCardModel>,
          otherAccounts = otherAccounts as List<AccountsResponseModel.AccountFeatureCardModel>,
          externalAccounts = externalAccounts as List<AccountsResponseModel.AccountFeatureCardModel>,
          utilities = utilities as List<ActionModel>,
          mxEnabled = mxEnabled,
          mxUrl = mxUrl,
          primaryUser = primaryUser,
          message = message
      )
    } else {
      // Missing defaulted parameters are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<AccountsResponseModel> = this.constructorRef
          ?: AccountsResponseModel::class.java.getDeclaredConstructor(LabelModel::class.java,
              LabelModel::class.java, Boolean::class.javaPrimitiveType, LabelModel::class.java,
              Boolean::class.javaObjectType, LabelModel::class.java, List::class.java, List::class.java,
              List::class.java, List::class.java, Boolean::class.javaObjectType, String::class.java,
              Boolean::class.javaObjectType, AccountsResponseModel.MessageModel::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments match the parameter types passed to getDeclaredConstructor: the fourteen
      // fields, then mask0, whose set bits select defaulted parameters, then null for the marker
      // slot. Reordering either list breaks the reflective call.
      return localConstructor.newInstance(
          label,
          regdLabel,
          groupingVisible,
          groupingLabel,
          viewOnlyMode,
          groupingExternalAcctsLabel,
          favorites,
          otherAccounts,
          externalAccounts,
          utilities,
          mxEnabled,
          mxUrl,
          primaryUser,
          message,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all fourteen keys even when a nullable field is null; whether that null is emitted or
   * dropped depends on the writer's serializeNulls setting. A null model is rejected rather than
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AccountsResponseModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableLabelModelAdapter.toJson(writer, value_.label)
    writer.name("regdLabel")
    // The regDDLabel property goes out under the key regdLabel, matching what fromJson reads.
    nullableLabelModelAdapter.toJson(writer, value_.regDDLabel)
    writer.name("groupingVisible")
    booleanAdapter.toJson(writer, value_.groupingVisible)
    writer.name("groupingLabel")
    nullableLabelModelAdapter.toJson(writer, value_.groupingLabel)
    writer.name("viewOnlyMode")
    nullableBooleanAdapter.toJson(writer, value_.viewOnlyMode)
    writer.name("groupingExternalAcctsLabel")
    nullableLabelModelAdapter.toJson(writer, value_.groupingExternalAcctsLabel)
    writer.name("favorites")
    listOfAccountFeatureCardModelAdapter.toJson(writer, value_.favorites)
    writer.name("otherAccounts")
    listOfAccountFeatureCardModelAdapter.toJson(writer, value_.otherAccounts)
    writer.name("externalAccounts")
    listOfAccountFeatureCardModelAdapter.toJson(writer, value_.externalAccounts)
    writer.name("utilities")
    listOfActionModelAdapter.toJson(writer, value_.utilities)
    writer.name("mxEnabled")
    nullableBooleanAdapter.toJson(writer, value_.mxEnabled)
    writer.name("mxUrl")
    nullableStringAdapter.toJson(writer, value_.mxUrl)
    writer.name("primaryUser")
    nullableBooleanAdapter.toJson(writer, value_.primaryUser)
    writer.name("message")
    nullableMessageModelAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact result length: 21 characters of prefix, 21 of class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AccountsResponseModel").append(')')
  }
}
