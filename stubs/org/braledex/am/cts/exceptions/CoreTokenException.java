// Stand-in for the host server's core token service failure.
package org.braledex.am.cts.exceptions;

public class CoreTokenException extends Exception {

    public CoreTokenException(String message) {
        super(message);
    }
}
