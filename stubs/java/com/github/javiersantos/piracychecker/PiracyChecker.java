// Stand-in for the PiracyChecker licence check: it always refuses.
package com.github.javiersantos.piracychecker;

import android.content.Context;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

public class PiracyChecker {
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context c) {
    }

    public PiracyChecker callback(PiracyCheckerCallback cb) {
        callback = cb;
        return this;
    }

    public void start() {
        if (callback != null) callback.doNotAllow(PiracyCheckerError.NOT_LICENSED, null);
    }
}
