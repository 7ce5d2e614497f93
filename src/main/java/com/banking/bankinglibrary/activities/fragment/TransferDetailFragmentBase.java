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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import base.BankingFragment;

import com.banking.bankinglibrary.controller.IFSActivityController;

import routing.Router;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class TransferDetailFragmentBase extends BankingFragment implements GeneratedComponentManager<Object> {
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
        // Preconditions.checkState receives a condition that holds when no wrapper exists yet or when FragmentComponentManager.findActivity of the
        // wrapper is the same activity as this attach.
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
            // Setting the flag first means a failed cast or injection is not attempted again on a
            // later attach.
            injected = true;
            ((TransferDetailFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TransferDetailFragment) UnsafeCasts.unsafeCast(this));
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
        // The inflater is cloned onto the context from FragmentComponentManager.createContextWrapper, so views inflated for this fragment
        // use that context instead of the base one.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    /** The fragment's component: it gives the fragment the router of its host bank activity. */
    @Override
    public Object generatedComponent() {
        return (TransferDetailFragmentInjector) fragment -> TransferDetailFragmentBinder.injectRouter(fragment,
                fragment.getActivity() instanceof IFSActivityController
                        ? ((IFSActivityController) fragment.getActivity()).appSession : new Router());
    }

    /** The inflater for the fragment's views, with the program's theme. */
    public LayoutInflater wrapInflater(LayoutInflater inflater) {
        return getThemedInflater(inflater);
    }

    /** Shows or hides the host's loading indicator. */
    public void setProgressVisibility(int visibility) {
        if (visibility == android.view.View.VISIBLE) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** The result the host activity hands back to the screen that started it. */
    public void setResultCode(int resultCode) {
        requireActivity().setResult(resultCode);
    }
}
