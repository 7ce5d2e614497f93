/*
 * Builds a cached ContextWrapper on first attach and runs a single SettingsFragmentInjector
 * injection for this fragment. Either onAttach overload can trigger both steps; the null check and
 * the injected flag stop them from repeating. getContext and onGetLayoutInflater expose the
 * wrapper-based context in place of the base one.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;

import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.services.LoginService;
import com.banking.bankinglibrary.utils.AccessTokenHandler;
import com.banking.bankinglibrary.utils.AccountOrderManager;
import com.banking.bankinglibrary.utils.Utils;

import linking.ProfileLinkingCallback;
import routing.Router;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import base.BankingFragment;
import session.AppSession;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class SettingsFragmentBase extends BankingFragment implements GeneratedComponentManager<Object>, AppSession.LogoutListener {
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
        // The condition passed to Preconditions.checkState is true on the first attach or when FragmentComponentManager.findActivity of the stored
        // wrapper equals the activity now attaching.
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
            // Marked before injecting, so a ClassCastException from the casts or a failure in
            // inject is never retried.
            injected = true;
            ((SettingsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @Nullable
    public Context getContext() {
        // Returns null only when the base context is gone and no wrapper was ever built. Because
        // hasBaseContext is set together with the wrapper, a true value means the cached wrapper
        // is returned even after detach.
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

    /** The fragment's component: it gives the settings screen the router of its host. */
    @Override
    public Object generatedComponent() {
        return (SettingsFragmentInjector) fragment -> fragment.router =
                fragment.getActivity() instanceof IFSActivityController
                        ? ((IFSActivityController) fragment.getActivity()).appSession : new Router();
    }

    // What the settings screen asks of its base: progress, dialogs, the sign-in steps it hands to
    // LoginService, and the end of the session.

    public void hideProgress() {
        hideLoading();
    }

    public void showSwitchingProgress() {
        showLoading();
    }

    /** Starts a sign-in step; this screen hears its end when it is a ProfileLinkingCallback. */
    public void startLoginService(Intent intent) {
        LoginService.setCallback(this instanceof ProfileLinkingCallback ? (ProfileLinkingCallback) this : null);
        requireContext().startService(intent);
    }

    public void showErrorAlert(String message, int titleId) {
        new AlertDialog.Builder(requireContext())
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A request failed: arg2 is the request type whose error the server sent. */
    public void onErrorMessage(Message message) {
    }

    /** The session ended: back to sign-in. */
    @Override
    public void onLogoutMessage(Message message) {
        openLoginScreen();
    }

    /** A key press the host passes on; back is the base's. */
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        return super.handleKeyDown(keyCode, event);
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return onKeyDownEvent(keyCode, event);
    }

    public void setLoggedIn(boolean loggedIn) {
        AppSession.getInstance().setLoggedIn(loggedIn);
    }

    /** Ends the session here: the user, the token and the requests are forgotten. */
    public void clearSession() {
        AppSession.getInstance().clearSession();
        AccessTokenHandler.clear();
    }

    /** Forgets what the device kept of the user for quick access (quick balance). */
    public void clearUserData() {
        AccountOrderManager.getInstance().clearQuickBalanceAccounts();
    }

    public void resetApplicationState() {
        Utils.clearSessionState();
    }

    /** The first screen, where the user signs in again. */
    public void navigateToLanding() {
        openLoginScreen();
    }

    public void openLoginScreen() {
        Intent intent = new Intent(requireContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
