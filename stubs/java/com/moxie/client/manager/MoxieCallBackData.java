// Stand-in for the Moxie SDK's task outcome (see MoxieSDK): code 1 done, -3 the service failed,
// -4 failed with the reason in the message.
package com.moxie.client.manager;

public class MoxieCallBackData {
    private final int code;
    private final String message;

    MoxieCallBackData(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The stand-in's user always gets past the login before the task reports. */
    public boolean isLoginDone() {
        return true;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{code=" + code + ", message=" + message + "}";
    }
}
