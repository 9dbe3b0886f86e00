package com.torraria.wwd.entity;

/**
 * The carrier check's first step. No field of it is read yet, so Gson maps any JSON object to an
 * empty instance.
 */
public class OperateCheckStepOneDTO {
}
