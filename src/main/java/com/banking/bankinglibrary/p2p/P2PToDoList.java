package com.banking.bankinglibrary.p2p;

/**
 * The payments that need the user's attention (those on hold), as one entry of the payments
 * list: its class name stands in for a payment id when the details screen shows the to-dos.
 */
public final class P2PToDoList {

    private P2PToDoList() {
    }
}
