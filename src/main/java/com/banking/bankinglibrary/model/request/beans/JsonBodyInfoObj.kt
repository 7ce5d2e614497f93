package com.banking.bankinglibrary.model.request.beans

import com.google.gson.JsonObject

/** A request whose body is a ready JSON object sent to a path; it keeps the answer's data. */
class JsonBodyInfoObj(
    private val requestType: Int,
    private val path: String,
    private val body: JsonObject
) : BaseInfoObj() {
    var data: JsonObject? = null

    override fun getRequestType(): Int = requestType

    override fun getPath(): String = path

    override fun toJson(): JsonObject = body

    override fun onResponse(data: JsonObject) {
        this.data = data
    }
}
