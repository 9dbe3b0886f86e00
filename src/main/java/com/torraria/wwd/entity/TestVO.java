/*
 * Declares an empty class with no fields or methods.
 */
package com.torraria.wwd.entity;

public class TestVO {
}
