/*
 * Mutable holder for a command name, its result and an error string, plus two shared message
 * constants.
 */
package com.alletor;

public class CREventArgs {
    public static String MESSAGE_ERROR_TIMEOUT="ERROR_TIMEOUT";
    public static String MESSAGE_OK ="OK";
    String error;
    String cmd;
    Object result;

    public CREventArgs(String cmd, String msgJson) {
        this.cmd = cmd;
        // The JSON text is stored unparsed as the result object, so getResult returns this String
        // until setResult replaces it.
        this.result = msgJson;
    }

    public CREventArgs() {
    }


    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }


    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
