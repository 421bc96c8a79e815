// Stand-in for Matisse (com.zhihu.matisse, not served): why a filter turned an item away.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
