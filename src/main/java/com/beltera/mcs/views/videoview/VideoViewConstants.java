/*
 * Declares an empty final class with no fields, methods or constructor.
 */
package com.beltera.mcs.views.videoview;

public final class VideoViewConstants {}
