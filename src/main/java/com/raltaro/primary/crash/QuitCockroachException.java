/*
 * Unchecked exception that carries only a message and is visible only within its package.
 */
package com.raltaro.primary.crash;

final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String message) {
        super(message);
    }
}
