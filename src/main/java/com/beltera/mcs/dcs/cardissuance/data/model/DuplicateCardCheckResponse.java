package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The server's answer to whether the user already has the card applied for (its status code
 * tells).
 */
public class DuplicateCardCheckResponse extends BaseDcsResponse {
}
