/*
 * Holds carousel settings parsed by Gson: an optional maximum count, the list of CarouselItem
 * entries and a list of priority strings.
 */
package com.beltera.mcs.views.carousel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarouselConfig {

    @SerializedName("maxDisplableCount")
    @Expose
    private Integer maxDisplableCount;

    @SerializedName("carouselItems")
    @Expose
    private List<CarouselItem> carouselItems = null;

    @SerializedName("priority")
    @Expose
    private List<String> priority = null;

    public Integer getMaxDisplableCount() {
        return maxDisplableCount;
    }

    public void setMaxDisplableCount(Integer maxDisplableCount) {
        this.maxDisplableCount = maxDisplableCount;
    }

    public List<CarouselItem> getCarouselItems() {
        return carouselItems;
    }

    public void setCarouselItems(List<CarouselItem> carouselItems) {
        this.carouselItems = carouselItems;
    }

    public List<String> getPriority() {
        return priority;
    }

    public void setPriority(List<String> priority) {
        this.priority = priority;
    }
}
