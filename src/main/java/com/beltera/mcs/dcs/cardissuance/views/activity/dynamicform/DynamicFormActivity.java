package com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform;

public class DynamicFormActivity {
}
