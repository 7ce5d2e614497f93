package com.beltera.mcs.dcs.api;

public class ResponseStatusHandler {
}
