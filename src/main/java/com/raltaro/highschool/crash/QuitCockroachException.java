/*
 * Unchecked exception that carries only a message, visible within its package.
 */
package com.raltaro.highschool.crash;

final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String message) {
        super(message);
    }
}
