package com.banking.bankinglibrary.model.datacontainer;

import java.io.Serializable;

/** The base of the data the screens keep in the session: what a reply filled in. */
public class BaseDataContainer implements Serializable {
}
