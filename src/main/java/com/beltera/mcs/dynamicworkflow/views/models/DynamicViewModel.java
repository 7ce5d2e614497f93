package com.beltera.mcs.dynamicworkflow.views.models;

import java.io.Serializable;

/**
 * What a view creator builds a dynamic view from.
 */
public interface DynamicViewModel extends Serializable {
}
