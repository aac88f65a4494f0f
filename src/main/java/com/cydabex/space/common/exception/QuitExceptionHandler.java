/*
 * Unchecked exception that carries only a message.
 */
package com.cydabex.space.common.exception;

public class QuitExceptionHandler extends RuntimeException {

    public QuitExceptionHandler(String exceptionMessage) {
        super(exceptionMessage);
    }
}
