package com.banking.bankinglibrary.utils;

import android.content.Context;

import com.banking.bankinglibrary.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The check image errors that stop a deposit (the image check's "hard" errors), as opposed to
 * warnings the user may deposit with; read from the resources once.
 */
public final class VertifyHardErrors {

    private static Set<String> hardErrors = Collections.emptySet();

    private VertifyHardErrors() {
    }

    public static void initialize(Context context) {
        hardErrors = new HashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.rdc_hard_errors)));
    }
}
