package com.torraria.wwd.entity;

/**
 * One province of an address picker. No field of it is read yet, so Gson maps any JSON object to an
 * empty instance.
 */
public class JsonBean {
}
