package com.beltera.mcs.views.multichannel;

/**
 * The failure the contact information screen catches around its phone and e-mail reads (an
 * unchecked exception: the reads it guards throw no checked one).
 */
public class IOException extends RuntimeException {
}
