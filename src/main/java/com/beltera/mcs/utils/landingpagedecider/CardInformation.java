/*
 * Gson model holding a card's "managed" JSON flag, which reads false when the key is absent.
 */
package com.beltera.mcs.utils.landingpagedecider;

import com.google.gson.annotations.SerializedName;

public class CardInformation {


    @SerializedName("managed")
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
