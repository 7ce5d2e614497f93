/*
 * Shows one card product's image as a page of the card selection pager. newInstance stores the
 * page position in the arguments. onCreateView reads that position, looks the card up in the
 * shared CardBase64Image list, and decodes the card's Base64 image scaled down to the card's
 * display size. If the list is null or has no entry at that position, the page stays empty.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.cardselection;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.CardBase64Image;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.utils.BitmapUtil;

import java.util.List;

/**
 * One page of the card selection pager: the image of the card product at its position.
 */
public class DigitalCardTypeFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    public static DigitalCardTypeFragment newInstance(int position) {
        DigitalCardTypeFragment fragment = new DigitalCardTypeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dcs_fragment_digital_card_type, container, false);
        // Without arguments the page falls back to the first card.
        int position = getArguments() != null ? getArguments().getInt(ARG_POSITION) : 0;
        List<ProductListResponse.Card> cards = CardBase64Image.getInstance().getCard();
        if (cards != null && position < cards.size()) {
            ProductListResponse.Card card = cards.get(position);
            ImageView imageView = view.findViewById(R.id.card_image);
            imageView.setContentDescription(card.getName());
            // A card with no encoded image keeps only its name, as the content description.
            if (!TextUtils.isEmpty(card.getEncodedImage())) {
                byte[] image = Base64.decode(card.getEncodedImage(), Base64.DEFAULT);
                // The sizes are card_width and card_height in pixels. For a 1200x760 image and a
                // 300x190 target, the sample size doubles while half the image divided by it still
                // covers the target. 600x380 at 1 and 300x190 at 2 both do, 150x95 at 4 does not,
                // so the image decodes at 4 as 300x190.
                imageView.setImageBitmap(BitmapUtil.decodeSampledBitmapFromByteArray(image,
                        getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height)));
            }
        }
        return view;
    }
}
