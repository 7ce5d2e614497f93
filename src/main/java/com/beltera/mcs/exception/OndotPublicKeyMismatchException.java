/*
 * Checked exception whose message is StringDecoder text followed by the given exception's
 * toString(); only that text keeps the wrapped exception, and null throws NullPointerException.
 */
package com.beltera.mcs.exception;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class OndotPublicKeyMismatchException extends Exception {
	private static final long serialVersionUID = 2932581383448119991L;



	public OndotPublicKeyMismatchException(Exception exception) {
		super(
				StringDecoder.replace
							(StringDecoder.replace() * 4 %
										StringDecoder.replace() !=0 ?
										StringDecoder.replace("", 76): "", 1)
					+exception.toString());
	}

}
