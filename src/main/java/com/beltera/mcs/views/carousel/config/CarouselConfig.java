package com.beltera.mcs.views.carousel.config;

import serialization.AccessTag;
import serialization.FieldKey;

import java.util.List;

public class CarouselConfig {

    @FieldKey("maxDisplableCount")
    @AccessTag
    private Integer maxDisplableCount;

    @FieldKey("carouselItems")
    @AccessTag
    private List<CarouselItem> carouselItems = null;

    @FieldKey("priority")
    @AccessTag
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
