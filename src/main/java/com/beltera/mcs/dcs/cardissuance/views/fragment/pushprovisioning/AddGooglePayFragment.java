package com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning;

public class AddGooglePayFragment {
}
