/*
 * Holds a reply's text in one mutable field, filled through the constructor or setResult and null
 * until then.
 */
package com.raltedex.library.adapter.http.model;

/**
 * A server reply: its raw text.
 */
public class SDResponse {

    private String result;

    public SDResponse() {
    }

    public SDResponse(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
