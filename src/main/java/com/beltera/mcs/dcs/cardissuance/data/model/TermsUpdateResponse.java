package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The server's answer to the user accepting the terms and conditions.
 */
public class TermsUpdateResponse extends BaseDcsResponse {
}
