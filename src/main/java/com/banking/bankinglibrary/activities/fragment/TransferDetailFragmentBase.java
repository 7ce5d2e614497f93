/*
 * Holds one ContextWrapper per instance, built on first attach, and injects the fragment once
 * through TransferDetailFragmentInjector. Both onAttach overloads call ensureContextWrapper and
 * then inject, and the guards keep repeats harmless. The wrapper is then returned from getContext
 * and used to clone the layout inflater.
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

public abstract class TransferDetailFragmentBase extends BankingFragment {
    public ContextWrapper contextWrapper;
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
        // d_2.c receives a condition that holds when no wrapper exists yet or when f_2.d of the
        // wrapper is the same activity as this attach.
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
            // Setting the flag first means a failed cast or injection is not attempted again on a
            // later attach.
            injected = true;
            ((TransferDetailFragmentInjector) ((c_2) e_2.a(this)).U1()).inject((TransferDetailFragment) e_2.a(this));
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
        // The inflater is cloned onto the context from f_2.c, so views inflated for this fragment
        // use that context instead of the base one.
        return baseLayoutInflater.cloneInContext(f_2.c(baseLayoutInflater, this));
    }
}
