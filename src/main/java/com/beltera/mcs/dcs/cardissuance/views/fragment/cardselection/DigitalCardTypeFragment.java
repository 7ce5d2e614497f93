package com.beltera.mcs.dcs.cardissuance.views.fragment.cardselection;

public class DigitalCardTypeFragment {
}
