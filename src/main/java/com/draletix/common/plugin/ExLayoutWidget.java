/*
 * Builds the widget's root view during construction. Every constructor chains to the
 * three-argument one, which calls createView and stores the result through setView.
 */
package com.draletix.common.plugin;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public abstract class ExLayoutWidget extends ExBaseWidget {

    public ExLayoutWidget(FragmentActivity activity) {
        this(activity, (Object[]) null);
    }

    public ExLayoutWidget(FragmentActivity activity, Object... args) {
        this(activity, null, args);
    }

    public ExLayoutWidget(FragmentActivity activity, ViewGroup container, Object... args) {
        super(activity);
        setView(createView(activity, container, args));
    }

    /**
     * Runs inside the superclass constructor, before subclass field initializers and constructor
     * bodies.
     */
    protected abstract View createView(FragmentActivity activity, ViewGroup container, Object... args);
}
