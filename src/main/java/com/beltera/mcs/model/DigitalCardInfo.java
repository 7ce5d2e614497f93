package com.beltera.mcs.model;

import java.io.Serializable;

/**
 * The details of a digital card that a screen shows; a workflow hands them on to its screens.
 */
public class DigitalCardInfo implements Serializable {
}
