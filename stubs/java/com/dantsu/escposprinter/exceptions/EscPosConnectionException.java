/*
 * Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), which no package
 * registry serves: the exception thrown when a printer connection cannot be opened or written.
 */
package com.dantsu.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {
    public EscPosConnectionException(String message) {
        super(message);
    }
}
