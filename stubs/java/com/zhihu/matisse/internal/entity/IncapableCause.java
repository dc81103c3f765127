// Stand-in for Matisse's IncapableCause (the library is not served here): why a filter refused a
// chosen file; the user is shown the message.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
