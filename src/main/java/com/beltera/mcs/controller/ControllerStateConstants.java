package com.beltera.mcs.controller;

public class ControllerStateConstants {

	/**  The worker is ready to accept data for processing.   **/
	public static final short C_STATE_READY = 0;
	/**  The worker has been given data to process, but has not completed the process.   **/
	public static final short C_STATE_UPDATE_STARTED = 1;
	/**  The worker has completed processing.   **/
	public static final short C_STATE_UPDATE_FINISHED = 2;
	/**  The worker has completed all necessary work and should now exit.   **/
	public static final short C_STATE_QUIT = 3;
}
