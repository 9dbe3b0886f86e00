package com.torraria.wwd.conpoment.constants;

/**
 * The request codes ("what") that screens pass to Api and read back in their handlers.
 */
public interface RequestWhatI {
}
