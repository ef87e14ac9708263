package com.ralrevel.aabus.bean;

/**
 * Position of a charter car. No built screen reads its fields; the API names the type.
 */
public class CharterTravelLocBean {
}
