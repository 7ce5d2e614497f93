/*
 * Gives a BankingFragment subclass a cached ContextWrapper and a one-time injection step. Both
 * onAttach overloads call ensureContextWrapper and then inject. Whichever runs first does the
 * work, and the guards turn later calls into no-ops. getContext and onGetLayoutInflater then hand
 * out the wrapper-based context instead of the base one. The injected flag and contextWrapper stay
 * set for the life of the instance.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.f_2;

import base.BankingFragment;

import du.c_2;
import du.d_2;
import du.e_2;

import wt.a_2;

public abstract class HiltFragmentBase extends BankingFragment {
    public ContextWrapper contextWrapper;
    /**
     * Only ever set together with contextWrapper, so a true value means the wrapper is already
     * non-null.
     */
    public boolean hasBaseContext;
    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The condition given to d_2.c holds on a first attach, when no wrapper exists yet, or
        // when f_2.d of the existing wrapper is this same activity.
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasBaseContext = a_2.a(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so if a cast or the injector throws, a
            // later attach does not try the injection again.
            injected = true;
            ((FragmentInjector) ((c_2) e_2.a(this)).U1()).injectFragment((InjectableFragment) e_2.a(this));
        }
    }

    @Override
    @CallSuper
    @Nullable
    public Context getContext() {
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @Nullable
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(f_2.c(baseLayoutInflater, this));
    }
}
