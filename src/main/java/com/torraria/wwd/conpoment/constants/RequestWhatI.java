package com.torraria.wwd.conpoment.constants;

/**
 * Meant for the request codes ("what") that screens pass to Api and read back in their handlers;
 * it declares none, and the screens write the numbers themselves.
 */
public interface RequestWhatI {
}
