// Stand-in for the Moxie SDK's start parameters (see MoxieSDK): the user, the API key, the task
// (function) and its extra values.
package com.moxie.client.model;

import java.util.Map;

public class MxParam {
    private String userId;
    private String apiKey;
    private String function;
    private Map<String, String> extendParams;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public Map<String, String> getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(Map<String, String> extendParams) {
        this.extendParams = extendParams;
    }
}
