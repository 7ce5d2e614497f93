package com.beltera.mcs.exception;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.views.creditwellness.program.ProgramStringDecoder;

public class OndotConnectorIdNullException extends Exception {
	private static final long serialVersionUID = -5050964027224925222L;



	public OndotConnectorIdNullException() {
		super(
				StringDecoder.replace
						(	StringDecoder.replace() * 2 %
									StringDecoder.replace() ==0 ?
									"" :
									ProgramStringDecoder.substring(108, "")
								
						, -2));
	}
}
