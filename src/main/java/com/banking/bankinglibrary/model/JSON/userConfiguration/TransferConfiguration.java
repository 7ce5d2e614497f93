package com.banking.bankinglibrary.model.JSON.userConfiguration;

import com.banking.bankinglibrary.model.JSON.fiConfiguration.ViewString;

import java.util.ArrayList;
import java.util.List;

/** The user configuration of transfers: the memo field and its validators, the success message. */
public class TransferConfiguration {

    public TransferMemoConfiguration transferMemoConfiguration = new TransferMemoConfiguration();
    public ViewString successMessage = new ViewString();
    /** The server keys of the frequencies a scheduled transfer may take; none means all. */
    public List<String> scheduledTransferFrequencies = new ArrayList<>();

    public List<String> getScheduledTransferFrequencies() {
        return scheduledTransferFrequencies;
    }

    public TransferMemoConfiguration getTransferMemoConfiguration() {
        return transferMemoConfiguration;
    }

    public boolean isTransferMemoEnabled() {
        return transferMemoConfiguration.isTransferMemoEnabled();
    }

    public ViewString getSuccessMessage() {
        return successMessage;
    }

    /** Whether transfers take a memo, and the patterns a memo must match. */
    public static class TransferMemoConfiguration {
        public boolean transferMemoEnabled = true;
        public List<ValidatorConfiguration> validators = new ArrayList<>();

        public boolean isTransferMemoEnabled() {
            return transferMemoEnabled;
        }

        public boolean isScheduledTransferMemoEnabled() {
            return transferMemoEnabled;
        }

        public List<ValidatorConfiguration> getValidators() {
            return validators;
        }
    }

    /** A pattern the whole memo must match. */
    public static class ValidatorConfiguration {
        public String validatorPattern;

        public String getValidatorPattern() {
            return validatorPattern;
        }
    }
}
