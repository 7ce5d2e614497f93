/*
 * Holds four values, destURL, method, a map body and a title, that Jackson fills from JSON through
 * the annotated fields and accessors. The constructor sets a default title from the label decoder.
 * Unknown JSON properties are ignored rather than failing the read.
 */
package com.beltera.mcs.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardsURLModel {
    @JsonProperty
    private String destURL;
    @JsonProperty
    private Map<String, Object> body;
    @JsonProperty
    private String method;
    /**
     * Nulls.SKIP drops a JSON null for title, so the constructor's value survives deserialization,
     * but setTitle called from code can still store null.
     */
    @JsonProperty
    @JsonSetter(nulls = Nulls.SKIP)
    private String title;

    public RewardsURLModel() {
        // The decoder's first argument depends on whether cull * 4 is a multiple of cull, and a
        // zero cull would make % throw ArithmeticException.
        int cull = StringDecoder.replace();
        String encodedTitle = cull * 4 % cull == 0 ? "" : StringDecoder.replace("", 79);
        this.title = StringDecoder.replace(encodedTitle, -8);
    }

    public Map<String, Object> getBody() {
        return this.body;
    }

    @JsonProperty("destURL")
    public String getDestURL() {
        return this.destURL;
    }

    @JsonProperty("method")
    public String getMethod() {
        return this.method;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBody(final Map<String, Object> body) {
        try {
            this.body = body;
        } catch (RuntimeException e) {
            ;
        }

    }

    @JsonProperty("destURL")
    public void setDestURL(final String destURL) {
        try {
            this.destURL = destURL;
        } catch (RuntimeException e) {
            ;
        }

    }

    @JsonProperty("method")
    public void setMethod(final String method) {
        try {
            this.method = method;
        } catch (RuntimeException e) {
            ;
        }

    }

    public void setTitle(final String title) {
        try {
            this.title = title;
        } catch (RuntimeException e) {
            ;
        }

    }
}
