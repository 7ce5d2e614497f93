package com.beltera.mcs.exception;

import com.beltera.mcs.views.creditwellness.program.ProgramStringDecoder;

public class OndotUnknownURIException extends Exception {
	private static final long serialVersionUID = -4475551963004383103L;



	public OndotUnknownURIException(String url) {
		super(ProgramStringDecoder.substring(2809, ProgramStringDecoder.substring() * 5 %
															ProgramStringDecoder.substring() ==0
														 ? "": ProgramStringDecoder.substring(21, "") )
																	+ url);
	}

}
