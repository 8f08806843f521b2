// Stand-in for the FastBle library (com.clj.fastble): an operation or connect attempt ran out of time.
package com.clj.fastble.exception;

public class TimeoutException extends BleException {

    public TimeoutException() {
        super(ERROR_CODE_TIMER, "Timeout Exception Occurred!");
    }
}
