/*
 * Wraps one private dId set through the constructor; the no-argument constructor leaves it null.
 */
package com.ralrevel.aabus.bean;

public class DidBean {

    private String dId;

    public DidBean() {

    }

    public DidBean(String dId) {
        this.dId = dId;
    }
}
