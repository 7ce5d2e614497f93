/*
 * Plain serializable bean holding three text fields for one statement; it has no logic, and each
 * getter returns the field as last set, or null until then.
 */
package com.beltera.mcs.dynamicworkflow.data.model;

/**
 * One statement of a year's statement list.
 */
public class StatementList implements java.io.Serializable {

    /**
     * The fields are independent and none is checked, so any of them may be null or empty.
     */
    private String statementIdentifier;
    private String statementTitle;
    private String statementType;

    public String getStatementIdentifier() {
        return statementIdentifier;
    }

    public void setStatementIdentifier(String statementIdentifier) {
        this.statementIdentifier = statementIdentifier;
    }

    public String getStatementTitle() {
        return statementTitle;
    }

    public void setStatementTitle(String statementTitle) {
        this.statementTitle = statementTitle;
    }

    public String getStatementType() {
        return statementType;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }
}
