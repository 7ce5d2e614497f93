package com.beltera.mcs.dcs.cardissuance.controller;

public class UserIdentificationViewController {
}
