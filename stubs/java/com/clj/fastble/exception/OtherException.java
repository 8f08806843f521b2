// Stand-in for the FastBle library (com.clj.fastble): any other failure, described in words.
package com.clj.fastble.exception;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}
