/*
 * Stand-in for the Fiserv Zelle SDK (no registry serves it): its controller, which hands the host
 * the Zelle screen for a configuration. The real screen is Fiserv's web page; this one is a plain
 * page naming the institution and product. A configuration without its base URL, institution or
 * token is refused, as the SDK cannot open without them.
 */
package com.fiserv.dps.mobile.sdk.bridge.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zelle.ZelleConfig;

public class Bridge {

    private final ZelleConfig config;

    public Bridge(Activity activity, ZelleConfig config) {
        if (isEmpty(config.getBaseUrl()) || isEmpty(config.getInstitutionId()) || isEmpty(config.getToken())) {
            throw new IllegalArgumentException("The Zelle configuration is incomplete");
        }
        this.config = config;
    }

    /** The Zelle screen. */
    public Fragment view() {
        Bundle args = new Bundle();
        args.putString(ZellePage.TITLE, config.getProduct() + " - " + config.getInstitutionId());
        ZellePage page = new ZellePage();
        page.setArguments(args);
        return page;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The Zelle screen as this stand-in shows it. */
    public static class ZellePage extends Fragment {
        static final String TITLE = "title";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView page = new TextView(inflater.getContext());
            page.setId(android.R.id.title);
            page.setText(requireArguments().getString(TITLE));
            page.setPadding(32, 32, 32, 32);
            return page;
        }
    }
}
