package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * A card issuance server answer that carries only its status.
 */
public class DcsResponse extends BaseDcsResponse {
}
