/*
 * An empty Jackson target: any JSON object binds to it, every field skipped.
 */
package com.beltera.mcs.spendinsights.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PendingTransactionInsights {
}
