package com.beltera.mcs.spendinsights.model;

public class LocationCluster {
}
