/*
 * Checked exception whose message is StringDecoder text followed by the given exception's
 * toString(); the given exception lives only in that text, not in getCause(), and null throws
 * NullPointerException.
 */
package com.beltera.mcs.exception;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class OndotHttpsClientNotCreatedException extends Exception {
	private static final long serialVersionUID = -5837107342735008608L;



	public OndotHttpsClientNotCreatedException(Exception exception) {
		super(
				StringDecoder.replace
					( StringDecoder.replace() * 2 %
									StringDecoder.replace() !=0 ?
									StringDecoder.substring(110, ""):
									"", 1435)
					+ exception.toString());
	}


}
