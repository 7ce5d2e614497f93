package com.banking;

import android.app.Application;

/** The program's Application, named by the manifest. */
public class IFSApplication extends Application {
}
