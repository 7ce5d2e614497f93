/*
 * Keeps the current step and a completed flag that are independent: setting COMPLETE does not set
 * the flag, and complete() does not change the step. reset() restores both.
 */
package com.banking.bankinglibrary.utils;

/** Tracks which step a sign-in reached. */
public class LoginFlowTracker {

    private LoginFlowStep step = LoginFlowStep.CREDENTIALS;
    private boolean completed;

    public void setStep(LoginFlowStep step) {
        this.step = step;
    }

    public LoginFlowStep getStep() {
        return step;
    }

    public void complete() {
        completed = true;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void reset() {
        step = LoginFlowStep.CREDENTIALS;
        completed = false;
    }
}
