// Stand-in for the Moxie SDK's error kinds (see MoxieSDK).
package com.moxie.client.exception;

public enum ExceptionType {
    /** A task is already running. */
    SDK_HAS_STARTED,
    /** The user, API key or task is missing. */
    SDK_LACK_PARAMETERS
}
