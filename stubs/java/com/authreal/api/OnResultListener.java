// Stand-in for the face-check SDK's result listener (see AuthBuilder): the result as JSON.
package com.authreal.api;

public interface OnResultListener {
    void onResult(String result);
}
