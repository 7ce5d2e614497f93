package com.beltera.mcs.logger;

/** The kinds and levels of the log lines sent to the remote log service. */
public final class RemoteLoggingConstants {
    private RemoteLoggingConstants() {
    }

    public enum LogType {
        GENERAL("general"),
        EVENT("event");

        private final String typeString;

        LogType(String typeString) {
            this.typeString = typeString;
        }

        public String getTypeString() {
            return typeString;
        }
    }

    public enum LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
