package com.beltera.mcs.spendinsights.interfaces;

public interface CentroidLoaderCallback {
}
