/*
 * Reduces a response payload to its last element, cast to a string-keyed HashMap. The payload must
 * be an object array or a Collection. Null, any other type, an empty sequence or a
 * RuntimeException such as a failed cast all give null.
 */
package com.beltera.mcs.sdk.internal.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ApiUtils
{

	public static HashMap<String, Object> getResponseData(Object responseData)
	{
		try {
			List<?> arrayLst = null;
			if (responseData != null && responseData.getClass().isArray())
			{
				// A primitive array fails this cast with ClassCastException, which the catch below
				// turns into null.
				Object[] array = (Object[]) responseData;
				arrayLst = Arrays.asList(array);
			}
			else if (responseData instanceof Collection)
			{
				arrayLst = new ArrayList<Object>((Collection<?>) responseData);
			}

			if (arrayLst!= null)
			{
				// the last entry of the list is the one returned
				HashMap<String, Object> lastResult = null;
				for (Object result : arrayLst) {
					// Each element is cast in turn, so a non-HashMap element anywhere, not only in
					// the last place, makes the call return null.
					lastResult = (HashMap<String, Object>) result;
				}
				return lastResult;
			} else {
				return null;
			}
		} catch (RuntimeException ignored) {}
		return null;
	}

}
