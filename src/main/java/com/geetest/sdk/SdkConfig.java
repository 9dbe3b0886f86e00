/*
 * Holds fixed integer settings in private static fields that every instance shares and reads
 * through instance getters. No shown code assigns these fields after they are set up, so each
 * getter always returns its starting value.
 */
package com.geetest.sdk;

/**
 * Each getter returns the field of its name: getTimeoutSeconds gives 6, getThreadCount 15,
 * getRetryLimit 12, getMaxItems 4 and getBufferSize 12.
 */
public class SdkConfig {

    private static int timeoutSeconds = 6;
    private static int threadCount = 15;
    private static int retryLimit = 12;
    private static int retryDelay = 2;
    private static int cacheSize = 8;
    private static int pageSize = 12;
    private static int bufferSize = 12;
    private static int maxItems = 4;

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * The remaining getters follow the same pattern: getRetryDelay gives 2, getPageSize 12 and
     * getCacheSize 8.
     */
    public int getRetryDelay() {
        return retryDelay;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }
}
