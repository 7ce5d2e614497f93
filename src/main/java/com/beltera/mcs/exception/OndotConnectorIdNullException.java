/*
 * Checked exception with no constructor arguments; its message is the text returned by
 * StringDecoder.replace, computed in the constructor each time one is created.
 */
package com.beltera.mcs.exception;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

public class OndotConnectorIdNullException extends Exception {
	private static final long serialVersionUID = -5050964027224925222L;



	public OndotConnectorIdNullException() {
		super(
				StringDecoder.replace
						(	StringDecoder.replace() * 2 %
									StringDecoder.replace() ==0 ?
									"" :
									StringDecoder.substring(108, "")
								
						, -2));
	}
}
