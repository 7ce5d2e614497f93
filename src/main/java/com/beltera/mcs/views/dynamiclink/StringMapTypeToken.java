/*
 * Captures the generic type Map<String, String> so Gson can deserialize string-keyed maps.
 */
package com.beltera.mcs.views.dynamiclink;

import java.util.Map;

class StringMapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, String>> {
}
