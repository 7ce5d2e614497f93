/*
 * Holds network state shared across the process in one instance that is created eagerly. It keeps
 * the last response code, one error container per request type, the client info and the BMA flag.
 * Data containers and the logged-in flag go straight through to AppSession.
 */
package com.banking.bankinglibrary.activities.fragment;

import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import session.AppSession;

/**
 * What the network service learnt: the last kind of answer, the errors by request type, and the
 * sign-in flags sent with requests. Data containers live in the AppSession.
 */
public final class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    /**
     * A ConcurrentHashMap rejects null keys and values, so putting a null error throws; a later
     * put for the same type replaces the earlier one.
     */
    private final Map<Integer, ErrorDataContainer> errors = new ConcurrentHashMap<>();
    /**
     * Volatile, so a code set on one thread is seen by reads on other threads.
     */
    private volatile int lastResponseCode;
    private String clientInfo;
    private boolean bmaUser;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public int getLastResponseCode() {
        return lastResponseCode;
    }

    public void setLastResponseCode(int code) {
        this.lastResponseCode = code;
    }

    public ErrorDataContainer getErrorDataContainer(int requestType) {
        // Null for a request type that has no stored error.
        return errors.get(requestType);
    }

    public void putErrorDataContainer(int requestType, ErrorDataContainer error) {
        errors.put(requestType, error);
    }

    public Object getDataContainer(String name) {
        return AppSession.getInstance().getDataContainer(name);
    }

    public void putDataContainer(String name, Object container) {
        AppSession.getInstance().setDataContainer(name, container);
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public boolean isBmaUser() {
        return bmaUser;
    }

    public void setBmaUser(boolean bmaUser) {
        this.bmaUser = bmaUser;
    }

    public void setLoggedIn(boolean loggedIn) {
        AppSession.getInstance().setLoggedIn(loggedIn);
    }
}
