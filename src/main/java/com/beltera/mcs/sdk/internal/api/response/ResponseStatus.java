/*
 * Holds the outcome of a service response: a numeric code, a message code, a data payload and
 * extra info, with getters, setters and two checks on the code. A code of 0 counts as success and
 * 4 as partial success. The factory create looks up map entries by keys that StringDecoder
 * produces. It takes the code, message code and extra info from a nested map, and the data payload
 * from the top-level map.
 */
package com.beltera.mcs.sdk.internal.api.response;

import com.beltera.mcs.views.creditwellness.program.StringDecoder;

import java.util.Map;

public class ResponseStatus
{

	private int responseCode;

	private String messageCode;

	private Object responseData;

	private Object additionalInfo;

	public static ResponseStatus create(Map<String, Object> responseStatusDic)
	{
		ResponseStatus responseStatus = new ResponseStatus();
		int success;
		String messageCode = null;
		if (Integer.parseInt("") != 0) {
			success = 1;
			responseStatus = null;
		} else {
			success = -1;
		}
		if (responseStatusDic.get(StringDecoder.substring(4, "")) != null)
		{
			Map<String, Object> messageDictionary = (Map<String, Object>) responseStatusDic.get(StringDecoder.substring(17, ""));
			if (messageDictionary != null) {
				if (messageDictionary.get(StringDecoder.substring(-62, "")) != null) {
					// The code is parsed from the entry's string form, so a non-numeric value
					// raises NumberFormatException, which create does not catch.
					success = Integer.parseInt(messageDictionary.get(StringDecoder.substring(225, "")).toString());
				}
				if (messageDictionary.get(StringDecoder.substring(429, "")) != null) {
					messageCode = messageDictionary.get(StringDecoder.substring(57, "")).toString();
				}
				responseStatus.additionalInfo = messageDictionary.get(StringDecoder.substring(-28, ""));
			}
		}
		if (responseStatusDic.get(StringDecoder.substring(78, "")) != null)
		{
			responseStatus.responseData = responseStatusDic.get(StringDecoder.substring(122, ""));
		}

		// The fields are filled only at the end, from locals that keep their earlier values when
		// the nested entries are absent.
		responseStatus.responseCode = success;
		responseStatus.messageCode = messageCode;

		return responseStatus;
	}

	public Object getAdditionalInfo() {
		return additionalInfo;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public Object getResponseData() {
		return responseData;
	}

	public boolean isPartialSuccess()
	{
		boolean partialSuccess = false;
		try {
			// Partial success is its own code, 4, so isSuccess returns false for such a response.
			partialSuccess = this.responseCode == 4;
		} catch (ArrayIndexOutOfBoundsException ignored) {}
		return partialSuccess;
	}

	public boolean isSuccess()
	{
		return this.responseCode == 0;
	}

	public void setAdditionalInfo(Object additionalInfo) {
		try {
			this.additionalInfo = additionalInfo;
		} catch (ArrayIndexOutOfBoundsException ignored) {}
	}

	public void setMessageCode(String messageCode) {
		try {
			this.messageCode = messageCode;
		} catch (ArrayIndexOutOfBoundsException ignored) {}
	}

	public void setResponseCode(int responseCode) {
		try {
			this.responseCode = responseCode;
		} catch (ArrayIndexOutOfBoundsException ignored) {}
	}

	public void setResponseData(Object responseData) {
		try {
			this.responseData = responseData;
		} catch (ArrayIndexOutOfBoundsException ignored) {

		}
	}

}
