package com.banking.bankinglibrary.model.datacontainer;

/** The customer session opened: the answer of a client-credential request that succeeded. */
public class ClientCredentialSuccessDC {
}
