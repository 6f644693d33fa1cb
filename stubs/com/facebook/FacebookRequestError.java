// Stand-in for the Facebook SDK's Graph error: the HTTP status and body of a failed request.
package com.facebook;

public class FacebookRequestError {
    private final int code;
    private final String message;

    public FacebookRequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FacebookRequestError{code=" + code + ", message=" + message + "}";
    }
}
