// Stand-in for the Moxie SDK's task context (see MoxieSDK): finish() closes the task's screen, so
// that another task may start.
package com.moxie.client.manager;

public class MoxieContext {
    MoxieContext() {
    }

    public void finish() {
        MoxieSDK.getInstance().finished(this);
    }
}
