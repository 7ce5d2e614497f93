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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ComponentFragmentBase extends IFSBaseFragment implements GeneratedComponentManager<Object> {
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
        // The condition handed to Preconditions.checkState holds on the first attach or when FragmentComponentManager.findActivity of the saved
        // wrapper is this activity.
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
            // The flag flips before the injector call, so a ClassCastException, for example when
            // UnsafeCasts.unsafeCast(this) is not a TransferAmountFragment, is not retried.
            injected = true;
            ((TransferAmountFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TransferAmountFragment) UnsafeCasts.unsafeCast(this));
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
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    /** The fragment's component: the transfer screen asks for nothing to be injected. */
    @Override
    public Object generatedComponent() {
        return (TransferAmountFragmentInjector) fragment -> {
        };
    }
}
