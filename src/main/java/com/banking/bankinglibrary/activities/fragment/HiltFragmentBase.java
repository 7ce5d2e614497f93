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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import base.BankingFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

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
        // The condition given to Preconditions.checkState holds on a first attach, when no wrapper exists yet, or
        // when FragmentComponentManager.findActivity of the existing wrapper is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so if a cast or the injector throws, a
            // later attach does not try the injection again.
            injected = true;
            ((FragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((InjectableFragment) UnsafeCasts.unsafeCast(this));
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
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
