/*
 * Pager adapter that makes one DigitalCardTypeFragment per card, passing only its position, so the
 * fragment must find its card by that index.
 */
package com.beltera.mcs.dcs.cardissuance.views.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;
import com.beltera.mcs.dcs.cardissuance.views.fragment.cardselection.DigitalCardTypeFragment;

import java.util.ArrayList;
import java.util.List;

public class CardChoiceAdapter extends FragmentStatePagerAdapter

{

    private ArrayList cards;

    public CardChoiceAdapter(FragmentManager supportFragmentManager,
                             List<ProductListResponse.Card> cards) {

        // The value 1 is FragmentStatePagerAdapter's behaviour flag that lets only the current
        // page reach the resumed state.
        super(supportFragmentManager, 1);

        // The caller must pass an ArrayList; any other List type fails this cast with
        // ClassCastException.
        this.cards = (ArrayList) cards;

    }

    @Override
    public int getCount() {

        // A null cards list yields a count of 0.
        try {
            return cards.size();

        } catch (Exception e) { return 0; }
    }

    @Override
    public Fragment getItem(int position) {

        return (DigitalCardTypeFragment.newInstance(position));

    }

}
