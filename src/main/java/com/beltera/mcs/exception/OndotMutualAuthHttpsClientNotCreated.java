/*
 * Checked exception whose message joins StringDecoder.substring text with the given exception's
 * toString(); the wrapped exception is not passed to super as a cause, and a null argument throws
 * NullPointerException while building the message.
 */
package com.beltera.mcs.exception;

import com.beltera.mcs.views.creditwellness.program.StringDecoder;

public class OndotMutualAuthHttpsClientNotCreated extends Exception {
	private static final long serialVersionUID = 2949551388905713146L;



	public OndotMutualAuthHttpsClientNotCreated(Exception exception) {
		

		super(
				StringDecoder.substring(3
										, StringDecoder.substring() * 5 %
											StringDecoder.substring() !=0?
												StringDecoder.substring(103, ""):
												"")
										
										
										
					+ exception.toString());
	}

}
