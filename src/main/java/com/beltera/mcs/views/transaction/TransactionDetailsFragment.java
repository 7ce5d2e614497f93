/*
 * Fills one page of the transaction pager. onCreateView reads the page position from the fragment
 * arguments, fetches that transaction from the shared TransactionRepository, and sets the
 * merchant, date and status texts. When a logo URL exists, loadLogo starts the shimmer and has
 * Picasso load the logo with a PicassoCallback holding this fragment. The static accessors hand
 * that callback the shimmer and the loading flag.
 */
package com.beltera.mcs.views.transaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.model.OndotTransaction;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;

/**
 * One page of the transaction details pager: the transaction at its position in the
 * {@link TransactionRepository}, with the merchant's logo, which shimmers while it loads.
 */
public class TransactionDetailsFragment extends Fragment {

    private ShimmerFrameLayout shimmerLayout;
    /**
     * Set to true when a logo load starts; setLoadingState is the only other writer.
     */
    private boolean loading;

    /** The logo's shimmer, which {@link PicassoCallback} stops once the logo has loaded or failed. */
    static ShimmerFrameLayout getShimmerLayout(TransactionDetailsFragment fragment) {
        return fragment.shimmerLayout;
    }

    /**
     * Lets code that holds the fragment, such as the callback created in loadLogo, change the flag
     * from outside.
     */
    static void setLoadingState(TransactionDetailsFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_details, container, false);
        shimmerLayout = view.findViewById(R.id.merchant_logo_shimmer);
        // With no transaction at that position, the texts stay as the layout defines them and no
        // logo load starts.
        OndotTransaction transaction = TransactionRepository.get().getTransactionInfo(getPosition());
        if (transaction != null) {
            ((TextView) view.findViewById(R.id.transaction_merchant)).setText(transaction.getTransMerchant());
            ((TextView) view.findViewById(R.id.transaction_date)).setText(transaction.getTransDateString());
            ((TextView) view.findViewById(R.id.transaction_status)).setText(transaction.gettransStatus());
            loadLogo(transaction, view.findViewById(R.id.merchant_logo));
        }
        return view;
    }

    private void loadLogo(OndotTransaction transaction, ImageView logoView) {
        // The URL is null whenever the enrichment data or its merchant is missing.
        String logoUrl = transaction.getEnrichmentData() != null && transaction.getEnrichmentData().getMerchant() != null
                ? transaction.getEnrichmentData().getMerchant().getLogoURL() : null;
        // For a null or empty URL the shimmer is hidden and nothing is loaded, so the shimmer
        // never runs for this page.
        if (TextUtils.isEmpty(logoUrl)) {
            shimmerLayout.setVisibility(View.GONE);
            return;
        }
        // The flag and shimmer are set before into() is called, because Picasso can invoke the
        // callback at once for a cached image; the reverse order would start the shimmer after the
        // load had already finished.
        loading = true;
        shimmerLayout.startShimmer();
        Picasso.get().load(logoUrl).into(logoView, new PicassoCallback(this));
    }

    // The position, under the key the pager adapter puts it.
    private int getPosition() {
        Bundle args = getArguments();
        // The bundle key is produced by StringDecoder at run time; which of the two branches
        // supplies its text depends on the value StringDecoder.replace() returns.
        int replace = StringDecoder.replace();
        String key = StringDecoder.replace(replace * 5 % replace == 0 ? "pnqjplii"
                : StringDecoder.substring(36, "0gba<l9;!?:nt<&%$\";/{!x6\u007f)&+qs&qv}'q"), 32);
        // Missing arguments give position 0.
        return args != null ? args.getInt(key) : 0;
    }
}
