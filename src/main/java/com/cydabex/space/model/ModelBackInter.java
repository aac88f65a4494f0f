/*
 * Callback through which model requests report response text or an error message.
 */
package com.cydabex.space.model;

public interface ModelBackInter {
    void success(String result);
    void error(String error);
}
