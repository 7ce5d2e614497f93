/*
 * Creates a ContextWrapper once per instance and injects a TransferAmountFragment through
 * TransferAmountFragmentInjector exactly once. Both onAttach overloads call ensureContextWrapper
 * and then inject, and the guards make repeat calls do nothing. The cached wrapper backs
 * getContext and the cloned layout inflater.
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

public abstract class ComponentFragmentBase extends BankingFragment {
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
        // The condition handed to d_2.c holds on the first attach or when f_2.d of the saved
        // wrapper is this activity.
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
            // The flag flips before the injector call, so a ClassCastException, for example when
            // e_2.a(this) is not a TransferAmountFragment, is not retried.
            injected = true;
            ((TransferAmountFragmentInjector) ((c_2) e_2.a(this)).U1()).inject((TransferAmountFragment) e_2.a(this));
        }
    }

    @Override
    @CallSuper
    @Nullable
    public Context getContext() {
        // If the base context is null and no wrapper was built, null is returned. Otherwise the
        // wrapper is built on demand or the cached one is returned.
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
