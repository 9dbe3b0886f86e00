// Stand-in for the Moxie SDK's callback (see MoxieSDK): the task's outcome, or why it didn't start.
package com.moxie.client.manager;

import com.moxie.client.exception.MoxieException;

public interface MoxieCallBack {
    void callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData);

    void onError(MoxieContext moxieContext, MoxieException e);
}
