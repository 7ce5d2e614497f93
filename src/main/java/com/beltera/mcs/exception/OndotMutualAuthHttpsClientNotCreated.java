package com.beltera.mcs.exception;

import com.beltera.mcs.views.creditwellness.program.ProgramStringDecoder;

public class OndotMutualAuthHttpsClientNotCreated extends Exception {
	private static final long serialVersionUID = 2949551388905713146L;



	public OndotMutualAuthHttpsClientNotCreated(Exception exception) {
		

		super(
				ProgramStringDecoder.substring(3
										, ProgramStringDecoder.substring() * 5 %
											ProgramStringDecoder.substring() !=0?
												ProgramStringDecoder.substring(103, ""):
												"")
										
										
										
					+ exception.toString());
	}

}
