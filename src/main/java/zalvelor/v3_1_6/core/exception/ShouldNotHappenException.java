/*
 * Unchecked exception signalling a state the calling code treats as impossible.
 */
package zalvelor.v3_1_6.core.exception;

public class ShouldNotHappenException extends RuntimeException {
    public ShouldNotHappenException(String msg) {
        super(msg);
    }
}
