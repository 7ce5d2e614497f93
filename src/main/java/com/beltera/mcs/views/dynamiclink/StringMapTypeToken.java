package com.beltera.mcs.views.dynamiclink;

import java.util.Map;

class StringMapTypeToken extends types.AccessTag<Map<String, String>> {
}
