package com.beltera.mcs.dcs.cardissuance.data.interactor;

public class SignatureInteractor {
}
