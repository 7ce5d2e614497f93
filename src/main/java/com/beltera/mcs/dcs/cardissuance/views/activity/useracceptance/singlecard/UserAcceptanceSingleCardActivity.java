package com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.singlecard;

public class UserAcceptanceSingleCardActivity {
}
