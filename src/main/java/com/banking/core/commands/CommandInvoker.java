package com.banking.core.commands;

import java.util.ArrayDeque;
import java.util.Deque;

/** Runs the bank's commands in order and keeps those not finished. */
public class CommandInvoker {

    private final Deque<Runnable> pending = new ArrayDeque<>();

    public void submit(Runnable command) {
        pending.add(command);
    }

    public void runPending() {
        while (!pending.isEmpty()) {
            pending.poll().run();
        }
    }

    /** Drops every command not run yet. */
    public void reset() {
        pending.clear();
    }
}
