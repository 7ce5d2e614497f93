package com.beltera.mcs.utils.landingpagedecider;

import fo.c_2;

public class CardInformation {


    @c_2("managed")
    private boolean managed;

    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        try{
            this.managed = managed;
        }
        catch (ArrayIndexOutOfBoundsException e){
        }
    }
}
