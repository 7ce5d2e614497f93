/*
 * Holds statement data read by Gson: a year string and a list of StatementList entries. @Expose
 * and @SerializedName bind each field to its JSON key, and Serializable lets the whole object be
 * passed as one value.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Statement implements Serializable {

    @Expose
    @SerializedName("statementList")
    private List<StatementList> statementList;
    @Expose
    @SerializedName("year")
    private String year;

    public List<StatementList> getStatementList() {
        return statementList;
    }

    public String getYear() {
        return year;
    }

    public void setStatementList(List<StatementList> statementList) {
        this.statementList = statementList;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
