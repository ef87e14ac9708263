package com.ralrevel.aabus.bean;

/**
 * A charter car. No built screen reads its fields; the API names the type.
 */
public class CharterBusBean {
}
