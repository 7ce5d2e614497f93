package com.beltera.mcs.http.hurlstack;

/**
 * Marker type taken by the public constructors of the stack and verifier classes.
 */
public final class HurlStackStub { }
