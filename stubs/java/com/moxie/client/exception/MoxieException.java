// Stand-in for the Moxie SDK's error (see MoxieSDK): why a task didn't start.
package com.moxie.client.exception;

public class MoxieException extends Exception {
    private final ExceptionType exceptionType;

    public MoxieException(ExceptionType exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }
}
