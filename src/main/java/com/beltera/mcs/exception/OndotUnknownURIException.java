/*
 * Checked exception whose message is StringDecoder text followed by the url argument; string
 * concatenation turns a null url into the text "null".
 */
package com.beltera.mcs.exception;

import com.beltera.mcs.views.creditwellness.program.StringDecoder;

public class OndotUnknownURIException extends Exception {
	private static final long serialVersionUID = -4475551963004383103L;



	public OndotUnknownURIException(String url) {
		super(StringDecoder.substring(2809, StringDecoder.substring() * 5 %
															StringDecoder.substring() ==0
														 ? "": StringDecoder.substring(21, "") )
																	+ url);
	}

}
