package com.beltera.mcs.dcs.cardissuance.views.model;

public class DateOfBirth {
}
